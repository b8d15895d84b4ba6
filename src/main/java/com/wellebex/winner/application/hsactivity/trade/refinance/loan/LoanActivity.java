/*
 * Lets the user submit a refinance loan entrust for a stock code and a term. A code of six or more
 * characters sends a stock code query. A single-row reply stores the exchange type and sends the
 * rate and available-amount queries, and their replies fill the rate and available-amount fields.
 * The term spinner is filled from termLabels at creation, and its selected index picks the
 * matching termValues entry for both the rate query and the trade. onSubmit builds the trade from
 * the form and the stored exchange type, and the 9051 reply reports success or failure.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanRateQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanTrade;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockPositionQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.LoanTradeEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.AccountUtils;
import com.wellebex.winner.util.CommonUtils;

/**
 * 融资委托
 * 
 */
public class LoanActivity extends WinnerTradeEntrustPage {

	private String exchangeType;
	/**
	 * Parallel to termValues: the spinner shows entry i of this array and the code sends entry i
	 * of termValues, so both arrays must keep the same length and order.
	 */
	private static String[] termLabels = new String[] { "3天", "7天", "14天", "28天", "182天" };
	private static String[] termValues = new String[] { "3", "7", "14", "28", "182" };

	private void queryRate() {
		RefinanceLoanRateQuery rateQuery = new RefinanceLoanRateQuery();
		rateQuery.setRefType("1");
		rateQuery.setRefBs("2");
		// The term spinner's selection comes back as an index string. For example, "2" parses to 2
		// and sends termValues[2], which is "14". A selection outside 0 to 4 would throw.
		rateQuery.setRefTerm(termValues[Integer.parseInt(getSpinnerSelection(EntrustField.date))]);
		rateQuery.setStockCode(getValue(EntrustField.code));
		RequestSender.sendRequest(rateQuery, mHandler);
	}

	/**
	 * This acts only when exactly one row comes back. Then the name is shown, and the rate and
	 * amount queries are sent if the name and exchange type are both non-blank. Zero rows show a
	 * not-found message.
	 */
	private void handleStockQuery(INetworkEvent event) {
		MacsStockExQuery query = new MacsStockExQuery(event.getMessageBody());
		if (query != null && query.getAnsDataObj() != null) {
			int count = query.getRowCount();
			if (count >= 0) {
				if (count == 1) {
					// This is stored before the blank-name check, so a single-row reply replaces
					// the exchange type even when it then shows the no-such-code message.
					exchangeType = query.getExchangeType();
					// 显示股票名称
					setValue(EntrustField.name, query.getStockName());
					if (query.getStockName().trim().length() > 0 && exchangeType.trim().length() > 0) {
						//查询融资利率
						queryRate();
						// 查询可融资数量
						queryAmount();
					} else {
						showToast("无此证券代码");
					}
				} else {
					if (query.getRowCount() <= 0) {
						showToast("输入的股票代码不存在！");
					} else {
						showToast("输入的股票代码不唯一！");
					}
				}
			}
		}
	}

	private void queryAmount() {
		RefinanceLoanAmountQuery amountQuery = new RefinanceLoanAmountQuery();
		amountQuery.setStockCode(getValue(EntrustField.code));
		amountQuery.setExchangeType(exchangeType);
		// Takes the first stock account listed for this exchange type, so at least one account
		// must exist for it; onSubmit picks the account the same way.
		amountQuery.setStockAccount(AccountUtils.getStockAccounts(exchangeType).get(0));
		RequestSender.sendRequest(amountQuery, mHandler);
	}

	@Override
	protected String getEntrustConfirmMsg() {
		return "确认进行委托？";
	}

	@Override
	protected void handleEvent(INetworkEvent event) {
		super.handleEvent(event);
		// Every event first passes through super.handleEvent, then is routed by function id: 217
		// answers the stock code query, 9051 the trade from onSubmit, 9003 the rate query and 9050
		// the amount query.
		if (event.getFunctionId() == 217) {
			// 查询证券代码返回
			handleStockQuery(event);
		} else if (event.getFunctionId() == 9051) {
			// 提交返回的数据
			RefinanceLoanTrade trade = new RefinanceLoanTrade(event.getMessageBody());
			// Failure needs a non-empty error number other than "0". An empty number or "0" counts
			// as success, so a reply with no error number reports the entrust number.
			if (CommonUtils.isEmpty(trade.getErrorNum()) == false && "0".equals(trade.getErrorNum()) == false) {
				CommonUtils.showMessage(this, "委托失败。" + trade.getErrorInfo());
			} else {
				CommonUtils.showMessage(this, "委托成功，委托编号：" + trade.getEntrustNo());
			}
		} else if (event.getFunctionId() == 9003) {
			// 利率查询结果
			RefinanceLoanRateQuery refRateQuery = new RefinanceLoanRateQuery(event.getMessageBody());
			//设置委托利率
			setValue(EntrustField.rate, refRateQuery.getRefRate());
		} else if (event.getFunctionId() == 9050) {
			// 可用数量查询结果
			RefinanceLoanAmountQuery amountQuery = new RefinanceLoanAmountQuery(event.getMessageBody());
			//设置可用数量
			setValue(EntrustField.enableamount, CommonUtils.formatNumber(0, amountQuery.getEnableAmount()));
		}
	}

	@Override
	protected TradeEntrustMainView onCreateEntrustMain() {
		return new LoanTradeEntrustView(this);
	}

	@Override
	protected void onEntrustViewAction(EntrustViewAction aAction) {
		switch (aAction) {
		case QUERY_CODE:
			//查询证券代码
			String code = getValue(EntrustField.code);
			// Codes shorter than six characters send no query, so the name, rate and amount fields
			// keep whatever they held.
			if (code != null && code.length() >= 6) {
				RequestSender.queryStockCode(this.mHandler, 4, code);
			}
			break;
		case SPINNER_SELECT:
			// 期限变了：已选的证券按新期限查询融资利率
			if (exchangeType != null) {
				queryRate();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		//构造期限下拉框内容
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item_mktbuy, termLabels);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//设置下拉框内容
		setSpinnerAdapter(EntrustField.date, adapter);
		
	}

	@Override
	protected TablePacket onListQuery() {
		return new StockPositionQuery();
	}

	@Override
	protected void onSubmit() {
		// 构造请求
		RefinanceLoanTrade trade = new RefinanceLoanTrade();
		
		trade.setStockCode(getValue(EntrustField.code));
		trade.setRefRate(getValue(EntrustField.rate));
		trade.setEntrustAmount(getValue(EntrustField.amount));
		trade.setStockAccount(AccountUtils.getStockAccounts(exchangeType).get(0));
		trade.setExchangeType(exchangeType);
		// The entrustno field is sent only when the type spinner's selection is "1"; for any other
		// selection that request field is left unset.
		if(getSpinnerSelection(EntrustField.type).equals("1")){
			trade.setCbpconferId(getValue(EntrustField.entrustno));
		}
		// This uses the same index-to-term mapping as queryRate, so while the spinner is unchanged
		// the term sent matches the one the rate was fetched for.
		trade.setRefTerm(termValues[Integer.parseInt(getSpinnerSelection(EntrustField.date))]);
		
		//发送委托
		RequestSender.sendRequest(trade, mHandler);
	}
}
