/*
 * Activity for entering a custody application and showing a list. The form holds product code,
 * name, issue price, starting amount, requested amount and appraisal fee. On create it builds a
 * title popup menu, binds the views and sends a 103/28606 list query whose reply goes to
 * responseHandler. The submit, title, confirm and clear listeners are all bound to this page.
 * validateInput checks the form and reports only the first problem in a toast.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

public class WinnerYuyueEntrustPage extends AbstractActivity {

	protected ListView listView;
	TextView listTitle1;
	TextView listTitle2;
	TextView listTitle3;

	EditText productCodeEt;// 产品代码
	EditText productNameEt;// 产品名称
	EditText issuePriceEt;// 发行价
	EditText beginNumberEt;// 起始数量
	EditText applyNumberEt;// 申请数量
	EditText appraisalCostEt;// 鉴定费
	private Button applyMoneyButton;
	protected TradeQuery tradeQuery;
	protected int selectedIndex = -1;
	PopupWindow popupWindow;
	protected Button tradeStockButton;
	protected Button tradeMoreButton;
	protected ImageButton tradePopButton;
	String textValue1;
	String textValue2;
	String textValue3;
	String textValue4;
	String textValue5;
	private LayoutInflater layoutInflater;
	/**
	 * One listener serves the title bar's stock, more and pop buttons and the popup menu's two
	 * buttons.
	 */
	private View.OnClickListener tradeButtonListener = new EntrustPageClickListener(
			this);
	private View.OnClickListener applyButtonListener = new EntrustSubmitClickListener(
			this);
	protected Handler messageHandler = new EntrustApplyResultHandler(this);
	/**
	 * Receives the reply to the list query sent in onWellebexCreate.
	 */
	protected Handler responseHandler = new EntrustListResultHandler(this);

	/**
	 * Must run after setContentView, since every lookup reads the pre_payment_apply layout. It
	 * also wires the submit button to applyButtonListener.
	 */
	private void initViews() {
		listView = (ListView) findViewById(R.id.list_item_view);
		listTitle1 = (TextView) findViewById(R.id.list_title1);
		listTitle2 = (TextView) findViewById(R.id.list_title2);
		listTitle3 = (TextView) findViewById(R.id.list_title3);

		productCodeEt = (EditText) findViewById(R.id.product_code_et);
		productNameEt = (EditText) findViewById(R.id.product_name_et);
		issuePriceEt = (EditText) findViewById(R.id.issue_price_et);
		beginNumberEt = (EditText) findViewById(R.id.begin_number_et);
		applyNumberEt = (EditText) findViewById(R.id.apply_number_et);
		appraisalCostEt = (EditText) findViewById(R.id.appraisal_cost_et);
		applyMoneyButton = (Button) findViewById(R.id.btn_apply_money);
		applyMoneyButton.setOnClickListener(applyButtonListener);

		listView.setVisibility(View.VISIBLE);
	}

	@Override
	protected boolean onCreateTitleView() {
		// For activity id 1-21-1, no custom title is installed and false is returned. Every other
		// id gets the trade title layout and true.
		if ("1-21-1".equals(getActivityId())) {
			return false;
		} else {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.winner_title_trade);
			titleWidget = (RelativeLayout) findViewById(R.id.screen);
			titleTv = (TextView) findViewById(R.id.title_text);
			titleChild = (TextView) findViewById(R.id.title_child);
			homeBtn = (ImageButton) findViewById(R.id.home_button);
			// Each title view is null-checked, so a view the layout lacks is skipped instead of
			// throwing.
			if (homeBtn != null) {
				homeBtn.setOnClickListener(getHomeBtnListener());
			}

			tradeStockButton = (Button) findViewById(R.id.trade_stock_button);
			if (tradeStockButton != null) {
				tradeStockButton.setOnClickListener(tradeButtonListener);
			}

			tradeMoreButton = (Button) findViewById(R.id.trade_more_button);
			if (tradeMoreButton != null) {
				tradeMoreButton.setOnClickListener(tradeButtonListener);
				if (WinnerApplication.getInstance().getRuntimeConfig().isPrimaryTradeType()) {
					tradeMoreButton.setText("更多交易 ");
				} else if (WinnerApplication.getInstance().getRuntimeConfig().isSecondaryTradeType()) {
					tradeMoreButton.setText("更多交易 ");
				}
			}

			tradePopButton = (ImageButton) findViewById(R.id.trade_pop_button);
			if (tradePopButton != null) {
				tradePopButton.setOnClickListener(tradeButtonListener);
			}

			if (titleTv != null) {
				// An intent extra "title" wins over getCustomeTitle. With neither, the title text
				// is left as the layout has it.
				String title = getIntent().getStringExtra("title");
				if (title != null) {
					titleTv.setText(title);
				} else if (getCustomeTitle() != null) {
					titleTv.setText(getCustomeTitle().toString().trim());
				}
			}
			CommonUtils.setupButton(tradeStockButton);
			return true;
		}
	}

	/**
	 * The positive button of this page's dialogs is handled by EntrustConfirmDialogListener bound
	 * to this page.
	 */
	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new EntrustConfirmDialogListener(this);
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.pre_payment_apply);
		layoutInflater = LayoutInflater.from(this);
		LayoutInflater popupInflater = this.getLayoutInflater();
		View view = popupInflater.inflate(R.layout.trade_title_pop, null);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The background drawable lets
		// touches outside the popup dismiss it.
		popupWindow = new PopupWindow(view, -1, -2, true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// These local buttons belong to the popup view and hide the fields of the same names,
		// which onCreateTitleView fills from the title bar.
		Button tradeStockButton = (Button) view
				.findViewById(R.id.trade_stock_button);
		tradeStockButton.setOnClickListener(tradeButtonListener);
		Button tradeMoreButton = (Button) view
				.findViewById(R.id.trade_more_button);
		tradeMoreButton.setOnClickListener(tradeButtonListener);

		CommonUtils.setupButton(tradeStockButton);
		// searchBtn is inherited and may be null. It is hidden only when the runtime config asks
		// for it.
		if (searchBtn != null) {
			if (WinnerApplication.getInstance().getRuntimeConfig().isSearchHidden()) {
				searchBtn.setVisibility(View.GONE);
			}
		}

		initViews();
		tradeQuery = new TradeQuery(103, 28606);
		// For the primary trade type, exchange_type and stock_code are sent as empty strings. For
		// other types, the query goes out with no parameters.
		if (WinnerApplication.getInstance().getRuntimeConfig().isPrimaryTradeType()) {
			tradeQuery.setInfoByParam("exchange_type", "");
			tradeQuery.setInfoByParam("stock_code", "");
		}
		RequestSender.send(tradeQuery, responseHandler, true);
	}

	@Override
	protected void onResume() {
		// titleWidget is looked up again from the current window before the superclass resume
		// runs.
		titleWidget = (RelativeLayout) findViewById(R.id.screen);
		super.onResume();

	}

	/**
	 * Supplies the listener for the clear dialog, bound to this page.
	 */
	public DialogInterface.OnClickListener createConfirmListener() {
		return new EntrustClearDialogListener(this);
	}

	/**
	 * Checks run in a fixed order, and the first failure shows one toast and stops. All six fields
	 * must be non-empty, the product code exactly 6 characters long, and the requested amount
	 * positive and at least the starting amount. Returns true only when every check passes.
	 */
	final boolean validateInput() {
		boolean isValid = false;

		if (productCodeEt.getText().toString() == null
				|| productCodeEt.getText().toString().equals("")) {
			showToast("产品代码不能为空!");
		} else if (productNameEt.getText().toString() == null
				|| productNameEt.getText().toString().equals("")) {
			showToast("产品名称不能为空!");
		} else if (TextUtils.isEmpty(issuePriceEt.getText().toString())) {
			showToast("发行价不能为空!");
		} else if (TextUtils.isEmpty(beginNumberEt.getText().toString())) {
			showToast("起始数量不能为空!");
		} else if (TextUtils.isEmpty(applyNumberEt.getText().toString())) {
			showToast("申请数量不能为空!");
		} else if (TextUtils.isEmpty(appraisalCostEt.getText().toString())) {
			showToast("鉴定费不能为空!");
		} else {
			if (productCodeEt.getText().toString().length() != 6) {
				showToast("产品代码不正确！");
			} else {
				// The requested amount is parsed as a whole number, so "0" or "-5" gets the
				// not-positive toast.
				int apply = Integer.parseInt(applyNumberEt.getText().toString());
				if (apply <= 0) {
					showToast("申请数量不能小于或等于零！");
				} else {
					// A decimal starting amount is cut at the point before comparing. For example,
					// "100.50" becomes 100, so a request of 100 passes while 99 gets the toast.
					String beginNum = beginNumberEt.getText().toString();
					int index = beginNum.indexOf(".");
					int beginNumber = 0;
					if (index < 0) {
						beginNumber = Integer.parseInt(beginNumberEt.getText()
								.toString());
					} else {
						beginNumber = Integer.parseInt(beginNum.substring(0,
								index));
					}
					if (apply < beginNumber) {
						showToast("申请数量需大于或等于起始数量！");
					} else {
						isValid = true;
					}
				}
			}
		}
		return isValid;
	}

}
