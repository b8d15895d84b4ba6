/*
 * Runs the repayment screen in three phases that share selectedAmounts (row key to amount string)
 * and the tradeQuery cursor. A result from the selection screen sets the total and sends one
 * interest check per positive amount, summing the replies into the three totals. Submitting sends
 * one return entrust per positive amount and maps each request id to a stock name so that replies
 * can build resultMessage. When pendingCount reaches zero, the summary is shown and funds are
 * queried again.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchasePartReturnEntrust;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseReturnEntrust;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.RepurchaseNormalView;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.RepurchaseReturnView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RepurchaseReturnEntrustPage extends RepurchaseNormalEntrustPage {
	/**
	 * Running sums of the interest-check replies. They are reset before each round of checks and
	 * shown only after the last reply; each double parsed from a reply is narrowed to float when
	 * added.
	 */
	private float totalInterest;
	private float totalBalance;
	private float totalPenalty;
	@Override
	public CharSequence getCustomeTitle() {
		return "归还";
	}
	
	
	@Override
	protected String getEntrustConfirmMsg(){
		if(selectedAmounts==null||view.getTotalAmount()<=0)
			return "";
		
		String ans = "还款合计:"+new DecimalFormat("0.00").format(view.getTotalAmount())+"\n";
		Iterator<Map.Entry<Integer,String>> it = selectedAmounts.entrySet().iterator();
		Map.Entry<Integer,String> v;
		while(it.hasNext()){
			v = it.next();
			int key = v.getKey();
			String value = v.getValue();
			// Keys are positions on the selection screen; getRowIndex maps each one to a
			// tradeQuery row, so returnAdapter must still be set at this point.
			tradeQuery.setIndex(RepurchaseReturnAddActivity.returnAdapter.getRowIndex(key));
			if(!CommonUtils.isEmpty(value)&&Double.parseDouble(value)>0)
				ans+=tradeQuery.getInfoByParam("stock_name")+"   归还金额:"+value+"\n";
		}
		ans+="确认委托？";
		return ans;
	}
	@Override
	protected void handleEvent(INetworkEvent event) {
		TradeQuery tp;
		switch(event.getFunctionId()){
		// The first row of this reply supplies fetch_balance to the view.
		case 405:
			dismissProgressDialog();
			tp = new TradeQuery(event.getMessageBody());
			tp.setIndex(0);
			((RepurchaseReturnView) view).setFetchBalance(tp.getInfoByParam("fetch_balance"));
			break;
		case 28538:
			// Each successful reply decrements the count and appends "<stock name>:委托成功", using
			// the name stored under its event id. Only the last reply shows the alert and queries
			// funds again.
			pendingCount--;
			resultMessage += requestNames.get(event.getEventId())+":委托成功\n";
			if(pendingCount<=0){
				dismissProgressDialog();
				CommonUtils.showAlert(this, resultMessage);
				requestNames = null;
				RequestSender.queryAvailableFunds("0", mHandler);
			}
			// Runs for every reply, not only the last one: the selection map is replaced and the
			// inputs are cleared.
			selectedAmounts = new HashMap<Integer,String>();
			this.getEntrustMainView().clearInputs();
			if(view instanceof RepurchaseNormalView)
				view.refreshProduct(index);
			break;
		case 28541:
			// One reply arrives per interest check, and the totals reach the view only when the
			// last outstanding check has answered. Example: balances of 100 and 50 give
			// totalBalance 150.0, which String.valueOf shows as "150.0".
			pendingCheckCount--;
			RepurchasePartReturnEntrust hi = new RepurchasePartReturnEntrust(event.getMessageBody());
			totalBalance+=Double.parseDouble(hi.getBalance());
			totalInterest+=Double.parseDouble(hi.getInterest());
			totalPenalty += Double.parseDouble(hi.getPenaltyBalance());
			if(pendingCheckCount<=0){
				dismissProgressDialog();
				((RepurchaseReturnView)view).setBalance(String.valueOf(totalBalance));
				((RepurchaseReturnView)view).setInterest(String.valueOf(totalInterest));
				((RepurchaseReturnView)view).setPenaltyBalance(String.valueOf(totalPenalty));
			}
			break;
		default:
			super.handleEvent(event);
		}
	}
	@Override
	protected void initBusiness() {
		//不需要初始化拉取数据
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the selection screen's result (request 300, result code 0) is handled. The three
		// figures are cleared first so that values from an earlier selection do not remain.
		if (300 == requestCode&&0 == resultCode) {
			((RepurchaseReturnView) view).setBalance("");
			((RepurchaseReturnView) view).setInterest("");
			((RepurchaseReturnView) view).setPenaltyBalance("");
			if (data != null) {
				view.setTotalAmount(data.getStringExtra("total"));
			}
			// Without data, or with a total that is not positive, the total is emptied and no
			// checks are sent.
			if (data != null && !(view.getTotalAmount()<=0)) {
				//reset
				pendingCheckCount = 0;
				//发送利息查询
				totalBalance = 0f;
				totalInterest = 0f;
				totalPenalty = 0f;
				Iterator<Map.Entry<Integer,String>> it = selectedAmounts.entrySet().iterator();
				Map.Entry<Integer,String> v;
				RepurchasePartReturnEntrust hi;
				while(it.hasNext()){
					v = it.next();
					int key = v.getKey();
					String value = v.getValue();
					// Only non-empty amounts above zero are checked. Each one sends a
					// RepurchasePartReturnEntrust for its row's contract and increments
					// pendingCheckCount, which the 28541 case counts down.
					if(!CommonUtils.isEmpty(value)&&Double.parseDouble(value)>0){
						showProgressDialog();
						tradeQuery.setIndex(RepurchaseReturnAddActivity.returnAdapter.getRowIndex(key));
						hi = new RepurchasePartReturnEntrust();
						hi.setOccurBalance(value);
						hi.setInfoByParam("contract_id", tradeQuery.getInfoByParam("contract_id"));
						RequestSender.sendRequest(hi, mHandler);
						pendingCheckCount++;
					}
				}
			} else {
				view.setTotalAmount("");
			}
		}
	}
	
	@Override
	protected TradeEntrustMainView onCreateEntrustMain() {
		mainLayout = (LinearLayout) findViewById(R.id.entrust_main);
		// The new view is kept in the inherited view field, which the other methods here cast to
		// RepurchaseReturnView.
		view = new RepurchaseReturnView(this);
		view.setOnClickListener(new ReturnViewClickListener(this));
		return view;
	}
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		showProgressDialog();
		// Funds are requested at creation and again on every resume.
		RequestSender.queryAvailableFunds("0", mHandler);
	}
	@Override
	protected TablePacket onListQuery() {
		return null;
	}
	@Override
	protected void onResume(){
		super.onResume();
		((RepurchaseReturnView) view).setBalance("");
		((RepurchaseReturnView) view).setInterest("");
		((RepurchaseReturnView) view).setPenaltyBalance("");
		view.setTotalAmount("");
		selectedAmounts = new HashMap<Integer,String>();
		showProgressDialog();
		RequestSender.queryAvailableFunds("0", mHandler);
	}
	@Override
	protected void onDestroy() {
		// The selection screen's adapter is read here until this page ends.
		RepurchaseReturnAddActivity.returnAdapter = null;
		super.onDestroy();
	}
	@Override
	protected void onSubmit() {
		if (selectedAmounts==null||view.getTotalAmount()<=0) {
			showToast("请输入金额");
			return;
		}
		// Counters and the id-to-name map are reset before sending, so resultMessage reflects only
		// this round of replies.
		pendingCount = 0;
		requestNames = new HashMap<Integer, String>();
		resultMessage = "";
		Iterator<Map.Entry<Integer,String>> it = selectedAmounts.entrySet().iterator();
		Map.Entry<Integer,String> v;
		RepurchaseReturnEntrust p;
		showProgressDialog();
		while(it.hasNext()){
			v = it.next();
			int key = v.getKey();
			String value = v.getValue();
			if(!CommonUtils.isEmpty(value)&&Double.parseDouble(value)>0){
				tradeQuery.setIndex(RepurchaseReturnAddActivity.returnAdapter.getRowIndex(key));
				p = new RepurchaseReturnEntrust();
				p.setExchangeType(tradeQuery.getInfoByParam("exchange_type"));
				p.setStockCode(tradeQuery.getInfoByParam("stock_code"));
				p.setEntrustBalance(value);
				p.setSrpKind(tradeQuery.getInfoByParam("srp_kind"));
				p.setContractId(tradeQuery.getInfoByParam("contract_id"));
				p.setRemark("");
				p.setSrpApplyType("");
				// The returned request id keys the stock name that the 28538 case prints when that
				// request's reply arrives.
				int rid = RequestSender.sendRequest(p, mHandler);
				requestNames.put(rid, tradeQuery.getInfoByParam("stock_name"));
				pendingCount++;
			}
		}
	}
}
