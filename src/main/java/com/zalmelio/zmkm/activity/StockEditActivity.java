/*
 * Lets the user edit their saved stock list. On creation the list is loaded from the server into a
 * drag-sortable adapter, and row taps select a stock, pin it to the top or open a price-notice
 * screen. Selection lives on each MyStockModel, and chageSelect rebuilds the delete label and the
 * check-all state from it after every change. Deletion edits the adapter list after a confirm
 * dialog. The left title button calls saveData, which posts the whole list as JSON and finishes
 * the screen only on success. Price-notice edits return through EventBus, so the register call in
 * onCreateViewCompleted pairs with the unregister call in onDestroy.
 */
package com.zalmelio.zmkm.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.google.gson.Gson;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.adapter.StockEditDragListAdapter;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.event.StockNoticeEvent;
import com.zalmelio.zmkm.model.MyStockModel;
import com.zalmelio.zmkm.ui.dialog.StockDeleteDialog;
import com.zalmelio.zmkm.utils.MItemDragAndSwipeCallback;

import java.util.ArrayList;
import java.util.List;

import la.zmkm.lib.volley.ZMTokenCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockEditActivity extends CommonActivity {

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.tv_stocke_checkall)
    TextView tvStockeCheckall;
    @InjectView(R.id.tv_stocke_delete)
    TextView tvStockeDelete;

    StockEditDragListAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_stockedit;
    }

    @Override
    protected void onCLickBack() {
        saveData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreateViewCompleted() {
        EventBus.getDefault().register(this);
        setTitle("编辑");
        titleBar.setLeftBtnVisable(false);
        titleBar.setLeftText("完成");
        initView();
        getData();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; getData fills it when the server replies.
        adapter = new StockEditDragListAdapter(null);
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new MItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        // Dragging starts only from the sort handle in each row; false turns off long-press drag
        // on the whole row.
        adapter.enableDragItem(itemTouchHelper, R.id.iv_stocksort, false);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_stocke_name:
                        adapter.checkOne(position);
                        chageSelect();
                        break;
                    case R.id.iv_stocknotifi:
                        MyStockModel item = adapter.getItem(position);
                        // The position travels with the intent so the StockNoticeEvent sent back
                        // can name the row to update.
                        startActivity(new Intent(mActivity, StockNoticeActivity.class)
                                .putExtra("code", item.getCode())
                                .putExtra("position", position));
                        break;
                    case R.id.iv_stockup:
                        adapter.setTop(position);
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.tv_stocke_checkall)
    public void checkAll(View view) {
        // The label's selected state is the check-all flag: it is toggled first, then every row is
        // set to match it.
        view.setSelected(!view.isSelected());
        adapter.checkAll(view.isSelected());
        chageSelect();
    }

    @OnClick(R.id.tv_stocke_delete)
    public void delete() {
        String title = "";
        String content = "";
        //需要删除的数据集合
        List<MyStockModel> needDelete = new ArrayList<>();
        // With check-all on, the dialog names no stocks and the whole adapter list is the delete
        // set.
        if (tvStockeCheckall.isSelected()) {
            title = "确认删除全部股票？";
            needDelete = adapter.getData();
        } else {
            title = "确认删除";
            List<MyStockModel> list = adapter.getData();
            for (MyStockModel model : list) {
                if (model.isSelect()) {
                    needDelete.add(model);
                    content = content + "\"" + model.getName() + "\" ";
                }
            }
            // Example: one pick gives the title 确认删除 "A" ？ with empty content; two or three give
            // the quoted names plus ？ as content; five give only the first three names followed by
            // 等？. With no pick, content stays empty, though chageSelect disables the button then.
            if (needDelete.size() == 1) {
                title += " " + content + "？";
                content = "";
            } else if (needDelete.size() == 2 || needDelete.size() == 3) {
                content += "？";
            } else if (needDelete.size() > 3) {
                content = "";
                for (int i = 0; i < 3; i++) {
                    MyStockModel del = needDelete.get(i);
                    content += "\"" + del.getName() + "\" ";
                }
                content += "等？";
            }
        }
        // A final copy is needed so the anonymous dialog subclass can capture the list.
        final List<MyStockModel> deleteList = needDelete;
        new StockDeleteDialog(mActivity, title, content) {
            @Override
            public void onComfirm() {
                super.onComfirm();
                // Rows are removed and the labels refreshed only after the user confirms.
                adapter.delectData(deleteList);
                chageSelect();
            }
        }.show();
    }

    private void chageSelect() {
        List<MyStockModel> list = adapter.getData();
        int selectCount = 0;
        for (MyStockModel model : list) {
            if (model.isSelect()) {
                selectCount++;
            }
        }
        if (selectCount > 0) {
            tvStockeDelete.setEnabled(true);
            tvStockeDelete.setText("删除(" + selectCount + ")");
        } else {
            tvStockeDelete.setEnabled(false);
            tvStockeDelete.setText("删除");
        }
        // The zero check keeps check-all off for an empty list, where 0 would otherwise equal the
        // item count.
        if (selectCount != 0 && selectCount == adapter.getItemCount()) {
            tvStockeCheckall.setSelected(true);
        } else {
            tvStockeCheckall.setSelected(false);
        }
    }


    public void getData() {
        //获取自选股
        Api.getMyStock(0, new ZMTokenCallback<MyStockModel>(mActivity, MyStockModel.class) {
            @Override
            public void onSuccesss(List<MyStockModel> t, int total) {
                // Any selection flags the loaded models carry are reflected in the labels right
                // away.
                adapter.setData(t);
                chageSelect();
            }
        });
    }

    public void saveData() {
        List<MyStockModel> list = adapter.getData();
        // The adapter list is serialized in its current order, so drag and pin-to-top changes are
        // what get saved.
        String json = new Gson().toJson(list);
        Api.setMyStocks(json, new ZMTokenCallback<Boolean>(mActivity, Boolean.class, true, "保存中") {
            @Override
            public void onSuccess(Boolean successComm) {
                super.onSuccess(successComm);
                finish();
            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStockNoticeEvent(StockNoticeEvent event) {
        // Runs on the main thread because it updates adapter rows.
        adapter.setPriceNotice(event.position, event.edit);
    }
}
