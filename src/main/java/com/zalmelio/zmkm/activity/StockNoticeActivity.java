/*
 * Lets the user view and edit four price alerts for one stock and save them to the server. The
 * stock code and a list position come from the launching intent, and loadData fetches the current
 * settings into remind. remind is then the shared state: the focus checks compare against its
 * current price, and saveChange writes into it before sending it. Prices move between the UI and
 * remind in hundredths (10.50 shown, 1050 stored), and daily moves as fractions (5 shown, 0.05
 * stored). A successful save posts a StockNoticeEvent carrying the position and whether any switch
 * is on, then closes the screen.
 */
package com.zalmelio.zmkm.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.event.StockNoticeEvent;
import com.zalmelio.zmkm.model.StockTips;

import la.zmkm.lib.utils.StringUtils;
import la.zmkm.lib.utils.ZMTips;
import la.zmkm.lib.volley.ZMTokenCallback;

import org.greenrobot.eventbus.EventBus;

//股票提醒设置界面
public class StockNoticeActivity extends CommonActivity {
    @InjectView(R.id.tv_name)
    TextView tvName;
    /**
     * Stock code read from the intent and sent to Api.getRemind.
     */
    String code;
    @InjectView(R.id.tv_stock_price)
    TextView tvStockPrice;
    @InjectView(R.id.tv_float)
    TextView tvFloat;
    @InjectView(R.id.et_priceUp)
    EditText etPriceUp;
    @InjectView(R.id.iv_priceUpSwitch)
    ImageView ivPriceUpSwitch;
    @InjectView(R.id.et_priceDown)
    EditText etPriceDown;
    @InjectView(R.id.iv_priceDownSwitch)
    ImageView ivPriceDownSwitch;
    @InjectView(R.id.et_dayFloatUp)
    EditText etDayFloatUp;
    @InjectView(R.id.iv_DayfloatUpSwitch)
    ImageView ivDayfloatUpSwitch;
    @InjectView(R.id.et_dayFloatDown)
    EditText etDayFloatDown;
    @InjectView(R.id.iv_DayfloatDownSwitch)
    ImageView ivDayfloatDownSwitch;
    /**
     * Null until loadData succeeds; saveChange returns early while it is null, and the price focus
     * checks skip the current-price comparison.
     */
    StockTips remind;
    /**
     * List position from the intent (default 0), returned unchanged in the StockNoticeEvent.
     */
    int position;

    @Override
    protected int getContentView() {
        return R.layout.activity_stocknotice;
    }

    @Override
    protected void onClickRight() {
        // Moving focus to etPriceUp makes whichever field was being edited lose focus first, so
        // its focus check recolours it before saving.
        etPriceUp.requestFocus();
        hideKeyboard(etPriceUp);
        saveChange();
    }

    @Override
    protected void onCreateViewCompleted() {
        setTitle("提醒设置");
        setRightText("完成");
        code = getIntent().getStringExtra("code");
        // initView must run before loadData so the watchers are attached when loadData fills the
        // fields; filling them then runs the same formatting and empty-field rules as typing.
        position = getIntent().getIntExtra("position", 0);
        initView();
        loadData();
    }

    private void initView() {
        // All switches start off, and loadData switches on the ones the server reports.
        ivDayfloatUpSwitch.setSelected(false);
        ivPriceUpSwitch.setSelected(false);
        ivPriceDownSwitch.setSelected(false);
        ivPriceDownSwitch.setSelected(false);
        setTextChange(etPriceUp);//设置输入框属性
        setTextChange(etPriceDown);
        setTextChange(etDayFloatUp);
        setTextChange(etDayFloatDown);

        setViewFocusChange(etPriceUp);
        setViewFocusChange(etPriceDown);
        setViewFocusChange(etDayFloatUp);
        setViewFocusChange(etDayFloatDown);
    }

