package com.wellebex.armo.sdk.common.busi.quote;

/**
 * Stand-in for the SDK's money flow packet (function 5014, also the answer to a "105" push
 * subscription): for one security a row per order size (order_class super, large, middle, small)
 * with today's money in, out and net in yuan and the same summed over the last days (_sum).
 */
public class QuoteMoneyFlowPacket extends QuotePacket {

	public QuoteMoneyFlowPacket() {
		super(5014);
	}

	public QuoteMoneyFlowPacket(byte[] body) {
		super(body);
	}

	public float getM_amountIn() {
		return getLong("m_amount_in");
	}

	public float getM_amountOut() {
		return getLong("m_amount_out");
	}

	public float getM_netAmount() {
		return getLong("m_net_amount");
	}

	public float getM_amountInSum() {
		return getLong("m_amount_in_sum");
	}

	public float getM_amountOutSum() {
		return getLong("m_amount_out_sum");
	}

	public float getM_netAmountSum() {
		return getLong("m_net_amount_sum");
	}
}
