package com.wellebex.armo.quote;

import java.io.Serializable;

/**
 * Stand-in for the SDK's quote code: a security's code and its code type (market type: class
 * 0xF000, bourse 0x0F00 and kind 0x00FF, e.g. 0x1101 Shanghai A shares; kind 0 of a stock
 * bourse is an index).
 */
public class CodeInfo implements java.io.Serializable {

	private String code;
	private short codeType;

	public CodeInfo() {
	}

	public CodeInfo(String code, short codeType) {
		this.code = code;
		this.codeType = codeType;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public short getCodeType() {
		return codeType;
	}

	public void setCodeType(short codeType) {
		this.codeType = codeType;
	}

	/** The kind part of the code type (0 for an index). */
	public int getKind() {
		return codeType & 0xFF;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CodeInfo)) {
			return false;
		}
		CodeInfo other = (CodeInfo) o;
		return codeType == other.codeType && (code == null ? other.code == null : code.equals(other.code));
	}

	@Override
	public int hashCode() {
		return (code == null ? 0 : code.hashCode()) * 31 + codeType;
	}
}
