package com.wellebex.winner.application.hsactivity.quote.sort;

import android.os.Handler;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.network.RequestSender;

import java.util.List;

/**
 * A sort list request that {@link com.wellebex.winner.network.AutoRequestManager} sends again
 * and again while it is registered: the list's market (or securities), window, sort and fields.
 * Its answers carry the list's sequence number, by which the list knows them.
 */
public class AutoSortRequest {

	private final int marketType;
	private short begin;
	private final short count;
	private final int sortField;
	private final byte sortOrder;
	private final byte[] fields;
	private final List<CodeInfo> codes;
	private final Handler handler;
	private short sequence;
	private boolean openDetailOnClick;

	public AutoSortRequest(int marketType, short begin, short count, int sortField, byte sortOrder,
			byte[] fields, List<CodeInfo> codes, Handler handler, short sequence) {
		this.marketType = marketType;
		this.begin = begin;
		this.count = count;
		this.sortField = sortField;
		this.sortOrder = sortOrder;
		this.fields = fields;
		this.codes = codes;
		this.handler = handler;
		this.sequence = sequence;
	}

	/** The next rounds ask for the window from begin, under the new sequence number. */
	public void request(short begin, short sequence) {
		this.begin = begin;
		this.sequence = sequence;
	}

	/** Whether a tap on the list's rows opens the stock's detail. */
	public void setOpenDetailOnClick(boolean openDetailOnClick) {
		this.openDetailOnClick = openDetailOnClick;
	}

	/** Sends the request once. */
	public int send() {
		return RequestSender.sendSortRequest(marketType, begin, count, sortField, sortOrder, fields, codes, handler,
				sequence);
	}
}
