package com.wellebex.winner.request;

import android.os.Handler;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.network.RequestSender;

import java.util.List;

/**
 * Quote queries of the screens that have no network helper of their own.
 */
public class QuoteRequest {

	/** The quote fields (1039) of the securities; the answer goes to handler. */
	public static int requestFields(List<CodeInfo> codes, byte[] fields, String tag, Handler handler) {
		return RequestSender.sendCodeInfoQuery(codes, fields, tag, handler);
	}
}
