/*
 * History query page built on WinnerTradeTablePage, with start and end date fields that are filled
 * only from a date picker. The search button calls sendRequest, and createPacket checks the date
 * range before asking a TradeHistroyHandler to build the query packet. initBusiness creates that
 * handler by reflection, and the list uses a TradeHistroyAdapter grouped by the handler's group.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.business.TradeHistroyHandler;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeHistroyAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeListAdapter2;
import com.wellebex.winner.application.struct.ActivityClassProvider;
import com.wellebex.winner.application.struct.ActivityStruct;
import com.wellebex.winner.util.CommonUtils;

import java.util.Calendar;

public class WinnerTradeHistroyPage extends WinnerTradeTablePage {

	/**
	 * Created in initBusiness; when it is null, getGroup and loadHistroy return null.
	 */
	private TradeHistroyHandler histroyHandler;

	protected EditText startDateEdit;

	protected EditText endDateEdit;

	@Override
	protected TablePacket createPacket() {
		// Returns no packet while the date fields have not been looked up yet.
		if (startDateEdit == null || endDateEdit == null) {
			return null;
		}
		String startDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();

		if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {

			// Both values are 8-digit yyyyMMdd numbers, so a larger integer means a later day;
			// they are checked against today's value from CommonUtils.formatDate.
			int initStartDate = Integer.parseInt(startDate);
			int endInitDate = Integer.parseInt(endDate);

			int currentFullDate = Integer.parseInt(CommonUtils.formatDate(Calendar
					.getInstance()));

			if (endInitDate < initStartDate) {
				showToast("截止时间不能早于起始时间！");
				return null;
			} else if (currentFullDate < initStartDate) {
				showToast("起始时间不能晚于当前时间！");
				return null;
			} else if (currentFullDate < endInitDate) {
				showToast("截止时间不能晚于当前时间！");
				return null;
			} else {
				bindQuery(null);
				return loadHistroy(startDate, endDate);
			}
		}
		// If either date is empty, no packet is built and no message is shown.
		return null;
	}

	protected String getGroup() {
		return histroyHandler != null ? histroyHandler.getGroup() : null;
	}

	protected TablePacket loadHistroy(String startDate, String endDate) {
		return histroyHandler != null ? histroyHandler.loadHistroy(startDate,
				endDate) : null;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		startDateEdit = (EditText) findViewById(R.id.trade_histroy_start);
		endDateEdit = (EditText) findViewById(R.id.trade_histroy_end);

		// Because the input type is TYPE_NULL and the field cannot take focus, no keyboard opens
		// and a tap only runs the click listener, which shows the date picker.
		startDateEdit.setInputType(InputType.TYPE_NULL);
		startDateEdit.setOnClickListener(dateClickListener);
		// 设置不能选择焦点
		startDateEdit.setFocusable(false);

		endDateEdit.setInputType(InputType.TYPE_NULL);
		endDateEdit.setOnClickListener(dateClickListener);
		// 设置不能选择焦点
		endDateEdit.setFocusable(false);

		findViewById(R.id.trade_histroy_search).setOnClickListener(
				dateClickListener);

		CommonUtils.initDateEdits(startDateEdit, endDateEdit);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.winner_trade_histroy_activity;
	}

	/**
	 * 历史交易页面设定不同的Adapter
	 * 
	 * @return 历史交易Adapter
	 */
	@Override
	protected TradeListAdapter2 createAdapter() {
		return new TradeHistroyAdapter(this, getGroup());
	}

	/**
	 * 弹出日期选择框，所选日期写回输入框；输入框中没有有效日期时默认今天
	 */
	private void showDatePicker(final EditText text) {
		// Year 0 marks "no valid date", and the picker then falls back to today; a parse failure
		// also resets year to 0.
		int year = 0;
		int monthOfYear = 0;
		int dayOfMonth = 0;

		if (text != null) {
			String value = text.getText().toString();
			if (value.length() == 8) {
				try {
					year = Integer.parseInt(value.substring(0, 4));
					monthOfYear = Integer.parseInt(value.substring(4, 6)) - 1;
					dayOfMonth = Integer.parseInt(value.substring(6));
				} catch (Exception ex) {
					dayOfMonth = 0;
					year = 0;
				}
			}
		}

		if (year == 0) {
			Calendar c = Calendar.getInstance();
			year = c.get(Calendar.YEAR);
			monthOfYear = c.get(Calendar.MONTH);
			dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
		}

		new DatePickerDialog(WinnerTradeHistroyPage.this, new DatePickerDialog.OnDateSetListener(){
			@Override
			public void onDateSet(DatePicker view, int year,
					int monthOfYear, int dayOfMonth) {
				// Same yyyyMMdd layout as the parser above, with month and day zero-padded, so the
				// text can be parsed again when the picker next opens.
				String temp = year + "";
				if (monthOfYear < 9) {
					temp += "0";
				}
				temp += (monthOfYear + 1);
				if (dayOfMonth < 10) {
					temp += "0";
				}
				temp += dayOfMonth;

				text.setText(temp);
			}
		}, year, monthOfYear, dayOfMonth).show();
	}

	private View.OnClickListener dateClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.trade_histroy_end:
				showDatePicker(endDateEdit);
				break;
			case R.id.trade_histroy_start:
				showDatePicker(startDateEdit);
				break;
			case R.id.trade_histroy_search:
				sendRequest();
				break;
			}
		}
	};
	
	@Override
	protected void initBusiness() {
		ActivityStruct struct = getActivityStruct();
		if (struct instanceof ActivityClassProvider) {
			Class clz = null;
			Class<TradeHistroyHandler> clazz2 = TradeHistroyHandler.class;
			clz = ((ActivityClassProvider)struct).getBusinessClass();
			// The handler class must have a public constructor taking AbstractTradePage; failures
			// are only printed and leave histroyHandler null.
			if (clazz2.isAssignableFrom(clz)) {
				try {
					histroyHandler = (TradeHistroyHandler) clz.getConstructor(AbstractTradePage.class)
							.newInstance(this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
