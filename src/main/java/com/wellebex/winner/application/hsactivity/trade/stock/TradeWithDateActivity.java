package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeView;
import com.wellebex.winner.util.CommonUtils;

import java.util.Calendar;

/**
 * A trade list of a date range: the start and end date (yyyyMMdd; a click picks one, dialog 4),
 * by default the last month, and a search button. loadDataByDate sends the range's query, on the
 * screen's first showing and on each search.
 */
public class TradeWithDateActivity extends TradeListActivity<SixTradeView> {

	protected EditText startDateView;

	protected EditText endDateView;

	/** The bar of the dates and the search button. */
	protected View dateLayout;

	/** The row of the list's column titles. */
	protected View extraInfoView;

	/** The kind of list a screen shows, e.g. "checkbill". */
	protected String listType;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		if (findViewById(android.R.id.list) == null) {
			setContentView(R.layout.trade_date_query_activity);
		}
		dateLayout = findViewById(R.id.date_layout);
		extraInfoView = findViewById(R.id.list_header);
		startDateView = (EditText) findViewById(R.id.start_date);
		endDateView = (EditText) findViewById(R.id.end_date);
		View.OnClickListener dateClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickedEdit = (EditText) v;
				showDialog(4);
			}
		};
		startDateView.setOnClickListener(dateClickListener);
		endDateView.setOnClickListener(dateClickListener);
		findViewById(R.id.date_search_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestData();
			}
		});
		initDateRange();
		super.onWellebexCreate(savedInstanceState);
	}

	/** Sets the default range: the last month up to today. */
	protected void initDateRange() {
		CommonUtils.initDateEdits(startDateView, endDateView);
	}

	@Override
	protected DatePickerDialog.OnDateSetListener getDateSetListener() {
		return new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				Calendar date = Calendar.getInstance();
				date.set(year, month, day);
				clickedEdit.setText(CommonUtils.formatDate(date));
			}
		};
	}

	@Override
	protected boolean requestData() {
		return loadDataByDate();
	}

	/** Sends the query of the range startDateView..endDateView; nothing by default. */
	protected boolean loadDataByDate() {
		return false;
	}
}
