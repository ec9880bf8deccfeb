/*
 * Holds counts for reminder badges, a congtoubao count and a messages count. Both are plain ints
 * that stay 0 until set.
 */
package com.zalmelio.zmkm.model.user;

/**
 * Tip 用于实现提醒功能,如消息中心有多少条新的消息.
 */
public class Tip {
    private int congtoubao;
    private int messages;

    public int getCongtoubao() {
        return congtoubao;
    }

    public void setCongtoubao(int congtoubao) {
        this.congtoubao = congtoubao;
    }

    public int getMessages() {
        return messages;
    }

    public void setMessages(int messages) {
        this.messages = messages;
    }
}
