/*
 * Represents one row in the chat list: a MessageType chosen from 21 kinds, an untyped body and a
 * message time. Each MessageType carries an int that serves as the list view type. The body's
 * actual class depends on that type, so readers cast it to match.
 */
package com.zalmelio.zmkm.model.chat;

/**
 * 聊天列表中的一条消息(客户端使用)
 */
public class Message {

    /**
     * 消息类型, value 为列表的 view type
     */
    public enum MessageType {
        /**
         * Values run from 0 to 20 in declaration order. They are set explicitly, so getValue()
         * stays fixed even if constants are reordered, but each new constant needs a unique value.
         */
        STICKTOP(0),
        TEXT_GUIDE(1),
        TEXT_SEND(2),
        TEXT_RECEIVE(3),
        TEXT_RECEIVE_WITHHEAD(4),
        STOCK_DETAILS(5),
        ASK_STOCK(6),
        LASET_NEW(7),
        LOADING(8),
        WEBVIEW(9),
        ROBOT_TIME(10),
        ROBOT_FUNCTION(11),
        DAY_TOPSTOCK(12),
        STOCK_NEWS(13),
        HOT_STOCK(14),
        CAOPAN_CREATE(15),
        CAOPAN_DETAILS(16),
        STOCK_PULLUP(17),
        ASK_MORE(18),
        ASK_COME(19),
        GRADE_CHANGE(20);

        private int value;

        MessageType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private MessageType type;
    /**
     * Typed as Object so any card model fits; a wrong cast fails only at run time with a
     * ClassCastException.
     */
    private Object body;
    private long messageTime;

    public Message() {
    }

    public Message(MessageType type) {
        this.type = type;
    }

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }
}
