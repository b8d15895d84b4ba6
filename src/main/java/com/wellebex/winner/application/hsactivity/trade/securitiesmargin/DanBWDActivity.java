/*
 * Handles moving a security into a margin credit account as collateral or returning it, with the
 * direction taken from the "dbw" intent extra and the flow shaped by the runtime value
 * margin_guarantee_submit held in mode. On creation it binds the views, fills the credit stock
 * account spinner from the current session, and queryData sends an opening holdings query that
 * depends on direction and mode. Every reply lands on handler; onQueryResponse wraps the body in a
 * TradeQuery and posts it to the UI thread, where the reply handlers update the form.
 * handleStockExQuery is central: it sets exchangeType, fills the ordinary-side account, seat and
 * fund fields, and sends the next query for the mode. The submit methods then build packets from
 * that shared state (exchangeType, stockInfo, serialNo, spinner selection and text fields), so the
 * code lookup must finish before a submit can carry a valid exchange.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysStocksQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuAssureInfoQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuCreditSubmitPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryStockPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditFreezePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditUnfreezePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.watcher.InputLengthWatcher;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeQueryListView;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.model.ExchangeManager;
import com.wellebex.winner.network.ComboPacketSender;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.AccountUtils;
import com.wellebex.winner.util.AmountChecker;
import com.wellebex.winner.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 担保物提交和担保物返还交易
 */
public class DanBWDActivity extends TradeAbstractActivity {
	/**
	 * Cleared by clearForm when the form is emptied.
	 */
	boolean codeChecked = false;

	/** 是否为担保物提交交易,此标记表示进入此Activity是否是担保物提交交易。 */
	boolean isGuaranteeSubmit = false;
	private Map<String, String> cache = null;
	private boolean flag = false;

	/**
	 * Starts true and is set false in onWellebexCreate whenever mode is non-zero; isEnabled
	 * exposes it.
	 */
	boolean enabled = true;

	/**
	 * Passed to showNoPositionDialog; while it is true the no-holding dialog is built but not
	 * shown and the form is left as it is.
	 */
	private boolean pending = false;

	int guaranteeMode = 0;
	// 担保物提交方式，取自配置 margin_guarantee_submit
	int mode = 0;

	/**
	 * exchangeType is set from the stock lookup reply in handleStockExQuery and goes into every
	 * request packet; "1" and "D" are treated alike for hiding the ordinary account and seat rows.
	 * serialNo is sent by submitUnfreeze and by submitGuarantee when it is not blank.
	 */
	String exchangeType, seatNo, serialNo;

	// 查询请求的编号
	int requestId = -1;

	/**
	 * Lists the session's credit stock accounts as "exchange name-account" labels, built by
	 * setSpinnerFromSequences; submitGuarantee parses the selected label back to a bare account.
	 */
	private Spinner stockAccountSpinner;

	private LinearLayout ptStockAccountLine;

	// --------组件property
	TextView stockNameView;

	EditText stockCodeEdit;

	TextView counterpartyAccountView;

	EditText stockAccountEdit;

	TableRow seatNoRow;

	private TableRow stockAccountRow, comNumRow;

	EditText seatNoEdit;

	TextView buySellAmountView;

	// 委托数量
	EditText amountEdit, ptStockAccountEdit;

	// 点击确定按钮提交输入的信息
	private Button ptStockAccountButton, okButton;

	/**
	 * Null means no usable security, and checkInput then rejects the submit.
	 */
	StockInfo stockInfo;

	/**
	 * Ordinary-side accounts as "exchange name-account" labels; its first entry is copied into
	 * ptStockAccountEdit.
	 */
	ArrayList<String> stockAccountList = new ArrayList<String>();

	// 担保物提交持仓
	protected TradeQueryListView holdingListView;

	/**
	 * Maps a stock code to the enabled amount from the latest holdings reply; rows with the same
	 * code overwrite each other, so the last matching row wins.
	 */
	private HashMap<String, String> enableAmounts;

	private String tradeCode;

	/**
	 * The title depends only on the direction chosen when the screen was opened.
	 */
	@Override
	public CharSequence getCustomeTitle() {
		if (isGuaranteeSubmit) {
			return this.getResources().getString(R.string.rr_dbwdtj);
		} else {
			return this.getResources().getString(R.string.rr_dbwdfh);
		}
	}

	TradeQuery tradeQuery;

	ExchangeManager exchangeManager;

