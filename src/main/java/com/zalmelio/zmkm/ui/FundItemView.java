/*
 * Builds and fills one fund card. The constructor inflates the layout, binds its views and ties
 * EventBus registration to the view being attached to a window. bindFund stores a FundDetail and
 * writes its owner, plate, follow state, performance and top three stocks into the views. The
 * click handlers and the event handler all read that stored fund, so bindFund must run before any
 * of them. Tapping the follow icon asks FollowApi to flip the follow state, and a FollowEvent
 * received while attached updates any card showing the same fund id.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.event.FollowEvent;
import com.zalmelio.zmkm.model.fund.FundDetail;
import com.zalmelio.zmkm.model.stock.Stock;
import com.zalmelio.zmkm.ui.text.StockTextView;
import com.zalmelio.zmkm.util.FollowApi;
import com.zalmelio.zmkm.util.ImageLoader;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FundItemView {

    FundDetail fund;

    @InjectView(R.id.iv_user_head)
    RoundedImageView head;
    @InjectView(R.id.tv_stock_plate_label)
    TextView plate;
    @InjectView(R.id.iv_follow_icon)
    ImageView follow;
    @InjectView(R.id.tv_follow_size)
    TextView followSize;
    @InjectView(R.id.tv_fund_performance)
    StockTextView performance;
    @InjectView(R.id.tv_fund_name)
    TextView fundName;
    @InjectView(R.id.tv_fund_stock1)
    TextView fundStock1;
    @InjectView(R.id.tv_fund_stock2)
    TextView fundStock2;
    @InjectView(R.id.tv_fund_stock3)
    TextView fundStock3;

    private View itemView;
    private Context context;

    public FundItemView(Context context) {
        this.context = context;
        // With a null parent the view is returned unattached, and its root layout attributes are
        // not resolved against any parent.
        this.itemView = LayoutInflater.from(context).inflate(R.layout.view_fund_item, null);
        ButterKnife.inject(this,itemView);
        // Registering only while attached keeps detached cards from receiving FollowEvent. It also
        // lets EventBus drop its reference to the card once the view leaves the window.
        this.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                EventBus.getDefault().register(FundItemView.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(FundItemView.this);
            }
        });
    }

    /**
     * Shows the follow count in parentheses, so a count of 12 becomes "(12)". The collect icon is
     * the selected or unselected one depending on isFollow.
     */
    final void refreshFollow(){
        this.followSize.setText("("+fund.getFollowCount()+")");
        this.follow.setImageResource(fund.isFollow()?R.drawable.ic_collect_sel:R.drawable.ic_collect_unsel);
    }

    /**
     * Broadcasts the fund id with its current follow state, which every registered card compares
     * against its own fund in onEventMainThread.
     */
    final void postFollowEvent(){
        EventBus.getDefault().post(new FollowEvent(fund.getId(),fund.isFollow()));
    }

    public View getView(){
        return this.itemView;
    }

    public void bindFund(FundDetail fund){
        this.fund = fund;
        // The title joins the owner's display name, the fund name and a fixed suffix, with no
        // separators.
        this.fundName.setText(fund.getUser().getShow_name()+fund.getName()+"精选");
        ImageLoader.display(head,fund.getUser().getAvatar());
        this.plate.setText(fund.getPlate().getName());
        this.plate.setTag(fund.getPlate().getId());
        refreshFollow();
        performance.setFundPerformance(fund.getPerformance());

        // Collections.sort reorders whatever list getStocks returns, in place.
        List<Stock> sortStocks = fund.getStocks();
        Collections.sort(sortStocks, new Comparator<Stock>() {
            @Override
            public int compare(Stock lhs, Stock rhs) {
                // Orders stocks by rate, descending: rates 5, 12, 8 become 12, 8, 5, so the
                // highest rate lands in fundStock1.
                return lhs.getRate() > rhs.getRate() ? -1 : (lhs.getRate() < rhs.getRate() ? 1 : 0);
            }
        });
        // Each line is filled only when the list has that many stocks, so with two stocks only
        // fundStock2 and fundStock1 are set. A filled line reads like "1、name 12%".
        if(sortStocks.size()>=3){
            fundStock3.setVisibility(View.VISIBLE);
            fundStock3.setText(String.format("3、%s %d", sortStocks.get(2).getName(), sortStocks.get(2).getRate())+"%");
        }
        if(sortStocks.size()>=2){
            fundStock2.setVisibility(View.VISIBLE);
            fundStock2.setText(String.format("2、%s %d", sortStocks.get(1).getName(), sortStocks.get(1).getRate())+"%");
        }
        if(sortStocks.size()>=1){
            fundStock1.setVisibility(View.VISIBLE);
            fundStock1.setText(String.format("1、%s %d", sortStocks.get(0).getName(), sortStocks.get(0).getRate())+"%");
        }

    }


    /**
     * Requests the opposite of the current state but does not change fund.isFollow here. The
     * callback receives this card and the context.
     */
    @OnClick(R.id.iv_follow_icon) void onClickFollow(){
        FollowApi.follow(fund.getId(), !fund.isFollow(), new FollowCallback(this, context, Boolean.class));
    }

    @OnClick(R.id.ll_fund_item) void onClickFund(){
        ZMWebActivity.start(context,fund.getUrl());
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name. The card
     * updates only when the id matches its fund and the state differs, so an event carrying the
     * state already shown changes nothing.
     */
    public void onEventMainThread(FollowEvent event){
        if(event!=null){
            if(event.getId()==fund.getId() && event.isFollow()!=fund.isFollow()){
                fund.setFollow(event.isFollow());
                refreshFollow();
            }
        }
    }
}
