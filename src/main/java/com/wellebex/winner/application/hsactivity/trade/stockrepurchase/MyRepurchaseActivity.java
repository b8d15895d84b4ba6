/*
 * Shows a repurchase summary above one of three lists: the calendar, the detail list or the
 * settled list, each picked by its own button. On create it wires up the views, sends a
 * RepurchaseDebtQuery and calls sendRequest for the list. dispatchOtherEvent fills the four
 * summary fields from events with function id 28540. Each button sets currentTab, shows or hides
 * the date row and calls sendRequest. createPacket checks the date range and has loadHistroy build
 * the query for currentTab, and currentTab also picks the adapter and decides whether bindQuery
 * fills the calendar itself or hands off to the base page.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseCalendarQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseDebtQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeHistroyPage;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeListAdapter2;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.RepurchaseCalendarAdapter;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.RepurchaseDetailAdapter;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 我的回购页面：回购日历、回购明细与已了结查询
 */
public class MyRepurchaseActivity extends WinnerTradeHistroyPage implements View.OnClickListener {
	/**界面元素 */
	private TextView totalPrincipalView; 	//总本金
	private TextView totalInterestView;  	//总利息
	private TextView settledInterestView; 	//已结利息
	private TextView unsettledInterestView;	//未结利息
	private Button calendarButton;	//回购日历
	private Button detailButton;	//回购明细
	private Button settledButton;	//已了结
	
	/**
	 * Selected tab: 1 is the calendar, 2 the detail list, 3 the settled list. Any other value
	 * makes loadHistroy return null. It starts at 1, so the first sendRequest in onWellebexCreate
	 * loads the calendar.
	 */
	private int currentTab = 1;
	/**
	 * While true, the detail tab's query sends empty back-date bounds instead of the date fields.
	 * Only the detail button clears it, after that button's sendRequest returns, and nothing sets
	 * it back to true.
	 */
	private boolean isDefaultBackDate = true;	


	@Override
	protected String getGroup() {
		// The same group string goes to both adapters built in createAdapter.
		return "date_back";
	}
	
	@Override
	public CharSequence getCustomeTitle() {
		return "";
	}
	
	/**初始化UI*/
	private void initViews(){
		totalPrincipalView = (TextView) findViewById(R.id.zongbenjin_tv);
		totalInterestView = (TextView) findViewById(R.id.zonglixi_tv);
		settledInterestView = (TextView) findViewById(R.id.yijielixi_tv);
		unsettledInterestView = (TextView) findViewById(R.id.weijielixi_tv);
		calendarButton = (Button) findViewById(R.id.rili_btn);
		detailButton = (Button) findViewById(R.id.mingxi_btn);
		settledButton = (Button) findViewById(R.id.yiliaojie_btn);
		
		calendarButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		settledButton.setOnClickListener(this);
	}
	
	@Override
	protected TablePacket createPacket() {
		TablePacket packet = null;
		// Without both date fields no request can be built, so the dialog opened by onClick is
		// closed and null is returned.
		if(startDateEdit==null || endDateEdit==null){
			dismissProgressDialog();
			return packet;
		}
		String begindate = startDateEdit.getText().toString();
		String enddate = endDateEdit.getText().toString();
		// Dates are compared as integers, so they must be digits only; a start of 200 with an end
		// of 150 gives ed < sd and is refused. A non-numeric value throws NumberFormatException.
		// If either field is empty the check is skipped and the empty strings are passed on as
		// they are.
		if(!(TextUtils.isEmpty(begindate)) && !(TextUtils.isEmpty(enddate))){
			int sd = Integer.parseInt(begindate);
			int ed = Integer.parseInt(enddate);
			if(ed < sd){
				showToast("截止时间不能早于起始时间！");
				dismissProgressDialog();
				return packet;
			}
		}
		// On the calendar tab a null query only nulls adapter and empties listIndexes. On the
		// other tabs it goes to the base bindQuery.
		bindQuery((TradeQuery) null);
		packet = loadHistroy(begindate, enddate);
		return packet;
	}	
	
