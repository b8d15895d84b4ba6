/*
 * A share transfer entry screen. Its form holds the stock code, price, amount, agreement number,
 * counterparty seat and counterparty stock account. The form is checked and sent as a
 * ThirdMarketEntrustPacket once the user confirms a dialog. An entrust query reply (333) triggers
 * a quote request for every listed stock code. The quote reply (1039) then fills the static
 * stockNames map and opens a dialog for picking one entrust. The querying and choosing flags mark
 * a query in flight and an open choice dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.adapter.RecordAdapter;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 股份转让 过户
 */
public class ShareTransferEachBuyActivity extends
				NewthridmarketEntrustBaseActivity {

	private EditText										agreementNoEt;		// 成交约定号
	private EditText										oppoSeatEt;				// 对方席位
	private ImageButton							quoteQueryBtn;											// 报价查询按钮
	private View.OnClickListener					quoteQueryClickListener	= new QuoteQueryClickListener(
																										this);
	private ArrayList<CodeInfo>	codeInfos;															// 行情请求时的code
	private ThirdMarketEntrustQuery	queryResult;														// 委托查询结果
	private AlertDialog	choiceDialog;																				// 委托选择框
	/**
	 * Cleared when the quote reply is handled, when the entrust query comes back empty, or when a
	 * 333 request fails.
	 */
	boolean	                    querying;
	/**
	 * True while a choice dialog is meant to be open; it stops a second dialog from opening on top
	 * of it.
	 */
	boolean	                    choosing;
	/**
	 * Maps stock code to stock name. It is null before the first quote reply and replaced by a new
	 * map on each reply.
	 */
	static HashMap<String, String>	stockNames;
	private EditText								oppoStockAccountEt;
	
	@Override
	public void onWellebexCreate(Bundle bundle) {
		// Base setup runs before this layout is set. initViews must follow setContentView, because
		// it looks up the views of the new layout.
		super.onWellebexCreate(bundle);
		setContentView(R.layout.trade_newthridmarket_eachbuysell);
		entrustMode = EntrustMode.EB;
		initViews();
		autoFillEnabled = true;
		loadAccountSpinner();
		requestNewQuote();
	}

	/**
	 * 根据代码获取股票名称
	 */
	public static String getStockName(String code) {
		// Only usable after handleQuoteFields has created the map; a code with no quote entry
		// gives null.
		return stockNames.get(code);
	}

	/**
	 * 委托选择弹出框
	 */
	private void showChoiceDialog(ThirdMarketEntrustQuery query) {
		// If the last dialog is gone or never existed, a stale choosing flag is cleared so the
		// dialog can open again.
		if (choiceDialog == null || !choiceDialog.isShowing()) {
			choosing = false;
		}
		if (choosing) {
			return;
		}
		if (query == null || query.getRowCount() == 0) {
			showToast("没有委托记录");
			return;
		}
		choosing = true;
		// Any exception while building or showing the dialog clears choosing, so a later call can
		// try again.
		try {
			RecordAdapter listAdapter = new RecordAdapter(this,
							ShareTransferDiaglogListView.class);
			listAdapter.setData(query);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true)
							.setTitle("请选择要交易的委托编号")
							.setSingleChoiceItems(
											listAdapter,
											Integer.valueOf(
															query.getRowCount()).intValue(),
											new ShareTransferChoiceListener(
															this, query));
			builder.setOnCancelListener(new ShareTransferCancelListener(this));
			choiceDialog = builder.show();
		} catch (Exception e) {
			choosing = false;
			e.printStackTrace();
		}
	}

	@Override
	protected void onPacketReceived(int result, byte[] data) {
		switch (result) {
		case 1039:
			handleQuoteFields(data);
			break;
		// 获得委托查询结果
		case 333:
			// The reply is kept in queryResult so that handleQuoteFields can show it once the
			// quote reply arrives.
			queryResult = new ThirdMarketEntrustQuery(data);
			queryResult.beforeFirst();
			int rowCount = queryResult.getRowCount();
			if (rowCount > 0) {
				codeInfos = new ArrayList<CodeInfo>();
				// The loop stops at rowCount or as soon as nextRow finds no more rows. Each stock
				// code becomes a CodeInfo with code type 7173.
				for (int i = 0; i < rowCount && queryResult.nextRow(); i++) {
					CodeInfo codeInfo = new CodeInfo();
					codeInfo.setCode(queryResult.getStockCode());
					codeInfo.setCodeType((short) 7173);
					codeInfos.add(codeInfo);
				}
				// 获得行情
				RequestSender.sendCodeInfoQuery(codeInfos, new byte[] { 1 },
								null, responseHandler);
			} else {
				querying = false;
				showToast("没有委托记录");
			}
			break;
		default:
			super.onPacketReceived(result, data);
			break;
		}
	}

	@Override
	protected void onNetworkError(INetworkEvent msg) {
		showToast(msg.getErrorInfo());
		// The error toast shows for every failure, but querying is cleared only when the failed
		// request is 333.
		if (querying && msg.getFunctionId() == 333) {
			querying = false;
		}
	}

	protected void handleQuoteFields(byte[] data) {
		querying = false;
		QuoteFieldsPacket fieldPacket = new QuoteFieldsPacket(data);
		fieldPacket.setIndex(0);
		// A fresh map replaces the old one, so names from earlier replies are dropped. Codes the
		// quote packet does not answer get no entry.
		stockNames = new HashMap<String, String>();
		if (codeInfos != null) {
			for (CodeInfo info : codeInfos) {
				if (fieldPacket.setAnsCodeInfo(info)) {
					stockNames.put(info.getCode(), fieldPacket.getStockName());
				}
			}
		}
		showChoiceDialog(queryResult);
	}

	protected void loadAvailableAmount() {
		// In mode ES the sellable amount is queried. In any other mode an empty price shows "--",
		// and a filled price requests the amount that can be bought at that price.
		if (entrustMode == EntrustMode.ES) {
			querySellable(stockAccount);
		} else {
			if (CommonUtils.isEmpty(priceEt.getText())) {
				canBuyAmountTv.setText("--");
			} else {
				submitEntrustPrice(stockAccount);
			}
		}
	}

	// 初始化
	@Override
	protected void initViews() {
		super.initViews();
		
		agreementNoEt = (EditText) findViewById(R.id.agreementno_et); // 成交约定号
		oppoSeatEt = (EditText) findViewById(R.id.duifangxiwei_et); // 对方席位
		mSoftKeyBoardForEditText.addEditText(oppoSeatEt);

		quoteQueryBtn = (ImageButton) findViewById(R.id.quote_query_bt);
		quoteQueryBtn.setOnClickListener(quoteQueryClickListener);
		
		quoteQueryBtn.setVisibility(View.GONE); // 报价查询不显示
		findViewById(R.id.left_kuang).setVisibility(View.GONE);

		oppoStockAccountEt = (EditText) findViewById(R.id.duifangstockaccount_et);
		
		agreementNoEt.setEnabled(true);
		mSoftKeyBoardForEditText.addEditText(agreementNoEt);
		mSoftKeyBoardForEditText.addEditText(oppoStockAccountEt);
	}
	
	@Override
	protected void confirmEntrust() {
		String stockCode = getStockCode();
		String amount = getAmountText();
		String price = getPriceText();

		// Only the first failing field check below shows its toast. Any failure leaves
		// validateEntrust false, and these checks run even if the base validation already failed.
		boolean validateEntrust = validateEntrust(stockCode, price, amount);
		if (CommonUtils.isEmpty(agreementNoEt.getText().toString())) {
			showToast("成交约定号不能为空");
			validateEntrust = false;
		} else if (CommonUtils.isEmpty(oppoSeatEt.getText().toString())) {
			showToast("对方席位不能为空");
			validateEntrust = false;
		} else if (CommonUtils.isEmpty(oppoStockAccountEt.getText().toString())) {
			showToast("对方股东账号不能为空");
			validateEntrust = false;
		} else if (CommonUtils.stripExchangeName(accountSpinner.getSelectedItem().toString()).equals(oppoStockAccountEt.getText().toString())) {
			showToast("对方股东账号不能与您的股东账号相同");
			validateEntrust = false;
		}
		if (validateEntrust) {
			ThirdMarketEntrustPacket packet = new ThirdMarketEntrustPacket();
			packet.setMarketFlag("1"); // setMarketFlag 市场标记
			// Market flag "1" and exchange type "9" are fixed here and not read from the form.
			packet.setExchangeType("9");
			packet.setStockCode(stockCode);
			packet.setEntrustAmount(amount);
			packet.setEntrustPrice(price);
			packet.setEntrustProp(entrustProp);
			packet.setEntrustBs(entrustBs);
			packet.setOppoStkaccount(oppoStockAccountEt.getText().toString());
			packet.setOppoSeatno(oppoSeatEt.getText().toString());
			packet.setConferNo(agreementNoEt.getText().toString());

			String stockAccount = "";
			CharSequence[][] stockAccountTable = WinnerApplication
							.getInstance().getTradeSessionManager().getCurrentSession()
							.getStockAccounts();
			// Row 1 of the session's account table is indexed by the spinner position, so the
			// spinner order must match that table. With no table the account stays empty.
			if (stockAccountTable != null) {
				stockAccount = stockAccountTable[1][accountSpinner
								.getSelectedItemPosition()].toString();
			}
			packet.setStockAccount(stockAccount);

			ShareTransferNegativeListener negativeListener = new ShareTransferNegativeListener(
							this);
			ShareTransferConfirmListener positiveListener = new ShareTransferConfirmListener(
							this, packet);
			// The confirmation text lists every value sent in the packet except market flag,
			// exchange type and entrust property. The direction is shown as getCustomeTitle.
			String msg = "股东代码：" + stockAccount;
			msg += "\n证券代码：" + stockCode;
			msg += "\n委托价格：" + price;
			msg += "\n委托数量：" + amount;
			msg += "\n买卖方向：" + getCustomeTitle();
			msg += "\n对方席位：" + oppoSeatEt.getText().toString();
			msg += "\n成交约定号：" + agreementNoEt.getText().toString();
			msg += "\n对方股东账号：" + oppoStockAccountEt.getText().toString();
			msg += "\n";
			msg += "\n确定要发出该委托吗?";

			AlertDialog.Builder build = new AlertDialog.Builder(this);
			build.setTitle(R.string.tradeconfirm_dialog_title);
			build.setIcon(android.R.drawable.ic_menu_agenda);
			build.setMessage(msg);
			build.setPositiveButton(R.string.dialog_ok_btn_text,
							positiveListener);
			build.setNegativeButton(R.string.dialog_cancel_btn_text,
							negativeListener);
			build.show();
		}
	}

	@Override
	protected void resetForm() {
		super.resetForm();
		agreementNoEt.setText("");
		oppoSeatEt.setText("");
		oppoStockAccountEt.setText("");
		// codeInfos is cleared, so a quote reply that arrives after a reset finds no codes and
		// leaves stockNames empty.
		codeInfos = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		agreementNoEt.requestFocus();
	}
}
