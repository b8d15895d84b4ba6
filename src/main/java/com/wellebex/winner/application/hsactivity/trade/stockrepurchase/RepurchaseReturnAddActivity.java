/*
 * Contract-selection version of the add page. It asks for the user's contracts with an empty date
 * range and query type "1", and lists them through a RepurchaseContractAdapter keyed on
 * "date_back". Totals and the result still come from the parent's submitTotal, with the "归还金额"
 * column taking the entered amounts.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.RepurchaseContractAdapter;
import com.wellebex.winner.network.RequestSender;

/**
 * 选择合同页面
 * 
 */
public class RepurchaseReturnAddActivity extends
		RepurchaseNormalAddActivity {

	public static RepurchaseContractAdapter returnAdapter;

	@Override
	protected String[] getColumnTitles() {
		return new String[] { "名称", "应还金额", "归还金额" };
	}

	/* 发送查询请求 */
	@Override
	protected void sendRequest() {
		
		showProgressDialog();

		// handleEvent only accepts replies with this id, so the contract reply is bound instead of
		// the stock list.
		functionId = 7786;

		RepurchaseHetongQuery packet = new RepurchaseHetongQuery();

		packet.setBeginDate("");

		packet.setEndDate("");

		packet.setQueryType("1");

		RequestSender.sendQuery(packet, mHandler,true);
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "选择合同";
	}

  @Override
protected void setupList() {

	createAdapter2();
	// The contract adapter is kept in a static field and is the one placed on the list; the
	// adapter2 created just above is not attached.
	returnAdapter = new RepurchaseContractAdapter(	RepurchaseReturnAddActivity.this, "date_back");
	if (RepurchaseNormalEntrustPage.selectedAmounts != null) {
		returnAdapter.setSelectedAmounts(RepurchaseNormalEntrustPage.selectedAmounts);
	}
	returnAdapter.setScrollView(scrollView);
	returnAdapter
			.setDetailClickListener(new ReturnItemClickListener(this));
	listView2.setAdapter(returnAdapter);
	returnAdapter.setSelectionCallback(new ReturnSelectionCallback(this));
	returnAdapter.setData(response, null);
	returnAdapter.notifyDataSetChanged();
}
}
