// Stand-in for the maker's Alipay wrapper event (com.alipay.event.AlipayEvent), written from the app's callers
// (webapp/ZMWebActivity subscribes to it with EventBus 3 and refreshes its page): posted by com.alipay.AliPay
// when a payment ends.
package com.alipay.event;

public class AlipayEvent {
}
