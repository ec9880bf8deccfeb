/*
 * Sorts pairs by their Long first value in descending order, so a larger value, such as a later
 * time, comes first.
 */
package com.zalmelio.zmkm.im.activity;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

/**
 * 会话按最后一条消息的时间排序，新的在前（IMActivity）
 */
class ConversationComparator implements Comparator<Pair<Long, EMConversation>> {

    private final IMActivity activity;

    ConversationComparator(IMActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {
        // equals compares the boxed values; == on two Long objects would compare references.
        if (con1.first.equals(con2.first)) {
            return 0;
        } else if (con2.first > con1.first) {
            // E.g. first values 100 and 200 return 1, placing the pair with 200 ahead.
            return 1;
        } else {
            return -1;
        }
    }
}
