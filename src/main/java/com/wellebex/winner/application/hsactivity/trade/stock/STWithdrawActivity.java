/*
 * Lists entrusts that can still be withdrawn and handles the replies to cancel requests.
 * requestData sends the withdraw-list query to queryHandler. onDataReceived, which also receives
 * secondary replies, sorts each reply by function number. Cancel replies show a success or failure
 * toast and reload the list, list replies are filtered to cancellable statuses and shown, and
 * unknown numbers are dropped. Cancel actions come from listener classes built with this activity.
 * accountType, read in onWellebexCreate, picks the packet used to read a cancel reply.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.other.carbon.CarbonYJEntrustCancelPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustWithDrawPacket;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/**
 * 委托撤单
 * 
 */
public class STWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName> {
	private View.OnClickListener cancelClickListener;

	@Override
	protected void onDataReceived(byte[] data, int functionNo) {
		String errorNo = "";
		String errorInfo = "";
		switch (functionNo) {
		case 304:
		case 13004:
		case 1005:// 撤单委托
			// Account type 1 counts an empty or "0" error number as success and otherwise shows
			// the error text. Type 3 counts any answer data as success. Any other type gets no
			// toast and no reload.
			if (accountType == 1) {
				EntrustWithDrawPacket ewd = new EntrustWithDrawPacket(data);
				errorNo = ewd.getErrorNum();
				errorInfo = ewd.getErrorInfo();
				if (errorNo.equals("") || errorNo.equals("0")) {
					showToast("撤单委托提交成功！");
				} else {
					showToast(errorInfo);
				}
				requestData();
			} else if (accountType == 3) {
				MarginCancelEntrustPacket packet = new MarginCancelEntrustPacket(data);
				if (packet == null || packet.getAnsDataObj() == null) {
					showToast("撤单委托提交失败！");
				} else {
					if (packet != null) {
						packet.getEntrustNo();
					}
					showToast("撤单委托提交成功！");
				}
				requestData();
			} 
			return;
		case 401:
			// Each break in this case leads on to the shared list code after the switch. So a 401
			// reply is also parsed as a list and shown, after the carbon handling when that
			// applies.
			if(WinnerApplication.getInstance().getRuntimeConfig().isCarbonTrade()) {
				if(queryFunctionId == 304) {
					CarbonYJEntrustCancelPacket test = new CarbonYJEntrustCancelPacket(data);
					if(CommonUtils.isEmpty(RequestSender.getErrorNo(test)) || "0".equals(RequestSender.getErrorNo(test))) {
						showToast("撤单委托提交成功！");
					} else {
						showToast(test.getErrorInfo());
					}
					requestData();
				} else {
					super.onDataReceived(data, functionNo);
				}
			}
			break;
		case 1504:
			TradeQuery tradeQuery = new TradeQuery(data);
			if (WinnerApplication.getInstance().getRuntimeConfig().isNewCounter()
					&& tradeQuery != null && tradeQuery.getAnsDataObj() != null) {
				int j = tradeQuery.getRowCount();
				// Walks from the last row down so that deleteRow does not shift rows that are
				// still to be checked.
				for ( int i = j-1; i >= 0; --i) {
					tradeQuery.setIndex(i);
					String status_name = tradeQuery.getInfoByParam("status_name");
					if(status_name == null || status_name.trim().length() <= 0) {
						status_name = tradeQuery.getInfoByParam("entrust_status");
					}
					// A lone row with no status is removed, leaving an empty list. With more rows,
					// a blank status aborts the whole reply with an error toast and nothing is
					// shown.
					if((status_name == null || status_name.trim().length() <= 0) && tradeQuery.getRowCount() == 1) {
						tradeQuery.deleteRow(i);
						continue ;
					}
					if(status_name == null || status_name.trim().length() <= 0) {
						showToast("委托状态返回错误!");
						return ;
					}
					// Keeps only 未报, 已报, 部成 and 部撤. Example: statuses [已报, 已成, 部成] leave rows 0
					// and 2.
					if(!status_name.equals("未报") && !status_name.equals("已报")
							&&!status_name.equals("部成")&&!status_name.equals("部撤")) {
						tradeQuery.deleteRow(i);
					} 
				}
			}
			// This is reached on any counter; without the new counter the reply is shown
			// unfiltered.
			showTradeQuery(tradeQuery);
			return;
		// 13005 falls through to the shared code below. Default drops replies with any other
		// function number.
		case 13005:
			break;
		default:
			return;
		}
		// list of entrusts: keep only the ones that can still be withdrawn
		TradeQuery tradeQuery = new TradeQuery(data);
		// Same filter as case 1504, but applied only on the exchange counter.
		if (WinnerApplication.getInstance().getRuntimeConfig().isExchangeCounter()
				&& tradeQuery != null && tradeQuery.getAnsDataObj() != null) {
			int j = tradeQuery.getRowCount();
			for ( int i = j-1; i >= 0; --i) {
				tradeQuery.setIndex(i);
				String status_name = tradeQuery.getInfoByParam("status_name");
				if(status_name == null || status_name.trim().length() <= 0) {
					status_name = tradeQuery.getInfoByParam("entrust_status");
				}
				if((status_name == null || status_name.trim().length() <= 0) && tradeQuery.getRowCount() == 1) {
					tradeQuery.deleteRow(i);
					continue ;
				}
				if(status_name == null || status_name.trim().length() <= 0) {
					showToast("委托状态返回错误!");
					return ;
				}
				if(!status_name.equals("未报") && !status_name.equals("已报")
						&&!status_name.equals("部成")&&!status_name.equals("部撤")) {
					tradeQuery.deleteRow(i);
				} 
			}
		}
		showTradeQuery(tradeQuery);
	}

	@Override
	protected void onSecondaryDataReceived(byte[] data, int functionNo) {
		onDataReceived(data, functionNo);
	}

	@Override
	public String getActionName() {
		return "撤单";
	}


	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new WithdrawCancelListener(this);
	}


	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new WithdrawConfirmListener(this);
	}


	@Override
	protected boolean requestData() {
		showProgressDialog();
		RequestSender.queryWithdrawList(queryHandler);
		return true;
	}

	int pendingMode;
	
	@Override
	public View.OnClickListener getActionClickListener() {
		// Built on the first call and returned on every later call.
		if ( cancelClickListener == null ) {
			cancelClickListener = new WithdrawClickListener(this);
		}
		return cancelClickListener;
	}
	

	int accountType;
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// Carbon trading resets the id to 401 after the counter checks, whatever the counter.
		queryFunctionId = 401;
		if (WinnerApplication.getInstance().getRuntimeConfig().isExchangeCounter()) {
			queryFunctionId = 13005;
		} else if (WinnerApplication.getInstance().getRuntimeConfig().isNewCounter()) {
			queryFunctionId = 1504;
		}
		if(WinnerApplication.getInstance().getRuntimeConfig().isCarbonTrade()) {
			queryFunctionId = 401;
		}
		emptyMessage = "当前您没有可撤单！";
		setContentView(R.layout.trade_withdraw_activity);
		super.onWellebexCreate(savedInstanceState);
		pageId = "1-21-4-5";
		// Read once after super.onWellebexCreate; onDataReceived branches on this value.
		accountType = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getTradeType().getId();
		lazyLoad = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
