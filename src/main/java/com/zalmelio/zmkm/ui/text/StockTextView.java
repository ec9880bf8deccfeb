/*
 * A text view that formats stock numbers through NumberUtils and colors them, red for up or
 * non-negative and green for down. Most setters that take a fraction multiply it by 100 for
 * percent display. The boolean setColor always sets one of the two colors. The double setColor
 * leaves the current color unchanged at exactly zero, so a reused view keeps its earlier color for
 * a zero value. A few setters color the background instead of the text.
 */
package com.zalmelio.zmkm.ui.text;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zalmelio.zmkm.R;

import la.zmkm.lib.utils.NumberUtils;

public class StockTextView extends AppCompatTextView {

    public StockTextView(Context context) {
        super(context);
    }

    public StockTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StockTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The text is always drawn in text_white, whatever the direction.
     */
    public void setStockIndex(float text,boolean isUp){
        setTextColor(getResources().getColor(R.color.text_white));
        setText(""+ NumberUtils.format(text));
    }

    /**
     * The price arrives as an int in hundredths: for example, 1234 becomes 12.34 before
     * formatting. The color comes from isUp, not from the value.
     */
    public void setStockPrice(int price,boolean isUp) {
        String txt = NumberUtils.format(((double)price/100));
        setColor(isUp);
        setText(txt);
    }

    /**
     * A fraction such as 0.0123 becomes 1.23 and is shown as "+" plus the formatted 1.23 plus "
     * %". Zero gets no sign but is still red, because the color test is >= 0.
     */
    public void setStockRate(double price){
        double value = price*100;

        String txt = NumberUtils.format(value);

        StringBuilder sb = new StringBuilder();
        if (value > 0) {
            txt = "+"+txt;
        }

        sb.append(txt).append(" %");
        setText(sb.toString());
        setColor( value >= 0.0 );
    }

    /**
     * Numeric strings are shown truncated toward zero by the int cast, so "-3.7" shows "-3" in
     * green. A string that fails to parse is shown unchanged: green if it contains any '-',
     * otherwise red.
     */
    public void setCommText(String string){
        try{
            double value = Double.parseDouble(string);
            setText(""+(int)value);
            setColor( value >= 0.0 );
        }catch (Exception e){
            if(string.contains("-")){
                setText(string);
                setColor(false);
            }else{
                setColor(true);
                setText(string);
            }
        }
    }

    /**
     * Same text as setStockRate, but always in text_white.
     */
    public void setStockIndexRate(double price){
        double value = price*100;

        String txt = NumberUtils.format(value);

        StringBuilder sb = new StringBuilder();
        if (value > 0) {
            txt = "+"+txt;
        }

        sb.append(txt).append(" %");
        setText(sb.toString());
        setTextColor(getResources().getColor(R.color.text_white));

    }

    //设置概率
    public void setStockIncreaseRate(double price,int advice){

        // The text shows 100 minus the rounded percent, so price 0.37 gives 63. The sign of advice
        // picks only the background color and leaves the text color as it was.
        setText("下跌概率" + Math.round(100 - price * 100) + "%");
        if(advice>0){
            setBackgroundColor(getContext().getResources().getColor(R.color.red));

        }else if(advice<0){
            setBackgroundColor(getContext().getResources().getColor(R.color.green));
        }else{
            setBackgroundColor(getContext().getResources().getColor(R.color.stock_advice_guangwang));
        }

    }

    /**
     * Positive advice shows red buy text, negative shows green sell text, and zero shows the
     * neutral label in text_black.
     */
    public void setStockAdvice(int advice){
        if(advice>0){
            setColor(true);
            setText("买入");
        }else if(advice<0){
            setColor(false);
            setText("卖出");
        }else{
            setTextColor(getResources().getColor(R.color.text_black));
            setText("观望");
        }

    }

    private void setColor(boolean isUp){
        if( isUp ){
            setTextColor(getResources().getColor(R.color.red));
        }else{
            setTextColor(getResources().getColor(R.color.green));
        }
    }

    /**
     * Only strictly positive or strictly negative values change the color. For 0.0 the color stays
     * as it was.
     */
    private void setColor(double price){
        if (price > 0.0) {
            setTextColor(getResources().getColor(R.color.red));
        }else if( price < 0.0 ){
            setTextColor(getResources().getColor(R.color.green));
        }
    }

	/**
	 * The value is neither scaled nor colored.
	 */
	public void setStockPrice(double price) {
        String txt = NumberUtils.format(price);
        setText(""+txt);
	}

    public void setStockPriceWithColor(double price) {
        String txt = NumberUtils.format(price);
        setText(""+txt);
        setColor(price);
    }
    /**
     * The value is scaled to percent and gets no sign and no color change.
     */
    public void setPercentText(double price) {
        String txt = NumberUtils.format(price * 100.0);
        setText(txt + "%");
    }
    /**
     * Only positive values get a "+". Zero keeps its previous color through the double overload.
     */
    public void setPercentTextWithColor(double price) {
        String txt = NumberUtils.format(price * 100.0);
        if (price > 0) {
            txt = "+"+txt;
        }
        txt = txt + "%";
        setText(txt);
        setColor(price);
    }

    /**
     * Like setPercentTextWithColor, but never adds a "+".
     */
    public void setNomalPercentWithColor(double price) {
        String txt = NumberUtils.format(price * 100.0);
        txt = txt + "%";
        setText(txt);
        setColor(price);
    }

    /**
     * The value is not scaled, so it suits plain price differences.
     */
    public void setPlusOrMinusTextWithColor(double price) {
        String txt = NumberUtils.format(price);
        if (price > 0) {
            txt = "+"+txt;
        }
        setText(txt);
        setColor(price);
    }

    /**
     * The explicit "#,###.00" pattern adds grouping and two decimals. Zero counts as up here.
     */
    public void setNotationText(double price) {
        String txt = NumberUtils.format(price * 100.0,"#,###.00");
        setText(txt + "%");
        setColor(price >= 0.0);
    }

    /**
     * "%" is appended without scaling, so callers pass values already in percentage points.
     */
    public void setStockValueWithColor(double price) {
        String txt = NumberUtils.format(price);
        setText(txt + "%");
        setColor(price >= 0.0);
    }

    /**
     * The value is scaled to percent, with no plus sign. Zero is red.
     */
    public void setFundPerformance(double pref) {
        setText(NumberUtils.format(pref * 100.0) + "%");
        setColor(pref >= 0.0);
    }

    /**
     * Zero or negative values get the green corner background and no sign.
     */
    public void setStockFloatWithBackgroud(double pref){

        if(pref>0){
            setText("+"+NumberUtils.format(pref * 100.0) + "%");
            setBackgroundResource(R.drawable.ic_stock_corner_red);
        }else{
            setText(NumberUtils.format(pref * 100.0) + "%");
            setBackgroundResource(R.drawable.ic_stock_corner_green);
        }

    }



}
