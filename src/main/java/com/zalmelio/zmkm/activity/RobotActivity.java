/*
 * Runs a chat screen with a stock-question robot: typed questions go to the server through
 * Api.askQuestion and the replies are turned into chat rows by ChatMessageManage.filterMessage
 * before the ChatListAdapter shows them. Older history is paged in by pull-to-refresh, and newer
 * messages are fetched when a ChatNewMessageEvent arrives. A TimerUtil sends a fixed question
 * after each silentTime of inactivity, and it is stopped while a user question is pending.
 * DB_Local holds the state that persists between visits: the test-mode and first-entry flags, and
 * the time of the last message received, which the unread and new-message queries use as their
 * starting point. While the full-screen test overlay is shown, back presses are routed to doNext
 * until endTestMode runs.
 */
package com.zalmelio.zmkm.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.adapter.ChatListAdapter;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.db.DB_Local;
import com.zalmelio.zmkm.event.ChatNewMessageEvent;
import com.zalmelio.zmkm.model.chat.History;
import com.zalmelio.zmkm.model.chat.Message;
import com.zalmelio.zmkm.model.chat.MixtureMessage;
import com.zalmelio.zmkm.model.chat.StickMessage;
import com.zalmelio.zmkm.ui.ChatInputMenu;
import com.zalmelio.zmkm.ui.ChatTestView;
import com.zalmelio.zmkm.ui.MClassicDefaultHeader;
import com.zalmelio.zmkm.utils.ChatMessageManage;
import com.zalmelio.zmkm.utils.TimerUtil;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import la.zmkm.lib.utils.DensityUtil;
import la.zmkm.lib.volley.ZMCallback;
import la.zmkm.lib.volley.ZMTokenCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RobotActivity extends CommonActivity {


    @InjectView(R.id.testView)
    ChatTestView testView;
    @InjectView(R.id.ivToBottom)
    public ImageView ivToBottom;
    @InjectView(R.id.tvUnreadMsg)
    TextView tvUnreadMsg;
    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.llWeTips)
    LinearLayout llWeTips;
    @InjectView(R.id.inputMenu)
    public ChatInputMenu inputMenu;
    @InjectView(R.id.framelayout)
    PtrClassicFrameLayout framelayout;

    ChatListAdapter adapter;
    /**
     * Idle interval for the timer, 5 * 60 * 1000 = 300000 ms.
     */
    long silentTime = 5 * 60 * 1000;//5分钟
    /**
     * Offset of the next history page. loadHistory advances it by the number of records returned,
     * so each pull asks for the page after those already shown.
     */
    int start = 0;
    /**
     * History page size. A page shorter than this disables pull-to-refresh, and a first load of at
     * least this many rows adds the LASET_NEW marker.
     */
    int size = 5;
    /**
     * Stays true until the first successful history response, so the LASET_NEW marker can be added
     * at most once.
     */
    boolean firstLoad = true;
    /**
     * True only during a fling. onScroll updates ivToBottom only while it is set.
     */
    boolean scrollFlag = false;// 标记是否滚动

    @Override
    protected int getContentView() {
        return R.layout.activity_robot;
    }

    @Override
    public void onBackPressed() {
        // In test mode a back press dismisses the overlay through doNext instead of leaving the
        // screen.
        if (canBack)
            super.onCLickBack();
        else
            doNext();
    }

    /**
     * Set to false by initViewStatus when the test overlay is shown, and back to true by
     * endTestMode.
     */
    boolean canBack = true;

    @Override
    protected void onCLickBack() {
        if (canBack)
            super.onCLickBack();
        else
            doNext();
    }

    /**
     * Each tick first re-arms the timer and then sends the silent question, so another fixed
     * question follows every 5 minutes until stopTimer is called.
     */
    TimerUtil timerUtil = new TimerUtil(new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            timerUtil.startTimer(silentTime);
            // A silent request, so no sent bubble or loading row is added.
            silentQuestionRequest("资讯");
        }
    });

    @Override
    protected void onStop() {
        super.onStop();
        // Stops silent questions while the screen is not visible.
        timerUtil.stopTimer();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts regardless of which branch initViewStatus took at creation.
        timerUtil.startTimer(silentTime);
    }

    @Override
    protected void onDestroy() {
        timerUtil.stopTimer();
        // Pairs with the register in onCreateViewCompleted, so events stop reaching this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreateViewCompleted() {
        // Registered before the views are set up, so a new-message event can arrive as soon as the
        // adapter exists.
        EventBus.getDefault().register(this);
        setTitle("炒股机器人");
        initView();
        initViewStatus();
    }


    private void initView() {
        // The adapter is kept in a field because every request callback below adds its rows
        // through it.
        listview.setAdapter(adapter = new ChatListAdapter(mActivity, listview));

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        scrollFlag = false;
                        // When the list settles on its last row, the jump-to-bottom button is
                        // hidden.
                        if (listview.getLastVisiblePosition() == listview.getCount() - 1) {
                            ivToBottom.setVisibility(View.GONE);
                        }
                        // More than 6 rows with the first row visible means the user is at the top
                        // of a long list, so the button is shown.
                        if (listview.getCount() > 6 && listview.getFirstVisiblePosition() == 0) {
                            ivToBottom.setVisibility(View.VISIBLE);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        scrollFlag = false;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        scrollFlag = true;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollFlag) {
                    // Shown while the last visible row is more than 5 rows from the end. For
                    // example, with 20 rows and row 10 the last visible, 10 < 15, so the button is
                    // shown.
                    if (listview.getCount() > 6 && listview.getLastVisiblePosition() < totalItemCount - 5) {
                        ivToBottom.setVisibility(View.VISIBLE);
                    } else {
                        ivToBottom.setVisibility(View.GONE);
                    }
                }
            }
        });

        listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                inputMenu.hideMoreMenu();
                inputMenu.hideKeyboard();
                // Returns false so the list still gets the touch and scrolls, after the menu and
                // keyboard are hidden.
                return false;
            }
        });
        inputMenu.setInputMenuListener(new ChatInputMenu.InputMenuListener() {
            @Override
            public void onSendMessage(String message) {
                beforAskQuestion(message);
            }

            @Override
            public void onMenuAction(ChatInputMenu.ChatAction chatAction) {
                if (chatAction == ChatInputMenu.ChatAction.ACTION_BANKUAILUNDONG) {
                }
                // These three actions each open a web page in ZMWebActivity. Two use the H5 base
                // URL and one uses the WEB base URL.
                if (chatAction == ChatInputMenu.ChatAction.ACTION_LONGTOU || chatAction == ChatInputMenu.ChatAction.ACTION_CAOPAN || chatAction == ChatInputMenu.ChatAction.ACTION_ZHENGU) {
                    if (chatAction == ChatInputMenu.ChatAction.ACTION_LONGTOU)
                        ZMWebActivity.displayChat(mActivity, "", WEBConfig.instance().getH5_BASE_URL() + "/stockrobot/dragon.html");
                    if (chatAction == ChatInputMenu.ChatAction.ACTION_CAOPAN)
                        ZMWebActivity.displayChat(mActivity, "", WEBConfig.instance().getH5_BASE_URL() + "/stockrobot/planlist.html");
                    if (chatAction == ChatInputMenu.ChatAction.ACTION_ZHENGU)
                        ZMWebActivity.displayChat(mActivity, "", WEBConfig.instance().getWEB_BASE_URL() + "/robotcheck/check");
                }
                if (chatAction == ChatInputMenu.ChatAction.ACTION_JINSAN) {

                }
            }
        });

        // Keys the header's last-update time to this activity.
        framelayout.setLastUpdateTimeRelateObject(this);
        // header
        MClassicDefaultHeader header = new MClassicDefaultHeader(mActivity);
        framelayout.setHeaderView(header);
        framelayout.addPtrUIHandler(header);
        framelayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull loads the next page from the current offset. The callback ends the
                // refresh on both success and error.
                loadHistory(start, size);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list content is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // A mainly horizontal drag does not start a pull.
        framelayout.disableWhenHorizontalMove(true);
    }

    private void initViewStatus() {
        // Test mode: the overlay is shown and back presses go to doNext, and none of the normal
        // loading below runs.
        if (DB_Local.getInstance(mActivity).showChatFullScreenTest()) {
            llWeTips.setVisibility(View.VISIBLE);
            setLeftText("取消");
            canBack = false;
        } else {
            setBackEnable();
            canBack = true;
            // On the first visit the flag is cleared at once and only the guide questions are
            // loaded. The greeting, timer and history are left for later visits.
            if (DB_Local.getInstance(mActivity).isRobotChatFirst()) {
                DB_Local.getInstance(mActivity).setRobotChatFirst(false);
                loadGuideStick();
            } else {
                //2s后显示问候语
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        createAskComeMessage();
                    }
                }, 2 * 1000);

                // The idle timer is started only on this path at creation time.
                timerUtil.startTimer(silentTime);
                loadDayGradeChange();
                // A stored time of 0 means no message time has been recorded yet, so no unread
                // count or history is requested.
                if (DB_Local.getInstance(mActivity).getChatMessageTime() > 0) {
                    Api.unReadCount(DB_Local.getInstance(mActivity).getChatMessageTime(), new ZMCallback<Integer>(mActivity, Integer.class) {
                        @Override
                        public void onSuccess(Integer integer) {
                            if (integer > 0) {
                                tvUnreadMsg.setText(integer + "条未读消息");
                                tvUnreadMsg.setVisibility(View.VISIBLE);
                            } else {
                                tvUnreadMsg.setVisibility(View.GONE);
                            }

                            // Loads all unread records in one page when there are more than a
                            // normal page. For example, 12 unread gives loadHistory(0, 12), while
                            // 3 unread still loads 5.
                            int tempSize = size;
                            if (integer > size) {
                                tempSize = integer;
                            }
                            loadHistory(start, tempSize);
                        }
                    });
                }
            }
        }
    }


    /**
     * 第一次进入的时候加载完成显示的提示
     */
    private void createLastNewMessage() {
        // Marker row placed at the top, which doUnread later scrolls to by position.
        Message message = new Message(Message.MessageType.LASET_NEW);
        message.setMessageTime(System.currentTimeMillis());
        adapter.addTopMessage(message);
    }


    private void createAskComeMessage() {
        adapter.sendAskComeMessage();
    }

    private void beforAskQuestion(String s) {
        // The user's own bubble is shown before the request is sent, so it appears even if the
        // request fails.
        Message message = new Message(Message.MessageType.TEXT_SEND);
        message.setMessageTime(System.currentTimeMillis());
        message.setBody(s);
        adapter.addNewMessageAndRefrashToLast(message);
        askQuestionRequest(s);
    }

    public void askQuestionRequest(String s) {
        // Stopped while the question is pending, so a silent question cannot arrive in the middle.
        // Both the success and error callbacks restart it.
        timerUtil.stopTimer();
        adapter.addLoadingMessage();
        final long timestep = System.currentTimeMillis();
        // User questions pass "1" here, while the silent and grade-change requests pass "0".
        Api.askQuestion(s, "1", new ZMCallback<MixtureMessage>(mActivity, MixtureMessage.class) {
            @Override
            public void onSuccess(final MixtureMessage mixtureMessage) {
                timerUtil.startTimer(silentTime);

                // Records the receive time that later unread and new-message queries start from.
                DB_Local.getInstance(mActivity).setChatMessageTime(System.currentTimeMillis());

                // Keeps the loading row up for at least 2 s from the send. A reply after 600 ms
                // waits 1400 ms more, and a reply after 2500 ms gets a negative delay, so it is
                // posted to run at once.
                long delay = (1 * 2000 - (System.currentTimeMillis() - timestep));
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.removeLoadingMessage();

                        List<MixtureMessage.BodieEntity> list = mixtureMessage.getBodies();
                        if (list != null) {
                            for (MixtureMessage.BodieEntity bodieEntity : list) {
                                // Body entries for which filterMessage returns null are dropped.
                                // Each kept row gets the display time, not a server time.
                                Message message = ChatMessageManage.filterMessage(bodieEntity);
                                if (message != null) {
                                    message.setMessageTime(System.currentTimeMillis());
                                    adapter.addNewMessageAndRefrashToLast(message);
                                }
                            }
                        }
                    }
                }, delay);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                timerUtil.startTimer(silentTime);
                // The loading row is removed on error. The user's sent bubble stays in the list.
                adapter.removeLoadingMessage();
            }
        });
    }

    /**
     * The parameters hide the fields of the same name, so the code below uses RobotActivity.this
     * to reach the fields.
     */
    private void loadHistory(int start, int size) {
        Api.questionHistory(start, size, new ZMCallback<History>(mActivity, History.class) {
            @Override
            public void onSuccesss(List<History> t, int total) {
                framelayout.refreshComplete();
                if (t != null) {
                    // Advances the offset by the number of records returned, not by the number of
                    // rows built, because one record can become several rows or none.
                    RobotActivity.this.start += t.size();
                    DB_Local.getInstance(mActivity).setChatMessageTime(System.currentTimeMillis());
                    List<Message> messages = new ArrayList<Message>();
                    for (History history : t) {
                        // Type 0 records become sent bubbles, and type 1 records hold a JSON
                        // MixtureMessage whose bodies become reply rows.
                        if (history.getType() == 0) {
                            Message message = new Message(Message.MessageType.TEXT_SEND);
                            message.setMessageTime(history.getCreateTime());
                            message.setBody(history.getContent());
                            // Rows are inserted at index 0, so the built list is in the reverse of
                            // the order the server returned. This also applies to the bodies
                            // within one record.
                            messages.add(0, message);
                        }
                        if (1 == history.getType()) {
                            String content = history.getContent();
                            // Each type 1 record's content is parsed with Gson before its bodies
                            // are filtered like a live reply.
                            MixtureMessage mixtureMessage = new Gson().fromJson(content, MixtureMessage.class);
                            List<MixtureMessage.BodieEntity> list = mixtureMessage.getBodies();
                            if (list != null) {
                                for (MixtureMessage.BodieEntity bodieEntity : list) {
                                    Message message = ChatMessageManage.filterMessage(bodieEntity);
                                    if (message != null) {
                                        message.setMessageTime(history.getCreateTime());
                                        messages.add(0, message);
                                    }
                                }
                            }
                        }
                        if (2 == history.getType()) {
                        }
                    }
                    if (messages.size() > 0) {
                        adapter.addHistoryMessage(messages);
                        // The adapter is passed the index of the last inserted row.
                        adapter.refrashHistroy(messages.size() - 1);
                    }
                    // A page shorter than the field size means there is nothing older left to
                    // load, so pull-to-refresh is turned off.
                    if (t.size() < RobotActivity.this.size) {
                        framelayout.setEnabled(false);
                    }
                    // Compares against the page-size field even when a larger unread count was
                    // requested. For example, a 12-record request that yields 12 rows still adds
                    // the marker.
                    if (firstLoad && messages.size() >= RobotActivity.this.size) {
                        createLastNewMessage();
                    }
                    firstLoad = false;
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                framelayout.refreshComplete();
            }
        });
    }


    private void loadGuideStick() {
        Api.chatbotQuestion(new ZMCallback<StickMessage>(mActivity, StickMessage.class) {
            @Override
            public void onSuccesss(List<StickMessage> t, int total) {
                // A single guide row whose body is the whole list of StickMessage items, added at
                // the top.
                Message message = new Message(Message.MessageType.TEXT_GUIDE);
                message.setMessageTime(System.currentTimeMillis());
                message.setBody(t);
                adapter.addTopMessage(message);
            }
        });
    }

    /**
     * Fetches the records since the stored message time and appends them. Unlike loadHistory, this
     * handles types 0 and 2 and does not move the stored time.
     */
    public void loadNewMessage() {
        Api.unReadMessage(DB_Local.getInstance(mActivity).getChatMessageTime(), new ZMCallback<History>(mActivity, History.class) {
            @Override
            public void onSuccesss(List<History> t, int total) {
                if (t != null && t.size() > 0) {
                    List<Message> messages = new ArrayList<Message>();
                    for (History history : t) {
                        if (history.getType() == 0) {
                            Message message = new Message(Message.MessageType.TEXT_SEND);
                            message.setMessageTime(history.getCreateTime());
                            message.setBody(history.getContent());
                            // Same index-0 insertion as loadHistory, so rows are built in the
                            // reverse of server order.
                            messages.add(0, message);
                        }
                        if (1 == history.getType()) {
                        }
                        if (2 == history.getType()) {
                            String content = history.getContent();
                            MixtureMessage mixtureMessage = new Gson().fromJson(content, MixtureMessage.class);
                            List<MixtureMessage.BodieEntity> list = mixtureMessage.getBodies();
                            if (list != null) {
                                for (MixtureMessage.BodieEntity bodieEntity : list) {
                                    Message message = ChatMessageManage.filterMessage(bodieEntity);
                                    if (message != null) {
                                        message.setMessageTime(history.getCreateTime());
                                        messages.add(0, message);
                                    }
                                }
                            }
                        }
                    }
                    // Only reached when at least one record came back. The list can still be empty
                    // if every body was filtered out.
                    adapter.addNewMessageList(messages);
                }
            }
        });
    }


    /**
     * Sent by the idle timer. Its reply rows are added with addNewMessage, not the
     * ...AndRefrashToLast variant used for the user's own questions.
     */
    public void silentQuestionRequest(String s) {
        Api.askQuestion(s, "0", new ZMCallback<MixtureMessage>(mActivity, MixtureMessage.class) {
            @Override
            public void onSuccess(final MixtureMessage mixtureMessage) {
                // Even an empty reply updates the stored receive time.
                DB_Local.getInstance(mActivity).setChatMessageTime(System.currentTimeMillis());
                final List<MixtureMessage.BodieEntity> list = mixtureMessage.getBodies();
                if (list != null && list.size() > 0) {
                    for (MixtureMessage.BodieEntity bodieEntity : list) {
                        Message message = ChatMessageManage.filterMessage(bodieEntity);
                        if (message != null) {
                            message.setMessageTime(System.currentTimeMillis());
                            adapter.addNewMessage(message);
                        }
                    }
                }
            }
        });
    }


    public void loadDayGradeChange() {
        // The request is sent only when DB_Local's loadDayStockChange check returns true.
        if (DB_Local.getInstance(mActivity).loadDayStockChange()) {
            // Sends a fixed question silently and handles the reply the same way as
            // silentQuestionRequest.
            Api.askQuestion("评分变化", "0", new ZMCallback<MixtureMessage>(mActivity, MixtureMessage.class) {
                @Override
                public void onSuccess(final MixtureMessage mixtureMessage) {
                    DB_Local.getInstance(mActivity).setChatMessageTime(System.currentTimeMillis());
                    final List<MixtureMessage.BodieEntity> list = mixtureMessage.getBodies();
                    if (list != null && list.size() > 0) {
                        for (MixtureMessage.BodieEntity bodieEntity : list) {
                            Message message = ChatMessageManage.filterMessage(bodieEntity);
                            if (message != null) {
                                message.setMessageTime(System.currentTimeMillis());
                                adapter.addNewMessage(message);
                            }
                        }
                    }
                }
            });
        }
    }

    @OnClick(R.id.tvNext)
    public void doNext() {
        // Back handling and the persisted flags are restored before the animation starts, so a
        // back press during the animation leaves the screen normally.
        endTestMode();
        float density = getResources().getDisplayMetrics().density;
        int[] loc = new int[2];
        testView.getLocationInWindow(loc);
        int toX = llWeTips.getMeasuredWidth() / 2;
        int toY = llWeTips.getMeasuredHeight() / 2;
        toX = DensityUtil.px2dip(mActivity, loc[0]);
        toY = DensityUtil.px2dip(mActivity, loc[1]);

        // The overlay is hidden and the test flag cleared only when the zoom-out ends. Until then
        // the overlay stays visible.
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.chat_testview_zoom_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llWeTips.setVisibility(View.GONE);
                DB_Local.getInstance(mActivity).setChatFullScreenTest(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        testView.hideTXT();
                    }
                }, 1 * 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llWeTips.startAnimation(animation);
    }

    @OnClick(R.id.appraisal)
    public void doAppraisal() {
        // Opens the questionnaire page, then ends test mode at once without the zoom-out
        // animation.
        ZMWebActivity.displayChat(mActivity, "", WEBConfig.instance().getWEB_BASE_URL() + "/supervise/questionnaire");
        endTestMode();
        llWeTips.setVisibility(View.GONE);
        // Clearing this flag means initViewStatus will not show the overlay on the next visit.
        DB_Local.getInstance(mActivity).setChatFullScreenTest(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                testView.hideTXT();
            }
        }, 1 * 2000);
    }

    public void endTestMode() {
        canBack = true;
        setBackEnable();
        // Also clears the first-entry and top-stick flags, so the next visit takes the
        // greeting-and-history path instead of loading the guide questions.
        DB_Local.getInstance(mActivity).setRobotChatFirst(false);
        DB_Local.getInstance(mActivity).setTopStick(false);
    }

    @OnClick(R.id.ivClose)
    public void doUnread() {
        tvUnreadMsg.setVisibility(View.GONE);
        // Jumps to the LASET_NEW marker row that createLastNewMessage adds on a large first
        // history load.
        listview.setSelection(adapter.get_LASET_NEW_MessagePosition());
    }

    @OnClick(R.id.ivToBottom)
    public void toBottom() {
        adapter.refrashToLast();
    }

    /**
     * Delivered on the main thread, so the request and later adapter updates start from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatNewMessageEvent(ChatNewMessageEvent chatNewMessageEvent) {
        loadNewMessage();
    }

    @OnClick(R.id.jinsan)
    public void jinsan() {
        // Asks the server for the page URL for id 2 and opens it only when the returned string is
        // non-empty.
        Api.getHomeSkipUrl(2, new ZMCallback<String>(mActivity, String.class, true, "加载中") {
            @Override
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    ZMWebActivity.displayChat(mActivity, "", s);
                }
            }
        });
    }

    @OnClick(R.id.bankuai)
    public void bankuai() {
        // Users who are not logged in go straight to the pay page for product type 4, without
        // asking the server.
        if (!ZMApplication.login()) {
            startActivity(new Intent(mActivity, PayHoldActivity.class).putExtra(PayHoldActivity.EXTRAY_PAY_TYPE, 4));
            return;
        }
        Api.checkProdectStatus(4, new ZMTokenCallback<Integer>(mActivity, Integer.class, true, "加载中") {
            @Override
            public void onSuccess(Integer integer) {
                // Status 0 opens the pay page through the auth check, 1 opens the history page,
                // and 2 opens it with the "paynext" extra. Any other value does nothing.
                if (integer == 0) {
                    ZMApplication.startActivityWithAuth(mActivity, new Intent(mActivity, PayHoldActivity.class).putExtra(PayHoldActivity.EXTRAY_PAY_TYPE, 4));
                } else if (integer == 1) {
                    startActivity(new Intent(mActivity, StocksectionHisActivity.class));
                } else if (integer == 2) {
                    startActivity(new Intent(mActivity, StocksectionHisActivity.class).putExtra("type", "paynext"));
                }
            }
        });
    }

}
