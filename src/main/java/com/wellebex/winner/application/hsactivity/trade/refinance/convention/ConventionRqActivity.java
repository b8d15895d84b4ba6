/*
 * Drives the securities-lending agreed-repurchase entrust page. Typing a code of at least six
 * characters requests stock info, and a single-row answer (function 217) stores the exchange type,
 * fills the name, picks the matching stock account and sends the rate and maximum-amount queries.
 * Later term or type spinner changes send those queries again, but only while a code is entered.
 * Answers 9003, 9010 and 9014 fill the rate and maximum rows or show a result dialog. The
 * exchangeType field links the stock answer to every later request, so requests sent before that
 * answer pass whatever it holds, null at first.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionCurrentAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionRateQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionRq;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.ConventionRqEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.AccountUtils;
import com.wellebex.winner.util.CommonUtils;

import java.util.Calendar;

/**
 * 约定购回 -- 融券
 * 
 */
public class ConventionRqActivity extends WinnerTradeEntrustPage {
	
	/**
	 * Labels shown in the term spinner. termDays holds the value sent for the label at the same
	 * position, so the two arrays must keep the same length and order.
	 */
	private static String[] termLabels = {"3天", "7天", "14天", "28天", "182天"};
	/**
	 * Indexed by the parsed date spinner selection. For example, selection "2" (label 14天) sends
	 * term "14".
	 */
	private static String[] termDays = {"3", "7", "14", "28", "182"};
	/**
	 * Exchange type from the last single-row stock answer, read by the rate, amount and submit
	 * requests.
	 */
	private String exchangeType;
	
	/**
	 * 查询费率
	 */
	private void queryRate() {
		RefinanceConventionRateQuery req = new RefinanceConventionRateQuery();
		// Ref type "1" here, where the financing page's rate query sends "0".
		req.setRefType("1");
		req.setRefBs("1");
		req.setStockCode(getValue(EntrustField.code));
		req.setExchangeType(exchangeType);
		// The date selection must parse to an integer within 0..4. Otherwise parseInt or the array
		// index throws.
		req.setRefTerm(termDays[Integer.parseInt(getSpinnerSelection(EntrustField.date))]);
		RequestSender.sendRequest(req, mHandler);
	}
	
	/** 
	 * 查询到股东代码
	 */
	private void handleStockQuery(INetworkEvent event) {
		MacsStockExQuery macs = new MacsStockExQuery(event.getMessageBody());// 得到返回值
		// An answer without a data object is ignored silently, with no toast.
		if (macs == null || macs.getAnsDataObj() == null) {
			return;
		}
		int row = macs.getRowCount(); // 得到返回值的行数
		// Only an exact one-row match is accepted. More rows give the "not unique" toast, and zero
		// rows the "does not exist" toast.
		if (row == 1) {
			exchangeType = macs.getExchangeType();
			// The name is written before the blank check, so a blank name still replaces the
			// field's contents.
			setValue(EntrustField.name, macs.getStockName());
			if (macs.getStockName().trim().length() <= 0
					|| exchangeType.trim().length() <= 0) {
				this.showToast("无此证券代码");
				return;
			}
			// Selects the account spinner entry equal to the account for this exchange.
			// ArrayAdapter.getPosition returns -1 when that account is not in the list.
			setSpinnerSelection(EntrustField.stockaccount, ((ArrayAdapter) getSpinner(EntrustField.stockaccount)
					.getAdapter()).getPosition(AccountUtils.getStockAccount(exchangeType)));
			// Both queries need exchangeType, so they run only after it has been stored above.
			queryRate();
			queryAmount();
			return;
		}
		if (macs.getRowCount() > 0) {
			showToast("输入的股票代码不唯一！");
		} else {
			showToast("输入的股票代码不存在！");
		}
	}
	
	@Override
	protected String getEntrustConfirmMsg() {
		return "确认进行委托？";
	}
	
