// Stand-in for the Easemob IM SDK 2.x (com.easemob.chat.TextMessageBody): the body of a text message
// sent through the in-memory IM (EMChatManager.sendMessage).
package com.easemob.chat;

public class TextMessageBody extends MessageBody {

    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
