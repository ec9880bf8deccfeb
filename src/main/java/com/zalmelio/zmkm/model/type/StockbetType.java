/*
 * Each constant holds a fixed integer code that getType returns.
 */
package com.zalmelio.zmkm.model.type;

public enum StockbetType {
	未参与(0), 猜涨(1), 猜跌(2);

	private int type;

	private StockbetType(int type) {
		this.type = type;
	}

	public int getType() {
		return this.type;
	}
}
