/*
 * Runs the trade home page for the current session. If there is no session it finishes at once.
 * Otherwise it fills a function list from FunctionConfig, either one list or one tab per
 * configured group. Tab lists are cached by tag. The bottom menu comes from BottomMenuConfig group
 * 2 or 3 when style is 2, else from MenuManager. With style 2, swipe gestures may move to the
 * previous or next sibling function. Back and home can return to the app home, and the "1-21-3"
 * menu item asks for logout confirmation.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTabListActivity;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.TradeHomePage;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeListAdapter;
import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.application.navigation.BottomMenuConfig;
import com.wellebex.winner.config.function.TradeItem;
import com.wellebex.winner.config.system.SystemSettings;
import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.util.MenuManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TradeMainActivity extends AbstractTradeTabListActivity implements
		TradeHomePage {

	// item被点击时转向用户点击对应的Activity
	private AdapterView.OnItemClickListener itemClickListener = new FunctionItemClickListener(this);

	/**
	 * Function lists keyed by tab tag. It is created lazily with capacity 2 and filled on the
	 * first display of each tab. Nothing in this class clears it, so a tab's list is fetched only
	 * once per instance.
	 */
	private HashMap<String, ArrayList<TradeItem>> listCache;

	protected boolean needRefresh = false;

	/**
	 * Starts the menu before this activity's entry in the account type's sub-menu list. Always
	 * returns true. Example: list [A, B, C] with id B starts A. Id A, or an id not in the list,
	 * gives index -1 and starts "1-21-32".
	 */
	boolean openPreviousFunction() {
		final String accountType = getAccountType();
		ArrayList<MenuItem> menuList = MenuManager.getInstance()
				.getSubMenus(accountType);
		int index = -1;
		String id = getActivityId();
		for (int i = 0; i < menuList.size(); i++) {
			MenuItem item = menuList.get(i);
			if (item.getId().equals(id)) {
				index = i - 1;
				break;
			}
		}
		if (index < 0) {
			ActivityLauncher.start(this, "1-21-32");
			return true;
		}
		ActivityLauncher.start(this, menuList.get(index).getId());
		return true;
	}

	/**
	 * Searches from the end, so if the id appears twice the later match is used. Example: [A, B,
	 * C] with id B starts C. Id C gives index 3, equal to the size, so "1-21-32" starts instead.
	 * Always returns true.
	 */
	boolean openNextFunction() {
		final String accountType = getAccountType();
		ArrayList<MenuItem> menuList = MenuManager.getInstance()
				.getSubMenus(accountType);
		int index = -1;
		String id = getActivityId();
		for (int i = menuList.size() - 1; i >= 0; i--) {
			MenuItem item = menuList.get(i);
			if (item.getId().equals(id)) {
				index = i + 1;
				break;
			}
		}
		if (index < 0 || index >= menuList.size()) {
			ActivityLauncher.start(this, "1-21-32");
			return true;
		}
		ActivityLauncher.start(this, menuList.get(index).getId());
		return true;
	}

	/**
	 * A null index is ignored. The tag is index.toString(), and a cache miss loads that tag's
	 * functions for the current account type and activity id.
	 */
	@Override
	protected void showTabContent(Object index) {
		if (index != null) {
			String tag = index.toString();
			if (listCache == null) {
				listCache = new HashMap<String, ArrayList<TradeItem>>(2);
			}
			ArrayList<TradeItem> functionList = null;

			if (listCache.containsKey(tag)) {
				functionList = listCache.get(tag);
			} else {
				functionList = getWinnerApplication()
						.getFunctionConfig().getFunctions(getAccountType(),
								getActivityId(), tag);
				listCache.put(tag, functionList);
			}
			updateFunctionList(functionList);
		}
	}

	/**
	 * The title travels to the started activity as the "title" extra.
	 */
	protected void openActivity(String id, String title) {
		Intent intent = new Intent();
		intent.putExtra("title", title);
		ActivityLauncher.startWithIntent(TradeMainActivity.this,
				id, intent);
	}

	/**
	 * Hook for subclasses, called with the tab list before any tab is added.
	 */
	protected void onFunctionsLoaded(ArrayList<TradeItem> functions) {
	}

	/**
	 * Hook for subclasses, called before every adapter update.
	 */
	protected void onDataPrepared(ArrayList<TradeItem> functionList) {

	}

	/**
	 * With no tab functions the tabs are hidden and the untabbed list (null tag) is shown.
	 * Otherwise one tab is added per item, and the first is clicked to select it.
	 */
	protected void loadFunctions() {
		ArrayList<TradeItem> functions = getWinnerApplication()
				.getFunctionConfig().getTabFunctions(getAccountType(),
						getActivityId());
		if (functions == null || functions.size() == 0) {
			hideTabs();
			functions = getWinnerApplication()
					.getFunctionConfig().getFunctions(getAccountType(),
							getActivityId(), null);
			updateFunctionList(functions);
		} else {
			onFunctionsLoaded(functions);
			for (int i = 0; i < functions.size(); i++) {
				TradeItem tradeItem = functions.get(i);
				View view = addTab(
						tradeItem.getTitle(),
						(Object) tradeItem.getTag());
				if (i == 0) {
					view.performClick();
				}
			}
		}
	}

	protected void updateFunctionList(ArrayList<TradeItem> functionList) {
		onDataPrepared(functionList);
		// The adapter must exist before this runs. onWellebexCreate creates it before calling
		// loadFunctions.
		adapter.setData(functionList);
		adapter.notifyDataSetChanged();
	}

	private TradeListAdapter adapter;

	/**
	 * Requires a current session. The order of precedence is futures, then margin, then option,
	 * then general. Example: a session that is both margin and option gives "margin".
	 */
	protected final String getAccountType() {
		final boolean isFutures = getWinnerApplication()
				.getTradeSessionManager().getCurrentSession().isFutures();
		final boolean isMargin = getWinnerApplication()
				.getTradeSessionManager().getCurrentSession().isMargin();
		final boolean isOption = getWinnerApplication()
				.getTradeSessionManager().getCurrentSession().isOption();
		String accountType = "general";
		if (isFutures) {
			accountType = "futures";
		} else if (isMargin) {
			accountType = "margin";
		} else if (isOption) {
			accountType = "option";
		}
		return accountType;
	}

	private GestureDetector gestureDetector;
	GestureDetector.OnGestureListener gestureListener = new SwipeGestureListener(this);

	/**
	 * The detector only sees events when swipe switching is on and the detector exists (style 2).
	 * Its result is ignored, and every event still reaches super, so normal touches keep working.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (SystemSettings.swipeSwitchEnabled) {
			if (gestureDetector != null) {
				gestureDetector.onTouchEvent(ev);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public CharSequence getCustomeTitle() {
		String activityId = getActivityId();
		return WinnerApplication
				.getInstance().getFunctionConfig().getTitle(activityId);
	}

	@Override
	protected List<MenuItem> getMenuList() {
		List<MenuItem> menuList;
		
		if (BottomMenuConfig.style == 2) {
			// Inside this branch style is 2, so group 2 is used unless the alternate menu switches
			// it to group 3. A null items array gives an empty list.
			int style = BottomMenuConfig.style;
			int menuIndex = style;
			
			if (WinnerApplication.getInstance().getRuntimeConfig()
					.useAlternateMenu()) {
				menuIndex = 3;
			}
			menuList = new ArrayList<MenuItem>();
			MenuItem[] menuArray = BottomMenuConfig.getInstance()
					.getGroup(menuIndex).items;
			
			if(menuArray != null)
				for (int i = 0; i < menuArray.length; i++) {
					menuList.add(menuArray[i]);
				}
		} else {
			menuList = MenuManager.getBottomMenus(getAccountType());
		}
		return menuList;
	}

	/**
	 * With return-home enabled, a visible custom soft keyboard is closed first, then the app
	 * returns to home. Otherwise the base behaviour applies.
	 */
	@Override
	public void handleLeftHomeButton() {
		if (!WinnerApplication.getInstance().getRuntimeConfig().isReturnHomeEnabled()) {
			super.handleLeftHomeButton();
		} else {
			if ((mSoftKeyBoard != null && mSoftKeyBoard
					.isShowing())
					|| (mSoftKeyBoardForEditText != null && mSoftKeyBoardForEditText
							.isShowing())) {
				closeMySoftKeyBoard();
			}
			WinnerApplication.getInstance().returnToHome(
					TradeMainActivity.this);
		}
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// Finishes before the base setup, so none of the views or adapters are prepared without a
		// session.
		if (getWinnerApplication().getTradeSessionManager().getCurrentSession() == null) {
			finish();
			return;
		}
		super.onWellebexCreate(savedInstanceState);
		adapter = new TradeListAdapter(this);
		setFunctionAdapter(adapter);
		setFunctionItemClickListener(itemClickListener);
		loadFunctions();

		if (BottomMenuConfig.style == 2) {
			gestureDetector = new GestureDetector(this, gestureListener);
		}
	}

	/**
	 * With return-home enabled, Back closes a visible soft keyboard or else goes home. Either way
	 * it returns true and consumes the key. All other keys go to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean isPrevented = true;

		if (WinnerApplication.getInstance().getRuntimeConfig().isReturnHomeEnabled()
				&& keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			if ((mSoftKeyBoard != null && mSoftKeyBoard.isShowing())
					|| (mSoftKeyBoardForEditText != null && mSoftKeyBoardForEditText
							.isShowing())) {
				closeMySoftKeyBoard();
			} else {
				WinnerApplication.getInstance().returnToHome(this);
			}
		} else {
			isPrevented = super.onKeyDown(keyCode, event);
		}
		return isPrevented;
	}

	static long lastClickTime = 0;

	/**
	 * Only "1-21-3" is intercepted. It opens a logout confirmation and returns true, and any other
	 * id returns false so the default handling runs.
	 */
	@Override
	protected boolean onMyButtomMenuItemClicked(View v, MenuItem item) {
		boolean isPrevented = true;
		String menuId = item.getId();
		if (menuId != null && menuId.equals("1-21-3")) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert).setCancelable(
							true).setTitle("温馨提示")
					.setMessage("是否注销当前账号");
			// Overrides the earlier setCancelable(true), so the dialog can only be closed with its
			// buttons.
			dialog.setCancelable(false);
			dialog.setPositiveButton(android.R.string.ok,
					new LogoutConfirmListener(this));
			dialog.setNegativeButton(android.R.string.cancel, null);
			AlertDialog alert = dialog.create();
			alert.show();
		} else {
			isPrevented = false;
		}
		return isPrevented;
	}

	/**
	 * Ignores the requested layout id and always inflates winner_trade_main_activity, so any
	 * layout a caller passes here is replaced.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(R.layout.winner_trade_main_activity);
	}


}
