/*
 * Runs a configurable query screen backed by one function number. On create, the TradeItem for
 * this activity id is looked up. Its "functionNo-subFunctionNo" text is parsed, and the number
 * becomes queryFunctionId before the base setup runs. The date row is hidden unless the item has a
 * date range. loadDataByDate picks a subsystem from the account type, adds dates and fund account
 * as configured, and sends the query to queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.config.function.TradeItem;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/**
 * 通用（单一功能号）查询界面
 */
public class TradeGeneralqueryActivity extends TradeWithDateActivity {

	String subFunctionNo = null;

	/**
	 * Example: "13009-2" gives functionNo 13009 and subFunctionNo "2". A non-numeric first part
	 * shows a toast and leaves functionNo unchanged. Parts after the second are ignored, and a
	 * null id only shows a toast.
	 */
	private void parseFunctionConfig(TradeItem item) {
		String key = item.getFunctionId();
		if (key == null) {
			CommonUtils.showToast("未配置功能号!");
		} else {
			String config[] = key.split("-");
			try {
				this.functionNo = Integer.valueOf(config[0]);
			} catch (Exception e) {
				CommonUtils.showToast("功能号配置错误!");
			}

			if (config.length > 1) {
				subFunctionNo = config[1];
			}
		}

	}

	@Override
	protected boolean loadDataByDate() {
		// Type 1 maps to subsystem 103, 2 to 111, 3 to 112, and any other type to 103. With no
		// current session the type is treated as 1.
		int type = 0;
		int subSystemNo = 0;
		if (WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession() != null) {
			type = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getTradeType()
					.getId();
		} else {
			type = 1;
		}
		switch (type) {
		case 1:
			subSystemNo = 103;
			break;
		case 2:
			subSystemNo = 111;
			break;
		case 3:
			subSystemNo = 112;
			break;
		default:
			subSystemNo = 103;
		}
		TradeQuery tradeQuery = new TradeQuery(
				subSystemNo, functionNo);
		if (isDateQueryEnabled()) {
			String startDate = startDateView
					.getText().toString();
			String endDate = endDateView
					.getText().toString();
			// The start date is sent under both "start_date" and "begin_date". Both dates are the
			// raw text of the date views.
			tradeQuery.setInfoByParam("start_date", startDate);
			tradeQuery.setInfoByParam("begin_date", startDate);
			tradeQuery.setInfoByParam("end_date", endDate);
		}

		// When this condition holds, fund_account is left out of the query. That happens if
		// app_type is "neimenggu", or if the fund account is optional and the function is 13009.
		// Otherwise it is added only when a current session exists.
		if ("neimenggu".equals(WinnerApplication.getInstance()
				.getRuntimeConfig().getValue("app_type"))
				|| (WinnerApplication.getInstance().getRuntimeConfig().isFundAccountOptional() 
					&& functionNo == 13009)) {
		} else if (WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession() != null) {
			tradeQuery.setInfoByParam("fund_account",WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getFundAccount());
		}
		
		if(WinnerApplication.getInstance().getRuntimeConfig().isSubSystemQueryEnabled()){
			// This replaces the subsystem chosen above, whatever the account type, and adds
			// query_type "1".
			tradeQuery.setSubSystemNo(118);
			tradeQuery.setInfoByParam("query_type", "1");
		}
		
		
		// A blank sub-function number sends a plain query; otherwise the sub-function is passed
		// along.
		if(!CommonUtils.isBlank(subFunctionNo)){
			RequestSender.sendSubQuery(
					tradeQuery,
					queryHandler,
					true,subFunctionNo);
		}else{
			RequestSender.sendQuery(
					tradeQuery,
					queryHandler,
					true);
		}
		
		return true;
	}

	TradeItem functionItem = null;


	
	/**
	 * Stays 0 when the config has no usable function id.
	 */
	int functionNo = 0;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		String activityId = getActivityId();
		functionItem = WinnerApplication
				.getInstance().getFunctionConfig().getFunctionMap()
				.get(activityId);
		parseFunctionConfig(functionItem);
		// Set before the base onWellebexCreate runs, so the base class sees the parsed function
		// number.
		this.queryFunctionId = functionNo;
		super.onWellebexCreate(savedInstanceState);
		// The date row is hidden only after the base setup has run.
		if (!isDateQueryEnabled()) {
			dateLayout.setVisibility(View.GONE);
		}
	}

	private boolean isDateQueryEnabled() {
		if (functionItem != null) {
			return functionItem.hasDateRange();
		}
		return false;
	}

}
