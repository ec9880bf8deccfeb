/*
 * Server-issued payment parameters that Gson fills; the JSON key package maps to packageValue
 * because package is a Java keyword.
 */
package com.zalmelio.wxpay.model;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数(服务端下单后返回,交给 WXPay 调起微信支付)
 */
public class WXPayInfo {
    private String appId;
    private String partnerId;
    private String prepayId;
    @SerializedName("package")
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String paySign;
    private String signType;
}
