package com.wellebex.armo.quote.util;

import com.wellebex.armo.quote.CodeInfo;

/**
 * Stand-in for the SDK's code conversion helper.
 */
public class MarketCovertUtils {

	/** The code as a subscription names it: "codeType:code", e.g. "4609:000002". */
	public static String codeInfoToStr(CodeInfo codeInfo) {
		return (codeInfo.getCodeType() & 0xFFFF) + ":" + codeInfo.getCode();
	}
}
