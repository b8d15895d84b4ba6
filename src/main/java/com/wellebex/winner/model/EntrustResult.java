/*
 * Carries a stock between screens as a Serializable value: its code info, name, price, change and
 * previous close. Both getCode and getStockCode read the code through the code info.
 */
package com.wellebex.winner.model;

import com.wellebex.armo.quote.CodeInfo;

import java.io.Serializable;

/**
 * A stock as the screens pass it on (intent extra "stock_key"): its code, name and last known
 * prices.
 */
public class EntrustResult implements Serializable {

	private CodeInfo codeInfo;
	private String stockName;
	private float price;
	private float change;
	private float prevClose;
	/**
	 * Transient, so it is not serialized and comes back null on the receiving side.
	 */
	private transient Object realTimeData;

	public CodeInfo getCodeInfo() {
		return codeInfo;
	}

	public void setCodeInfo(CodeInfo codeInfo) {
		this.codeInfo = codeInfo;
	}

	public String getCode() {
		// Returns null, rather than throwing, while no code info is set.
		return codeInfo == null ? null : codeInfo.getCode();
	}

	public String getStockCode() {
		return getCode();
	}

	public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public float getChange() {
		return change;
	}

	public void setChange(float change) {
		this.change = change;
	}

	public float getPrevClose() {
		return prevClose;
	}

	public void setPrevClose(float prevClose) {
		this.prevClose = prevClose;
	}

	public Object getRealTimeData() {
		return realTimeData;
	}

	public void setRealTimeData(Object realTimeData) {
		this.realTimeData = realTimeData;
	}
}
