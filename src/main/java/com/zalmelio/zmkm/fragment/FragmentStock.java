/*
 * Shows the signed-in user's saved stock list with three sortable columns. onResume sets
 * login-dependent visibility, then reloads the index strip and the list. getMyStock requests the
 * list using the current sort type and hands it to the adapter. getRealTimeData then requests live
 * quotes for the same codes and overwrites each model's price fields by position before refreshing
 * the adapter. The sort handlers share type and the three cycle counters, and myStocks is the list
 * that quote replies are checked against.
 */
package com.zalmelio.zmkm.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.Constants;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.StockEditActivity;
import com.zalmelio.zmkm.adapter.MStockListAdapter;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.db.DB_Local;
import com.zalmelio.zmkm.model.MyStockModel;
import com.zalmelio.zmkm.ui.SimpleIndexView;
import com.zalmelio.zmkm.ui.dialog.StockTipsDialog1;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import la.zmkm.lib.view.AutoLoadListView;
import la.zmkm.lib.volley.ZMCallback;
import la.zmkm.lib.volley.ZMTokenCallback;

/**
 * 自选股Fragment
 */
public class FragmentStock extends NativeFragment {

    @InjectView(R.id.ptr_listview_framelayout)
    PtrClassicFrameLayout ptrListviewFramelayout;
    @InjectView(R.id.view_simpleindex)
    SimpleIndexView viewSimpleindex;
    @InjectView(R.id.bt_login)
    Button btLogin;
    @InjectView(R.id.ll_unlogin_layout)
    LinearLayout llUnloginLayout;
    @InjectView(R.id.ll_null_list)
    LinearLayout llNullList;
    @InjectView(R.id.stock_listview)
    AutoLoadListView stockListview;
    @InjectView(R.id.iv_sortprice)
    ImageView ivSortprice;
    @InjectView(R.id.iv_sortrise)
    ImageView ivSortrise;
    @InjectView(R.id.iv_sortfloat)
    ImageView ivSortfloat;

    /**
     * Created once in initView; the item-click handler and both network callbacks read it.
     */
    MStockListAdapter adapter;

    /**
     * Moves 0→1→2→0 on each price-column tap. Every sort handler zeroes the other two counters, so
     * at most one column is ever in a non-zero state.
     */
    int priceSort = 0;//0:默认  1:0-->  2:-->0
    int riseSort = 0;
    int floatSort = 0;

    /*
        自选股列表排序字段
        1 添加日期降序
        2 添加日期升序
        3 涨幅降序
        4 涨幅升序
        5 振幅降序
        6 振幅升序
     */
    int type = 0;


    /**
     * NativeFragment inflates this layout, injects it and places it in the content area before
     * onViewCreated runs.
     */
    @Override
    protected int getContentView() {
        return R.layout.fragment_stock;
    }

    @Override
    protected String getDisplayTitle() {
        return "自选";
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("自选");
        setRightBtn(R.drawable.ic_search_icon);
        titleBar.setRightText("搜索");
        initView();
    }

