package com.zalmelio.zmkm.event;

/**
 * 绑定新手机号
 */
public class BindNewphoneEvent {
}
