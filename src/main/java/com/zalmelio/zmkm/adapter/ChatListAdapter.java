/*
 * Drives the robot chat screen's ListView. ChatListAdapter holds the Message list and maps each
 * message's type to one of the inner holder classes, and each holder fills its own layout from the
 * message body. Messages enter through the add methods, which append, prepend or insert history
 * and then call notifyDataSetChanged. Some of them also scroll to the last row and hide the
 * activity's to-bottom button. Holders reach back into the adapter and the activity: question taps
 * append a sent-text message and pass the question to RobotActivity.askQuestionRequest, while
 * other taps remove rows or open pages through ZMWebActivity.
 */
package com.zalmelio.zmkm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.activity.RobotActivity;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.db.DB_Local;
import com.zalmelio.zmkm.model.chat.Message;
import com.zalmelio.zmkm.model.chat.MixtureMessage;
import com.zalmelio.zmkm.model.chat.StickMessage;
import com.zalmelio.zmkm.ui.SimpleWebview;
import com.zalmelio.zmkm.ui.text.StockTextView;
import com.zalmelio.zmkm.utils.DateUtil;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import la.zmkm.lib.utils.StringUtils;
import la.zmkm.lib.volley.ZMCallback;

import lecho.lib.hellocharts.formatter.AxisValueFormatter;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

/*
 * 聊天界面的列表适配器
 */
public class ChatListAdapter extends ChatEasyAdapter<Message> {

    /**
     * The ListView this adapter feeds; refrashToLast and refrashHistroy move its selection
     * directly.
     */
    ListView listView;
    /**
     * Created in the constructor, so it is bound to the looper of the thread that builds the
     * adapter.
     */
    Handler handler;
    /**
     * The same object as context, cast once so the holders can call askQuestionRequest and reach
     * inputMenu without casting again.
     */
    RobotActivity activity;

    /**
     * The context must be a RobotActivity, or the cast below throws ClassCastException. Build the
     * adapter on the UI thread, because the Handler takes the constructing thread's looper.
     */
    public ChatListAdapter(Context context, ListView listView) {
        super(context);
        this.activity=(RobotActivity)context;
        this.listView = listView;
        handler=new Handler();
    }

    /**
     * 返回数据
     *
     * @return
     */
    public List<Message> getData() {
        // When nothing has been added yet, a fresh empty list is returned but never stored, so
        // items added to it do not reach the adapter.
        return list==null? new ArrayList<Message>():list;
    }

    /**
     * 清除数据
     */
    public void clear() {
        // The null check lets clear run before any message was added; the adapter is not notified
        // here, so the caller must refresh the list view.
        if(list != null) {
            list.clear();
        }
    }

    /**
     * Android requires getItemViewType to return a value from 0 to this count minus one. So every
     * MessageType.getValue() must stay inside that range, one value per enum constant.
     */
    @Override
    public int getViewTypeCount() {
        return Message.MessageType.values().length;
    }

    /**
     * The value picks both the recycling pool and, through getHolder, the holder class; two types
     * with the same value would share recycled views.
     */
    @Override
    public int getItemViewType(int position) {
        Message message = getItem(position);
        return message.getType().getValue();
    }

    /**
     * The type number is compared against each MessageType in turn, and the first match builds its
     * holder; for example a value equal to LOADING.getValue() yields a LoadingItem. A value that
     * matches none falls through to null, so each new MessageType needs its own branch here.
     */
    @Override
    public EasyHolder getHolder(int type) {
        return  type == Message.MessageType.STICKTOP.getValue() ? new TopStickItem(context) :
                type == Message.MessageType.TEXT_GUIDE.getValue() ? new TextGuideItem(context) :
                        type == Message.MessageType.TEXT_SEND.getValue() ? new TextSendItem(context) :
                                type == Message.MessageType.TEXT_RECEIVE.getValue() ? new TextReceiveItem(context) :
                                        type == Message.MessageType.TEXT_RECEIVE_WITHHEAD.getValue() ? new TextReceiveWithHeadItem(context):
                                                type == Message.MessageType.STOCK_DETAILS.getValue() ? new StockDetailsItem(context):
                                                        type == Message.MessageType.ASK_STOCK.getValue() ? new AskStockItem(context):
                                                                type == Message.MessageType.LASET_NEW.getValue() ? new LatestNesItem(context):
                                                                        type == Message.MessageType.LOADING.getValue() ? new LoadingItem(context):
                                                                                type == Message.MessageType.WEBVIEW.getValue() ? new WebviewItem(context):
                                                                                        type == Message.MessageType.ROBOT_TIME.getValue() ? new RobotTimeItem(context):
                                                                                                type == Message.MessageType.ROBOT_FUNCTION.getValue() ? new RobotFunctionItem(context):
                                                                                                        type == Message.MessageType.DAY_TOPSTOCK.getValue() ? new DaytopStockItem(context):
                                                                                                                type == Message.MessageType.STOCK_NEWS.getValue() ? new MessageNewsItem(context):
                                                                                                                        type == Message.MessageType.HOT_STOCK.getValue() ? new HotStockItem(context):
                                                                                                                                type == Message.MessageType.CAOPAN_CREATE.getValue() ? new CaopanCreateItem(context):
                                                                                                                                        type == Message.MessageType.CAOPAN_DETAILS.getValue() ? new CaopanDetailsItem(context):
																																				type == Message.MessageType.STOCK_PULLUP.getValue() ? new StockPullUpItem(context):
                                                                                                                                                        type == Message.MessageType.ASK_MORE.getValue() ? new TextAskMoreItem(context):
                                                                                                                                                                type == Message.MessageType.ASK_COME.getValue() ? new TextAskComeItem(context):
																																								 type == Message.MessageType.GRADE_CHANGE.getValue() ? new GradeChangeItem(context):null;
    }

    /**
     * 添加一条数据
     *
     * @param message
     */
    public void addNewMessage(Message message) {
        // The list is created lazily here, so every add method works on an adapter that started
        // empty.
        if(list==null){
            list=new ArrayList<>();
        }
        list.add(message);
        // Appends at the end without scrolling; use addNewMessageAndRefrashToLast when the new row
        // should come into view.
        this.notifyDataSetChanged();
    }

    /**
     * 添加多条数据
     *
     * @param messages
     */
    public void addNewMessageList(List<Message> messages) {
        // A null argument adds nothing, but the adapter is still notified.
        if(list==null){
            list=new ArrayList<>();
        }
		if(messages != null) {
			list.addAll(messages);
		}
        this.notifyDataSetChanged();
    }

    /**
     * 添加置顶
     * @param message
     */
    public void addTopMessage(Message message) {
        // Inserting at index 0 shifts every existing row down by one; for example, with [a, b],
        // adding s gives [s, a, b].
        if(list==null){
            list=new ArrayList<>();
        }
        list.add(0,message);
        this.notifyDataSetChanged();
    }


