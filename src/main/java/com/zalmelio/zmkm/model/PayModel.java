/*
 * Keeps only an out_trade_no string. The sample's payment parameter blocks and its status key have
 * no field in this class, so none of them is held here.
 */
package com.zalmelio.zmkm.model;

public class PayModel {

    /**
     * out_trade_no : S1708171605474281000
     * ali_param : {"payType":"Alipay","out_trade_no":"S1708171605474281000","product_code":"QUICK_MSECURITY_PAY","total_amount":"30","subject":"aigupiao3","body":""}
     * wx_param : {"appId":"YOUR_WX_APP_ID","timeStamp":"1502957145218","nonceStr":"YOUR_NONCE_STR","package":"Sign=WXPay","partnerId":"YOUR_PARTNER_ID","prepayId":"YOUR_PREPAY_ID","paySign":"YOUR_PAY_SIGN","signType":"MD5"}
     * status : 1
     */


    String out_trade_no;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

}