	/* 
	 * 自定义回购查询
	 * */
	@Override
	protected TablePacket loadHistroy(String startDate, String endDate) {
		// Each branch highlights its own button, resets the other two, shows the progress dialog
		// and builds the query. The calendar tips are visible only on tab 1, and any other tab
		// value returns null.
		TradePacket req = null;
		if(1 == currentTab){
			calendarButton.setBackgroundResource(R.drawable.repurchase_btn_select);
			detailButton.setBackgroundResource(R.drawable.repurchase_btn_default);
			settledButton.setBackgroundResource(R.drawable.repurchase_btn_default);
			showProgressDialog();
			//设置回购日历状况提示为可见
			findViewById(R.id.cal_tips).setVisibility(View.VISIBLE);
			req = new RepurchaseCalendarQuery();
		}else if(2 == currentTab){
			detailButton.setBackgroundResource(R.drawable.repurchase_btn_select);
			calendarButton.setBackgroundResource(R.drawable.repurchase_btn_default);
			settledButton.setBackgroundResource(R.drawable.repurchase_btn_default);
			//隐藏回购日历状况提示
			findViewById(R.id.cal_tips).setVisibility(View.GONE);
			//没有默认的回购日期后，用户可进行查询回购起始时间和回购截止时间一段日期内的回购明细
			showProgressDialog();
			RepurchaseHetongQuery query2 = new RepurchaseHetongQuery();
			req = query2;
			// The detail query uses type "33" with empty begin and end dates and filters only by
			// the back dates.
			query2.setQueryType("33");
			query2.setBeginDate("");
			query2.setEndDate("");
			// Until the detail button has cleared the flag, empty back dates are sent instead of
			// the typed ones.
			if(isDefaultBackDate){
				query2.setBackBeginDate("");
				query2.setBackEndDate("");
			}else{
				query2.setBackBeginDate(startDate);
				query2.setBackEndDate(endDate);
			}
		}else if(3 == currentTab){
			settledButton.setBackgroundResource(R.drawable.repurchase_btn_select);
			detailButton.setBackgroundResource(R.drawable.repurchase_btn_default);
			calendarButton.setBackgroundResource(R.drawable.repurchase_btn_default);
			//隐藏回购日历状况提示
			findViewById(R.id.cal_tips).setVisibility(View.GONE);
			showProgressDialog();
			RepurchaseHetongQuery query3 = new RepurchaseHetongQuery();
			req = query3;
			// The settled query always filters by the date fields, which onClick resets through
			// CommonUtils.resetDateRange before sending.
			query3.setQueryType("2");
			query3.setBeginDate("");
			query3.setEndDate("");
			query3.setBackBeginDate(startDate);
			query3.setBackEndDate(endDate);
		}
		return req;
	}
	
	@Override
	protected TradeListAdapter2 createAdapter() {
		if(1 == currentTab){//回购日历
			return new RepurchaseCalendarAdapter(this,getGroup());
		}else{//回购明细 和 已了结
			return new RepurchaseDetailAdapter(this,getGroup());
		}
	}
	