    /**
     * 添加一条数据，并刷新到最下面
     *
     * @param message
     */
    public void addNewMessageAndRefrashToLast(Message message) {
        // The order matters: the message is added and notified first, so getCount() inside
        // refrashToLast already includes it.
        this.addNewMessage(message);
        this.refrashToLast();
    }

    /**
     * 添加多条历史数据
     *
     * @param messages
     */
    public void addHistoryMessage(List<Message> messages) {
        // addAll at index 0 keeps the batch's own order ahead of the existing rows; for example,
        // [x, y] added to [a, b] gives [x, y, a, b]. The caller can then use refrashHistroy to
        // return to the row it was viewing.
        if(list==null){
            list=new ArrayList<>();
        }
		if(messages != null) {
			list.addAll(0, messages);
		}
        this.notifyDataSetChanged();
    }

    /**
     * 添加一条loading加载中的数据
     */
    public void addLoadingMessage() {
        // The LOADING type makes getHolder build a LoadingItem, which starts its animation when
        // bound.
        Message message = new Message(Message.MessageType.LOADING);
        message.setMessageTime(System.currentTimeMillis());
        this.addNewMessage(message);
        // Scrolls so the spinner row is visible as the last item.
        this.refrashToLast();
    }

    /**
     * 删除加载中的数据
     */
    public void removeLoadingMessage() {
        // The explicit Iterator is needed, because removing through it avoids the
        // ConcurrentModificationException a for-each loop would throw. Every LOADING row is
        // removed, so several spinners added in a row are all cleared.
        if(list!=null && list.size()>0){
            for (Iterator<Message> iterator = list.iterator(); iterator.hasNext(); ) {
                Message message = iterator.next();
                if(message.getType()==Message.MessageType.LOADING){
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 添加更多提示数据
     */
    @Deprecated
    public void sendAskMoreMessage() {
        // Every earlier ASK_MORE row is removed first, so this method leaves at most one such
        // prompt, always at the end.
        if(list!=null && list.size()>0){
            for (Iterator<Message> iterator = list.iterator(); iterator.hasNext(); ) {
                Message message = iterator.next();
                if(message.getType()==Message.MessageType.ASK_MORE){
                    iterator.remove();
                }
            }
        }
        Message message = new Message(Message.MessageType.ASK_MORE);
        message.setMessageTime(System.currentTimeMillis());
        message.setBody("你还想知道些什么呢？");
        // The prompt goes through the append-and-scroll path, so it lands as the last visible row.
        this.addNewMessageAndRefrashToLast(message);
    }

    /**
     * 添加一条召唤数据
     */
    public void sendAskComeMessage() {
        // Unlike sendAskMoreMessage, an existing ASK_COME row is kept in place and no second one
        // is added; the loop only records whether one exists.
        boolean has=false;
        if(list!=null && list.size()>0){
            for (Message message : list) {
                if(message.getType()==Message.MessageType.ASK_COME){
                    has=true;
                }
            }
        }
        if(!has){
            Message message = new Message(Message.MessageType.ASK_COME);
            message.setMessageTime(System.currentTimeMillis());
            message.setBody("这个时间召唤我，是有什么紧急想问的事情么？");
            this.addNewMessageAndRefrashToLast(message);
        }
    }

    /**
     * 删除置顶数据
     */
    public void removeTopStickMessage() {
        // The adapter is notified whenever the list exists, even if no STICKTOP row was found.
        if(list!=null){
            for (Iterator<Message> iterator = list.iterator(); iterator.hasNext(); ) {
                Message message = iterator.next();
                if(message.getType()==Message.MessageType.STICKTOP){
                    iterator.remove();
                }
            }
            this.notifyDataSetChanged();
        }
    }

    /**
     * 删除某一项数据
     * @param position
     */
    public void removeMessage(int position) {
        // The position is an index into the list; an index outside 0 to size minus one makes
        // List.remove throw IndexOutOfBoundsException.
        if(list!=null ){
            list.remove(position);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 滚动到最下面
     */
    public void refrashToLast() {
        // setSelection(getCount() - 1) jumps to the last row; for example, with 12 rows it selects
        // index 11. The activity's to-bottom button is hidden because the list now sits at the
        // bottom.
        listView.setSelection(this.getCount() - 1);
        ((RobotActivity)context).ivToBottom.setVisibility(View.GONE);
    }

    /**
     * 返回到某个位置
     * @param position
     */
    public void refrashHistroy(int position) {
        // Used after history is prepended, so the caller passes the index the previously visible
        // row has moved to.
        listView.setSelection(position);
        ((RobotActivity)context).ivToBottom.setVisibility(View.GONE);
    }

    /**
     * 获取刷新时间提示的位置
     * @return
     */
    public int get_LASET_NEW_MessagePosition() {
        // The default is the last index, which is getCount() - 1 and so -1 when the adapter
        // reports no rows. The loop returns the first LASET_NEW row found; for example, with rows
        // [TEXT_SEND, LASET_NEW, TEXT_RECEIVE] the result is 1.
        int position=getCount()-1;
        if(list!=null){
            for (int i=0;i<list.size();i++) {
                Message message=list.get(i);
                if(message.getType()==Message.MessageType.LASET_NEW){
                    position=i;
                    break;
                }
            }
        }
        return position;
    }

	/**
	 * Shows score changes for searched stocks: a title with the total count and at most two rows,
	 * each with a yesterday and a today score ring.
	 */
	class GradeChangeItem extends EasyHolder{

		@InjectView(R.id.tv_titletext)
		TextView tvTitletext;
		@InjectView(R.id.ll_content)
		LinearLayout llContent;

		public GradeChangeItem(Context context) {
			super(context);
		}

		@Override
		public int getLayout() {
			return R.layout.layout_chat_gradechange;
		}

		@Override
		public void setData(Message payload) {
			// When the body is null nothing is rebuilt, so a recycled holder keeps the rows and
			// the click listener from its previous bind.
			if(payload.getBody() != null){
				if(llContent.getChildCount()>0){
					// Rows are cleared first because a recycled holder still holds the child views
					// of the message it showed before.
					llContent.removeAllViews();
				}
				// The body must be a List of MixtureMessage.GradeChange; another type fails at get
				// with ClassCastException.
				List<MixtureMessage.GradeChange> entitys=(List<MixtureMessage.GradeChange>)payload.getBody();
				int length=entitys.size();
				// The title reports the full count before the cap below; for example, with 5
				// entries it says 5 while only 2 rows are drawn.
				tvTitletext.setText("你搜索的股票中，共有" + length + "只发生了变化");
				if(length>2){
					length=2;
				}
				for(int i=0;i<length;i++){
					final MixtureMessage.GradeChange entity=entitys.get(i);
					// Each row is inflated with a null parent, so its layout parameters come from
					// llContent when it is added.
					View view= LayoutInflater.from(context).inflate(R.layout.layout_chat_gradechange_item,null);
					TextView tvName=(TextView)view.findViewById(R.id.tv_name);
					TextView tvCode=(TextView)view.findViewById(R.id.tv_code);
					PieChartView pieChartViewLeft=(PieChartView)view.findViewById(R.id.pieChartViewLeft);
					PieChartView pieChartViewRight=(PieChartView)view.findViewById(R.id.pieChartViewRight);
					tvName.setText(entity.getName());
					tvCode.setText(entity.getCode());
					generatePieData(pieChartViewLeft, entity.getYesterdayScore());
					generatePieData(pieChartViewRight, entity.getTodayScore());
					llContent.addView(view);
				}
				// The whole row opens the same checklist page as the details button.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoDeatials();
					}
				});
			}
		}

		@OnClick(R.id.tvDetails)
		public void gotoDeatials(){
			// Opens the checklist page under the H5 base URL, with an empty title.
			ZMWebActivity.displayChat(context,"",WEBConfig.instance().getH5_BASE_URL()+"/diagnose/checklist.html");
		}

		/**
		 * 生成饼图数据
		 */
		private void generatePieData(PieChartView pieChartView,float value) {
			// Turning clicks off keeps the chart from reacting to taps, so the tap reaches the
			// row's own listener.
			pieChartView.setClickable(false);
			List<SliceValue> values = new ArrayList<>();
			// The slices are fixed at 0.1 and 100, so the ring always looks almost full red with a
			// thin grey gap; the score appears only as the center text.
			SliceValue sliceValue1=new SliceValue(0.1f,Color.parseColor("#cccccc"));
			values.add(sliceValue1);
			SliceValue sliceValue=new SliceValue(100f,Color.parseColor("#ff5959"));
			values.add(sliceValue);
			PieChartData data = new PieChartData(values);
			data.setHasLabels(false);
			data.setHasLabelsOnlyForSelected(false);
			data.setHasLabelsOutside(false);
			// The center circle at scale 0.75 hollows the pie into a ring, leaving room for the
			// two lines of center text.
			data.setHasCenterCircle(true);
			data.setSlicesSpacing(1);
			data.setCenterCircleScale(0.75f);
			data.setCenterText1(StringUtils.format(value,"##"));
			data.setCenterText1FontSize(19);
			data.setCenterText2("上涨动力");
			data.setCenterText2FontSize(10);
			// Rotating by -90 degrees moves the start of the slices from the right side to the
			// top; turning rotation off stops the user from spinning it.
			pieChartView.setChartRotation(-90, true);
			pieChartView.setChartRotationEnabled(false);
			pieChartView.setPieChartData(data);
		}
	}

	/**
	 * Shows the body, which must be a String, as a single line of prompt text; sendAskComeMessage
	 * creates these rows.
	 */
	class TextAskComeItem extends EasyHolder{

		@InjectView(R.id.tv_content_text)
		TextView tvContentText;

		public TextAskComeItem(Context context) {
			super(context);
		}

		@Override
		public int getLayout() {
			return R.layout.layout_chat_text_askcome;
		}

		@Override
		public void setData(Message payload) {
			String text=(String)payload.getBody();
			tvContentText.setText(text);
		}
	}

	/**
	 * Shows the body, which must be a String, as plain text; sendAskMoreMessage creates these
	 * rows.
	 */
	class TextAskMoreItem extends EasyHolder{

		@InjectView(R.id.tv_content_text)
		TextView tvContentText;

		public TextAskMoreItem(Context context) {
			super(context);
		}

		@Override
		public int getLayout() {
			return R.layout.layout_chat_text_askmore;
		}

		@Override
		public void setData(Message payload) {
			String text=(String)payload.getBody();
			tvContentText.setText(text);
		}
	}

    /*个股拉升，预警*/
    class StockPullUpItem extends EasyHolder {


		@InjectView(R.id.tv_titletext)
		TextView tvTitletext;
		@InjectView(R.id.tvDetails)
		TextView tvDetails;
		@InjectView(R.id.ll_content1)
		LinearLayout llContent1;
		@InjectView(R.id.ll_content2)
		LinearLayout llContent2;
		@InjectView(R.id.tv_name)
		TextView tvName;
		@InjectView(R.id.tv_code)
		TextView tvCode;

		public StockPullUpItem(Context context) {
            super(context);
        }

        @Override
        public int getLayout() {
            return R.layout.layout_chat_stock_pullup;
        }

        @Override
        public void setData(Message payload) {

			// A null body leaves the whole card unchanged, including rows from an earlier bind.
			if(payload.getBody() != null) {
				final MixtureMessage.StockPullUp entity= (MixtureMessage.StockPullUp)payload.getBody();
				// The default title carries the time formatted as HH:mm; a non-empty title from
				// the entity replaces it.
				tvTitletext.setText("【紧急】"+ StringUtils.dateFormat(entity.getDatetime(),"HH:mm") + " 急速拉升");
				if (!TextUtils.isEmpty(entity.getTitle())) {
					tvTitletext.setText(entity.getTitle());
				}
				if(llContent1.getChildCount()>0){
					llContent1.removeAllViews();
				}
				// The linkage list must be non-null, because size() is called on it without a
				// check.
				int size=entity.getLinkageStockList().size();
				// Exactly three rows are always inflated, to keep a fixed layout. Rows past the
				// list's end are set INVISIBLE so they still take up space; for example, with size
				// 1, rows 1 and 2 are hidden.
				for(int i=0;i<3;i++){
					View view=LayoutInflater.from(context).inflate(R.layout.layout_chat_stock_pullup_item,null);
					TextView tvName=(TextView)view.findViewById(R.id.tv_name);
					TextView tvCode=(TextView)view.findViewById(R.id.tv_code);
					// i > size - 1 is the same as i >= size; with size 0 every row is hidden.
					if(i>size-1){
						view.setVisibility(View.INVISIBLE);
					}else{
						final MixtureMessage.StockPullUp.LinkageStockListEntity model= entity.getLinkageStockList().get(i);
						// VISIBLE is set explicitly because the view is new, and it makes the
						// filled rows' state plain next to the hidden ones.
						view.setVisibility(View.VISIBLE);
						tvName.setText(model.getStockName());
						tvCode.setText(model.getStockCode());
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Each stock row opens that stock's detail page, with the stock
								// code appended to the web base URL.
								ZMWebActivity.displayChat(context,"",WEBConfig.instance().getWEB_BASE_URL()+"/stock/hsdetail/"+model.getStockCode());
							}
						});
					}
					llContent1.addView(view);
				}
				if(llContent2.getChildCount()>0){
					llContent2.removeAllViews();
				}
				// One tappable label is built for each industry name; unlike the stock rows, the
				// count is not capped.
				for(int i=0;i<entity.getIndustryList().size();i++){
					final String s=entity.getIndustryList().get(i);
					View view=LayoutInflater.from(context).inflate(R.layout.layout_chat_stock_pullup_textview,null);
					TextView tvText=(TextView)view.findViewById(R.id.tv_text);
					tvText.setText(s);
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String path="";
							try {
								// The industry name is URL-encoded before it goes into the query
								// string. Since Java always supports UTF-8, the catch branch,
								// which would leave path empty, is not expected to run.
								path = URLEncoder.encode(s,"utf-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							ZMWebActivity.displayChat(context,"",WEBConfig.instance().getH5_BASE_URL()+"/dragon/industry.html?name="+path);
						}
					});
					llContent2.addView(view);
				}
			}

        }


