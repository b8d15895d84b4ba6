/*
 * Sends an early repayment request for a contract number typed into the code field. Losing focus
 * on that field, or opening the confirmation, sends a contract query. If the 9056 reply is for the
 * number now in the field, it caches the contract's stock account, start date, amount and exchange
 * type. onSubmit sends the contract number, chosen date and reason with those cached values, and
 * the 9053 reply reports success or failure. The date field starts at today and opens a date
 * dialog when clicked.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanAheadReturn;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanContractQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.LoanAheadReturnEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.util.Calendar;

/**
 * 融资提前还款
 *
 */
public class LoanAheadReturnActivity extends WinnerTradeEntrustPage {

	/**
	 * These are filled only by a matching contract reply and are sent unchanged by onSubmit; none
	 * of them is set on the form.
	 */
	private String stockAccount;
	private String initDate;
	private String exchangeType;
	private String compactAmount;
	/** Contract number that the detail fields above were filled for. */
	private String detailCompactId;

	/**
	 * 查询合约信息
	 */
	private void queryContract() {
		// Cleared when the contract number changes, so values from an earlier contract are never
		// submitted for a new contract number. They stay blank until a matching reply arrives.
		String compactId = getValue(EntrustField.code);
		// Example: if details are cached for "A1" and the field now holds "B2", they are cleared.
		// If the field still holds "A1", they are kept until the new reply overwrites them.
		if (detailCompactId == null || !detailCompactId.equals(compactId)) {
			stockAccount = "";
			initDate = "";
			compactAmount = "";
			exchangeType = "";
		}
		RefinanceLoanContractQuery contractQuery = new RefinanceLoanContractQuery();
		contractQuery.setCompactId(getValue(EntrustField.code)); // 合约号
		RequestSender.sendRequest(contractQuery, mHandler);
	}

	/**
	 * This re-queries the contract each time confirmation is shown. The detail fields of the same
	 * contract are kept and refreshed when the reply is handled.
	 */
	@Override
	protected String getEntrustConfirmMsg() {
		//重新执行合约查询
		queryContract();
		return "确认进行委托？";
	}

	@Override
	protected String getListParam() {
		return "compact_id";
	}

	@Override
	protected void handleEvent(INetworkEvent event) {
		super.handleEvent(event);
		if (event.getFunctionId() == 9053) {
			// 提交返回的数据
			RefinanceLoanAheadReturn aheadReturn = new RefinanceLoanAheadReturn(event.getMessageBody());
			// Only a non-empty error number other than "0" is a failure; an empty one reports
			// success with the entrust number.
			if (CommonUtils.isEmpty(aheadReturn.getErrorNum()) == false && "0".equals(aheadReturn.getErrorNum()) == false) {
				CommonUtils.showMessage(this, "委托失败。" + aheadReturn.getErrorInfo());
			} else {
				CommonUtils.showMessage(this, "委托成功，委托编号：" + aheadReturn.getEntrustNo());
			}
		} else if (event.getFunctionId() == 9056) {
			// 合约查询结果
			RefinanceLoanContractQuery contractQuery = new RefinanceLoanContractQuery(event.getMessageBody());
			// A reply for a number no longer in the field is dropped, so a late answer to an
			// earlier query cannot fill in the details of the current contract.
			if (contractQuery.getCompactId().equals(getValue(EntrustField.code))){
				stockAccount = contractQuery.getStockAccount();
				initDate = contractQuery.getInitDate();
				compactAmount = contractQuery.getCompactAmount();
				exchangeType = contractQuery.getExchangeType();
				// Recording the number lets the next queryContract for the same contract keep
				// these values instead of blanking them.
				detailCompactId = contractQuery.getCompactId();
			}
		}
	}

	@Override
	protected TradeEntrustMainView onCreateEntrustMain() {
		return new LoanAheadReturnEntrustView(this);
	}

	@Override
	protected void onEntrustViewAction(EntrustViewAction aAction) {
		if (EntrustViewAction.CODE_LOST_FOCUS == aAction) {
			// 合约失去焦点执行查询操作
			queryContract();
		}
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		//设置初始日期
		setValue(EntrustField.date, CommonUtils.formatDate(Calendar.getInstance()));
		//设置日期事件
		getView(EntrustField.date).setOnClickListener(new LoanAheadReturnDateListener(this));
	}

	@Override
	protected TablePacket onListQuery() {
		return new RefinanceLoanContractQuery();
	}

	@Override
	protected void onSubmit() {
		// 构造提前还款请求
		RefinanceLoanAheadReturn aheadReturn = new RefinanceLoanAheadReturn();
		aheadReturn.setCompactId(getValue(EntrustField.code)); // 合约号
		// Sends whatever date the field holds; it starts at today and changes through the date
		// dialog.
		aheadReturn.setPreendDate(getValue(EntrustField.date));
		aheadReturn.setPreendReason(getSpinnerSelection(EntrustField.reason));
		aheadReturn.setStockAccount(stockAccount);
		aheadReturn.setInitDate(initDate);
		aheadReturn.setExchangeType(exchangeType);
		// The amount repaid is the whole contract amount from the reply, not a value typed on the
		// form.
		aheadReturn.setEntrustAmount(compactAmount);
		//发送委托请求
		RequestSender.sendRequest(aheadReturn, mHandler);
	}
}
