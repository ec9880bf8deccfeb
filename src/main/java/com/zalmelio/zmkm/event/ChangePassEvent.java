package com.zalmelio.zmkm.event;

/**
 * 修改密码成功
 */
public class ChangePassEvent {
}