		@OnClick(R.id.tvDetails)
		public void gotoDeatials() {
			// The page address is fetched from the server rather than built locally. The callback
			// is built with a progress text, and a page opens only when a non-empty URL comes
			// back.
			Api.getHomeSkipUrl(5, new ZMCallback<String>(context, String.class, true, "加载中") {
				@Override
				public void onSuccess(String s) {
					if(!TextUtils.isEmpty(s)) {
						ZMWebActivity.displayChat(context,"",s);
					}
				}
			});
		}
    }

    /*操盘详情**/
    class CaopanDetailsItem extends EasyHolder{

        @InjectView(R.id.tv_titletext)
        TextView tvTitletext;
        @InjectView(R.id.tvDetails)
        TextView tvDetails;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_code)
        TextView tvCode;
        @InjectView(R.id.tv_caop_shouyi)
        StockTextView tvCaopShouyi;
        @InjectView(R.id.tv_runtime)
        TextView tvRuntime;
        @InjectView(R.id.tv_hold)
        TextView tvHold;
        @InjectView(R.id.tv_profitself)
        StockTextView tvProfitself;
        @InjectView(R.id.tv_new)
        TextView tvNew;

		/**
		 * Saved at bind time so that gotoDeatials builds its URL from the message currently shown
		 * in this holder.
		 */
		MixtureMessage.Caopan entity;

        public CaopanDetailsItem(Context context) {
            super(context);
        }

        @Override
        public int getLayout() {
            return R.layout.layout_chat_caopan_details;
        }

        @Override
        public void setData(Message payload) {
            // The body must be a MixtureMessage.Caopan; the name is used right away, so a null
            // body throws here.
            entity=(MixtureMessage.Caopan)payload.getBody();
            tvTitletext.setText("关于"+entity.getName() + "的操盘计划");
            if(!TextUtils.isEmpty(entity.getTitle())){
                tvTitletext.setText(entity.getTitle());
            }
            tvName.setText(entity.getName());
            tvCode.setText(entity.getCode());
            // StockTextView chooses its own colouring for the profit percentage.
            tvCaopShouyi.setPercentTextWithColor(entity.getProfit());
            tvRuntime.setText("已运行:" + entity.getRunDays() + "天");
            // The ratio is multiplied by 100.0, so a fraction such as 0.5 is shown as 50.0%; the
            // value is not rounded.
            tvHold.setText("仓位:" + entity.getPositionRatio() * 100.0 + "%");
            tvProfitself.setPercentTextWithColor(entity.getWinSelf());
			// With a trade log, the line joins the formatted trade date, the price divided by 100
			// (for example 1234 becomes 12.34 before formatting) and the log's content.
			if(entity.getVirtualAccountTradeLog()!=null){
				tvNew.setVisibility(View.VISIBLE);
				tvNew.setText("最新调仓：" + DateUtil.getTimeFormatText(entity.getVirtualAccountTradeLog().getTradeDate()) + ",成交价" + StringUtils.format2num(entity.getVirtualAccountTradeLog().getPrice()/100f) + entity.getVirtualAccountTradeLog().getContent());
			}else{
				// The visibility is not changed in this branch, so it stays whatever the layout or
				// a previous bind left.
				tvNew.setText("最新调仓：暂无调仓记录");
			}
            // A tap anywhere on the card has the same effect as the details button.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoDeatials();
                }
            });
        }

		@OnClick(R.id.tvDetails)
		public void gotoDeatials(){
			// The stock name goes through Uri.encode because it may hold Chinese characters, which
			// are not valid raw in a query string; the code is appended as is.
			ZMWebActivity.displayChat(context,"",WEBConfig.instance().getH5_BASE_URL()+"/stockrobot/index.html?views=robot-trader&code=" + entity.getCode() + "&name=" + Uri.encode(entity.getName()));
		}
    }

    /*创建操盘，风险提示**/
    class CaopanCreateItem extends EasyHolder{

        @InjectView(R.id.tv_titletext)
        TextView tvTitletext;
        @InjectView(R.id.tv_caop_tips)
        TextView tvCaopTips;

        /**
         * Kept from setData so the click handlers build their URL from the message bound last.
         */
        MixtureMessage.Caopan entity;

        public CaopanCreateItem(Context context) {
            super(context);
        }

        @Override
        public int getLayout() {
            return R.layout.layout_chat_caopan_create;
        }

        @Override
        public void setData(Message payload) {
            entity=(MixtureMessage.Caopan)payload.getBody();
            tvTitletext.setText("关于"+entity.getName() + "的操盘计划");
            if(!TextUtils.isEmpty(entity.getTitle())){
                tvTitletext.setText(entity.getTitle());
            }
            // The string resource is a format with one %s slot for the stock name; the result is
            // parsed as HTML, so markup inside the resource is rendered.
            String format=context.getResources().getString(R.string.chat_caopan_format);
            format=String.format(format, entity.getName());
            tvCaopTips.setText(Html.fromHtml(format));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoDeatials();
                }
            });
        }

		@OnClick(R.id.tvDetails)
		public void gotoDeatials(){
			// Opens the same trader page as CaopanDetailsItem, for the stock bound last.
			ZMWebActivity.displayChat(context,"",WEBConfig.instance().getH5_BASE_URL()+"/stockrobot/index.html?views=robot-trader&code=" + entity.getCode() + "&name=" + Uri.encode(entity.getName()));
		}

		@OnClick(R.id.tv_caop_help)
		public void caopanHelp(){

		}
    }

    /*热门诊断*/
    class HotStockItem extends EasyHolder {

		/**
		 * Lists up to three popular diagnosed stocks, each with a score ring, a click count and a
		 * short text.
		 */
		@InjectView(R.id.tv_titletext)
		TextView tvTitletext;
		@InjectView(R.id.stock_content)
		LinearLayout stockContent;

		public HotStockItem(Context context) {
            super(context);
        }

        @Override
        public int getLayout() {
            return R.layout.layout_chat_hotstock;
        }

        @Override
        public void setData(Message payload) {
            // The body must be a List of MixtureMessage.HotStock, or null.
            List<MixtureMessage.HotStock> entitys=(List<MixtureMessage.HotStock>)payload.getBody();
            tvTitletext.setText("热门诊股");
            if(stockContent.getChildCount()>0){
                stockContent.removeAllViews();
            }
            // A null list gives 0 rows, and a longer list is capped at 3; for example, 5 entries
            // give 3 rows and 2 entries give 2.
            final int length = entitys != null ? entitys.size()>3?3 : entitys.size():0;
            for(int i=0;i<length;i++){
                final MixtureMessage.HotStock entity=entitys.get(i);
                View view= LayoutInflater.from(context).inflate(R.layout.layout_chat_hotstock_item,null);
                PieChartView pieChartView=(PieChartView)view.findViewById(R.id.pieChartView);
                TextView tvName=(TextView)view.findViewById(R.id.tv_name);
                TextView tvNum=(TextView)view.findViewById(R.id.tv_num);
                TextView tvContent=(TextView)view.findViewById(R.id.tv_content);
                View dir=view.findViewById(R.id.dir_line);
                generatePieData(pieChartView,entity.getPro());
                tvName.setText(entity.getName());
                tvNum.setText(entity.getClick() + "人已诊股");
                tvContent.setText(entity.getContent());
                // The divider is hidden only under the last row; for example, with 3 rows, rows 0
                // and 1 keep it.
                if(i == length - 1){
                    dir.setVisibility(View.GONE);
                }else{
                    dir.setVisibility(View.VISIBLE);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each row opens the diagnose page for its own stock, with the name
                        // encoded for the query string.
                        ZMWebActivity.displayChat(context,"",WEBConfig.instance().getH5_BASE_URL()+"/stockrobot/index.html?views=robot-diagnose&code=" + entity.getCode() + "&name=" + Uri.encode(entity.getName()));
                    }
                });
                stockContent.addView(view);
            }
        }

        /**
         * 生成饼图数据
         */
        private void generatePieData(PieChartView pieChartView,float value) {
            // Same ring as GradeChangeItem's, but the chart stays clickable here; only the center
            // text changes with the score.
            List<SliceValue> values = new ArrayList<>();
            SliceValue sliceValue1=new SliceValue(0.1f,Color.parseColor("#cccccc"));
            values.add(sliceValue1);
            SliceValue sliceValue=new SliceValue(100f,Color.parseColor("#ff5959"));
            values.add(sliceValue);
            PieChartData data = new PieChartData(values);
            data.setHasLabels(false);
            data.setHasLabelsOnlyForSelected(false);
            data.setHasLabelsOutside(false);
            data.setHasCenterCircle(true);
            data.setSlicesSpacing(1);
            data.setCenterCircleScale(0.75f);
            data.setCenterText1(StringUtils.format(value,"##"));
            data.setCenterText1FontSize(19);
            data.setCenterText2("上涨动力");
            data.setCenterText2FontSize(10);
            pieChartView.setChartRotation(-90, true);
            pieChartView.setChartRotationEnabled(false);
            pieChartView.setPieChartData(data);
        }

    }


    /*新闻*/
    class MessageNewsItem extends EasyHolder {

		@InjectView(R.id.tv_titletext)
		TextView tvTitletext;
		@InjectView(R.id.tv_content_text)
		TextView tvContentText;

		public MessageNewsItem(Context context) {
            super(context);
        }

        @Override
        public int getLayout() {
            return R.layout.layout_chat_messagenews;
        }

        @Override
        public void setData(Message payload) {
            // The body must be a MixtureMessage.MessageNews; getTitle is called on it right away.
            MixtureMessage.MessageNews entity=(MixtureMessage.MessageNews)payload.getBody();
            // A fixed heading is set first so that a recycled holder never keeps an old title; a
            // non-empty entity title replaces it.
            tvTitletext.setText("最新的股市资讯");
            if(!TextUtils.isEmpty(entity.getTitle())){
                tvTitletext.setText(entity.getTitle());
            }
            tvContentText.setText(entity.getContent());
        }

        @OnClick(R.id.tvDetails)
        public void gotoDeatails(){

        }
    }

    /*大盘调仓*/
    class DaytopStockItem extends EasyHolder {

		@InjectView(R.id.tv_titletext)
		TextView tvTitletext;
		@InjectView(R.id.tv_name)
		TextView tvName;
		@InjectView(R.id.tv_code)
		TextView tvCode;
		@InjectView(R.id.tv_price_buy)
		StockTextView tvPriceBuy;
		@InjectView(R.id.tv_price_now)
		StockTextView tvPriceNow;
		@InjectView(R.id.tv_price_float)
		StockTextView tvPriceFloat;

		public DaytopStockItem(Context context) {
            super(context);
        }

        @Override
        public int getLayout() {
            return R.layout.layout_chat_daytop_stock;
        }

        @Override
        public void setData(Message payload) {
            // The body must be a MixtureMessage.DayTopStock; the holder's title view is not set
            // here, so it keeps its layout text.
            MixtureMessage.DayTopStock entity=(MixtureMessage.DayTopStock)payload.getBody();
            tvName.setText(entity.getName());
            tvCode.setText(entity.getCode());
            // Buy and current prices go through the plus-or-minus formatter and the increase
            // through the percent formatter, both on StockTextView.
            tvPriceBuy.setPlusOrMinusTextWithColor(entity.getBuyPrice());
            tvPriceNow.setPlusOrMinusTextWithColor(entity.getPriceNow());
            tvPriceFloat.setPercentTextWithColor(entity.getPriceIncrease());
        }

        @OnClick(R.id.tvDetails)
        public void gotoDeatails(){
        }
    }

    /*机器人功能*/
    class RobotFunctionItem extends EasyHolder {

		@InjectView(R.id.tv_titletext)
		TextView tvTitletext;
		@InjectView(R.id.tv_tiptext)
		TextView tvTiptext;

		public RobotFunctionItem(Context context) {
            super(context);
        }

        @Override
        public int getLayout() {
            return R.layout.layout_chat_robotfunction;
        }

        /**
         * This single-argument bind is left empty; the text is filled in by the position-taking
         * overload below.
         */
        @Override
        public void setData(Message payload) {

        }

        @Override
        public void setData(int position, Message payload) {
            // The resource holds a format with three slots, filled here with fixed arguments and
            // rendered as HTML.
            String format=context.getResources().getString(R.string.chat_robotfun_format);
            format=String.format(format, "Hi 小明", 12, 1);
            tvTiptext.setText(Html.fromHtml(format));
        }

        @OnClick(R.id.tvDetails)
        public void gotoDeatails(){
        }
    }

    /*时间问候*/
    class RobotTimeItem extends EasyHolder {

		@InjectView(R.id.tv_titletext)
		TextView tvTitletext;
		@InjectView(R.id.iv_views_img)
		ImageView ivViewsImg;
		@InjectView(R.id.tv_views_text)
		TextView tvViewsText;
		@InjectView(R.id.tv_ignore)
		TextView tvIgnore;
		@InjectView(R.id.tvDetails)
		TextView tvDetails;

		public RobotTimeItem(Context context) {
            super(context);
        }

        @Override
        public int getLayout() {
            return R.layout.layout_chat_robottime;
        }

        /**
         * Left empty; this card is set up in the overload that receives the row position.
         */
        @Override
        public void setData(Message payload) {

        }

        @Override
        public void setData(int position, Message payload) {
            // The position is stored on the view at each bind, so a recycled view always carries
            // the index of the row it shows now.
            tvIgnore.setTag(position);
            tvIgnore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is read back at click time and unboxed to int; removeMessage then
                    // drops that row and notifies the adapter.
                    int position=(int)v.getTag();
                    removeMessage(position);
                }
            });
        }

        @OnClick(R.id.tvDetails)
        public void gotoDeatails(){
        }
    }

    /*行情的webview子项*/
    class WebviewItem extends EasyHolder {

		@InjectView(R.id.tv_titletext)
		TextView tvTitletext;
		@InjectView(R.id.tvDetails)
		TextView tvDetails;
		/**
		 * A WebView placed inside a ListView row, set up once in the constructor and reloaded on
		 * each bind.
		 */
		@InjectView(R.id.webView)
		SimpleWebview webView;
		@InjectView(R.id.llMoreContent)
		LinearLayout llMoreContent;

		/**
		 * Set to true after each load; no read of it appears in this class.
		 */
		boolean loaded=false;
        /**
         * The details handler reads the entity bound last to choose its target page.
         */
        MixtureMessage.WebDetails entity;

        public WebviewItem(Context context) {
            super(context);
            // webView is used right after super(context), so the superclass constructor must
            // already have inflated the layout and bound the views.
            WebSettings webSettings = webView.getSettings();
            // JavaScript and DOM storage are turned on so the chart page can run its scripts and
            // use local storage.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            // The wide viewport with a single-column layout fits the page to the row's width, and
            // zoom is off so pinch gestures do not compete with list scrolling.
            webSettings.setUseWideViewPort(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAppCacheEnabled(false);
            // LOAD_NO_CACHE makes every bind fetch the quote page from the network instead of
            // showing stale data.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // 5.0 以上默认禁止 http 与 https 混合内容，这里按兼容模式允许加载图片等被动内容
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links are loaded into this same WebView, and returning true stops the system
                    // from opening another app for them.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // On a certificate error the load is cancelled, so the row stays blank instead
                    // of showing the page.
                    handler.cancel();
                }
            });
            // convertView is used in the constructor as well, so the whole card opens the details
            // the same way the tvDetails button does.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoDeatails();
                }
            });
        }

        @Override
        public int getLayout() {
            return R.layout.layout_chat_webview;
        }

        @Override
        public void setData(Message payload) {
            // The body must be a MixtureMessage.WebDetails; each bind loads the entity's URL,
            // replacing whatever the recycled WebView showed.
            entity=(MixtureMessage.WebDetails)payload.getBody();
            tvTitletext.setText(entity.getName() + "的最新行情");
            if (!TextUtils.isEmpty(entity.getTitle())) {
                tvTitletext.setText(entity.getTitle());
            }
            webView.loadUrl(entity.getUrl());
            loaded=true;
        }

		@OnClick(R.id.tvDetails)
		public void gotoDeatails(){
			// When isRedirect is true, the app's own details page is opened for the stock's code
			// and name; otherwise the entity's URL is opened, with the stock name as title.
			if(entity.isRedirect()){
				ZMWebActivity.displayChat(context,"",WEBConfig.instance().getH5_BASE_URL()+"/stockrobot/index.html?views=robot-details&code=" + entity.getCode() + "&name=" + Uri.encode(entity.getName()));
			}else{

				ZMWebActivity.displayChat(context, entity.getName(), entity.getUrl());
			}

		}
    }

    /*加载中*/
    class LoadingItem extends EasyHolder {

		@InjectView(R.id.imageView)
		ImageView imageView;

		public LoadingItem(Context context) {
            super(context);
        }

        @Override
        public int getLayout() {
            return R.layout.layout_chat_loading;
        }

        @Override
        public void setData(Message payload) {
            // The image in the loading layout must be an AnimationDrawable, or this cast throws.
            // start is called on every bind, so a recycled row keeps animating.
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
        }
    }

    /*刷新时间位置提示*/
    class LatestNesItem extends EasyHolder {

		@InjectView(R.id.tvTime)
		TextView tvTime;

		public LatestNesItem(Context context) {
            super(context);
        }

        @Override
        public int getLayout() {
            return R.layout.layout_chat_latestnew;
        }

        @Override
        public void setData(Message payload) {
            // The time is written only while the view is empty, so the first bind stamps the
            // current HH:mm and later binds of the same holder keep it.
            if(TextUtils.isEmpty(tvTime.getText().toString())){
                tvTime.setText(StringUtils.dateFormat(System.currentTimeMillis(), "HH:mm"));
            }
        }
    }

    /*个股诊断结果*/
    class StockDetailsItem extends EasyHolder {

		@InjectView(R.id.tvStockName)
		TextView tvStockName;
		@InjectView(R.id.tvStockCode)
		TextView tvStockCode;
		@InjectView(R.id.tvStockPrice)
		StockTextView tvStockPrice;
		@InjectView(R.id.tvStockFloatValue)
		StockTextView tvStockFloatValue;
		@InjectView(R.id.tvStockFloat)
		StockTextView tvStockFloat;
		@InjectView(R.id.tvViews)
		TextView tvViews;
		@InjectView(R.id.pieChartView)
		PieChartView pieChartView;
		@InjectView(R.id.lineChartView)
		LineChartView lineChartView;
		@InjectView(R.id.tv_titletext)
		TextView tvTitletext;
		@InjectView(R.id.llMoreContent)
		LinearLayout llMoreContent;
		@InjectView(R.id.tvDetails)
		TextView tvDetails;

		/**
		 * Neither of these two counts is read by the chart code in this class.
		 */
		private int maxNumberOfLines = 2;
        private int numberOfPoints = 6;
        /**
         * Kept from setData so gotoDeatails opens the page of the stock bound last.
         */
        MixtureMessage.StockDetails stockDetails;

        public StockDetailsItem(Context context) {
            super(context);
        }

        @Override
        public int getLayout() {
            return R.layout.layout_chat_stockdetails;
        }

        @Override
        public void setData(Message payload) {
            // The body must be a MixtureMessage.StockDetails; a non-empty title replaces the
            // default heading built from the name.
            stockDetails = (MixtureMessage.StockDetails) payload.getBody();
            tvTitletext.setText(stockDetails.getName() + "的最新诊股");
            if (!TextUtils.isEmpty(stockDetails.getTitle())) {
                tvTitletext.setText(stockDetails.getTitle());
            }
            tvStockName.setText(stockDetails.getName());
            tvStockCode.setText(stockDetails.getCode());
            // Prices arrive as whole numbers scaled by 100 and are divided by 100d; for example,
            // 1234 is shown as 12.34.
            tvStockPrice.setStockPrice(stockDetails.getPrice_now()/100d);
            tvStockFloatValue.setPlusOrMinusTextWithColor(stockDetails.getPrice_increase_num()/100d);
            tvStockFloat.setPercentTextWithColor(stockDetails.getPrice_increase());
            // The stock code is stored on the details button as its tag.
            tvDetails.setTag(stockDetails.getCode());
            generatePieData(stockDetails.getScore());
            // The score list must not be null, because generateLineData calls size() on it.
            generateLineData(stockDetails.getScoreList());
            if (llMoreContent.getChildCount() != 0) {
                llMoreContent.removeAllViews();
            }
            // Three fixed labels are rebuilt on every bind, after the old ones are cleared above.
            for(int i=0;i<3;i++){
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_chat_stockdetails_textview, null);
                textView.setText("平安银行");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // -2 is LayoutParams.WRAP_CONTENT for both width and height; the 15 px right
                // margin spaces the labels in the row.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                params.setMargins(0, 0, 15, 0);
                textView.setLayoutParams(params);
                llMoreContent.addView(textView);
            }
            // A tap anywhere on the card opens the same diagnose page as the details button.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoDeatails();
                }
            });
        }
        /**
         * 生成饼图数据
         */
        private void generatePieData(float value) {
            // Same two-slice ring as the other holders, with a darker red, no slice gap and a
            // slightly smaller hole; only the center text shows the score.
            List<SliceValue> values = new ArrayList<>();
            SliceValue sliceValue1 = new SliceValue(0.1f, Color.parseColor("#cccccc"));
            values.add(sliceValue1);
            SliceValue sliceValue = new SliceValue(100f, Color.parseColor("#df5353"));
            values.add(sliceValue);
            PieChartData data = new PieChartData(values);
            data.setHasLabels(false);
            data.setHasLabelsOnlyForSelected(false);
            data.setHasLabelsOutside(false);
            data.setHasCenterCircle(true);
            data.setSlicesSpacing(0);
            data.setCenterCircleScale(0.73f);
            data.setCenterText1(StringUtils.format(value, "##"));
            data.setCenterText1FontSize(20);
            data.setCenterText2("上涨动力");
            data.setCenterText2FontSize(10);
            pieChartView.setChartRotation(-90, true);
            pieChartView.setChartRotationEnabled(false);
            pieChartView.setPieChartData(data);
        }
        /**
         * 生成曲线数据
         */
        private void generateLineData(List<MixtureMessage.StockDetails.ScoreListEntity> datas) {
            // Two lines are built from the same data: i == 0 plots the score in red, and i == 1
            // plots the increase in grey.
            List<Line> lines = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                List<PointValue> values = new ArrayList<>();
                // Points are added from the last index down to 0, but each one keeps j as its x
                // value, so the chart still places them in index order.
                for (int j = datas.size() - 1; j >= 0; j--) {
                    if (i == 0) {
                        values.add(new PointValue(j, datas.get(j).getScore()));
                    } else {
                        // The increase is multiplied by 1000 to share the score's Y scale; for
                        // example, 0.012 becomes 12.
                        values.add(new PointValue(j, (float) (datas.get(j).getIncrease() * 1000.0)));
                    }
                }
                Line line = new Line(values);
                if (i == 0) {
                    line.setColor(Color.parseColor("#ff4545"));
                } else {
                    line.setColor(Color.parseColor("#a6a6a6"));
                }
                line.setStrokeWidth(2);
                line.setShape(ValueShape.CIRCLE);
                line.setCubic(false);
                line.setFilled(false);
                line.setHasLabels(false);
                line.setHasLabelsOnlyForSelected(false);
                line.setHasLines(true);
                line.setHasPoints(true);
                lines.add(line);
            }
            LineChartData data = new LineChartData(lines);
            List<AxisValue> axisValues = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                // X labels use the MM.dd pattern, one per data index, matching the x values of the
                // points; getDate must return something SimpleDateFormat can format, such as a
                // Date or a Number.
                String date = new SimpleDateFormat("MM.dd").format(datas.get(i).getDate());
                axisValues.add(new AxisValue(i).setLabel(date));
            }
            Axis axisX = new Axis(axisValues);
            data.setAxisXBottom(axisX);
            Axis axisY = new Axis();
            // The Y axis is drawn inside the chart area, and the formatter below returns 0
            // characters for every value, so its labels stay empty.
            axisY.setInside(true);
            axisY.setFormatter(new AxisValueFormatter() {
                @Override
                public int formatValueForManualAxis(char[] formattedValue, AxisValue axisValue) {
                    return 0;
                }

                @Override
                public int formatValueForAutoGeneratedAxis(char[] formattedValue, float value, int autoDecimalDigits) {
                    return 0;
                }
            });
            data.setAxisYLeft(axisY);
            // A base value of negative infinity is set on the chart data before the chart view
            // receives it.
            data.setBaseValue(Float.NEGATIVE_INFINITY);
            // Zoom is off so drag gestures scroll the ListView instead of the chart.
            lineChartView.setZoomEnabled(false);
            lineChartView.setLineChartData(data);
        }

		@OnClick(R.id.tvDetails)
		public void gotoDeatails(){
            String code= stockDetails.getCode();
			// Uses the details bound last; the name is encoded for the query and the code is
			// appended as is.
			ZMWebActivity.displayChat(context,"",WEBConfig.instance().getH5_BASE_URL()+"/stockrobot/index.html?views=robot-diagnose&code=" + code + "&name=" + Uri.encode(stockDetails.getName()));
		}

    }

    /*问题合集*/
    class AskStockItem extends EasyHolder {

		@InjectView(R.id.tv_titletext)
		TextView tvTitletext;
		@InjectView(R.id.ll_content)
		LinearLayout llContent;

		public AskStockItem(Context context) {
            super(context);
        }

        @Override
        public int getLayout() {
            return R.layout.layout_chat_askstock;
        }

        @Override
        public void setData(Message payload) {
            if(llContent.getChildCount()>0){
                llContent.removeAllViews();
            }
            // The body must be a non-null List of MixtureMessage.AskStock; a null body makes the
            // for-each loop throw.
            List<MixtureMessage.AskStock> askStocks=(List<MixtureMessage.AskStock>)payload.getBody();
            for(final MixtureMessage.AskStock stock:askStocks){
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_chat_askstock_text, null);
                textView.setText(stock.getQuestion());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap first echoes the question as a sent message at the bottom of the
                        // chat, then passes the same text to the activity to request the answer.
                        Message data=new Message(Message.MessageType.TEXT_SEND);
                        data.setMessageTime(System.currentTimeMillis());
                        data.setBody(stock.getQuestion());
                        ChatListAdapter.this.addNewMessageAndRefrashToLast(data);
                        activity.askQuestionRequest(stock.getQuestion());
                    }
                });
                llContent.addView(textView);
            }
        }
    }

    /*接收文字son*/
    class TextReceiveWithHeadItem extends EasyHolder {

		@InjectView(R.id.tv_titletext)
		TextView tvTitletext;
		@InjectView(R.id.tv_content_text)
		TextView tvContentText;
		@InjectView(R.id.ll_details)
		LinearLayout llDetails;

		public TextReceiveWithHeadItem(Context context) {
            super(context);
        }

        @Override
        public int getLayout() {
            return R.layout.layout_chat_textreceive_withhead;
        }

        @Override
        public void setData(Message payload) {
            // The body must be a String; the title and the details area keep whatever the layout
            // provides.
            String text=(String)payload.getBody();
            tvContentText.setText(text);

        }

        @OnClick(R.id.tvDetails)
        public void gotoDeatails(){

        }

        private void hideDetails() {

        }

        private void setDrawable(){
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first; without them the icon would not show.
            Drawable rightDrawable=context.getResources().getDrawable(R.drawable.ic_chat_move_red);
            rightDrawable.setBounds(0,0,rightDrawable.getMinimumWidth(),rightDrawable.getMinimumHeight());
            tvContentText.setCompoundDrawablePadding(3);
            tvContentText.setCompoundDrawables(null,null,rightDrawable,null);
        }
    }

    /*接收文字son*/
    class TextReceiveItem extends EasyHolder {

		@InjectView(R.id.tv_content_text)
		TextView tvContentText;

		public TextReceiveItem(Context context) {
            super(context);
        }

        @Override
        public int getLayout() {
            return R.layout.layout_chat_textreceive;
        }

        @Override
        public void setData(Message payload) {
            // The body must be a String, shown as the robot's reply text.
            String text=(String)payload.getBody();
            tvContentText.setText(text);
        }
    }

    /*发送文字son*/
    class TextSendItem extends EasyHolder {

		@InjectView(R.id.tv_send)
		TextView tvSend;

		public TextSendItem(Context context) {
            super(context);
        }

        @Override
        public int getLayout() {
            return R.layout.layout_chat_textsend;
        }

        @Override
        public void setData(Message payload) {
            // The body must be a String; AskStockItem, TextGuideItem and TopStickItem create these
            // rows when a question is tapped.
            String text=(String)payload.getBody();
            tvSend.setText(text);
        }
    }

    /*文字引导son*/
    class TextGuideItem extends EasyHolder {

		@InjectView(R.id.layout_content)
		LinearLayout layoutContent;

		public TextGuideItem(Context context) {
            super(context);
        }

        @Override
        public int getLayout() {
            return R.layout.layout_chat_textguide;
        }

        @Override
        public void setData(Message payload) {
            // Rows are cleared first because a recycled holder still has the rows of its previous
            // message.
            if (layoutContent.getChildCount() != 0) {
                layoutContent.removeAllViews();
            }
            // A null or empty list leaves the card with no rows; otherwise each StickMessage
            // becomes one tappable question.
            List<StickMessage> stickMessageList=(List<StickMessage>)payload.getBody();
            if(stickMessageList!=null && stickMessageList.size()>0){
                for(int i=0;i<stickMessageList.size();i++){
                    final StickMessage sMessage=stickMessageList.get(i);
                    View view=LayoutInflater.from(context).inflate(R.layout.layout_chat_textguide_textview,null);
                    TextView textView = (TextView) view.findViewById(R.id.tv_textguide);
                    textView.setText(sMessage.getQuestion());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The question is echoed as a sent message and scrolled into view
                            // before the activity sends the request.
                            Message data=new Message(Message.MessageType.TEXT_SEND);
                            data.setMessageTime(System.currentTimeMillis());
                            data.setBody(sMessage.getQuestion());
                            ChatListAdapter.this.addNewMessageAndRefrashToLast(data);
                            activity.askQuestionRequest(sMessage.getQuestion());
                        }
                    });
                    layoutContent.addView(view);
                }
            }

        }
    }

    /**
     * 置顶信息son
     */
    class TopStickItem extends EasyHolder {

		@InjectView(R.id.ll_topcontent)
		LinearLayout llTopcontent;

		public TopStickItem(Context context) {
            super(context);
        }

        @Override
        public int getLayout() {
            return R.layout.layout_chat_topstick;
        }

        @Override
        public void setData(Message payload) {
            // Same clearing as in TextGuideItem, needed because holders are reused across rows.
            if (llTopcontent.getChildCount() != 0) {
                llTopcontent.removeAllViews();
            }
            List<StickMessage> stickMessageList=(List<StickMessage>)payload.getBody();
            if(stickMessageList!=null && stickMessageList.size()>0){
                for(int i=0;i<stickMessageList.size();i++){
                    final StickMessage sMessage=stickMessageList.get(i);
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_chat_topstick_textview, null);
                    textView.setText(sMessage.getQuestion());
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same tap flow as the guide rows: echo locally, scroll to the bottom,
                            // then ask the activity to send the question.
                            Message data=new Message(Message.MessageType.TEXT_SEND);
                            data.setMessageTime(System.currentTimeMillis());
                            data.setBody(sMessage.getQuestion());
                            ChatListAdapter.this.addNewMessageAndRefrashToLast(data);
                            activity.askQuestionRequest(sMessage.getQuestion());
                        }
                    });
                    llTopcontent.addView(textView);
                }
            }
        }

		/**
		 * Hiding takes three steps: the STICKTOP rows leave the list, the choice is saved through
		 * DB_Local so it persists, and the input menu's holder is hidden.
		 */
		@OnClick(R.id.tv_hide)
        public void hideTop(){
            ChatListAdapter.this.removeTopStickMessage();
            DB_Local.getInstance(context).setTopStick(false);
            activity.inputMenu.setHolderGone();
        }
    }

}
