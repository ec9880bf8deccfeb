/*
 * Declares an empty class with no fields or methods.
 */
package com.zalmelio.zmkm.utils;

public class ChatApiManage {
}
