package com.zalmelio.zmkm.model;

/**
 * 屏蔽信息(SystemApi.getShieldInfo),客户端不读取任何字段
 */
public class ShieldInfo {
}
