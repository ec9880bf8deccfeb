/*
 * Declares no fields or methods, so every instance is empty.
 */
package com.zalmelio.zmkm.model;

public class SuccessComm {

}
