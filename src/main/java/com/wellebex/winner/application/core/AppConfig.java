/*
 * Loads assets/config.properties once, in the constructor, and answers typed lookups on its keys.
 * getValue is the base of every read: getInt and getBoolean convert its trimmed text, and each
 * boolean accessor below reads one key through getBoolean. The constructor has to finish loading
 * before it copies four values into static fields of other classes, so those fields reflect the
 * file from the moment the object exists. setValue changes only the in-memory copy; the asset is
 * never written.
 */
package com.wellebex.winner.application.core;

import android.content.Context;

import com.wellebex.winner.application.navigation.BottomMenuConfig;
import com.wellebex.winner.common.settings.GlobalSettings;
import com.wellebex.winner.config.system.SystemSettings;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The app's settings: the flags and values of assets/config.properties, which names what each
 * one does. The app holds one, as its runtime config; each isXxx() reads the key xxx in snake
 * case. Loading it also sets the static settings read before any screen exists.
 */
public class AppConfig {

	/** 2: a swipe on the password screen opens the previous or next function. */
	public static int gestureMode;

	private Properties values = new Properties();

	public AppConfig(Context context) {
		// The reader is opened as UTF-8 because Properties.load on a raw stream would read
		// ISO-8859-1; try-with-resources closes the stream even when load throws.
		try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("config.properties"), "UTF-8")) {
			values.load(reader);
		} catch (IOException e) {
			// A missing or unreadable file stops construction with an unchecked exception, so
			// WinnerApplication.onCreate fails instead of running with no settings.
			throw new IllegalStateException("config.properties", e);
		}
		// These static fields are written only here, so every new AppConfig overwrites them; an
		// absent key leaves 0 or false.
		gestureMode = getInt("gesture_mode");
		GlobalSettings.gestureSwitchOn = getBoolean("gesture_switch_on");
		SystemSettings.swipeSwitchEnabled = getBoolean("swipe_switch_enabled");
		BottomMenuConfig.style = getInt("bottom_menu_style");
	}

	/** The value, or "" when the key is absent. */
	public String getValue(String key) {
		// Trimming means a value written as " true " still reads as "true", and a key present with
		// only spaces reads the same as an absent key.
		return values.getProperty(key, "").trim();
	}

	public void setValue(String key, String value) {
		values.setProperty(key, value);
	}

	/** The value as a number; 0 when absent or not a number. */
	public int getInt(String key) {
		try {
			// Example: "12" gives 12, while "", "1.5" or "12a" throw NumberFormatException and
			// give 0, so a missing number is indistinguishable from a written 0.
			return Integer.parseInt(getValue(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean getBoolean(String key) {
		// The match is exact and case-sensitive after trimming: "TRUE", "yes" or "1" all give
		// false, as does an absent key.
		return "true".equals(getValue(key));
	}

	/**
	 * Like each accessor below, this is false unless the named key holds exactly "true".
	 */
	public boolean isBulkCommodity() {
		return getBoolean("bulk_commodity");
	}

	public boolean isCarbonTrade() {
		return getBoolean("carbon_trade");
	}

	public boolean isCommodityTrade() {
		return getBoolean("commodity_trade");
	}

	public boolean isEntrustOptionEnabled() {
		return getBoolean("entrust_option_enabled");
	}

	public boolean isExchangeCounter() {
		return getBoolean("exchange_counter");
	}

	public boolean isNewCounter() {
		return getBoolean("new_counter");
	}

	public boolean isExtendedCounter() {
		return getBoolean("extended_counter");
	}

	public boolean isSeparateCounter() {
		return getBoolean("separate_counter");
	}

	public boolean isCarbonExchange() {
		return getBoolean("carbon_exchange");
	}

	public boolean isCommodityMyStock() {
		return getBoolean("commodity_my_stock");
	}

	public boolean isCommodityVersion() {
		return getBoolean("commodity_version");
	}

	public boolean isCulturalExchange() {
		return getBoolean("cultural_exchange");
	}

	public boolean isFinanceExchange() {
		return getBoolean("finance_exchange");
	}

	public boolean isMarketPriceTradeEnabled() {
		return getBoolean("market_price_trade_enabled");
	}

	public boolean isMyStockSyncHidden() {
		return getBoolean("my_stock_sync_hidden");
	}

	public boolean isProductMyStock() {
		return getBoolean("product_my_stock");
	}

	public boolean isProductVersion() {
		return getBoolean("product_version");
	}

	public boolean isBargainCredit() {
		return getBoolean("bargain_credit");
	}

	public boolean isBargainMarginTrading() {
		return getBoolean("bargain_margin_trading");
	}

	public boolean isMarginTrading() {
		return getBoolean("margin_trading");
	}

	public boolean isCurrentDateEnabled() {
		return getBoolean("current_date_enabled");
	}

	public boolean isTodayHistoryAllowed() {
		return getBoolean("today_history_allowed");
	}

	public boolean isFundAccountOptional() {
		return getBoolean("fund_account_optional");
	}

	public boolean isOtcSupported() {
		return getBoolean("otc_supported");
	}

	public boolean isReturnHomeEnabled() {
		return getBoolean("return_home_enabled");
	}

	public boolean isShortStockCode() {
		return getBoolean("short_stock_code");
	}

	public boolean isSimpleFundFlow() {
		return getBoolean("simple_fund_flow");
	}

	public boolean isSubSystemQueryEnabled() {
		return getBoolean("sub_system_query_enabled");
	}

	public boolean useAlternateMenu() {
		return getBoolean("use_alternate_menu");
	}

	public boolean isSearchHidden() {
		return getBoolean("search_hidden");
	}

	public boolean isCancelEnabled() {
		return getBoolean("cancel_enabled");
	}

	public boolean isCurDayFlowQueryWithoutDate() {
		return getBoolean("cur_day_flow_query_without_date");
	}

	public boolean isMoreTradeEnabled() {
		return getBoolean("more_trade_enabled");
	}

	public boolean isO1Exchange() {
		return getBoolean("o1_exchange");
	}

	public boolean isOtcAccount() {
		return getBoolean("otc_account");
	}

	public boolean isPrimaryTradeType() {
		return getBoolean("primary_trade_type");
	}

	public boolean isSecondaryTradeType() {
		return getBoolean("secondary_trade_type");
	}

	public boolean isYuyueSupported() {
		return getBoolean("yuyue_supported");
	}

	public boolean needsPositionStr() {
		return getBoolean("needs_position_str");
	}

	/**
	 * The digits belong to the key name, "use_bank_flow_query1012", not to a separate value.
	 */
	public boolean useBankFlowQuery1012() {
		return getBoolean("use_bank_flow_query1012");
	}

	public boolean useBankFlowQuery501() {
		return getBoolean("use_bank_flow_query501");
	}

	public boolean useOtcCanBuyCount() {
		return getBoolean("use_otc_can_buy_count");
	}

	public boolean isAutoPriceDisabled() {
		return getBoolean("auto_price_disabled");
	}
}
