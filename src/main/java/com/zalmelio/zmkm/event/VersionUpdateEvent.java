package com.zalmelio.zmkm.event;

/**
 * 版本更新
 */
public class VersionUpdateEvent {
}
