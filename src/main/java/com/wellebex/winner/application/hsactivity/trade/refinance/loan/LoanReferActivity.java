/*
 * Sends an agreement to extend a contract. The contract number and amount are typed in or copied
 * from a row of the contract list. Losing focus on the number field, or opening the confirmation,
 * sends a contract query. Its matching 9056 reply caches the stock account, start date and
 * exchange type, and fills the amount only if it is blank. onSubmit sends the form's number,
 * amount, oppno value and flag with the cached values, and the 9054 reply reports success or
 * failure.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanAgreeRefer;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanContractQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.LoanReferEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/**
 * 同意展期
 * 
 *
 */
public class LoanReferActivity extends WinnerTradeEntrustPage {

	private String stockAccount;
	private String initDate;
	private String exchangeType;
	/** Contract number that the detail fields above were filled for. */
	private String detailCompactId;
	
	/**
	 * 查询合约信息
	 */
	private void queryContract(){
		// Cleared when the contract number changes, so a reply that does not match the current
		// contract number leaves these blank rather than holding another contract's values.
		String compactId = getValue(EntrustField.code);
		if (detailCompactId == null || !detailCompactId.equals(compactId)) {
			stockAccount = "";
			initDate = "";
			exchangeType = "";
		}
		RefinanceLoanContractQuery contractQuery = new RefinanceLoanContractQuery();
		contractQuery.setCompactId(getValue(EntrustField.code)); // 合约号
		RequestSender.sendRequest(contractQuery, mHandler);
	}


	/**
	 * Confirmation triggers a fresh contract query. The detail fields of the same contract are
	 * kept and refreshed by the matching 9056 reply.
	 */
	@Override
	protected String getEntrustConfirmMsg() {
		//重新执行合约查询
		queryContract();
		return "确认进行委托？";
	}
	
	@Override
	protected void handleEvent(INetworkEvent event) {
		super.handleEvent(event);
		if(event.getFunctionId() == 9054){
			// 提交返回的数据
			RefinanceLoanAgreeRefer reInvest = new RefinanceLoanAgreeRefer(event.getMessageBody());
			if (CommonUtils.isEmpty(reInvest.getErrorNum()) == false && "0".equals(reInvest.getErrorNum()) == false) {
				CommonUtils.showMessage(this, "委托失败。" + reInvest.getErrorInfo());
			} else {
				CommonUtils.showMessage(this, "委托成功，委托编号：" + reInvest.getEntrustNo());
			}
		} else if(event.getFunctionId() == 9056) {
			RefinanceLoanContractQuery contractQuery = new RefinanceLoanContractQuery(event.getMessageBody());
			// Replies for a number other than the one in the field are ignored, so a late reply
			// cannot fill in another contract's details.
			if(contractQuery.getCompactId().equals(getValue(EntrustField.code))){
				stockAccount = contractQuery.getStockAccount();
				initDate = contractQuery.getInitDate();
				// An amount already in the field, typed or copied from the list, is kept; the
				// contract amount fills it only when it is empty.
				if(CommonUtils.isEmpty(getValue(EntrustField.amount)))
					setValue(EntrustField.amount, contractQuery.getCompactAmount());
				exchangeType = contractQuery.getExchangeType();
				detailCompactId = contractQuery.getCompactId();
			}
		}
	}


	@Override
	protected TradeEntrustMainView onCreateEntrustMain() {
		return new LoanReferEntrustView(this);
	}


	@Override
	protected void onEntrustViewAction(EntrustViewAction aAction) {
		if (EntrustViewAction.CODE_LOST_FOCUS == aAction) {
			//合约失去焦点执行查询操作
			queryContract();
		}
	}


	/**
	 * The passed code is not used; both values come from the selected row of the list query. No
	 * contract query is sent here, so the cached details arrive only after focus loss or
	 * confirmation.
	 */
	@Override
	protected void onListClicked(String aStockCode) {
		// 设置合约编号
		setValue(EntrustField.code, getListTradeQuery().getInfoByParam("compact_id"));
		// 设置合约数量
		setValue(EntrustField.amount, getListTradeQuery().getInfoByParam("compact_amount"));
	}


	@Override
	protected TablePacket onListQuery() {
		return new RefinanceLoanContractQuery();
	}


	@Override
	protected void onSubmit() {
		// 构造展期请求
		RefinanceLoanAgreeRefer reInvest = new RefinanceLoanAgreeRefer();
		reInvest.setCompactId(getValue(EntrustField.code)); // 合约号
		reInvest.setEntrustAmount(getValue(EntrustField.amount));
		reInvest.setOppcsfcCompactId(getValue(EntrustField.oppno));
		// The checkbox state is sent as "1" when checked and "0" otherwise.
		reInvest.setPreendFlag(getCheckBox(EntrustField.flag).isChecked() ? "1" : "0");
		// These three come from the last matching contract reply and are blank if none has matched
		// the current number.
		reInvest.setInitDate(initDate);
		reInvest.setExchangeType(exchangeType);
		reInvest.setStockAccount(stockAccount);
		//发送委托请求
		RequestSender.sendRequest(reInvest, mHandler);
	}
}
