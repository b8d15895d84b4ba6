/*
 * Shared base for ETF order screens. submitOrder validates the input, asks the subclass's
 * buildPacket for the request and submits it. The activity_id extra, read in onCreate, selects the
 * ETF category through a fixed static map, and refreshAccountInfo requeries the current account's
 * info into accountHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.AccountUtils;

import java.util.HashMap;

/**
 * ETF委托界面基类
 */
public abstract class ETFMainActivity extends EntrustActivity {
	/**
	 * activity_id 与 ETF类别的对应关系
	 * */
	private static HashMap<String, String> entrustTypeMap = new HashMap<String, String>();
	
	/**
	 * activity_id
	 * */
	protected String activityId;
	
	static{
		// Keys are activity ids and values are categories "1", "2" or "3", with several screens
		// sharing one category.
		entrustTypeMap.put("1-21-13-1-2", "1");
		entrustTypeMap.put("1-21-13-1-3", "1");
		entrustTypeMap.put("1-21-13-1-4", "1");
		entrustTypeMap.put("1-21-13-3-2", "2");
		entrustTypeMap.put("1-21-13-3-1", "2");
		entrustTypeMap.put("1-21-13-2-5", "3");
		entrustTypeMap.put("1-21-13-2-6", "3");
		entrustTypeMap.put("1-21-13-2-3", "3");
		entrustTypeMap.put("1-21-13-2-1", "3");
		entrustTypeMap.put("1-21-13-2-2", "3");		
	}
	
	/**
	 * Returns null when activityId has no entry in the map, for example when the screen was opened
	 * without an activity_id extra.
	 */
	protected String getEtfCodeType() {
		return entrustTypeMap.get(activityId);
	}

	@Override
	protected void refreshAccountInfo() {
		RequestSender.queryAccountInfo(accountHandler, null, AccountUtils.getCurrentAccount());
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		activityId = this.getIntent().getStringExtra("activity_id");
	}
	
	public abstract TablePacket buildPacket();
	
	
	@Override
	protected void submitOrder() {
		// Nothing is built or sent when checkInput fails.
		if (checkInput()) {
			TablePacket p = buildPacket();
			submitPacket(p);
		}
	}
}
