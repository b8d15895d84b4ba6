package com.wellebex.winner.application.hsactivity.trade.futures;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.MessageHandler;

/**
 * The quick order screen's clicks: a quote row (买一, 卖一) fetches the typed contract's best bid
 * and offer (1510); a button orders the amount at the bid (buyprice_*) or the offer
 * (sellprice_*), buying (*_buy_btn) or selling, opening or closing as the screen's choice says
 * (1004), and shows the entrust number; the server's refusals show as its text.
 */
class QuickEntrustClickListener implements View.OnClickListener {

	private final FuturesKuaiSuWeiTuoActivity activity;

	private final MessageHandler handler = new MessageHandler() {
		@Override
		public void onNetworkEvent(INetworkEvent event) {
			activity.dismissProgressDialog();
			TradeQuery answer = new TradeQuery(event.getMessageBody());
			if (event.getFunctionId() == 1510) {
				text(R.id.ftt_buy1_price).setText(answer.getInfoByParam("buy_price1"));
				text(R.id.ftt_sell1_price).setText(answer.getInfoByParam("sell_price1"));
				text(R.id.ftt_contract_name).setText(answer.getInfoByParam("contract_name"));
			} else {
				CommonUtils.showDialog(activity, "委托成功，委托号：" + answer.getInfoByParam("entrust_no"));
			}
		}

		@Override
		public void onRequestFailed() {
			activity.dismissProgressDialog();
		}
	};

	QuickEntrustClickListener(FuturesKuaiSuWeiTuoActivity activity) {
		this.activity = activity;
	}

	private TextView text(int id) {
		return (TextView) activity.findViewById(id);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		String code = text(R.id.ftt_code_et).getText().toString().trim();
		if (id == R.id.ftt_buy1_tr || id == R.id.ftt_sell1_tr) {
			activity.showProgressDialog();
			RequestSender.queryFuturesContract(handler, code);
			return;
		}
		boolean atBid = id == R.id.buyprice_buy_btn || id == R.id.buyprice_sell_btn;
		String price = text(atBid ? R.id.ftt_buy1_price : R.id.ftt_sell1_price).getText().toString();
		String amount = ((EditText) activity.findViewById(R.id.ftt_amount_et)).getText().toString().trim();
		boolean buy = id == R.id.buyprice_buy_btn || id == R.id.sellprice_buy_btn;
		boolean close = ((RadioButton) activity.findViewById(R.id.ftt_close_rb)).isChecked();
		activity.showProgressDialog();
		RequestSender.sendFuturesEntrust(handler, code, buy ? "1" : "2", close ? "2" : "1", price, amount);
	}
}