	private View.OnClickListener submitClickListener = new SubmitClickListener(this);

	@Override
	public void onWellebexCreate(Bundle bundle) {
		// The extra defaults to false, so an intent without it opens the return flow.
		isGuaranteeSubmit = getIntent().getBooleanExtra("dbw", false);
		mode = WinnerApplication.getInstance().getRuntimeConfig().getInt("margin_guarantee_submit");
		// Any mode other than 0 clears the enabled flag.
		if (mode != 0) {
			enabled = false;
		}
		exchangeManager = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getExchangeManager();
		// The layout must be inflated before initViews runs findViewById. initViews runs before
		// super.onWellebexCreate, enableAmounts exists before any holding reply is handled, and
		// queryData goes last so its replies find every view ready.
		setContentView(R.layout.trade_securitiesmargin_dbw_activity);
		initViews();
		super.onWellebexCreate(bundle);
		enableAmounts = new HashMap<String, String>();
		initInputs();

		queryData();
	}

	/**
	 * Clears the name and amount but keeps the typed code and stockInfo, then reloads the credit
	 * account spinner from the session.
	 */
	final void resetForm() {
		stockNameView.setText("");
		amountEdit.setText("");

		loadStockAccounts(true);
	}

	/**
	 * Clears every input and stockInfo, then puts focus back on the code field so the next entry
	 * starts from the code.
	 */
	final void clearForm() {
		stockNameView.setText("");
		this.stockCodeEdit.setText("");
		amountEdit.setText("");
		stockInfo = null;
		stockInfo = null;
		if (!isGuaranteeSubmit) {
			buySellAmountView.setText("");
		}
		stockCodeEdit.requestFocus();
		stockAccountEdit.setText("");
		seatNoEdit.setText("");
		codeChecked = false;
	}

	/**
	 * Checks run in order and only the first failure is toasted: empty code, then no stockInfo,
	 * then the amount text. AmountChecker returns 0 when the amount is acceptable and otherwise a
	 * string resource id, which is shown as the message.
	 */
	final boolean checkInput() {
		boolean valid = false;
		if (TextUtils.isEmpty(stockCodeEdit.getText())) {
			this.showToast(getString(R.string.codeisnull));
		} else if (stockInfo == null) {
			this.showToast("\u65e0\u6b64\u8bc1\u5238\u4ee3\u7801\uff01");
		} else {
			int amountCheck = AmountChecker.checkAmount(amountEdit.getText().toString());
			if (amountCheck != 0) {
				this.showToast(getString(amountCheck));
			} else {
				valid = true;
			}
		}
		return valid;
	}

	/**
	 * Uses the current exchangeType, so it only makes sense after handleStockExQuery has set it
	 * from the lookup reply.
	 */
	final void queryAssureInfo(String stockCode) {

		MarginSecuAssureInfoQuery request = new MarginSecuAssureInfoQuery();

		request.setStockCode(stockCode);
		request.setExchangeType(this.exchangeType);

		RequestSender.sendQuery(request, this.handler);
	}

	/**
	 * Returns without a request when checkInput fails; otherwise the fund account comes from the
	 * counterparty view and the stock account is parsed out of the "exchange-account" text in
	 * ptStockAccountEdit.
	 */
	final void submitFreeze() {
		if (!checkInput()) {
			return;
		}
		showProgressDialog();
		SecuCreditFreezePacket packet = new SecuCreditFreezePacket();
		packet.setFundAccount(counterpartyAccountView.getText().toString());
		packet.setPassword(exchangeManager.getPassword());
		packet.setBranchNo(exchangeManager.getBranchNo());
		packet.setClientId(exchangeManager.getClientId());
		packet.setStockAccount(AccountUtils.parseAccount(ptStockAccountEdit.getText().toString()));
		packet.setExchangeType(this.exchangeType);
		packet.setStockCode(stockCodeEdit.getText().toString());
		packet.setOccurAmount(amountEdit.getText().toString());

		packet.setSessionNo(exchangeManager.getUserInfoMap().get("SessionNo"));
		// The valid date is the session's init_date entry.
		packet.setValidDate(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getUserInfoMap().get("init_date"));
		packet.setInfoByParam("UserCode", exchangeManager.getUserInfoMap().get("UserCode"));
		packet.setInfoByParam("op_entrust_way", WinnerApplication.getInstance().getRuntimeConfig().getValue("entrust_way_secu"));
		packet.setInfoByParam("op_station", WinnerApplication.getInstance().getDeviceInfo().getOpStation());
		ComboPacketSender.send(packet, this.handler, false);
	}

