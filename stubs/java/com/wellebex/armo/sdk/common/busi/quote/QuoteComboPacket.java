package com.wellebex.armo.sdk.common.busi.quote;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the SDK's combined quote packet (function 36862): several quote requests sent as
 * one, each a row holding the sub-request's byte form (body); the answer holds a row per
 * sub-answer the same way, read back with {@link com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory}.
 */
public class QuoteComboPacket extends QuotePacket {

	public QuoteComboPacket() {
		super(36862);
	}

	public QuoteComboPacket(byte[] body) {
		super(body);
	}

	public void addReqPacket(QuotePacket packet) {
		appendRow();
		setInfoByParam("body", new String(packet.toByteArray(), StandardCharsets.UTF_8));
	}

	/** The number of sub-answers. */
	public int getAnsSize() {
		return getRowCount();
	}

	/** The byte form of a sub-answer. */
	public byte[] getAnsPacket(int index) {
		setIndex(index);
		return getInfoByParam("body").getBytes(StandardCharsets.UTF_8);
	}
}