    /**
     * Keeps each input to at most two decimals and adds a leading zero before a leading dot, and
     * turns the matching switch off when its field is emptied.
     */
    public void setTextChange(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            boolean deleteLastChar;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // True when three or more characters follow the last dot: for "12.345", 6 - 2
                    // = 4, so the last character is dropped. The flag is only recalculated when
                    // the text contains a dot.
                    deleteLastChar = s.length() - s.toString().lastIndexOf(".") >=4;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    // Clearing a field turns its switch off, so a switch is never left on over an
                    // empty value.
                    switch (editText.getId()) {

                        case R.id.et_priceUp:
                            ivPriceUpSwitch.setSelected(false);
                            break;
                        case R.id.et_priceDown:
                            ivPriceDownSwitch.setSelected(false);
                            break;

                        case R.id.et_dayFloatUp:
                            ivDayfloatUpSwitch.setSelected(false);
                            break;
                        case R.id.et_dayFloatDown:
                            ivDayfloatDownSwitch.setSelected(false);
                            break;

                    }

                } else {
                    if (deleteLastChar) {
                        // setText re-enters this watcher; for "12.345" it becomes "12.34", where 5
                        // - 2 = 3, so the flag clears and the loop stops.
                        editText.setText(s.toString().substring( 0,s.toString().length() -1));
                    }
                    if(s.toString().startsWith(".")){
                        // ".5" becomes "0.5", which Double.parseDouble and Float.parseFloat read
                        // as 0.5.
                        editText.setText("0"+s);
                    }

                }

            }
        });
    }

    /**
     * When a non-empty field loses focus, it is marked red if its value is out of range and is
     * restored to the normal look otherwise. Nothing is blocked here; saveChange repeats the
     * checks and refuses to save.
     */
    public void setViewFocusChange(final EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    if (!hasFocus) {//失去焦点
                        Double vlaue = Double.parseDouble(editText.getText().toString());
                        //判断相应的数值
                        switch (editText.getId()) {
                            case R.id.et_priceUp://上涨价格
                                // The entered price is in currency units and price_now is in
                                // hundredths, so the value is scaled by 100 first. With price_now
                                // 1050, entering 10.00 gives 1000 < 1050, so the field turns red
                                // because an upward target must be above the current price.
                                if (remind != null && vlaue * 100 < remind.getPrice_now()) {
                                    editText.setTextColor(getResources().getColor(R.color.main));
                                    editText.setBackgroundResource(R.drawable.layout_input_redbg);
                                } else {
                                    editText.setTextColor(Color.parseColor("#333333"));
                                    editText.setBackgroundResource(R.drawable.layout_input_bg);
                                }

                                break;
                            case R.id.et_priceDown://下跌价格
                                // A downward target above the current price is marked red, so with
                                // price_now 1050, entering 11 gives 1100 and is flagged.
                                if (remind != null && vlaue * 100 > remind.getPrice_now()) {
                                    editText.setTextColor(getResources().getColor(R.color.main));
                                    editText.setBackgroundResource(R.drawable.layout_input_redbg);
                                } else {
                                    editText.setTextColor(Color.parseColor("#333333"));
                                    editText.setBackgroundResource(R.drawable.layout_input_bg);
                                }
                                break;

                            case R.id.et_dayFloatUp://日涨幅
                                // Values are entered as percentages, so anything above 10 (10%) is
                                // flagged, matching the 0.1 cap in saveChange.
                                if (vlaue > 10) {
                                    editText.setTextColor(getResources().getColor(R.color.main));
                                    editText.setBackgroundResource(R.drawable.layout_input_redbg);
                                } else {
                                    editText.setTextColor(Color.parseColor("#333333"));
                                    editText.setBackgroundResource(R.drawable.layout_input_bg);
                                }
                                break;
                            case R.id.et_dayFloatDown://日跌幅
                                if (vlaue > 10) {
                                    editText.setTextColor(getResources().getColor(R.color.main));
                                    editText.setBackgroundResource(R.drawable.layout_input_redbg);
                                } else {
                                    editText.setTextColor(Color.parseColor("#333333"));
                                    editText.setBackgroundResource(R.drawable.layout_input_bg);
                                }
                                break;
                        }
                    }

                }
            }
        });
    }

    @OnClick(R.id.iv_priceUpSwitch)
    public void upSwitch(View view) {//上涨提醒
        // A switch can always be turned off, but it can only be turned on while its price field is
        // non-empty; otherwise a toast asks for the value and the switch stays off.
        boolean lastSelect = view.isSelected();
        if (lastSelect) {//如果选中
            view.setSelected(false);
        } else {//未选中
            String priceUp = etPriceUp.getText().toString();
            if (TextUtils.isEmpty(priceUp)) {//为空提示
                ZMTips.showToast("请输入股价上涨金额");
            } else {//选中
                view.setSelected(true);
            }

        }

    }

    @OnClick(R.id.iv_priceDownSwitch)
    public void downSwitch(View view) {//下跌提醒
        // Same toggle rule as upSwitch, applied to the downward price field.
        boolean lastSelect = view.isSelected();
        if (lastSelect) {//如果选中
            view.setSelected(false);
        } else {//未选中

            String priceDown = etPriceDown.getText().toString();
            if (TextUtils.isEmpty(priceDown)) {//为空提示
                ZMTips.showToast("请输入股价下跌金额");
            } else {//选中
                view.setSelected(true);
            }

        }
    }

    @OnClick(R.id.iv_DayfloatUpSwitch)
    public void dayupSwitch(View view) {//日上涨提醒
        // Same toggle rule, applied to the daily rise percentage field.
        boolean lastSelect = view.isSelected();
        if (lastSelect) {//如果选中
            view.setSelected(false);
        } else {//未选中
            String dayupfloat = etDayFloatUp.getText().toString();
            if (TextUtils.isEmpty(dayupfloat)) {//为空提示
                ZMTips.showToast("请输入日涨幅比例");
            } else {//选中
                view.setSelected(true);
            }


        }
    }

    @OnClick(R.id.iv_DayfloatDownSwitch)
    public void daydwonSwitch(View view) {//日下跌提醒
        // Same toggle rule, applied to the daily fall percentage field.
        boolean lastSelect = view.isSelected();
        if (lastSelect) {//如果选中
            view.setSelected(false);
        } else {//未选中
            String daydownfloat = etDayFloatDown.getText().toString();
            if (TextUtils.isEmpty(daydownfloat)) {//为空提示
                ZMTips.showToast("请输入日跌幅比例");
            } else {//选中
                view.setSelected(true);
            }

        }
    }

    @OnClick(R.id.layout_stock)
    public void gotoStock() {//点击了股票
    }

    /**
     * 加载一支股票的提醒设置
     */
    public void loadData() {
        // On success, the response is kept in remind and copied into the header and the four
        // input/switch pairs.
        Api.getRemind(code, new ZMTokenCallback<StockTips>(mActivity, StockTips.class) {
            @Override
            public void onSuccess(final StockTips stockTips) {
                remind = stockTips;
                tvName.setText(stockTips.getName());
                // The price arrives in hundredths: 1050 is shown through format2num as 10.50.
                tvStockPrice.setText(StringUtils.format2num(stockTips.getPrice_now() / 100.0));
                // A current price of 0 shows "--" instead of a change percentage.
                if (stockTips.getPrice_now() == 0) {
                    tvFloat.setText("--");
                } else {
                    // price_increase is a fraction: 0.0123 is shown as "1.23%". Negative changes
                    // are shown in green, and zero or positive changes in red.
                    tvFloat.setText(StringUtils.format2float(stockTips.getPrice_increase() * 100.0) + "%");
                    if (stockTips.getPrice_increase() < 0) {
                        tvFloat.setTextColor(getResources().getColor(R.color.green));
                    } else {
                        tvFloat.setTextColor(getResources().getColor(R.color.red));
                    }
                }
                if (stockTips.isUpRemind()) {
                    ivPriceUpSwitch.setSelected(true);

                } else {
                    ivPriceUpSwitch.setSelected(false);

                }
                // A stored 0 means no target, so the field is left empty instead of showing
                // "0.00".
                if (stockTips.getPriceUp() != 0) {
                    etPriceUp.setText(StringUtils.format2num(stockTips.getPriceUp() / 100.0));
                }
                if (stockTips.isDownRemind()) {
                    ivPriceDownSwitch.setSelected(true);
                } else {
                    ivPriceDownSwitch.setSelected(false);
                }
                if (stockTips.getPriceDown() != 0) {
                    etPriceDown.setText(StringUtils.format2num(stockTips.getPriceDown() / 100.0));
                }
                if (stockTips.isIncreaseRemind()) {
                    ivDayfloatUpSwitch.setSelected(true);
                } else {
                    ivDayfloatUpSwitch.setSelected(false);
                }
                if (0 != stockTips.getDayPriceIncrease()) {
                    // The daily rise is stored as a fraction: 0.05 is shown as 5.
                    etDayFloatUp.setText(StringUtils.format2num(stockTips.getDayPriceIncrease() * 100.0));
                }
                if (stockTips.isDiscreaseRemind()) {
                    ivDayfloatDownSwitch.setSelected(true);
                } else {
                    ivDayfloatDownSwitch.setSelected(false);
                }
                if (0 != stockTips.getDayPriceDiscrease()) {
                    etDayFloatDown.setText(StringUtils.format2num(stockTips.getDayPriceDiscrease() * 100.0));
                }
            }
        });


    }

    /**
     * 保存修改
     */
    public void saveChange() {

        // Without the loaded settings there is no current price to check against and nothing to
        // send, so the tap does nothing.
        if (remind == null) {//提醒数据未加载
            return;
        }
        String uppriceStr = etPriceUp.getText().toString();//上涨价格
        String downpriceStr = etPriceDown.getText().toString();//下跌价格
        String dayfloatupStr = etDayFloatUp.getText().toString();//日涨幅
        String dayfloatdownStr = etDayFloatDown.getText().toString();//日跌幅
        // Switch states are read before validation and captured as final so the success callback
        // can tell whether any alert is on.
        final boolean upswitch = ivPriceUpSwitch.isSelected();
        final boolean downswitch = ivPriceDownSwitch.isSelected();
        final boolean dayfloatupswitch = ivDayfloatUpSwitch.isSelected();
        final boolean dayfloatdownswitch = ivDayfloatDownSwitch.isSelected();

        int upprice = 0, downprice = 0;
        double dayfloatup = 0, dayfloatdown = 0;
        if (!TextUtils.isEmpty(uppriceStr)) {
            // The typed price is rounded to whole hundredths: "10.5" becomes 1050. An empty field
            // leaves the value at 0, which is what gets saved.
            upprice = Math.round(Float.parseFloat(uppriceStr) * 100);
            // Each failed check marks its field red, shows a toast and returns, so at most one
            // error is shown and nothing is sent until every filled field passes.
            if (upprice <= remind.getPrice_now()) {
                etPriceUp.setTextColor(getResources().getColor(R.color.main));
                etPriceUp.setBackgroundResource(R.drawable.layout_input_redbg);
                ZMTips.showToast("上涨价格要大于当前价重新输入");
                return;
            }

        }
        if (!TextUtils.isEmpty(downpriceStr)) {
            downprice = Math.round(Float.parseFloat(downpriceStr) * 100);
            if (downprice <= 0) {
                etPriceDown.setTextColor(getResources().getColor(R.color.main));
                etPriceDown.setBackgroundResource(R.drawable.layout_input_redbg);
                ZMTips.showToast("请输入正确的下跌价格");
                return;
            } else {
                // The downward price must be strictly between 0 and the current price: with
                // price_now 1050, 1049 is accepted and 1050 is rejected.
                if (downprice >= remind.getPrice_now()) {
                    etPriceDown.setTextColor(getResources().getColor(R.color.main));
                    etPriceDown.setBackgroundResource(R.drawable.layout_input_redbg);
                    ZMTips.showToast("下跌价格要小于当前价重新输入");
                    return;
                }
            }
        }
        if (!TextUtils.isEmpty(dayfloatupStr)) {
            // The percentage becomes a fraction, so it must be within (0, 0.1]: "10" gives 0.1 and
            // is accepted, while "10.5" gives 0.105 and is rejected.
            dayfloatup = Float.parseFloat(dayfloatupStr) / 100.0;
            if (dayfloatup <= 0) {
                etDayFloatUp.setTextColor(getResources().getColor(R.color.main));
                etDayFloatUp.setBackgroundResource(R.drawable.layout_input_redbg);
                ZMTips.showToast("请输入正确的日涨幅");
                return;
            } else {
                if (dayfloatup > 0.1) {
                    etDayFloatUp.setTextColor(getResources().getColor(R.color.main));
                    etDayFloatUp.setBackgroundResource(R.drawable.layout_input_redbg);
                    ZMTips.showToast("日涨幅不能超过10%");
                    return;
                }
            }
        }
        if (!TextUtils.isEmpty(dayfloatdownStr)) {
            // Same range rule as the daily rise: the daily fall is entered as a positive
            // percentage of at most 10.
            dayfloatdown = Float.parseFloat(dayfloatdownStr) / 100.0;
            if (dayfloatdown <= 0) {
                etDayFloatDown.setTextColor(getResources().getColor(R.color.main));
                etDayFloatDown.setBackgroundResource(R.drawable.layout_input_redbg);
                ZMTips.showToast("请输入正确的日跌幅");
                return;
            } else {
                if (dayfloatdown > 0.1) {
                    etDayFloatDown.setTextColor(getResources().getColor(R.color.main));
                    etDayFloatDown.setBackgroundResource(R.drawable.layout_input_redbg);
                    ZMTips.showToast("日跌幅不能超过10%");
                    return;
                }
            }
        }
        //整合数据调用接口
        remind.setUpRemind(upswitch);
        // Only now is the loaded object changed, so a rejected save leaves remind as it was
        // loaded.
        remind.setDownRemind(downswitch);
        remind.setIncreaseRemind(dayfloatupswitch);
        remind.setDiscreaseRemind(dayfloatdownswitch);
        remind.setPriceUp(upprice);
        remind.setPriceDown(downprice);
        remind.setDayPriceIncrease(dayfloatup);
        remind.setDayPriceDiscrease(dayfloatdown);

        // The whole remind object, including fields this screen never edits, is serialised and
        // sent.
        String json = new Gson().toJson(remind);
        Api.setRemind(json, new ZMTokenCallback<Boolean>(mActivity, Boolean.class, true, "保存中") {
            @Override
            public void onSuccess(Boolean successComm) {
                ZMTips.showToast("设置成功");
                // Listeners of StockNoticeEvent learn whether any alert remains on for the row at
                // position.
                boolean hasRemind = upswitch || downswitch || dayfloatupswitch || dayfloatdownswitch;
                EventBus.getDefault().post(new StockNoticeEvent(hasRemind, position));

                finish();
            }
        });


    }
    //隐藏键盘
    @Override
    public boolean hideKeyboard(View v) {
        // Returns true only when the input method manager reports it is active and a hide request
        // was sent for v's window.
        InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            return true;
        }
        return false;
    }

}