	/**
	 * Unlike the other submits it runs no checkInput and shows no progress dialog; it sends
	 * serialNo and the amount field as they stand.
	 */
	final void submitUnfreeze() {
		SecuCreditUnfreezePacket packet = new SecuCreditUnfreezePacket();
		packet.setSerialNo(serialNo);
		packet.setCancelAmount(amountEdit.getText().toString());
		packet.setOccurDate(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getUserInfoMap().get("init_date"));
		packet.setFundAccount(counterpartyAccountView.getText().toString());

		packet.setPassword(exchangeManager.getPassword());
		packet.setBranchNo(exchangeManager.getBranchNo());
		packet.setClientId(exchangeManager.getClientId());
		packet.setSessionNo(exchangeManager.getUserInfoMap().get("SessionNo"));

		packet.setInfoByParam("UserCode", exchangeManager.getUserInfoMap().get("UserCode"));
		packet.setInfoByParam("op_entrust_way", WinnerApplication.getInstance().getRuntimeConfig().getValue("entrust_way_secu"));
		packet.setInfoByParam("op_station", WinnerApplication.getInstance().getDeviceInfo().getOpStation());

		ComboPacketSender.send(packet, this.handler, false);
	}

	/**
	 * The credit side comes from the spinner selection and the current session, the ordinary side
	 * from the counterparty view plus either the manual fields or the parsed ptStockAccountEdit
	 * text.
	 */
	final void submitGuarantee() {
		if (!checkInput()) {
			return;
		}
		WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getStockAccounts();
		showProgressDialog();
		MarginSecuCreditSubmitPacket packet = new MarginSecuCreditSubmitPacket();

		RequestSender.initPacket(packet);

		packet.setStockCode(stockInfo.getStockCode());
		packet.setExchangeType(this.exchangeType);

		packet.setStockAccountCrdt(this.getSelectedStockAccount(stockAccountSpinner));

		packet.setOccurAmount(amountEdit.getText().toString());

		// A blank serial such as "  " is left off the packet.
		if (this.serialNo != null && serialNo.trim().length() > 0) {
			packet.setSerialNo(serialNo);
		}
		packet.setClientIdCrdt(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getClientId());
		packet.setSeatNoCrdt(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getSeatNo(this.exchangeType, this.getSelectedStockAccount(stockAccountSpinner)));
		packet.setBranchNoCrdt(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getBranchNo());
		packet.setFundAccountComm(counterpartyAccountView.getText().toString());

		// Read from runtime config again here, so it matches mode unless the config changed after
		// creation.
		int config = this.getGuaranteeSubmitConfig();
		if (config == 2) {
			// In manual mode 2 a blank ordinary account is refused unless the exchange is "1" or
			// "D"; the progress dialog shown above is dismissed before the early return.
			if (stockAccountEdit.getText().toString().trim().length() <= 0 && !(this.exchangeType.equals("1") || this.exchangeType.equals("D"))) {
				CommonUtils.showAlert(this, "\u666e\u901a\u80a1\u4e1c\u8d26\u53f7\u4e0d\u80fd\u4e3a\u7a7a!");
				dismissProgressDialog();
				return;
			}
			packet.setStockAccountComm(stockAccountEdit.getText().toString());
			packet.setSeatNoComm(seatNoEdit.getText().toString());
		} else {
			// Mode 1 on exchange "1" or "D" sends empty ordinary seat and account, matching the
			// rows handleStockExQuery hides for those exchanges.
			if (mode == 1 && (this.exchangeType.equals("1") || this.exchangeType.equals("D"))) {
				packet.setSeatNoComm("");
				packet.setStockAccountComm("");
			} else {
				packet.setSeatNoComm(seatNoEdit.getText().toString());
				packet.setStockAccountComm(AccountUtils.parseAccount(ptStockAccountEdit.getText().toString()));
			}
		}

		packet.setClientIdComm(exchangeManager.getClientId());
		packet.setBranchNoComm(exchangeManager.getBranchNo());
		packet.setOpStation(WinnerApplication.getInstance().getDeviceInfo().getOpStation());

		// GhType "1" marks a submit and "2" a return.
		if (this.isGuaranteeSubmit) {
			packet.setGhType("1");
		} else {
			packet.setGhType("2");
		}
		showProgressDialog();
		ComboPacketSender.send(packet, this.handler, false);
	}

