/*
 * Holds one robot chat history entry: an int type, the content string and a long creation time.
 */
package com.zalmelio.zmkm.model.chat;

/**
 * 机器人聊天历史; type 0:用户发送的文本, 1:机器人回复, 2:推送的未读回复 (1和2的content为MixtureMessage的json)
 */
public class History {
    private int type;
    private String content;
    private long createTime;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
