/*
 * Drives the financing agreed-repurchase entrust page, which has no stock lookup. On create it
 * sets up the term spinner and dates, then asks for the maximum money for the selected type
 * (answer 9011) and the rate for the selected term (answer 9003). Later type or term changes
 * repeat only the query that depends on them. Submitting sends the term, mode, amount, currency
 * and dates, and answer 9013 shows success with the application id or the error text.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionEntrustQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionMoneyQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionRateQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionRz;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.ConventionRzEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.util.Calendar;

/**
 * 约定购回 -- 融资
 * 
 */
public class ConventionRzActivity extends WinnerTradeEntrustPage {
	
	/**
	 * Same as the lending page: the position in termLabels selects the term string sent from
	 * termDays.
	 */
	private static String[] termLabels = {"3天", "7天", "14天", "28天", "182天"};
	private static String[] termDays = {"3", "7", "14", "28", "182"};
	
	/**
	 * 查询最大金额
	 */
	private void queryMoney() {
		// Depends only on the type spinner, so a term change does not repeat it.
		RefinanceConventionMoneyQuery req = new RefinanceConventionMoneyQuery();
		req.setRefpreapplyMode(getSpinnerSelection(EntrustField.type));
		RequestSender.sendRequest(req, mHandler);
	}
	
	/**
	 * 查询费率
	 */
	private void queryRate() {
		RefinanceConventionRateQuery req = new RefinanceConventionRateQuery();
		// Ref type "0" here, where the lending page sends "1". No stock code or exchange is sent.
		req.setRefType("0");
		req.setRefBs("1");
		// The date selection must parse to an index within 0..4, as on the lending page.
		req.setRefTerm(termDays[Integer.parseInt(getSpinnerSelection(EntrustField.date))]);
		RequestSender.sendRequest(req, mHandler);
	}
	
	
	@Override
	protected String getEntrustConfirmMsg() {
		return "确认进行委托？";
	}
	
	@Override
	protected void handleEvent(INetworkEvent event) {
		super.handleEvent(event);
		if (event.getFunctionId() == 9013) { // 融资委托应答
			RefinanceConventionRz rz = new RefinanceConventionRz(event.getMessageBody());
			// An empty error number counts as success, the same as "0".
			if (CommonUtils.isEmpty(rz.getErrorNum()) || "0".equals(rz.getErrorNum())) {
				CommonUtils.showAlertDialog(this, "委托成功，申请编号：" + rz.getRefpreapplyId());
			}
			else {
				CommonUtils.showAlertDialog(this, "委托失败。" + rz.getErrorInfo());
			}
		} else if(event.getFunctionId() == 9011) { // 最大金额查询应答
			RefinanceConventionMoneyQuery money = new RefinanceConventionMoneyQuery(event.getMessageBody());
			String max = money.getHighBalance();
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
		return new ConventionRzEntrustView(this);
	}
	
	@Override
	protected void onEntrustViewAction(EntrustViewAction action) {
		// Unlike the lending page, the base action handling runs first, then the type or term
		// query.
		super.onEntrustViewAction(action);
		if (EntrustViewAction.CONVENTION_TYPE_CHANGE == action) { // 类型变化时查询资金
			queryMoney();
		} else if (EntrustViewAction.CONVENTION_DATE_CHANGE == action) { // 天数变化时查询费率
			queryRate();
		}
	}
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		// 设置期限
		ArrayAdapter<String> dateAdapter = new ArrayAdapter<>(
				this, R.layout.spinner_item_mktbuy, termLabels);
		dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setSpinnerAdapter(EntrustField.date, dateAdapter);
		
		setValue(EntrustField.start_date, CommonUtils.formatDate(Calendar.getInstance()));
		setValue(EntrustField.end_date, CommonUtils.formatDate(Calendar.getInstance()));
		
		getView(EntrustField.start_date).setOnClickListener(new RzStartDateListener(this));
		getView(EntrustField.end_date).setOnClickListener(new RzEndDateListener(this));
		
		// Runs after the term adapter is set, because queryRate reads the date selection.
		queryMoney();
		queryRate();
		
	}
	
	@Override
	protected TablePacket onListQuery() {
		// The base page's list query uses the entrust list packet.
		return new RefinanceConventionEntrustQuery();
	}

	@Override
	protected void onSubmit() {
		RefinanceConventionRz rzPacket = new RefinanceConventionRz();
		rzPacket.setRefTerm(termDays[Integer.parseInt(getSpinnerSelection(EntrustField.date))]);
		rzPacket.setRefpreapplyMode(getSpinnerSelection(EntrustField.type));
		// The amount field holds a money balance here, not a share count.
		rzPacket.setEntrustBalance(getValue(EntrustField.amount));
		rzPacket.setMoneyType(getSpinnerSelection(EntrustField.moneytype));
		rzPacket.setStartDate(getValue(EntrustField.start_date));
		rzPacket.setEndDate(getValue(EntrustField.end_date));
		RequestSender.sendRequest(rzPacket, mHandler);
	}
}
