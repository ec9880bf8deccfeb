/*
 * Holds one pinned or guide question as a single string.
 */
package com.zalmelio.zmkm.model.chat;

/**
 * 置顶/引导问题
 */
public class StickMessage {
    private String question;

    public String getQuestion() {
        return question;
    }
}
