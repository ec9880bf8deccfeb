// Stand-in for the maker's Alipay wrapper event (com.alipay.event.AlipayEvent), written from the app's callers
// (webapp/ZMWebActivity subscribes to it with EventBus 3): posted by com.alipay.AliPay when a payment ends,
// with the Alipay result status ("9000" paid, "6001" cancelled).
package com.alipay.event;

public class AlipayEvent {

    private final String resultStatus;

    public AlipayEvent(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public boolean isSuccess() {
        return "9000".equals(resultStatus);
    }
}
