/*
 * Shows the user's message list and reloads it on every resume. The first entry returned by the
 * server is kept first, while the rest are sorted newest first. Tapping the first row opens the
 * chat screen with a product extra, and any other row opens a web page for its message type.
 */
package com.zalmelio.zmkm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.adapter.MessageListAdapter;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.model.user.UserMessage;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import la.zmkm.lib.volley.ZMCallback;

/**
 * 消息列表
 */
public class MessageListActivity extends CommonActivity {

    @InjectView(R.id.listview)
    ListView listview;

    MessageListAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_messagelist;
    }

    @Override
    protected void onCreateViewCompleted() {
        setTitle("我的消息");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume instead of onCreate refreshes the list after returning from a chat
        // or detail page.
        loadData();
    }


    public void initView() {
        listview.setAdapter(adapter = new MessageListAdapter(mActivity));

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserMessage message = adapter.getItem(position);

                // Row 0 relies on loadData pinning the server's first entry at the top.
                if (position == 0) {
                    Intent intent = new Intent(mActivity, MQConversationActivity.class);
                    intent.putExtra("product", "消息");
                    startActivity(intent);
                } else {
                    ZMWebActivity.display(mActivity, WEBConfig.instance().getWEB_BASE_URL() + "/ask/messagedetail?type=" + message.getType());
                }
            }
        });
    }


    public void loadData() {
        Api.getUserMessageList(new ZMCallback<UserMessage>(mActivity, UserMessage.class) {
            @Override
            public void onSuccesss(List<UserMessage> t, int total) {
                // An empty or null list leaves the adapter's previous content in place.
                if (t != null && t.size() > 0) {
                    // The first entry is taken out before sorting and reinserted at index 0, so it
                    // stays on top whatever its time.
                    UserMessage askServer = t.get(0);
                    t.remove(0);
                    Collections.sort(t, new Comparator<UserMessage>() {
                        @Override
                        public int compare(UserMessage entity1, UserMessage entity2) {
                            // Sorts descending by getDateTime; for example, times 300, 100, 200
                            // sort to 300, 200, 100, and equal times keep their order because
                            // Collections.sort is stable.
                            if (entity1.getDateTime() > entity2.getDateTime()) {
                                return -1;
                            } else if (entity1.getDateTime() < entity2.getDateTime()) {
                                return 1;
                            }
                            return 0;
                        }
                    });
                    t.add(0, askServer);
                    adapter.setData(t);
                }
            }
        });
    }
}