	Handler handler = new QueryHandler(this);

	/**
	 * Parses the reply body first, then hands the query to QueryResultRunnable on the UI thread,
	 * since the handlers it reaches change views.
	 */
	protected void onQueryResponse(INetworkEvent messageEvent) {
		byte[] content = messageEvent.getMessageBody();
		final TradeQuery query = new TradeQuery(content);
		DanBWDActivity.this.runOnUiThread(new QueryResultRunnable(this, query));
	}

	/**
	 * Scans the rows for the first one whose code equals the typed code; only that row is used.
	 * With rows but no match nothing happens, and with no rows a lookup-failure toast is shown.
	 */
	void handleStockExQuery(MacsStockExQuery macs) {
		if (macs.getRowCount() > 0) {
			for (int i = 0; i < macs.getRowCount(); i++) {
				macs.setIndex(i);
				if (stockCodeEdit.getText().toString().equals(macs.getStockCode())) {

					StockInfo stockInfo = new StockInfo(macs.getStockCode(), (short) macs.getStockType());
					stockInfo.setStockName(macs.getStockName());
					stockNameView.setText(macs.getStockName());
					// refresh becomes true when the reply's exchange is non-empty and equals the
					// current one; the existing stockAccountList is then kept. Example: current
					// "1", reply "1" gives refresh true and ptStockAccountEdit is not overwritten.
					boolean refresh = false;
					String newSettingExchange = macs.getExchangeType();
					if (newSettingExchange.length() > 0 && newSettingExchange.equals(this.exchangeType)) {
						refresh = true;
					}
					this.exchangeType = newSettingExchange;

					// A blank name or blank exchange skips all of this and ends in
					// onStockInfoLoaded(null) below.
					if (macs.getStockName().trim().length() > 0) {
						if (this.exchangeType.trim().length() > 0) {
							onStockInfoLoaded(stockInfo);
							Map<String, List<String>> shbd = this.exchangeManager.getStockAccountMap();

							WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getStockAccounts();

							if (this.mode == 1) {
								// Mode 1 goes on below to the account list and then sends the
								// cross-system (submit) or by-code (return) holdings query.
								if (this.exchangeType.equals("1") || this.exchangeType.equals("D")) {
									stockAccountRow.setVisibility(View.GONE);
									seatNoRow.setVisibility(View.GONE);
								} else {
									stockAccountRow.setVisibility(View.VISIBLE);
									seatNoRow.setVisibility(View.VISIBLE);
								}
							} else if (this.mode == 3) {
								// Mode 3 picks the account at the spinner's selected position in
								// the session's account array and asks for holdings on it,
								// skipping the account list building below.
								CharSequence accounts[][] = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getStockAccounts();
								if (accounts != null) {
									CharSequence account = accounts[1][stockAccountSpinner.getSelectedItemPosition()];
									RequestSender.queryStockHoldings(handler, WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession(), exchangeType, account.toString());
								}
								return;
							} else if (this.mode == 0 || this.mode == 4) {
								// Modes 0 and 4 with no cached account map request the accounts
								// and stop; the code lookup has to run again for the list to be
								// built.
								if (shbd == null || shbd.size() == 0) {
									RequestSender.queryStockAccounts(this.handler, this.exchangeManager);
									return;
								}
							} else if (this.mode == 2) {
								if (this.exchangeType.equals("1") || this.exchangeType.equals("D")) {
									stockAccountRow.setVisibility(View.GONE);
									seatNoRow.setVisibility(View.GONE);
								} else {
									stockAccountRow.setVisibility(View.VISIBLE);
									seatNoRow.setVisibility(View.VISIBLE);
								}
								return;
							}

							// Builds labels for every account the map holds under the reply's
							// exchange, and the first account fills the seat, account field and
							// fund account. Example: map {"1": [A, B]} with exchangeType "1" gives
							// two labels "<name of 1>-A" and "<name of 1>-B", with the seat looked
							// up for A.
							Iterator<String> ite = shbd.keySet().iterator();
							ArrayList<String> list = new ArrayList<String>();
							boolean isFirst = false;
							while (ite.hasNext()) {
								String exchange = ite.next();
								List<String> gdNums = shbd.get(exchange);
								if (exchange.equals(this.exchangeType)) {
									if (!isFirst) {
										this.seatNo = exchangeManager.getSeatNo(this.exchangeType, gdNums.get(0));
										seatNoEdit.setText(this.seatNo);
										stockAccountEdit.setText(gdNums.get(0));
										this.counterpartyAccountView.setText(this.exchangeManager.getFundAccount());
										isFirst = true;
									}
									for (String gdNum : gdNums) {
										CharSequence e = CommonUtils.getExchangeName(exchange);
										String gNum = gdNum;
										list.add(e + "-" + gNum);
									}
								}
							}
							// No account for this exchange leaves the fields empty and stops with
							// a toast.
							if (!isFirst) {
								showToast("\u8be5\u80a1\u7968\u627e\u4e0d\u5230\u5bf9\u5e94\u80a1\u4e1c\u8d26\u53f7\uff01");
								return;
							} else {
								if (!refresh) {
									this.stockAccountList = list;
									ptStockAccountEdit.setText(this.stockAccountList.get(0));
								}
							}
							// Modes 0 and 4 follow up with a collateral info query; mode 1 asks
							// for cross-system holdings when submitting or holdings by code when
							// returning.
							if (this.mode == 0 || this.mode == 4) {
								this.queryAssureInfo(stockCodeEdit.getText().toString());
							} else if (this.mode == 1 && this.stockInfo != null) {
								showProgressDialog();
								if (isGuaranteeSubmit) {
									RequestSender.queryCrossSysStocks(this.handler, this.exchangeType, AccountUtils.parseAccount(ptStockAccountEdit.getText().toString()), this.stockInfo.getStockCode());
								} else {
									RequestSender.queryStockByCode(this.handler, this.stockInfo.getStockCode());
								}
							}
							return;
						}
					}
					// Reached when the matching row has a blank name or exchange, so the screen
					// reports an unknown code.
					onStockInfoLoaded((StockInfo) null);
					return;
				}
			}
		} else {
			showToast("\u67e5\u627e\u80a1\u7968\u4ee3\u7801\u5931\u8d25");
		}
	}

