package com.wellebex.winner.application.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.wellebex.winner.application.core.AppConfig;
import com.wellebex.winner.application.navigation.AppInfoManager;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.model.MyStockManager;
import com.wellebex.winner.model.TradeSessionManager;

import java.util.List;

/**
 * The app's Application, named in the manifest. It holds what every screen shares: the runtime
 * config (assets/config.properties), the function config (assets/functions.properties), the trade
 * sessions, the watchlist, the stock list the stock screens page through and the device's
 * description.
 */
public class WinnerApplication extends Application {

	private static WinnerApplication instance;

	private AppConfig runtimeConfig;

	private AppInfoManager functionConfig;

	private TradeSessionManager tradeSessionManager = new TradeSessionManager();

	private DeviceInfo deviceInfo = new DeviceInfo();

	private MyStockManager myStockManager;

	private List<EntrustResult> stockList;

	public static WinnerApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		runtimeConfig = new AppConfig(this);
		functionConfig = new AppInfoManager(this);
		myStockManager = new MyStockManager(this);
	}

	public MyStockManager getMyStockManager() {
		return myStockManager;
	}

	public List<EntrustResult> getStockList() {
		return stockList;
	}

	public void setStockList(List<EntrustResult> stockList) {
		this.stockList = stockList;
	}

	public AppConfig getRuntimeConfig() {
		return runtimeConfig;
	}

	public AppInfoManager getFunctionConfig() {
		return functionConfig;
	}

	public TradeSessionManager getTradeSessionManager() {
		return tradeSessionManager;
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	/** Goes back to the home screen, closing the screens opened over it. */
	public void returnToHome(Activity activity) {
		Intent intent = new Intent(activity, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	/** The device as requests describe it. */
	public static class DeviceInfo {

		/** The station an order comes from: the device model. */
		public String getOpStation() {
			return Build.MODEL;
		}
	}
}
