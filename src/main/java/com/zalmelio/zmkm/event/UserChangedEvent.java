package com.zalmelio.zmkm.event;

/**
 * 用户(登录状态)改变事件
 */
public class UserChangedEvent {
}
