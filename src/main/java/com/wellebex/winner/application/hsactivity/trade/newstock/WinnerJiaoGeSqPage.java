/*
 * Runs a delivery-application form: onWellebexCreate builds a title popup, sets up the form with
 * the delivery date defaulting to five days ahead, and sends a pickup-address query (function 314)
 * for the O1 stock account. Replies come through networkHandler into handleQueryResult, which
 * branches on the reply's function id. Reply 306 confirms a submitted application with a dialog,
 * 314 fills the pickup-address spinner, and 13008 shows the deliverable position. Each listener
 * and handler is built with this activity passed in, and several fields are package-visible rather
 * than private.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WinnerJiaoGeSqPage extends AbstractActivity {
	/**
	 * Stays "" unless initViews finds the self-pickup radio checked.
	 */
	String exchangeType = "";
	/**
	 * Empty until a 314 reply fills the spinner and its first entry is read into this field.
	 */
	String pickingAddress = "";

	private Spinner addressSpinner;

	private Button submitButton;
	private Button resetButton;
	private RadioGroup confirmGroup;
	private RadioButton zitiRadio;

	// 提货地址下拉框
	private Spinner pickingSpinner;

	// 顶部标题栏
	PopupWindow titlePopup;
	protected Button stockButton;
	protected Button moreButton;
	protected ImageButton popButton;

	EditText productCodeEdit;
	EditText jiaoGeNumEdit;
	EditText jiaoGeDateEdit;
	// 可交割头寸
	TextView chiCangText;

	/**
	 * Holds the request built in onWellebexCreate; it is replaced if that method runs again.
	 */
	TradeQuery query;

	/**
	 * Built when the activity is constructed, so it already exists when onWellebexCreate passes it
	 * to RequestSender.
	 */
	protected Handler networkHandler = new JiaoGeSqHandler(this);

	/**
	 * Replies are dispatched by function id, and ids other than 306, 314 and 13008 are ignored.
	 * Each case rebuilds a TradeQuery from the raw message body before reading the dataset.
	 */
	final void handleQueryResult(INetworkEvent message) {
		switch (message.getFunctionId()) {
		// ********************交割申请提交响应处理 *****************/
		case 306:
			byte[] buffer = message.getMessageBody();
			TradeQuery tradeQuery0 = new TradeQuery(buffer);
			try {
				JSONObject json = tradeQuery0.getDataset().toJSON();
				System.out.println(json);
				String retNo = tradeQuery0.getInfoByParam("error_no");
				String retInfo = tradeQuery0.getInfoByParam("error_info");
				// The dialog appears only when error_no is "0" and error_info is empty; any other
				// result shows nothing from this branch.
				if (retNo.equals("0") && TextUtils.isEmpty(retInfo)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("提示");
					builder.setMessage("交割申请提交成功!");
					// The dialog's confirm button uses the listener from createPositiveListener.
					builder.setPositiveButton("确定", createPositiveListener());
					builder.show();
				}

			} catch (Exception e) {
				System.out.println(e.getMessage());
				e.printStackTrace();
			}
			break;
		// ********************提货地址查询响应处理 *****************/
		case 314:
			buffer = message.getMessageBody();
			tradeQuery0 = new TradeQuery(buffer);
			try {
				JSONObject json = tradeQuery0.getDataset().toJSON();
				System.out.println(json);
				JSONArray rows = json.getJSONArray("Rows");
				if (rows == null) {
					showToast("返回的数据为空值!");
					// This break leaves the switch, so the spinner is not touched.
					break;
				}
				// Rows 0 and 1 are the column names and titles, as in the other parsers.
				String[] spinnerData = new String[Math.max(rows.length() - 2, 0)];
				// Data rows start at index 2, so five rows give three addresses, stored at indexes
				// 0 to 2.
				for (int i = 2; i < rows.length(); i++) {
					JSONObject object = rows.getJSONObject(i);
					spinnerData[i - 2] = object.getString("picking_address");
				}

				// 将可选内容与ArrayAdapter连接起来
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, spinnerData);

				// 设置下拉列表的风格
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				// 将adapter添加
				pickingSpinner.setAdapter(adapter);
				
				// Reads the adapter's initial selection, the first address, so pickingAddress is
				// set even if the user never opens the spinner. With no addresses there is no
				// selection, so toString throws, the catch below takes over, and the listener is
				// not attached.
				pickingAddress = pickingSpinner.getSelectedItem().toString();

				// The listener is attached after the initial value is read, so later selections
				// overwrite pickingAddress.
				pickingSpinner
						.setOnItemSelectedListener(new JiaoGeSqSpinnerListener(this));

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// ********************可交割头寸查询响应处理 *****************/
		case 13008:
			buffer = message.getMessageBody();
			tradeQuery0 = new TradeQuery(buffer);
			try {
				JSONObject json = tradeQuery0.getDataset().toJSON();
				System.out.println(json);
				JSONArray rows = json.getJSONArray("Rows");
				String chicang = "";
				// The first two rows are skipped and each later row overwrites chicang, so the
				// last row wins; with four rows, row 3's enable_amount is shown.
				for (int i = 0; i < rows.length(); i++) {
					if (i >= 2) {
						JSONObject object = rows.getJSONObject(i);
						chicang = object.getString("enable_amount");
					}
				}
				// An empty value covers a reply with no data rows, and "--" is shown in that case.
				if (TextUtils.isEmpty(chicang)) {
					chiCangText.setText("--");
				} else {
					chiCangText.setText(chicang);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Binds the form views and fills the default delivery date. It also sets the starting
	 * exchangeType and attaches the button and radio-group listeners.
	 */
	private void initViews() {
		productCodeEdit = (EditText) findViewById(R.id.pro_code_edit);
		jiaoGeNumEdit = (EditText) findViewById(R.id.pro_jiaoge_num);
		jiaoGeDateEdit = (EditText) findViewById(R.id.pro_jiaoge_date);

		Date date = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Adds five days to the current date; Calendar.add carries over month and year ends. The
		// result is formatted as yyyyMMdd, even though the variable is called today.
		cal.add(Calendar.DATE, 5);
		String today = df.format(cal.getTime());
		jiaoGeDateEdit.setText(today);

		addressSpinner = (Spinner) findViewById(R.id.youji_address);
		chiCangText = (TextView) findViewById(R.id.pro_chicang_et);

		zitiRadio = (RadioButton) findViewById(R.id.ziti_radioBtn);

		submitButton = (Button) findViewById(R.id.btn_jiaoge_submit);
		submitButton.setOnClickListener(submitListener);

		resetButton = (Button) findViewById(R.id.btn_jiaoge_reset);
		resetButton.setOnClickListener(resetListener);

		confirmGroup = (RadioGroup) findViewById(R.id.confirm_group);

		// exchangeType follows the radio: "O1" while self-pickup is checked, from the start and
		// on each change.
		if (zitiRadio.isChecked()) {
			exchangeType = "O1";
		}
		confirmGroup.setOnCheckedChangeListener(new JiaoGeSqConfirmGroupListener(this));

		// Uses the same view id as addressSpinner, so both fields refer to one spinner.
		pickingSpinner = (Spinner) findViewById(R.id.youji_address);
	}

	/**
	 * Supplies the confirm-button listener for the success dialog shown on a 306 reply.
	 */
	public DialogInterface.OnClickListener createPositiveListener() {
		return new JiaoGeSqClearDialogListener(this);
	}

	/**
	 * Checks the product code first, then the quantity, and toasts only the first empty one. It
	 * returns true only when both are filled; the date is not checked here.
	 */
	public boolean checkInput() {
		boolean flag = false;
		if (TextUtils.isEmpty(productCodeEdit.getText().toString())) {
			showToast("产品代码不能为空！");
		} else if (TextUtils.isEmpty(jiaoGeNumEdit.getText().toString())) {
			showToast("交割数量不能为空！");
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Base-class hook that supplies the listener for the date picker's result.
	 */
	@Override
	protected DatePickerDialog.OnDateSetListener getDateSetListener() {
		return new JiaoGeSqDateSetListener(this);
	}

	/**
	 * Base-class hook that supplies the confirm listener for dialogs the base activity builds.
	 */
	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new JiaoGeSqPositiveButtonListener(this);
	}

	// 提交Button的点击监听

	private View.OnClickListener submitListener = new JiaoGeSqSubmitClickListener(
			this);

	// 重置Button的点击监听

	private View.OnClickListener resetListener = new JiaoGeSqResetClickListener(this);

	/**
	 * OnClickListener-与标题栏按钮导航事件相关
	 */
	private View.OnClickListener navListener = new JiaoGeSqNavClickListener(this);

	/**
	 * Like the other listener fields, this is created at construction, so it is non-null when
	 * onWellebexCreate attaches it to the date field.
	 */
	private View.OnClickListener dateListener = new JiaoGeSqDateClickListener(this);
	
	@Override
	protected boolean onCreateTitleView() {
		// For activity id "1-21-1" the custom title bar is skipped and false is returned.
		if ("1-21-1".equals(getActivityId())) {
			return false;
		} else {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.winner_title_trade);
			titleWidget = (RelativeLayout) findViewById(R.id.screen);
			titleTv = (TextView) findViewById(R.id.title_text);
			titleChild = (TextView) findViewById(R.id.title_child);
			homeBtn = (ImageButton) findViewById(R.id.home_button);
			if (homeBtn != null) {
				homeBtn.setOnClickListener(getHomeBtnListener());
			}
			stockButton = (Button) findViewById(R.id.trade_stock_button);
			if (stockButton != null) {
				stockButton.setOnClickListener(navListener);
			}
			moreButton = (Button) findViewById(R.id.trade_more_button);
			if (moreButton != null) {
				moreButton.setOnClickListener(navListener);
				// Both branches set the same label, so it changes when either config flag is true.
				if (WinnerApplication.getInstance().getRuntimeConfig().isO1Exchange()) {
					moreButton.setText("更多交易 ");
				}
				else if (WinnerApplication.getInstance().getRuntimeConfig().isMoreTradeEnabled()) {
					moreButton.setText("更多交易 ");
				}
			}
			popButton = (ImageButton) findViewById(R.id.trade_pop_button);
			if (popButton != null) {
				popButton.setOnClickListener(navListener);
			}
			if (titleTv != null) {
				// An intent extra named "title" takes priority; otherwise the trimmed custom title
				// is used, and if both are null the text is left unchanged.
				String title = getIntent().getStringExtra("title");
				if (title != null) {
					titleTv.setText(title);
				} else if (getCustomeTitle() != null) {
					titleTv.setText(getCustomeTitle().toString().trim());
				}
			}
			// 证券按钮统一处理
			CommonUtils.setupStockButton(stockButton);
		}
		return true;
	};

	@Override
	public void onWellebexCreate(Bundle arg0) {
		setContentView(R.layout.yuyue_jiaoge_shenqing);

		// The popup spans the full width; it is touchable and closes on outside touches once a
		// background drawable is set.
		View view = getLayoutInflater().inflate(R.layout.trade_title_pop, null);
		titlePopup = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);

		titlePopup.setTouchable(true);
		titlePopup.setFocusable(true);
		titlePopup.setOutsideTouchable(true);
		titlePopup.setBackgroundDrawable(new BitmapDrawable());

		view.findViewById(R.id.trade_stock_button).setOnClickListener(navListener);
		((Button) view.findViewById(R.id.trade_more_button)).setOnClickListener(navListener);

		CommonUtils.setupStockButton((Button) view.findViewById(R.id.trade_stock_button));
		// Hides the search button when the runtime config asks for it and the button exists.
		if (searchBtn != null && WinnerApplication.getInstance().getRuntimeConfig().isSearchHidden()) {
			searchBtn.setVisibility(View.GONE);
		}

		// Must run before the next lines, which use productCodeEdit and jiaoGeDateEdit.
		initViews();
		productCodeEdit.addTextChangedListener(new JiaoGeSqTextWatcher(this));
		// The keyboard is blocked and focus removed, so the date can only be changed through the
		// picker opened by dateListener.
		jiaoGeDateEdit.setInputType(InputType.TYPE_NULL); // 设置为不弹出输入法
		jiaoGeDateEdit.setOnClickListener(dateListener);
		jiaoGeDateEdit.setFocusable(false);

		// 向服务端发送提货地址查询请求
		String stockAccount = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession()
				.getStockAccount("O1", 0);
		// Function 314 matches the pickup-address case in handleQueryResult; stock_code is sent
		// empty.
		query = new TradeQuery(103, 314);
		query.setInfoByParam("stock_account", stockAccount);
		query.setInfoByParam("stock_code", "");
		RequestSender.sendRequest(query, networkHandler, false);
	}

}