	@Override
	protected void bindQuery(TradeQuery tq) {
		// Dropping the old adapter makes the next bind build a new one whose type matches the
		// current tab.
		adapter = null;
		if(1 == currentTab){//回购日历
			if(listIndexes == null)
				listIndexes = new ArrayList<Integer>(6);
			else
				listIndexes.clear();
			if(tq != null){
				// A negative row count gives only a toast and leaves the list alone. Zero rows
				// clear the list, and any other count binds the data.
				if(tq.getRowCount()<0){
					showToast("无标题");
				}else{
					//得到标题
					if(tq.getListIndexs() == null){
						showToast("标题信息返回异常");
					}else{
						// The calendar shows two columns with fixed titles and hides the third
						// title view.
						titleViews[0].setText("变动原因");
						titleViews[1].setText("预估出账金额");
						titleViews[2].setVisibility(View.GONE);
					}
					
					if(adapter == null){
						adapter = createAdapter();
						listView.setAdapter(adapter);
					}
					// The adapter is installed before the row count is checked, so with zero rows
					// it is removed again at once. listIndexes is still empty when it is passed to
					// setData.
					if(tq.getRowCount() == 0){
						showToast("无记录");
						adapter = null;
						listView.setAdapter((ListAdapter) null);
					}else{
						adapter.setData(tq, listIndexes);
						adapter.notifyDataSetChanged();
					}
				}
			}				
		}else{//回购明细 和 已了结
			super.bindQuery(tq);
		}
	}

	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// super sets up the layout, initViews then binds the fields, and only after that are the
		// debt summary and the first list (currentTab 1) requested.
		super.onWellebexCreate(savedInstanceState);
		initViews();
		requestDebtInfo();
		sendRequest();
	}
	
	/** Loads the list of the chosen button; also the tab activity's refresh of this page. */
	@Override
	protected void sendRequest() {
		super.sendRequest();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.my_purchase_activity;
	}
	
	@Override
	protected void dispatchOtherEvent(INetworkEvent event) {
		int functionId = event.getFunctionId();
		byte[] bytes = event.getMessageBody();
		// Only events with a body and function id 28540 are handled here; all others are ignored.
		if(bytes != null){
			if(28540 == functionId){
				//显示我的回购债权信息
				RepurchaseDebtQuery query = new RepurchaseDebtQuery(bytes);	
				totalPrincipalView.setText(query.getTotalDebit());
				totalInterestView.setText(query.getInterestDebit());
				settledInterestView.setText(query.getSettleUnreInterest());
				// Unsettled interest = total interest - settled interest, for example "120.50" -
				// "20.50" gives 100.00. It is not shown when either field is empty, and a
				// non-numeric field throws.
				String interestDebit = query.getInterestDebit();
				String settledInterest = query.getSettleUnreInterest();
				if(!TextUtils.isEmpty(interestDebit) && !TextUtils.isEmpty(settledInterest)){
					BigDecimal unsettld = new BigDecimal(interestDebit.trim()).subtract(new BigDecimal(settledInterest.trim()));
					unsettledInterestView.setText(unsettld.toPlainString());
				}
			}
		}
	}
	
	
	/**
	 * 我的回购债务查询
	 */
	public void requestDebtInfo(){
		// The reply is parsed as a RepurchaseDebtQuery in dispatchOtherEvent when its function id
		// is 28540.
		showProgressDialog();
		RepurchaseDebtQuery query = new RepurchaseDebtQuery();
		RequestSender.sendPacket(query, mHandler);
	}
	@Override
	public void onClick(View nowBtn) {
		
		// Each case sets currentTab before sendRequest, so loadHistroy and createAdapter see the
		// new tab. The calendar hides the date row. Detail empties both dates, so createPacket
		// skips its range check. Settled resets the range.
		switch(nowBtn.getId()){
		case R.id.rili_btn:{//回购日历
			currentTab = 1;
			showProgressDialog();
			//隐藏日期输入行
			findViewById(R.id.date_row).setVisibility(View.GONE);	
			sendRequest();
		}
			break;
		case R.id.mingxi_btn:{//回购明细
			currentTab = 2;
			//显示日期输入行
			findViewById(R.id.date_row).setVisibility(View.VISIBLE);
			showProgressDialog();
			//清空日期输入
			startDateEdit.setText("");
			endDateEdit.setText("");			
			sendRequest();
			// Cleared only after this click's request has been sent, so later detail requests send
			// the typed back dates.
			isDefaultBackDate = false;
		}
			break;
		case R.id.yiliaojie_btn:{//已了结
			currentTab = 3;
			//显示日期输入行
			findViewById(R.id.date_row).setVisibility(View.VISIBLE);
			showProgressDialog();
			CommonUtils.resetDateRange(startDateEdit, endDateEdit);
			sendRequest();
		}
			break;
		}
	}
}
