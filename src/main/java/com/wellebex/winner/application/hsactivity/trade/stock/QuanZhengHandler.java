/*
 * Handles the warrant exercise screen's answers in sequence. A code lookup (200) stores the
 * exchange type and sends a sellable query (300) back to this same handler. That answer fills and
 * reveals the amount row, and an exercise answer (302) resets the form. Failures dismiss the
 * progress dialog and re-enable okButton before the base handler reports them.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.MessageHandler;

/**
 * The warrant exercise screen's answers: the code lookup (200) gives the warrant and its account
 * type (stockAccount), then its exercisable amount (300, the warrants held) shows in the amount
 * row; the exercise (302) shows its entrust number and empties the form.
 */
class QuanZhengHandler extends MessageHandler {

	final QuanZhengActivity activity;

	QuanZhengHandler(QuanZhengActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		activity.dismissProgressDialog();
		// Parsed up front for the 200 and 302 branches; the 300 branch parses its own
		// SellablePacket instead.
		TradePacket answer = new TradePacket(event.getMessageBody());
		if (event.getFunctionId() == 200) {
			// A missing or unreadable stock_type becomes 0 through parseInt's default.
			StockInfo info = new StockInfo(answer.getInfoByParam("stock_code"),
					(short) CommonUtils.parseInt(answer.getInfoByParam("stock_type"), 0));
			info.setStockName(answer.getInfoByParam("stock_name"));
			// Stored before onStockInfoReceived runs and reused below as the exchange type of the
			// follow-up query.
			activity.stockAccount = answer.getInfoByParam("exchange_type");
			activity.onStockInfoReceived(info);
			SellablePacket query = new SellablePacket();
			query.setExchangeType(activity.stockAccount);
			query.setStockCode(info.getStockCode());
			// Sent with this handler, so the 300 answer comes back here; no new progress dialog is
			// opened for it.
			RequestSender.sendQuery(query, this, false);
		} else if (event.getFunctionId() == 300) {
			activity.amountEnableView.setText(new SellablePacket(event.getMessageBody()).getEnableAmount());
			// The row stays hidden until this answer, and QuanZhengCodeListener hides it again
			// once the code gets shorter.
			activity.amountRow.setVisibility(View.VISIBLE);
		} else if (event.getFunctionId() == 302) {
			activity.clearInputs();
			activity.okButton.setEnabled(true);
			CommonUtils.showDialog(activity, "行权委托已提交，委托号：" + answer.getInfoByParam("entrust_no"));
		}
	}

	@Override
	protected void onErrorEvent(INetworkEvent event) {
		activity.dismissProgressDialog();
		// Re-enabled on every failure so the exercise can be tried again.
		activity.okButton.setEnabled(true);
		super.onErrorEvent(event);
	}
}
