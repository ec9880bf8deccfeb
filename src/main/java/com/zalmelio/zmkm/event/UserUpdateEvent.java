package com.zalmelio.zmkm.event;

/**
 * 用户信息更新事件
 */
public class UserUpdateEvent {
}
