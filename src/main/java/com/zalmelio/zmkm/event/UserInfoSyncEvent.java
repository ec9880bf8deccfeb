/*
 * Field-less marker type; only its class tells it apart from other events.
 */
package com.zalmelio.zmkm.event;

public class UserInfoSyncEvent {
}
