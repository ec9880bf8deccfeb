/*
 * Read-only record for one entry in the user's message list. Every field has a getter, but nothing
 * in this class assigns any of them, so all values come from outside the class.
 */
package com.zalmelio.zmkm.model.user;

/**
 * 我的消息
 */
public class UserMessage {
    private long id;
    private int type;
    private String name;
    private String message;
    private String image;
    /**
     * Unread count for this entry; it stays 0 unless something outside the class sets it.
     */
    private int num;//未读数
    private long dateTime;
    private String title;
    private String content;
    private long createTime;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }

    public int getNum() {
        return num;
    }

    public long getDateTime() {
        return dateTime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
