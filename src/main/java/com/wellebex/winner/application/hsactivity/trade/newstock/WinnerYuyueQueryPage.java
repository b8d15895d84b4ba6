/*
 * Activity that queries applications over a date range and lists them. On create it builds the
 * title popup menu, binds the views, fills default dates and sends a 103/28607 query whose reply
 * goes to queryHandler. The search button and the two date fields use listeners bound to this
 * page, and a chosen date comes back through getDateSetListener. validateDates checks a range, and
 * translateStatus maps status codes to labels.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.DatePickerDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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

import java.util.Calendar;
import java.util.Date;

public class WinnerYuyueQueryPage extends AbstractActivity {

	protected ListView listView;
	TextView listTitle1;
	TextView listTitle2;
	TextView listTitle3;
	protected TradeQuery tradeQuery;
	protected PopupWindow popupWindow;
	protected Button tradeStockButton;
	protected Button tradeMoreButton;
	protected ImageButton tradePopButton;
	protected int selectedIndex = -1;
	private Button searchButton;
	protected String lastQuery = "";
	protected EditText startDateEt;
	protected EditText endDateEt;
	LayoutInflater layoutInflater;
	protected LinearLayout dateInput;
	/**
	 * One listener serves the title bar's buttons and the popup menu's buttons.
	 */
	private View.OnClickListener tradeButtonListener = new QueryPageClickListener(
			this);
	/**
	 * Shared by both date fields. The tapped view tells them apart.
	 */
	private View.OnClickListener dateClickListener = new QueryDateEditClickListener(
			this);
	LinearLayout prePaymentLayout;
	private View.OnClickListener searchClickListener = new QuerySubmitClickListener(
			this);
	protected Handler queryHandler = new QueryListResultHandler(this);

	private void initViews() {
		dateInput = (LinearLayout) findViewById(R.id.date_input);

		startDateEt = (EditText) findViewById(R.id.startdateET);
		endDateEt = (EditText) findViewById(R.id.enddateET);

		// With no input type and no focus, the date fields raise no keyboard, and the first tap
		// reaches dateClickListener, so dates are only set through it.
		startDateEt.setInputType(InputType.TYPE_NULL);
		startDateEt.setOnClickListener(dateClickListener);
		startDateEt.setFocusable(false);

		endDateEt.setInputType(InputType.TYPE_NULL);
		endDateEt.setOnClickListener(dateClickListener);
		endDateEt.setFocusable(false);
		searchButton = (Button) findViewById(R.id.search_btn);
		searchButton.setOnClickListener(searchClickListener);
		// Defaults must be in the fields before onWellebexCreate copies them into the request.
		setDefaultDates();

		// The list and its titles are bound after the dates, so the date fields already hold
		// defaults by the time the list becomes visible.
		listView = (ListView) findViewById(R.id.list_item_view);
		listTitle1 = (TextView) findViewById(R.id.list_title1);
		listTitle2 = (TextView) findViewById(R.id.list_title2);
		listTitle3 = (TextView) findViewById(R.id.list_title3);
		listView.setVisibility(View.VISIBLE);
	}

	/**
	 * Fills the range as yyyyMMdd texts. The end is 24 hours before now and the start 8*24 hours
	 * before now, giving eight days that end yesterday. Both fields are overwritten, so any
	 * earlier choice is lost.
	 */
	protected void setDefaultDates() {
		long endMillis = System.currentTimeMillis();
		long beginMillis = 0;
		Calendar calendar = Calendar.getInstance();
		Date date = new Date(endMillis);
		beginMillis = endMillis - 24 * 60 * 60 * 1000;// 结束日期为前一天
		date.setTime(beginMillis);
		calendar.setTime(date);
		String year = String.valueOf(calendar.get(Calendar.YEAR));
		// Calendar months are 0-based, hence the +1. Months and days below 10 get a leading zero,
		// so month index 2 gives "03" and day 7 gives "07", and every result is eight digits.
		String month = (calendar.get(Calendar.MONTH) + 1) > 9 ? String
				.valueOf(calendar.get(Calendar.MONTH) + 1)
				: "0"
						+ String.valueOf((calendar.get(Calendar.MONTH) + 1));
		String day = calendar.get(Calendar.DATE) > 9 ? String.valueOf(calendar
				.get(Calendar.DATE)) : "0"
				+ String.valueOf(calendar.get(Calendar.DATE));
		String endDate = year + month + day;

		// 8 days in milliseconds is 691,200,000, which still fits in the int product before it is
		// widened to long.
		beginMillis = endMillis - 24 * 60 * 60 * 1000 * 8;// 开始日期8*24小时前
		date.setTime(beginMillis);
		calendar.setTime(date);
		year = String.valueOf(calendar.get(Calendar.YEAR));
		month = (calendar.get(Calendar.MONTH) + 1) > 9 ? String
				.valueOf(calendar.get(Calendar.MONTH) + 1)
				: "0"
						+ String.valueOf((calendar.get(Calendar.MONTH) + 1));
		day = calendar.get(Calendar.DATE) > 9 ? String.valueOf(calendar
				.get(Calendar.DATE)) : "0"
				+ String.valueOf(calendar.get(Calendar.DATE));
		String startDate = year + month + day;

		startDateEt.setText(startDate);
		endDateEt.setText(endDate);
	}

	/**
	 * Codes "0" to "7" map to their labels, and any other code, including an empty one, maps to
	 * "---". status must not be null, since equals is called on it. The label for "7" is the one
	 * CancelConfirmListener turns back into apply_type "7".
	 */
	final String translateStatus(String status) {
		String statusDesc = "";
		if (status.equals("0")) {
			statusDesc = "待审核";
		} else if (status.equals("1")) {
			statusDesc = "审核不通过";
		} else if (status.equals("2")) {
			statusDesc = "待鉴定";
		} else if (status.equals("3")) {
			statusDesc = "鉴定不通过";
		} else if (status.equals("4")) {
			statusDesc = "待入库";
		} else if (status.equals("5")) {
			statusDesc = "已入库待确权";
		} else if (status.equals("6")) {
			statusDesc = "已确权";
		} else if (status.equals("7")) {
			statusDesc = "申请取消";
		} else {
			statusDesc = "---";
		}
		return statusDesc;
	}

	/**
	 * The yyyyMMdd texts are compared as integers, which orders them like calendar dates because
	 * each part has fixed width. A later year always gives a bigger number, whatever the month or
	 * day. If either field is blank, no check runs and true is returned.
	 */
	protected final boolean validateDates() {
		String startDate = startDateEt.getText().toString();
		String endDate = endDateEt.getText().toString();
		if (startDate.trim().length() > 0 && endDate.trim().length() > 0) {
			int startDateNum = Integer.parseInt(startDate);
			int endDateNum = Integer.parseInt(endDate);
			Calendar calendar = Calendar.getInstance();
			// Today comes from CommonUtils.formatDate and is parsed as an integer to compare with
			// the start.
			int currentDateNum = Integer.parseInt(CommonUtils.formatDate(calendar));
			// The end-before-start check runs first, so a range failing both checks shows only
			// that toast.
			if (endDateNum < startDateNum) {
				showToast("截止时间不能早于起始时间！");
				return false;
			} else if (currentDateNum < startDateNum) {
				showToast("起始时间不能晚于当前时间！");
				return false;
			}
		}
		return true;
	}

	/**
	 * A date picked in the picker is handled by QueryDateSetListener bound to this page.
	 */
	@Override
	protected DatePickerDialog.OnDateSetListener getDateSetListener() {
		return new QueryDateSetListener(this);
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

	// Not given to any request: the list's answers go to queryHandler, whose rows open the detail popup.
	protected Handler responseHandler = new YuyueQueryHandler(this);
	TextView productCodeText;
	TextView productNameText;
	TextView applyNumberText;
	TextView applyDateText;
	TextView approvalCountText;
	TextView backAmountText;
	TextView applyNoText;
	TextView appraisalCostText;
	TextView trusteeFareText;
	TextView applyTypeText;
	TextView applyRemarkText;
	Button searchResultButton;
	/** The detail popup of a tapped row (popupWindow is the title menu's). */
	PopupWindow detailPopup;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.pre_payment_query);
		prePaymentLayout = (LinearLayout) findViewById(R.id.pre_payment_yuyue);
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
		// These local buttons belong to the popup view and hide the title bar fields of the same
		// names.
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

		// Must run after setContentView and before the query is built, because it binds the date
		// fields and fills them.
		initViews();
		tradeQuery = new TradeQuery(103, 28607);
		// Only the primary trade type adds exchange type O1 and the range. For other types, the
		// query goes out with no parameters.
		if (WinnerApplication.getInstance().getRuntimeConfig().isPrimaryTradeType()) {
			tradeQuery.setInfoByParam("exchange_type", "O1");
			tradeQuery.setInfoByParam("begin_date", startDateEt.getText()
					.toString());
			tradeQuery.setInfoByParam("end_date", endDateEt.getText()
					.toString());
		}
		RequestSender.send(tradeQuery, queryHandler, true);

	}

	@Override
	protected void onResume() {
		// titleWidget is looked up again from the current window before the superclass resume
		// runs.
		titleWidget = (RelativeLayout) findViewById(R.id.screen);
		super.onResume();

	}

}