	@Override
	protected void handleEvent(INetworkEvent event) {
		// The base page handles the event first, then this page handles its own function ids.
		super.handleEvent(event);
		if (event.getFunctionId() == 217) { // 证券代码查询应答
			handleStockQuery(event);
		} else if (event.getFunctionId() == 9014) { // 融券委托应答
			RefinanceConventionRq rq = new RefinanceConventionRq(event.getMessageBody());
			// An empty error number counts as success, the same as "0".
			if (CommonUtils.isEmpty(rq.getErrorNum()) || "0".equals(rq.getErrorNum())) {
				CommonUtils.showAlertDialog(this, "委托成功，申请编号：" + rq.getRefpreapplyId());
			}
			else {
				CommonUtils.showAlertDialog(this, "委托失败。" + rq.getErrorInfo());
			}
		} else if(event.getFunctionId() == 9010) { // 最大数量查询应答
			RefinanceConventionAmountQuery am = new RefinanceConventionAmountQuery(event.getMessageBody());
			String max = am.getHighAmount();
			// A blank maximum leaves the field and the row's visibility as they were.
			if (! CommonUtils.isEmpty(max)) {
				setValue(EntrustField.enable_balance, max);
				getTableRow(EntrustField.enable_row).setVisibility(View.VISIBLE);
			}
		} else if (event.getFunctionId() == 9003) { // 费率查询应答
			RefinanceConventionRateQuery rate = new RefinanceConventionRateQuery(event.getMessageBody());
			String rateStr = rate.getRefRate();
			if (! CommonUtils.isEmpty(rateStr)) {
				setValue(EntrustField.rate, rateStr);
				getTableRow(EntrustField.rate_row).setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	protected TradeEntrustMainView onCreateEntrustMain() {
		return new ConventionRqEntrustView(this);
	}
	
	@Override
	protected void onEntrustViewAction(EntrustViewAction action) {
		switch (action) {
		case QUERY_CODE: // 根据股票代码请求到股东代码
			String code = getValue(EntrustField.code);
			// 代码至少6位时才查询
			if (code != null && code.length() >= 6) {
				RequestSender.requestStockInfo(mHandler, 4, code);

			}
			break;
		case CONVENTION_DATE_CHANGE: // 天数变化时查询费率
			// A term change with no code entered sends nothing.
			if (! CommonUtils.isEmpty(getValue(EntrustField.code))) {
				queryRate();
				queryAmount();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		// 设置期限
		ArrayAdapter<String> dateAdapter = new ArrayAdapter<>(
				this, R.layout.spinner_item_mktbuy, termLabels);
		// Item order comes from termLabels, so a spinner position matches a termDays index.
		dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setSpinnerAdapter(EntrustField.date, dateAdapter);
		
		// 类型变化时重新查询最大数量
		getSpinner(EntrustField.type).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (! CommonUtils.isEmpty(getValue(EntrustField.code))) {
					queryAmount();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		// Both dates start as today's date.
		setValue(EntrustField.start_date, CommonUtils.formatDate(Calendar.getInstance()));
		setValue(EntrustField.end_date, CommonUtils.formatDate(Calendar.getInstance()));
		
		getView(EntrustField.start_date).setOnClickListener(new RqStartDateListener(this));
		getView(EntrustField.end_date).setOnClickListener(new RqEndDateListener(this));
	}
	
	@Override
	protected TablePacket onListQuery() {
		// Provides the packet the base page uses for its list query.
		return new RefinanceConventionCurrentAmountQuery();
	}

	@Override
	protected void onSubmit() {
		// Sends the exchange type from the last stock answer. The answer comes back as function
		// 9014.
		RefinanceConventionRq reqPacket = new RefinanceConventionRq();
		reqPacket.setExchangeType(exchangeType);
		reqPacket.setStockCode(getValue(EntrustField.code));
		reqPacket.setRefTerm(termDays[Integer.parseInt(getSpinnerSelection(EntrustField.date))]);
		reqPacket.setRefpreapplyMode(getSpinnerSelection(EntrustField.type));
		reqPacket.setEntrustAmount(getValue(EntrustField.amount));
		reqPacket.setStartDate(getValue(EntrustField.start_date));
		reqPacket.setEndDate(getValue(EntrustField.end_date));
		RequestSender.sendRequest(reqPacket, mHandler);
	}
	
	/**
	 * 查询最大数量
	 */
	private void queryAmount() {
		// Sends code, exchange type, mode and term. The answer comes back as function 9010.
		RefinanceConventionAmountQuery req = new RefinanceConventionAmountQuery();
		req.setStockCode(getValue(EntrustField.code));
		req.setExchangeType(exchangeType);
		req.setRefpreapplyMode(getSpinnerSelection(EntrustField.type));
		req.setRefTerm(termDays[Integer.parseInt(getSpinnerSelection(EntrustField.date))]);
		RequestSender.sendRequest(req, mHandler);
	}
}
