/*
 * Builds a password-change screen for the current trade session. onWellebexCreate reads the
 * session's trade type into pwdType, loadPwdTypes turns that type and several function switches
 * into spinner labels, and initViews binds those labels and attaches the reset and submit
 * listeners. Dialog buttons requested by the base activity are answered by separate confirm and
 * cancel listener objects that hold this activity. When AppConfig.gestureMode is 2, touch events
 * also go to a GestureDetector, and openPreviousActivity and openNextActivity step to the
 * neighbouring entry in the parent menu's submenu list.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.application.core.AppConfig;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.common.settings.GlobalSettings;
import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.util.MenuManager;

import java.util.ArrayList;

public class PasswordActivity extends TradeAbstractActivity {
	EditText oldPwdEdit;

	EditText newPwdEdit;

	EditText checkPwdEdit;

	Spinner pwdTypeSpinner;

	private Button submitButton;

	private Button resetButton;

	private ArrayList<String> pwdTypes;
	
	CharSequence[] titles = null;

	// 账户类型
	int pwdType = 1;

	CharSequence title = null;

	Handler handler = new PasswordHandler(this);

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Touches reach the detector only when the global switch is on and onWellebexCreate
		// created a detector. The event is always passed to super afterwards, so normal view
		// handling still runs.
		if (GlobalSettings.gestureSwitchOn && gestureDetector != null) {
			gestureDetector.onTouchEvent(ev);
		}

		return super.dispatchTouchEvent(ev);
	}
	//左右滑动事件处理
	GestureDetector.OnGestureListener gestureListener = new PasswordGestureListener(this);
	protected boolean gestureEnabled = false;
	private GestureDetector gestureDetector;
	/**
	 * Finds the current activity id in the parent's submenu list and launches the entry just
	 * before it. If the id is first or absent, index stays below 0 and the fixed id "1-21-32" is
	 * launched instead. With items [A,B,C] and current B, index is 0 and A opens. Always returns
	 * true.
	 */
	final boolean openPreviousActivity() {
		ArrayList<MenuItem> items = MenuManager.getInstance().getSubMenus(getParentMenuId());
		int index = -1;
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getId().equals(getActivityId())) {
				index = i - 1;
				break;
			}
		}

		if (index < 0) {
			ActivityLauncher.launch(this,
					"1-21-32");
		} else {
			ActivityLauncher.launch(this,
					items.get(index).getId());
		}

		return true;

	}

	/**
	 * Scans from the end for the current id and launches the entry after it. When the id is last,
	 * index equals items.size(); when it is absent, index stays -1. Both cases fall back to
	 * "1-21-32". With [A,B,C] and current B, index is 2 and C opens.
	 */
	final boolean openNextActivity() {
		ArrayList<MenuItem> items = MenuManager.getInstance().getSubMenus(getParentMenuId());
		int index = -1;
		for (int i = items.size()-1; i >= 0; i--) {
			if (items.get(i).getId().equals(getActivityId())) {
				index = i + 1;
				break;
			}
		}

		if (index < 0 || index >= items.size()) {
			ActivityLauncher.launch(this,
					"1-21-32");
		} else {
			ActivityLauncher.launch(this,
					items.get(index).getId());
		}

		return true;

	}
	/**
	 * Labels are added in a fixed order (trade, fund, communication) and only when their function
	 * id is enabled, so the spinner holds zero to three entries. Trade type 3 checks the
	 * "1-21-9-6-x" ids and every other type checks the shorter ids.
	 */
	private void loadPwdTypes() {
		pwdTypes = new ArrayList<String>();
		if (pwdType == 3) {
			if (WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled(
					"1-21-9-6-1"))
				pwdTypes.add("交易密码");
			if (WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled(
					"1-21-9-6-2"))
				pwdTypes.add("资金密码");
			if (WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled(
					"1-21-9-6-3"))
				pwdTypes.add("通讯密码");
		} else {
			if (WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled("1-21-2"))
				pwdTypes.add("交易密码");
			if (WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled("1-21-12"))
				pwdTypes.add("资金密码");
			if (WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled("1-21-16"))
				pwdTypes.add("通讯密码");
		}
	}

	private void setupSoftKeyboard() {
		ScrollView svKeyLayout = (ScrollView) findViewById(R.id.sv);
		// The custom soft keyboard is created only when both bargain margin trading and the
		// extended counter are off. Otherwise mSoftKeyBoardForEditText is left unchanged.
		if(!(WinnerApplication.getInstance().getRuntimeConfig().isBargainMarginTrading())&&(!WinnerApplication.getInstance().getRuntimeConfig().isExtendedCounter())){
			mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
			mSoftKeyBoardForEditText.setScrollView(svKeyLayout);
		}
		
	}

	private void initViews() {
		oldPwdEdit = (EditText) findViewById(R.id.oldpwd);
		newPwdEdit = (EditText) findViewById(R.id.newpwd);
		checkPwdEdit = (EditText) findViewById(R.id.checkpwd);
		pwdTypeSpinner = (Spinner) findViewById(R.id.pwdTypeSpinner);
		// The adapter takes an array copied from pwdTypes at this point, so loadPwdTypes must run
		// before initViews.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, pwdTypes.toArray(new String[pwdTypes.size()]));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pwdTypeSpinner.setAdapter(adapter);
		submitButton = (Button) findViewById(R.id.submit_ok_button);
		resetButton = (Button) findViewById(R.id.reset_button);
		resetButton.setOnClickListener(new PasswordResetListener(this));
		submitButton.setOnClickListener(new PasswordSubmitListener(this));
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new PasswordConfirmListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new PasswordCancelListener(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The keyboard field is forced to QWERTY before the base class handles the change.
		newConfig.keyboard = Configuration.KEYBOARD_QWERTY;
		super.onConfigurationChanged(newConfig);
	}

	static long timeStamp;
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// 设置布局
		setContentView(R.layout.trade_password_activity);
		// Defaults to 1 when there is no current session; otherwise the session's trade type id
		// replaces it.
		pwdType = 1;
		if (WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession() != null) {
			pwdType = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession()
					.getTradeType().getId();
		}
		loadPwdTypes();
		initViews();
		setupSoftKeyboard();
		// With any other mode, gestureDetector stays null and dispatchTouchEvent skips gesture
		// handling.
		if (AppConfig.gestureMode == 2) {//开启手势滑动屏幕
			gestureDetector = new GestureDetector(this,gestureListener);
		}
	}

	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(R.string.menu_mima);
	}

}
