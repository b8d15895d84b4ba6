/*
 * Builds a bill query screen: a spinner picks the summary type, two radio buttons pick day or
 * month, and a read-only date field is changed through listeners. queryBill turns those choices
 * plus dateText into a parameter map and sends it with RequestSender.sendBillQuery, whose reply
 * goes to the BillHandler in handler. The view fields are package-private, so the listener classes
 * built with this activity, such as BillClickListener and BillDateSetListener, can reach them.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class BillActivity extends TradeAbstractActivity {

	Spinner dataTypeSpinner;

	RadioGroup radioGroup;

	RadioButton dayRadioButton;

	RadioButton monthRadioButton;

	EditText dateEditText;

	Button searchButton;

	Button confirmButton;

	String dateText;

	WebView contentWebView;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_futures_bill_activity);
		initViews();
	}
	
	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(R.string.ftt_zhangdan);
	}

	private void initViews() {
		radioGroup = (RadioGroup) findViewById(R.id.billradiogroup);
		radioGroup.setOnCheckedChangeListener(new BillTypeCheckedListener(this));
		dataTypeSpinner = (Spinner) findViewById(R.id.billdatatype);
		
		// queryBill maps positions 0, 1 and 2 to total_type "1", "2" and "0", so reordering these
		// entries changes what is sent.
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, new CharSequence[] {
						 "明细","汇总","汇总+明细"});
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dataTypeSpinner.setAdapter(adapter);

		dayRadioButton = (RadioButton) findViewById(R.id.dayrb);
		monthRadioButton = (RadioButton) findViewById(R.id.monthrb);

		
		searchButton = (Button) findViewById(R.id.search_btn);
		searchButton.setOnClickListener(clickListener);
		contentWebView = (WebView) findViewById(R.id.contents);
		contentWebView.setHorizontalScrollBarEnabled(true);
		contentWebView.setHorizontalScrollbarOverlay(true);
		WebSettings settings = contentWebView.getSettings();
		settings.setBuiltInZoomControls(false);
		
		confirmButton = (Button) findViewById(R.id.confirmzhangdan_btn);
		confirmButton.setOnClickListener(clickListener);
		confirmButton.setEnabled(false);
		
		dateEditText = (EditText) findViewById(R.id.serchdateET);
		// TYPE_NULL and no focus mean no text can be typed into the field; touches go to
		// BillDateTouchListener instead.
		dateEditText.setInputType(InputType.TYPE_NULL);
		dateEditText.setFocusable(false);
		dateEditText.setOnTouchListener(new BillDateTouchListener(this));
		Calendar calendar = Calendar.getInstance();
		// queryBill's month branch takes the first six characters of dateText as year and month,
		// so this format must start with them; a shorter string would make substring throw
		// StringIndexOutOfBoundsException.
		dateText = CommonUtils.formatDate(calendar);
		dateEditText.setText(dateText);
		dateEditText.setTag(dateText);
		RadioButton button = dayRadioButton;
		button
				.setOnCheckedChangeListener(new BillDayCheckedListener(this));
	}

	/**
	 * 获得日期设置事件监听
	 */
	@Override
	protected DatePickerDialog.OnDateSetListener getDateSetListener() {
		return new BillDateSetListener(this);
	}

	final void queryBill() {

		// Position 0, and any other value such as -1 when nothing is selected, keeps total_type
		// "1".
		String tt = "1";

		if (dataTypeSpinner.getSelectedItemPosition() == 1) {
			tt = "2";
			
		}else if(dataTypeSpinner.getSelectedItemPosition() == 2){
		
			tt = "0";
			
		}
		

		this.showProgressDialog();

		final Handler aHandler = handler;
		
		Map map = new HashMap();
		map.put("total_type", tt);
		map.put("money_type", "0");
		
		// Day mode sends the same date as start, begin and end date.
		if (dayRadioButton.isChecked()) {
			 
			map.put("start_date", dateText);
			map.put("begin_date", dateText);
			map.put("end_date", dateText);
			
		}else{

			// 按月查询：所选月份的 01 日至 31 日
			String uu= dateText.substring(0, 6);
		
			map.put("start_date", uu+"01");
			map.put("begin_date", uu+"01");
			map.put("end_date", uu+"31");
			
		}
		
		RequestSender.sendBillQuery(map,
				aHandler);
	}

	/**
	 * Field initializers run at construction, before onWellebexCreate, so initViews attaches a
	 * non-null listener.
	 */
	private View.OnClickListener clickListener = new BillClickListener(this);

	/**
	 * Like clickListener, this is created at construction and is the handler passed to every bill
	 * request that queryBill sends.
	 */
	Handler handler = new BillHandler(this);
}