    @Override
    public void onResume() {
        // resetView runs first so visibility matches the login state even when getMyStock does
        // nothing because the user is logged out. The tips dialog appears only for a logged-in
        // user whose local store says to show it.
        super.onResume();
        //登录状态不同的布局
        resetView();

        //重新加载数据
        viewSimpleindex.loadData();
        getMyStock();
        if(ZMApplication.login()){
            DB_Local db_local = new DB_Local(mContext);
            if(db_local.showStockTips()){
                new StockTipsDialog1(mContext).show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //避免刷新
        viewSimpleindex.onViewHold();
    }

    @OnClick(R.id.bt_login)
    public void gotoLogin() {
        ZMApplication.notLogin(mContext);
    }

    @OnClick(R.id.ll_null_list)
    public void gotoSearch() {
        ZMWebActivity.display(mContext, WEBConfig.instance().getWEB_BASE_URL() + "/ask/search");
    }

    /**
     * Each tap advances priceSort and sends a type. With type starting at 0, the first tap sends 2
     * with the ascending icon, the second sends 1 with the descending icon, and the third sends 0
     * with the default icon. Taps are ignored when logged out.
     */
    @OnClick(R.id.ll_sortprice)
    public void sortPrice(){
        if (ZMApplication.login()) {
            // Clears type and all three icons so only the tapped column shows an arrow once the
            // branch below sets it.
            resetSort();
            // Zeroing the other counters makes a switch from another column start this column at
            // its first, ascending step.
            riseSort = floatSort = 0;
            // 0:默认  1:0-->  2:-->0
            if(priceSort==0){
                type = 2;
                priceSort = 1;
                ivSortprice.setImageResource(R.drawable.sort_flag_asc);
            }else if(1==priceSort){
                type = 1;
                priceSort = 2;
                ivSortprice.setImageResource(R.drawable.sort_flag_desc);
            }else{
                type = 0;
                priceSort = 0;
                ivSortprice.setImageResource(R.drawable.ic_nabla);
            }
            getMyStock();
        }
    }


    /**
     * Same cycle as sortPrice, driven by riseSort: types 4, then 3, then 0.
     */
    @OnClick(R.id.ll_sortrise)
    public void sortRise(){
        if (ZMApplication.login()) {
            resetSort();
            priceSort = floatSort = 0;
            // 0:默认  1:0-->  2:-->0
            if(riseSort==0){
                type = 4;
                riseSort = 1;
                ivSortrise.setImageResource(R.drawable.sort_flag_asc);
            }else if(1==riseSort){
                type = 3;
                riseSort = 2;
                ivSortrise.setImageResource(R.drawable.sort_flag_desc);
            }else{
                type = 0;
                riseSort = 0;
                ivSortrise.setImageResource(R.drawable.ic_nabla);
            }
            getMyStock();
        }
    }


    /**
     * Same cycle driven by floatSort: types 6, then 5, then 0.
     */
    @OnClick(R.id.ll_sortfloat)
    public void sortFloat(){
        if (ZMApplication.login()) {
            resetSort();
            priceSort = riseSort = 0;
            // 0:默认  1:0-->  2:-->0
            if(floatSort==0){
                type = 6;
                floatSort = 1;
                ivSortfloat.setImageResource(R.drawable.sort_flag_asc);
            }else if(1==floatSort){
                type = 5;
                floatSort = 2;
                ivSortfloat.setImageResource(R.drawable.sort_flag_desc);
            }else{
                type = 0;
                floatSort = 0;
                ivSortfloat.setImageResource(R.drawable.ic_nabla);
            }
            getMyStock();
        }
    }


    /**
     * Hides all three areas, then shows exactly one based on login. The empty-list hint stays
     * hidden until a getMyStock reply shows the list is empty.
     */
    public void resetView(){
        llUnloginLayout.setVisibility(View.GONE);
        llNullList.setVisibility(View.GONE);
        ptrListviewFramelayout.setVisibility(View.GONE);
        if (!ZMApplication.login()) {//未登录
            llUnloginLayout.setVisibility(View.VISIBLE);
        } else {
            ptrListviewFramelayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets only the type and the icons; callers zero the cycle counters themselves.
     */
    public void resetSort() {
        type = 0;
        ivSortprice.setImageResource(R.drawable.ic_nabla);
        ivSortfloat.setImageResource(R.drawable.ic_nabla);
        ivSortrise.setImageResource(R.drawable.ic_nabla);
    }

    /**
     * Wires title-bar search and edit buttons, pull-to-refresh, load-more and item clicks. It is
     * called once from onViewCreated.
     */
    public void initView(){
        viewSimpleindex.initEnv(Constants.DEBUG);
        //搜索
        setOnTitleBarRightClick(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                ZMWebActivity.display(mContext, WEBConfig.instance().getWEB_BASE_URL() + "/ask/search");
            }
        });
        //编辑
        setOnTitleBarLeftClick(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, StockEditActivity.class));
            }
        });

        //下拉刷新支持获得最后更新时间
        ptrListviewFramelayout.setLastUpdateTimeRelateObject(this);
        // A pull reloads the whole list with the current type; both callbacks of getMyStock call
        // refreshComplete to end the pull indicator.
        ptrListviewFramelayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getMyStock();
            }
        });
        stockListview.setAdapter(adapter = new MStockListAdapter(mContext));
        // Load-more also reloads the full list. Each success sets setNoMoreData(true), because the
        // whole list arrives in one reply.
        stockListview.setOnLoadListener(new AutoLoadListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //loadMore
                getMyStock();
            }
        });

        // The clicked position i is used directly as the adapter index, and that stock's code is
        // appended to the detail-page URL.
        stockListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MyStockModel myStockModel = adapter.getItem(i);
                String url = WEBConfig.instance().getWEB_BASE_URL() + "/stock/hsdetail/" + myStockModel.getCode();
                ZMWebActivity.display(mContext, url);
            }
        });
    }

    /**
     * Does nothing when logged out. Otherwise it sends the current type and handles the reply
     * asynchronously.
     */
    public void getMyStock(){
        //如果是登录之后
        if (ZMApplication.login()) {
            Api.getMyStock(type,new ZMTokenCallback<MyStockModel>(mContext, MyStockModel.class) {
                @Override
                public void onSuccesss(List<MyStockModel> stocks, int total) {
                    ptrListviewFramelayout.refreshComplete();
                    stockListview.onLoadMoreComplete();
                    stockListview.setNoMoreData(true);
                    llNullList.setVisibility(View.GONE);
                    // Both areas are hidden first, then exactly one is shown according to the list
                    // size.
                    ptrListviewFramelayout.setVisibility(View.GONE);
                    // myStocks must be set before getRealTimeData, which builds its request from
                    // it and compares against it.
                    myStocks = stocks;
                    adapter.setData(stocks);
                    getRealTimeData();

                    // An empty list disables the edit text and blanks it, so StockEditActivity
                    // cannot be opened with nothing to edit.
                    if (stocks.size() > 0) {
                        ptrListviewFramelayout.setVisibility(View.VISIBLE);
                        titleBar.leftText.setEnabled(true);
                        setLeftText("编辑");
                    } else {
                        llNullList.setVisibility(View.VISIBLE);
                        titleBar.leftText.setEnabled(false);
                        setLeftText("");
                    }
                }
                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // After the base error handling, only the pull-to-refresh indicator is ended.
                    ptrListviewFramelayout.refreshComplete();
                }
            });
        }
    }

    /**
     * Holds the latest list from getMyStock. Quote replies are applied only if this reference has
     * not changed since their request.
     */
    List<MyStockModel> myStocks;

    private void getRealTimeData() {
        // Snapshot of the current list. The reply handler compares it by reference so a newer
        // getMyStock that replaced myStocks discards the old reply.
        final List<MyStockModel> stocks = myStocks;
        String codes = "";
        for (MyStockModel stockModel : myStocks) {
            String code = stockModel.getCode();
            // Codes starting with 6 get the prefix sh and all others sz. For example, 600000 and
            // 000001 give the request string "sh600000,sz000001," including the trailing comma.
            if (code.startsWith("6")) {
                code = "sh" + code;
            } else {
                code = "sz" + code;
            }
            codes += (code + ",");
        }
        // An empty list leaves codes empty, so no quote request is made.
        if (!TextUtils.isEmpty(codes)) {
            Api.getMyStockReal(codes, new ZMCallback<String>(mContext, String.class) {
                @Override
                public void onResponse(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        // All whitespace is removed before splitting, so line breaks between
                        // records do not end up inside the pieces.
                        response = replaceBlank(response);
                        String[] dataArr = getArray(response);
                        // split drops trailing empty strings, so the reply must yield exactly one
                        // more non-empty piece than there are stocks; for 2 stocks that is 3
                        // pieces. Piece i is applied to stock i by position alone.
                        if (stocks == myStocks && dataArr != null && dataArr.length - 1 == myStocks.size()) {
                            for (int i = 0; i < myStocks.size(); i++) {
                                calcNewData(i, dataArr[i]);
                            }
                            adapter.setData(myStocks);
                        }
                    }
                }
            });
        }
    }

    /**
     * 根据";"这个标识将内部的全部拆分着一个数组
     */
    private String[] getArray(String response) {
        // Returns null when the text has no ";". The caller's null check then skips the whole
        // update.
        String[] dataArr = null;
        if (response.contains(";")) {
            dataArr = response.split(";");
        }
        return dataArr;
    }

    /**
     * 根据str的值去计算股票数据
     */
    private void calcNewData(int position, String realData) {
        // Changes the model only when the record has a comma and at least four fields. Prices are
        // stored in hundredths: with [2]=10.00 and [3]=10.50, price_now becomes 1050, riseOrfall
        // becomes 50, and price_increase becomes 0.05 as a fraction. A non-numeric field makes
        // parseDouble throw NumberFormatException. A previous price of 0 gives an infinite or NaN
        // ratio rather than an exception.
        MyStockModel model = myStocks.get(position);
        if (realData.contains(",")) {
            String[] dataArr = realData.split(",");
            // [0]:类型   [1]:编码   [2]昨日开盘  [3]:当前价
            if (dataArr.length >= 4) {
                double priceLastDay = Double.parseDouble(dataArr[2]);
                double priceNow = Double.parseDouble(dataArr[3]);
                // Scaling both prices by 100 before subtracting and rounding gives a whole number
                // of hundredths, e.g. round(1050.0 - 1000.0) = 50.
                int riseOrfall = (int) Math.round(priceNow * 100 - priceLastDay * 100);
                double price_increase = (priceNow - priceLastDay) / priceLastDay;
                model.setPrice_now((int) Math.round(priceNow*100));
                model.setRiseOrfall(riseOrfall);
                model.setPrice_increase(price_increase);
            }
        }
    }


    /**
     * \s* also matches empty runs, and replaceAll removes every whitespace character anywhere in
     * the text; null input returns "".
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
}