	/**
	 * Reads the same runtime key that onWellebexCreate stores in mode.
	 */
	private int getGuaranteeSubmitConfig() {
		return WinnerApplication.getInstance().getRuntimeConfig().getInt("margin_guarantee_submit");
	}

	// 根据股东账号查找所属交易类别
	private String findAccountOwner(final String num) {
		String owner = null;
		Map<String, List<String>> map = this.exchangeManager.getStockAccountMap();
		if (map.size() > 0) {
			Iterator<String> ite = map.keySet().iterator();
			while (ite.hasNext()) {
				String exType = ite.next();
				List<String> list = map.get(exType);
				if (list != null && list.size() > 0) {
					for (String e : list) {
						if (num.equals(e)) {
							owner = exType;
							break;
						}
					}
					if (owner != null) {
						break;
					}
				}
			}
		}
		return owner;
	}

	/**
	 * 给stockAccountSpinner 配置下拉框
	 * 
	 * @param stockAccountList
	 * @param stockAccountSp
	 */
	private void setSpinnerItems(ArrayList<String> stockAccountList, Spinner stockAccountSp) {
		setSpinnerItems(stockAccountList, stockAccountSp, true);
	}

	/**
	 * With isDisplayAccountName true each account is formatted through AccountUtils; otherwise the
	 * raw strings become the items.
	 */
	private void setSpinnerItems(ArrayList<String> stockAccountList, Spinner stockAccountSp, boolean isDisplayAccountName) {
		CharSequence[] items = new CharSequence[stockAccountList.size()];
		for (int i = 0; i < stockAccountList.size(); i++) {
				if (isDisplayAccountName) {
					items[i] = AccountUtils.formatAccount(stockAccountList.get(i));
				} else {
					items[i] = stockAccountList.get(i);
				}
		}
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		stockAccountSp.setAdapter(adapter);
	}

	/**
	 * 给stockAccountSpinner 配置下拉框
	 */
	private void loadStockAccounts(boolean isDisplayAccountName) {
		setSpinnerFromSequences(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getStockAccounts(), stockAccountSpinner);
	}

