package com.wellebex.winner.application.hsactivity.trade.base.business;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;

/**
 * The behaviour of an order entry page (WinnerTradeEntrustPage): its form, the list under it,
 * the answers to its requests and the order it submits. A business class is built by the page
 * with the page as its constructor's argument; EntrustBusiness is their base.
 */
public interface TradeEntrustBusiness {

	/** The form; null for the page's plain form. */
	TradeEntrustMainView onCreateEntrustMain();

	/** Views added under the form, or null. */
	View onCreateEntrustViews();

	/** A field of the form asks for something (a code lookup, the available funds, ...). */
	void onEntrustViewAction(EntrustViewAction action);

	/** The list's query, or null for no list. */
	TablePacket onListQuery();

	/** The answers to the business's requests. */
	void handleEvent(INetworkEvent event);

	/** Sends the order. */
	void onSubmit();

	/** Whether the product needs the electronic-contract check before an order. */
	boolean checkEtcContract();

	/** The list field that a tapped row puts into the code field. */
	String getListParam();

	/** The text the confirmation dialog shows; empty submits without asking. */
	String getEntrustConfirmMsg();
}
