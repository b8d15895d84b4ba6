package com.wellebex.armo.quote;

/**
 * Stand-in for the SDK's stock: a code info and the stock's name.
 */
public class StockInfo {

	private CodeInfo codeInfo = new CodeInfo();
	private String stockName;

	public StockInfo() {
	}

	public StockInfo(String code, short codeType) {
		codeInfo = new CodeInfo(code, codeType);
	}

	public CodeInfo getCodeInfo() {
		return codeInfo;
	}

	public void setCodeInfo(CodeInfo codeInfo) {
		this.codeInfo = codeInfo;
	}

	public String getStockCode() {
		return codeInfo.getCode();
	}

	public void setStockCode(String code) {
		codeInfo.setCode(code);
	}

	public void setStockType(short codeType) {
		codeInfo.setCodeType(codeType);
	}

	public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	/** The kind of the code type (0 for an index). */
	public int getKind() {
		return codeInfo.getKind();
	}
}
