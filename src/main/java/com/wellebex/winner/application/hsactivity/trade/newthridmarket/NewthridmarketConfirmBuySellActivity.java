package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketNewQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.util.DataSetHolder;

import java.util.HashMap;

/**
 * 确认买入 (1-21-30-5, IB) and 确认卖出 (1-21-30-6, IS): the confirmation of another's fixed-price
 * quote. The quote comes from 报价查询 (the intent's "dataset_index" and "tradeType") or from the
 * quote button (393 of the quotes on the other side, chosen in a dialog); its code, price, seat
 * and agreement number fill the form, and the order (332) names that seat and agreement number.
 */
public class NewthridmarketConfirmBuySellActivity extends NewthridmarketEntrustBaseActivity {

	/** The quoted stocks' names by code. */
	static HashMap<String, String> stockNames = new HashMap<String, String>();

	/** 对方席位: the quote's seat. */
	EditText seatEt;

	/** 约定号: the quote's agreement number. */
	EditText conferNoEt;

	/** True while a quote query is out. */
	boolean requestPending;

	/** True while the quotes are offered. */
	boolean choosing;

	@Override
	public void onWellebexCreate(Bundle bundle) {
		super.onWellebexCreate(bundle);
		setContentView(R.layout.trade_newthridmarket_eachbuysell);
		EntrustMode mode = (EntrustMode) getIntent().getSerializableExtra("tradeType");
		entrustMode = mode != null ? mode : "1-21-30-6".equals(getActivityId()) ? EntrustMode.IS : EntrustMode.IB;
		initViews();
		loadAccountSpinner();
		requestNewQuote();
		if (getIntent().hasExtra("dataset_index")) {
			int index = getIntent().getIntExtra("dataset_index", 0);
			TablePacket quote = DataSetHolder.get(index);
			quote.setIndex(index);
			stockNames.put(quote.getInfoByParam("stock_code"), quote.getInfoByParam("stock_name"));
			autoFillEnabled = false;
			stockCodeEt.setText(quote.getInfoByParam("stock_code"));
			autoFillEnabled = true;
			stockNameTv.setText(quote.getInfoByParam("stock_name"));
			priceEt.setText(quote.getInfoByParam("entrust_price"));
			seatEt.setText(quote.getInfoByParam("seat_no"));
			conferNoEt.setText(quote.getInfoByParam("confer_no"));
			loadAvailableAmount();
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		seatEt = (EditText) findViewById(R.id.duifangxiwei_et);
		conferNoEt = (EditText) findViewById(R.id.agreementno_et);
		mSoftKeyBoardForEditText.addEditText(seatEt);
		mSoftKeyBoardForEditText.addEditText(conferNoEt);
		findViewById(R.id.quote_query_bt).setOnClickListener(new TransferQueryClickListener(this));
		findViewById(R.id.duifangstockaccount_row).setVisibility(View.GONE);
		View reset = findViewById(R.id.reset_bt);
		reset.setVisibility(View.VISIBLE);
		reset.setOnClickListener(new ResetClickListener(this));
	}

	@Override
	protected void onPacketReceived(int funcNo, byte[] data) {
		if (funcNo == 393 && requestPending) {
			requestPending = false;
			showQuotes(new ThirdMarketNewQuoteQuery(data));
		} else {
			super.onPacketReceived(funcNo, data);
		}
	}

	@Override
	protected void onNetworkError(INetworkEvent event) {
		requestPending = false;
		super.onNetworkError(event);
	}

	/** Offers the quotes to choose from; their names are kept in stockNames. */
	private void showQuotes(ThirdMarketNewQuoteQuery quotes) {
		if (quotes.getRowCount() == 0) {
			showToast("没有报价");
			return;
		}
		CharSequence[] items = new CharSequence[quotes.getRowCount()];
		for (int i = 0; i < items.length; i++) {
			quotes.setIndex(i);
			stockNames.put(quotes.getStockCode(), quotes.getInfoByParam("stock_name"));
			items[i] = quotes.getStockCode() + " " + quotes.getInfoByParam("stock_name") + " " + quotes.getEntrustPrice()
					+ " " + quotes.getEntrustAmount() + " " + quotes.getSeatNo();
		}
		choosing = true;
		new AlertDialog.Builder(this).setTitle("请选择报价").setItems(items, new QuoteSelectListener(this, quotes))
				.setOnCancelListener(new ChoiceCancelListener(this)).show();
	}

	/** IS asks the sellable amount; IB the buyable one at the price ("--" without a price). */
	protected void loadAvailableAmount() {
		String account = resolveAccount(exchangeType);
		if (entrustMode == EntrustMode.IS) {
			querySellable(account);
		} else if (hasText(priceEt.getText().toString())) {
			submitEntrustPrice(account);
		} else {
			canBuyAmountTv.setText("--");
		}
	}

	@Override
	protected void confirmEntrust() {
		String stockCode = getStockCode();
		String price = getPriceText();
		String amount = getAmountText();
		if (!validateEntrust(stockCode, price, amount)) {
			return;
		}
		String seat = seatEt.getText().toString();
		String conferNo = conferNoEt.getText().toString();
		if (!hasText(seat) || !hasText(conferNo)) {
			showToast("请选择报价");
			return;
		}
		ThirdMarketEntrustPacket packet = new ThirdMarketEntrustPacket();
		packet.setMarketFlag("1");
		packet.setExchangeType(exchangeType);
		packet.setStockCode(stockCode);
		packet.setEntrustAmount(amount);
		packet.setEntrustPrice(price);
		packet.setEntrustProp(entrustProp);
		packet.setEntrustBs(entrustBs);
		String stockAccount = resolveAccount(exchangeType);
		packet.setStockAccount(stockAccount);
		packet.setOppoSeatno(seat);
		packet.setConferNo(conferNo);
		String msg = "股东代码：" + stockAccount + "\n证券代码：" + stockCode + "\n委托价格：" + price + "\n委托数量：" + amount
				+ "\n买卖方向：" + getCustomeTitle() + "\n对方席位：" + seat + "\n约定号：" + conferNo + "\n\n确定要发出该委托吗?";
		new AlertDialog.Builder(this).setTitle(R.string.tradeconfirm_dialog_title).setMessage(msg)
				.setIcon(android.R.drawable.ic_menu_agenda)
				.setPositiveButton(R.string.dialog_ok_btn_text, new ConfirmBuySellListener(this, packet))
				.setNegativeButton(R.string.dialog_cancel_btn_text, new ProgressDismissListener(this)).show();
	}

	@Override
	protected void resetForm() {
		super.resetForm();
		seatEt.setText("");
		conferNoEt.setText("");
	}
}