	// 查询担保物信息
	protected void queryData() {
		if (isGuaranteeSubmit) {
			if (this.mode == 0 || this.mode == 4) {
				showProgressDialog();
				this.requestId = RequestSender.queryAssureStocks(this.handler, null, tradeCode, this.exchangeManager, true);
			} else if (this.mode == 3) {
				showProgressDialog();
				this.requestId = RequestSender.queryAllAssureStocks(handler, null, null, null, true);
			} else if (this.mode == 1) {
			} else if (this.mode == 2) {
				// 手工输入
			}
		} else {
			// 担保品返还
			showProgressDialog();
			this.requestId = RequestSender.queryCreditHoldings(this.handler, null, true);
		}
	}

	/**
	 * Keeps the rows whose code equals the typed code, labelling accounts with their owning
	 * exchange when submitting and formatting them when returning. A null packet, no rows, or no
	 * matching row all end in the no-holding dialog.
	 */
	void handleStockPacket(QueryStockPacket packet) {
		String stockCode = stockCodeEdit.getText().toString();
		String stockName = stockNameView.getText().toString();
		if (packet != null && packet.getRowCount() > 0) {
			int rowCount = packet.getRowCount();
			ArrayList<String> acctList = new ArrayList<String>();
			for (int i = 0; i < rowCount; i++) {
				packet.setIndex(i);
				if (packet.getStockCode().equals(stockCode)) {
					String enableAmount = packet.getEnableAmount();
					String acct = packet.getStockAccount();
					acct = isGuaranteeSubmit ? CommonUtils.getExchangeName(findAccountOwner(acct)) + "-" + acct : AccountUtils.formatAccount(acct);
					acctList.add(acct);
					enableAmounts.put(stockCode, enableAmount);
				}
			}

			// Submitting puts the first account into ptStockAccountEdit; returning selects the
			// matching entry in the credit spinner.
			if (acctList.size() > 0) {
				if (isGuaranteeSubmit) {
					this.stockAccountList = acctList;
					ptStockAccountEdit.setText(this.stockAccountList.get(0));
				} else {
					selectSpinnerItems(acctList, stockAccountSpinner);
				}
			} else {
				showNoPositionDialog(pending, stockCode, stockName);
			}
		} else {
			showNoPositionDialog(pending, stockCode, stockName);
		}
	}

	/**
	 * The message differs only by direction; the dialog is shown, and the form cleared with focus
	 * back on the code field, only while pending is false.
	 */
	private void showNoPositionDialog(boolean pending, String stockCode, String stockName) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		String str = "";
		if (isGuaranteeSubmit) {
			str = "\u4ee3\u7801\u4e3a:" + stockCode + "\u7684\u80a1\u7968 " + stockName + " \u5f53\u524d\u6ca1\u6709\u6301\u4ed3,\u4e0d\u80fd\u505a\u62c5\u4fdd\u63d0\u4ea4!";
		} else {
			str = "\u4ee3\u7801\u4e3a:" + stockCode + "\u7684\u80a1\u7968 " + stockName + " \u5f53\u524d\u6ca1\u6709\u6301\u4ed3,\u4e0d\u80fd\u505a\u62c5\u4fdd\u8fd4\u8fd8!";
		}

