// Stand-in for the Easemob IM SDK 2.x (com.easemob.exceptions.EaseMobException): the checked exception of
// the in-memory IM (e.g. EMChatManager.ackMessageRead when nobody is logged in).
package com.easemob.exceptions;

public class EaseMobException extends Exception {

    public EaseMobException(String message) {
        super(message);
    }
}
