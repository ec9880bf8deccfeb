/*
 * Guide screen that shows three fixed images in a list and offers two actions. One contacts
 * support, which requires login. The other moves on to RobotActivity.
 */
package com.zalmelio.zmkm.activity;

import android.content.Intent;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.adapter.PayHoldListAdapter;
import com.zalmelio.zmkm.db.DB_Local;

import java.util.ArrayList;
import java.util.List;

public class RobotGuideActivity extends CommonActivity {

    @InjectView(R.id.listview)
    ListView listView;

    @Override
    protected int getContentView() {
        return R.layout.activity_robot_guide;
    }

    @Override
    protected void onCreateViewCompleted() {
        setTitle("机器人");
        // The order in which the drawable ids are added sets the order the images appear in the
        // list.
        List<Integer> intList = new ArrayList<>();
        intList.add(R.drawable.ic_robot_guide001);
        intList.add(R.drawable.ic_robot_guide002);
        intList.add(R.drawable.ic_robot_guide003);
        listView.setAdapter(new PayHoldListAdapter(mActivity, intList));

    }

    @OnClick(R.id.ll_server)
    public void server(){
        // Users who are not logged in are sent to the login flow instead. Otherwise the title bar
        // text is passed to the conversation as the product extra.
        if (!ZMApplication.login()){
            ZMApplication.notLogin(mActivity);
        }else {
            Intent intent = new Intent(mActivity,MQConversationActivity.class);
            intent.putExtra("product",titleBar.getTitle());
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_market)
    public void paynow() {
        // Clears the full-screen chat test flag before opening RobotActivity. finish takes this
        // guide off the back stack, so Back does not return here.
        DB_Local.getInstance(mActivity).setChatFullScreenTest(false);
        startActivity(new Intent(mActivity, RobotActivity.class));
        finish();
    }


}
