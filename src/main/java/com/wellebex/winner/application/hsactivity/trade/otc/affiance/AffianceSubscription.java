/*
 * Drives an entrust form for subscribing to a trust product, and also receives the form's view
 * actions. Typing a code of at least six characters sends a product query, and an 8100 reply with
 * exactly one row fills name, end date, expected yield and prodta_no. A 405 reply fills available
 * funds. onSubmit reads code, prodta_no and amount back from the page, and the 8111 reply shows
 * the serial number, then calls the page's onSubmitEx.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.affiance;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustReservedPurchase;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.listener.EntrustActionListener;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.FundOTCEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/**
 * <br><diM>说明：资管认购</diM>
 */
public class AffianceSubscription extends EntrustBusiness implements EntrustActionListener {

	public AffianceSubscription(WinnerTradeEntrustPage entrustPage) {
		super(entrustPage);
	}

	/**
	 * Of the businesses in these files, only BankPurchase returns true here.
	 */
	@Override
	public boolean checkEtcContract() {
		return false;
	}

	@Override
	public String getEntrustConfirmMsg() {
		// The page builds the confirmation text from these five fields in this order. Each one
		// shows whatever it last held, for instance a name left over from an earlier 8100 reply.
		return getEntrustPage().getEntrustConfirmMsg(
				new EntrustField[] { EntrustField.code, EntrustField.name, EntrustField.date, EntrustField.yield,
						EntrustField.amount });
	}

	@Override
	public String getListParam() {
		// This is the key given to the page for the list built from the TrustCodeInfoQuery packet
		// that onListQuery returns. The bank businesses return an empty string and no packet.
		return "prod_code";
	}

	@Override
	public void handleEvent(INetworkEvent event) {
		// Replies are told apart only by function id, and any other id is ignored here.
		if (event.getFunctionId() == 8100) {
			TrustCodeInfoQuery query = new TrustCodeInfoQuery(event.getMessageBody());
			// A reply with zero rows or several rows leaves the earlier name, date, yield and
			// prodta_no as they were.
			if (query.getRowCount() == 1) {
				getEntrustPage().setValue(EntrustField.name, query.getProdName());
				getEntrustPage().setValue(EntrustField.date, query.getProdEndDate());
				getEntrustPage().setValue(EntrustField.yield, query.getProdpreRatio());
				// prodta_no is not part of the confirmation, but onSubmit sends it. It is null
				// between QUERY_CODE and this reply.
				getEntrustPage().setValue(EntrustField.prodta_no, query.getProdtaNo());
			}
		} else if (event.getFunctionId() == 405) {
			BankCapitalQuery query = new BankCapitalQuery(event.getMessageBody());
			// An empty reply keeps the previous available funds figure.
			if (query.getRowCount() > 0) {
				getEntrustPage().setValue(EntrustField.available_funds, query.getEnableBalance());
			}
		} else if (8111 == event.getFunctionId()) {
			TrustReservedPurchase query = new TrustReservedPurchase(event.getMessageBody());
			// The toast reads "Order placed, order number:" followed by the serial number from the
			// reply.
			CommonUtils.showToast(getContext(), "委托成功，委托号：" + query.getSerialNo());
			getEntrustPage().onSubmitEx();
		}
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		return new FundOTCEntrustView(getContext());
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {
		switch (action) {
            case QUERY_AVAILABLE_FUNDS:
			    RequestSender.queryAvailableFunds("0", getHandler());
			    break;
            case QUERY_CODE:
			    String code = getEntrustPage().getValue(EntrustField.code);
			    // A null code or one shorter than six characters sends nothing. For example
			    // "00012" is skipped and "000123" is queried.
			    if (code != null && code.length() >= 6) {
				    RequestSender.queryTrustProduct(code, getHandler(), false);
				    // Cleared right after sending so the prodta_no of a previous code cannot be
				    // submitted with the new code until the 8100 reply sets it again.
				    getEntrustPage().setValue(EntrustField.prodta_no, null);
			    }
                break;
            default:
			    break;
        }
    }

	@Override
	public TablePacket onListQuery() {
		return new TrustCodeInfoQuery();
	}

	@Override
	public void onSubmit() {
		RequestSender.subscribeTrust(getEntrustPage().getValue(EntrustField.code),
				getEntrustPage().getValue(EntrustField.prodta_no), getEntrustPage().getValue(EntrustField.amount),
				getHandler());
	}
}
