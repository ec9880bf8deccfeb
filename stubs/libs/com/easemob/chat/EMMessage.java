// Stand-in for the Easemob IM SDK 2.x (com.easemob.chat.EMMessage), written from its callers
// (im/activity/IMActivity, im/adapter/MessageAdapter$2, MessageAdapter$9): a message of the in-memory IM.
// Sent messages are made with createSendMessage + setReceipt + addBody and handed to EMChatManager.sendMessage.
package com.easemob.chat;

public class EMMessage {

    public enum Type {
        TXT, VOICE, IMAGE, LOCATION, FILE, VIDEO
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum ChatType {
        Chat, GroupChat
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    /** SEND for a message of the current user, RECEIVE for one from the other side. */
    public Direct direct;
    /** Whether the read receipt was sent (RECEIVE) or has come back (SEND). */
    public boolean isAcked = false;
    public Status status = Status.CREATE;

    private final Type type;
    private ChatType chatType = ChatType.Chat;
    private MessageBody body;
    private String msgId;
    private String from;
    private String to;
    private long msgTime;
    boolean unread = false;

    EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        this.msgTime = System.currentTimeMillis();
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, Direct.SEND);
    }

    /** The copy of a sent message that the receiver gets. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(type, Direct.RECEIVE);
        copy.chatType = chatType;
        copy.body = body;
        copy.msgId = msgId;
        copy.from = from;
        copy.to = to;
        copy.msgTime = msgTime;
        copy.status = Status.SUCCESS;
        copy.unread = true;
        return copy;
    }

    public void setReceipt(String username) {
        this.to = username;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getMsgId() {
        return msgId;
    }

    void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