		alertDialog.setTitle("\u6e29\u99a8\u63d0\u793a");
		alertDialog.setIcon(android.R.drawable.ic_dialog_info);
		alertDialog.setMessage(str);
		alertDialog.setNegativeButton("\u786e\u5b9a", null);
		alertDialog.setCancelable(false);
		if (!pending) {
			alertDialog.show();

			clearForm();
			stockCodeEdit.requestFocus();
			stockCodeEdit.requestFocusFromTouch();
		}
	}

	/**
	 * Applies the same matching, labelling and no-holding rules as handleStockPacket to the
	 * cross-system holdings reply.
	 */
	void handleCrossSysStocks(MarginCorssSysStocksQuery packet) {
		String stockCode = stockCodeEdit.getText().toString();
		String stockName = stockNameView.getText().toString();
		if (packet != null && packet.getRowCount() > 0) {
			int rowCount = packet.getRowCount();
			ArrayList<String> acctList = new ArrayList<String>();
			for (int i = 0; i < rowCount; i++) {
				packet.setIndex(i);
				if (packet.getStockCode().equals(stockCode)) {
					String enableAmount = packet.getEnableAmount();
					String acct = packet.getStockAccount();
					acct = isGuaranteeSubmit ? CommonUtils.getExchangeName(findAccountOwner(acct)) + "-" + acct : AccountUtils.formatAccount(acct);
					acctList.add(acct);
					enableAmounts.put(stockCode, enableAmount);
				}
			}

			if (acctList.size() > 0) {
				if (isGuaranteeSubmit) {
					this.stockAccountList = acctList;
					ptStockAccountEdit.setText(this.stockAccountList.get(0));
				} else {
					selectSpinnerItems(acctList, stockAccountSpinner);
				}
			} else {
				showNoPositionDialog(pending, stockCode, stockName);
			}
		} else {
			showNoPositionDialog(pending, stockCode, stockName);
		}
	}

	/**
	 * 根据股东帐号选中下拉框中的对应项
	 * 
	 * @param stockAccountSp
	 */
	private void selectSpinnerItems(ArrayList<String> stockAccountList, Spinner stockAccountSp) {
		if (stockAccountSp != null) {
			if (stockAccountSp.getAdapter() == null) {
				if (this.isGuaranteeSubmit) {
					setSpinnerItems(stockAccountList, stockAccountSp);
				} else {
					setSpinnerItems(stockAccountList, stockAccountSp);
				}
			} else {
				for (String stockAccount : stockAccountList) {
					if (stockAccountSp.getAdapter() != null) {
						int size = stockAccountSp.getAdapter().getCount();
						for (int i = 0; i < size; i++) {
							if (stockAccount.equals(CommonUtils.stripExchangeName((String) stockAccountSp.getAdapter().getItem(i)))) {
								stockAccountSp.setSelection(i);
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * accounts[0] holds exchange types and accounts[1] the accounts at the same index, giving
	 * labels like "exchange name-account"; a null array leaves the spinner unchanged.
	 */
	private void setSpinnerFromSequences(CharSequence accounts[][], Spinner spinner) {
		if (accounts != null) {
			int size = accounts[0].length;
			CharSequence[] items = new CharSequence[size];
			for (int i = 0; i < size; i++) {
				items[i] = CommonUtils.getExchangeName(accounts[0][i]).toString() + "-" + accounts[1][i];
			}
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, items);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
		}
	}

	/**
	 * buySellAmountView is bound only for returns and stays null when submitting, which is why
	 * clearForm touches it only when returning.
	 */
	private void initViews() {
		stockAccountSpinner = (Spinner) findViewById(R.id.myStockAccountSp);
		stockNameView = (TextView) findViewById(R.id.name_tv);

		stockCodeEdit = (EditText) findViewById(R.id.code_et);
		counterpartyAccountView = (TextView) findViewById(R.id.duiFangZiJinAccount);
		comNumRow = (TableRow) findViewById(R.id.com_num_no);

		if (!isGuaranteeSubmit) {
			buySellAmountView = (TextView) findViewById(R.id.buy_sell_amount);
		} else {
			comNumRow.setVisibility(View.GONE);
		}

		ptStockAccountLine = (LinearLayout) findViewById(R.id.ptstockaccountline);
		ptStockAccountEdit = (EditText) findViewById(R.id.pt_sa_editText);
		ptStockAccountButton = (Button) findViewById(R.id.pt_sa_btn);

		amountEdit = (EditText) findViewById(R.id.shuLiang);
		okButton = (Button) findViewById(R.id.ok_button);

		stockAccountEdit = (EditText) findViewById(R.id.com_stockaccoutn_et);
		seatNoRow = (TableRow) findViewById(R.id.input_com_seat_no_row);
		stockAccountRow = (TableRow) findViewById(R.id.com_stock_account);
		seatNoEdit = (EditText) findViewById(R.id.com_seat_no_et);

		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);

		mSoftKeyBoardForEditText.setScrollView(sv);
		mSoftKeyBoardForEditText.addEditText(stockCodeEdit);
		mSoftKeyBoardForEditText.addEditText(amountEdit);

		int config = getGuaranteeSubmitConfig();

		// Manual mode shows the typed ordinary account and seat fields and hides the picker line;
		// other modes show the picker line and seat row.
		if (config == 2) {
			// 如果选择的是手工输入
			ptStockAccountLine.setVisibility(View.GONE);
			stockAccountEdit.setVisibility(View.VISIBLE);
			seatNoRow.setVisibility(View.VISIBLE);
			mSoftKeyBoardForEditText.addEditText(stockAccountEdit);
			mSoftKeyBoardForEditText.addEditText(seatNoEdit);
		} else {
			ptStockAccountLine.setVisibility(View.VISIBLE);
			stockAccountEdit.setVisibility(View.GONE);
			seatNoRow.setVisibility(View.VISIBLE);
			mSoftKeyBoardForEditText.addEditText(seatNoEdit);
			mSoftKeyBoardForEditText.addEditText(ptStockAccountEdit);
		}

		ptStockAccountButton.setOnClickListener(new StockAccountBtnListener(this));

		stockAccountSpinner.setOnItemSelectedListener(new StockAccountSelectListener(this));

		holdingListView = ((TradeQueryListView) this.findViewById(R.id.chicang_view));
		holdingListView.init();
		holdingListView.setOnItemSelectedListener(new HoldingClickListener(this));
	}

	/**
	 * The length watcher on the code field reports to CodeChangeCallback, which gets this
	 * activity; the OK button goes through submitClickListener.
	 */
	private void initInputs() {
		loadStockAccounts(true);

		InputLengthWatcher lengthWatcher = new InputLengthWatcher(1, 6);
		lengthWatcher.setLimitListener(new CodeChangeCallback(this) );
		stockCodeEdit.addTextChangedListener(lengthWatcher);

		okButton.setOnClickListener(submitClickListener);

	}

	void clearAmount() {
		amountEdit.setText("");
	}

	/**
	 * Parses the selected label back to a bare account, so the spinner must have a selected item.
	 */
	private String getSelectedStockAccount(Spinner spinner) {
		return AccountUtils.parseAccount((String) spinner.getSelectedItem());
	}

	/**
	 * 设置当前股票信息并刷新界面
	 * 
	 * @param info 返回的股票信息
	 */
	private void onStockInfoLoaded(StockInfo info) {
		this.stockInfo = info;

		String stockCode = stockCodeEdit.getText().toString();

		this.selectExchangeType(stockCode);
		amountEdit.setText("");
		clearAmount();
		if (stockInfo == null) {
			// 没有该股票代码
			stockNameView.setText("");
			showToast("\u80a1\u7968\u4ee3\u7801\u5728\u884c\u60c5\u670d\u52a1\u5668\u4e2d\u4e0d\u5b58\u5728,\u8bf7\u786e\u8ba4!");
			stockInfo = new StockInfo();
			stockInfo.setStockCode(stockCode);
		} else {
			stockNameView.setText(stockInfo.getStockName());
			if (stockInfo.getKind() == 0) {
				showToast("\u6307\u6570\u4e0d\u80fd\u8fdb\u884c\u4e70\u5356,\u8bf7\u91cd\u65b0\u8f93\u5165!");
				this.stockInfo = null;
				clearAmount();
			}
		}
	}

	/**
	 * Selects the first spinner position whose exchange type equals the current exchangeType; with
	 * no session accounts the selection stays as it is.
	 */
	protected void selectExchangeType(String stockCode) {
		CharSequence accounts[][] = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getStockAccounts();
		if (accounts != null) {
			for (int i = 0; i < accounts[0].length; i++) {
				if (accounts[0][i].equals(this.exchangeType)) {
					stockAccountSpinner.setSelection(i);
					break;
				}
			}
		}
	}

	/**
	 * stockInfo is cleared before the code text changes so no earlier security is used while the
	 * new code is looked up.
	 */
	protected void setStockCode(final String stockCode, final String newEx, final String oldEx, final String oldAct) {
		stockInfo = null;
		stockCodeEdit.setText(stockCode);
	}

	protected boolean isEnabled() {
		return enabled;
	}

	/**
	 * 显示提示对话框
	 * 
	 * @param activity
	 * @param message
	 */
	public static void showWarningDialog(Activity activity, String message) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		alertDialog.setTitle("\u6e29\u99a8\u63d0\u793a");
		alertDialog.setPositiveButton(R.string.dialog_ok_btn_text, null);
		alertDialog.setCancelable(false);
		alertDialog.setMessage(message);
		alertDialog.show();
	}

	/**
	 * Shows the accounts as a single-choice list with nothing preselected; AccountChoiceListener
	 * gets the same items array to map the chosen index back to an account.
	 */
	void showAccountChooser(String items[]) {
		ContextThemeWrapper context = new ContextThemeWrapper(this, android.R.style.Theme_Light);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("\u9009\u62e9\u80a1\u4e1c\u8d26\u53f7");
		builder.setSingleChoiceItems(adapter, -1, new AccountChoiceListener(this, items));
		builder.setNegativeButton("\u53d6\u6d88", new CancelListener(this));

		AlertDialog alert = builder.create();
		alert.show();
	}
}
