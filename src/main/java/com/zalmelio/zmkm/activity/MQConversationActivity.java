/*
 * Extends the chat SDK's conversation screen. For a logged-in user, it fills the customer record
 * with the current user's profile and the product passed in the intent. It marks the client
 * offline when the screen is destroyed.
 */
package com.zalmelio.zmkm.activity;

import android.os.Bundle;

import com.meiqia.core.MQManager;
import com.zalmelio.zmkm.ZMApplication;

import java.util.HashMap;

public class MQConversationActivity extends com.meiqia.meiqiasdk.activity.MQConversationActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String product = getIntent().getStringExtra("product");

        HashMap<String, String> updateInfo = new HashMap<>();

        if(ZMApplication.login()){
            updateInfo.put("product", product);
            updateInfo.put("project", "聪头");
            // Concatenating with an empty string turns null values into the text null instead of
            // failing.
            updateInfo.put("name", ""+ZMApplication.getInstance().getCurrentUser().getShow_name());
            updateInfo.put("tel", ""+ZMApplication.getInstance().getCurrentUser().getPhone());
            updateInfo.put("userId", ""+ZMApplication.getInstance().getCurrentUser().getId());
            updateInfo.put("avatar", ""+ZMApplication.getInstance().getCurrentUser().getAvatar());
            // A sex of 1 maps to male; every other value, including an unset one, is sent as
            // female.
            updateInfo.put("gender", ""+(ZMApplication.getInstance().getCurrentUser().getSex()==1?"男":"女"));

            MQManager.getInstance(this).updateClientInfo(updateInfo, null);
        }

    }

    @Override
    protected void onDestroy() {
        MQManager.getInstance(this).setClientOffline(); // 离线
        super.onDestroy();
    }

}
