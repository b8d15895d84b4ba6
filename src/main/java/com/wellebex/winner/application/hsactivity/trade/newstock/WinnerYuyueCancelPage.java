/*
 * Lists a customer's pending pre-filled applications so one can be cancelled. onWellebexCreate
 * builds a title popup and sets up the form with the cancel date defaulting to today. It then
 * sends query 28607 to cancelHandler, adding an exchange type and a date range when the runtime
 * config selects O1. showQueryResult turns the reply into list items, keeping only rows with
 * apply_type "0". It also builds three two-part column titles from the reply's short titles and
 * attaches an item click listener. checkInput gates cancellation on six required form fields being
 * filled.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易 - 新股 - 预填单 - 撤销
 */
public class WinnerYuyueCancelPage extends AbstractActivity  {
	// 顶部标题栏
	PopupWindow titlePopup;
	protected Button stockButton;
	protected Button moreButton;
	protected ImageButton popButton;

	/**
	 * Shows one item per pending application, built in showQueryResult.
	 */
	protected ListView listView;
	private TextView listTitle1;
	private TextView listTitle2;
	private TextView listTitle3;
	private Button cancelButton;

	private EditText customerNameEdit;
	EditText applyCountEdit;
	EditText returnCountEdit;
	EditText passCountEdit;
	EditText cancelOperatorEdit;
	EditText entrustNoEdit;
	EditText cancelDateEdit;
	EditText applyStatusEdit;

	protected TradeQuery query;

	/**
	 * Starts at -1, outside the valid row positions 0 and up.
	 */
	protected int selectedIndex = -1;

	/**
	 * OnClickListener-与标题栏按钮导航事件相关
	 */
	private View.OnClickListener navListener = new CancelNavClickListener(this);

	/**
	 * Binds the list, its title views and the form fields. It then fills the cancel date and
	 * attaches the date and cancel-button listeners.
	 */
	private void initViews() {
		listView = (ListView) findViewById(R.id.list_item_cancel_view);
		listTitle1 = (TextView) findViewById(R.id.list_title1);
		listTitle2 = (TextView) findViewById(R.id.list_title2);
		listTitle3 = (TextView) findViewById(R.id.list_title3);

		cancelButton = (Button) findViewById(R.id.btn_apply_cancel);

		customerNameEdit = (EditText) findViewById(R.id.customer_name_et);
		applyCountEdit = (EditText) findViewById(R.id.apply_count_et);
		returnCountEdit = (EditText) findViewById(R.id.tuihuo_count_et);
		passCountEdit = (EditText) findViewById(R.id.tongguo_count_et);
		cancelOperatorEdit = (EditText) findViewById(R.id.zuofei_operator_et);
		entrustNoEdit = (EditText) findViewById(R.id.entrust_no_et);
		cancelDateEdit = (EditText) findViewById(R.id.zhuxiao_date_et);
		applyStatusEdit = (EditText) findViewById(R.id.apply_status_et);
		// Blocking the keyboard and removing focus leaves the date picker from dateListener as the
		// only way to change the date.
		cancelDateEdit.setInputType(InputType.TYPE_NULL); // 设置为不弹出输入法
		Date date = new Date();
		SimpleDateFormat dateFormater = new SimpleDateFormat("yyyyMMdd");
		// The default cancellation date is today, formatted as yyyyMMdd.
		String todayDate = dateFormater.format(date);
		cancelDateEdit.setText(todayDate);

		cancelDateEdit.setOnClickListener(dateListener);
		cancelDateEdit.setFocusable(false);

		cancelButton.setOnClickListener(new CancelButtonClickListener(this));

		listView.setVisibility(View.VISIBLE);

	}

	/**
	 * Apply count is checked first and returns early; the other five fields are then checked in
	 * order, toasting the first empty one. Customer name and cancel operator are not required, and
	 * true is returned only when all six checked fields are filled.
	 */
	final boolean checkInput() {
		boolean flag = false;
		if (applyCountEdit.getText().toString() == null
				|| applyCountEdit.getText().toString().equals("")) {
			showToast("申请数量不能为空!");
			return flag;
		}
		if (TextUtils.isEmpty(returnCountEdit.getText().toString())) {
			showToast("退货数量不能为空!");
		} else if (TextUtils.isEmpty(passCountEdit.getText().toString())) {
			showToast("鉴定通过数量不能为空!");
		} else if (TextUtils.isEmpty(entrustNoEdit.getText().toString())) {
			showToast("托管申请编号不能为空!");
		} else if (TextUtils.isEmpty(cancelDateEdit.getText().toString())) {
			showToast("注销日期不能为空!");
		} else if (TextUtils.isEmpty(applyStatusEdit.getText().toString())) {
			showToast("申请状态不能为空!");
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Supplies a confirm-button listener built with this activity.
	 */
	public DialogInterface.OnClickListener createPositiveListener() {
		return new CancelQueryConfirmListener(this);
	}

	// 查询预填单列表显示
	@SuppressLint("SimpleDateFormat")
	public void showQueryResult(TradeQuery result) {
		// Gets one map per listed application, and stays empty if the dataset is null.
		List<Map<String, String>> lvData = new ArrayList<Map<String, String>>();
		try {
			// 根据返回的dataset创建JSONObject,并取得"Rows"字段,
			// 将这个字段的json字符串转换成JSONArray对象,表格的一行内容为"Rows"的一个元素,也即一个子项(item)
			if (result.getDataset() != null) {
				JSONObject json = result.getDataset().toJSON();
				System.out.println(json);
				JSONArray rows = json.getJSONArray("Rows");
				for (int i = 0; i < rows.length(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					// "Rows"中的前两个元素不用来创建列表项
					if (i >= 2) {
						JSONObject row = rows.getJSONObject(i);
						// Only rows with apply_type "0" become items. For example, five rows whose
						// types at indexes 2 to 4 are "0", "7", "0" give two items.
						String type = row.getString("apply_type");
						if (type.equals("0")) {
							String stockCode = row.getString("stock_code");
							String stockName = row.getString("stock_name");
							String applyCount = row.getString("apply_count");
							String applyDate = row.getString("apply_date");
							String approvalCount = row
									.getString("approval_count");
							String backAmount = row.getString("back_amount");
							String applyNo = row.getString("apply_no");

							Date date = new Date();
							SimpleDateFormat dateFormater = new SimpleDateFormat(
									"yyyyMMdd");
							String todayDate = dateFormater.format(date);

							String applyType = row.getString("apply_type");

							String applyStatus = "待审核";
							if (applyType.equals("0")) {
								applyStatus = "待审核";
							} else if (applyType.equals("7")) {
								applyStatus = "申请取消";
							}

							// Three display keys join two values with a line break, and the raw
							// values are stored beside them in the same map.
							map.put("code_name", stockCode + "\n" + stockName);
							map.put("count_date", applyCount + "\n" + applyDate);
							map.put("approval_back", approvalCount + "\n"
									+ backAmount);

							map.put("stock_code", stockCode);
							map.put("stock_name", stockName);
							map.put("apply_date", applyDate);
							map.put("apply_count", applyCount);
							map.put("back_amount", backAmount);
							map.put("approval_count", approvalCount);
							// The operator is always the fixed literal "sa", not taken from the
							// reply.
							map.put("cancel_operator", "sa");
							map.put("apply_no", applyNo);
							map.put("todayDates", todayDate);
							map.put("apply_status", applyStatus);

							lvData.add(map);
						}
					}
				}
			}
		} catch (JSONException e) {
			// A JSON error stops parsing at the failing row, but the maps already added stay in
			// lvData and are still shown below.
			e.printStackTrace();
		}
		// A negative row count shows a toast and leaves the list and titles unchanged.
		if (result.getRowCount() < 0) {
			showToast("无标题");
		} else {
			// Six blank titles are the default when the reply gives no column indexes.
			String[] columnsNames = { "", "", "", "", "", "" };
			int[] colIndex = result.getListIndexs();
			if (colIndex != null) {
				if (colIndex.length > 0) {
					// The array never has fewer than six slots. Three indexes give six slots with
					// the last three blank, and eight give eight slots, of which only the first
					// six are used.
					columnsNames = new String[Math.max(colIndex.length, 6)];
					Arrays.fill(columnsNames, "");
					for (int i = 0; i < colIndex.length; i++) {
						// Each slot gets the reply's short title for that column index, in the
						// reply's order.
						columnsNames[i] = result.getShortTitle(colIndex[i]);
					}
				}
				// Missing titles are left blank, so the pairs at indexes 0 to 5 can always be read.
				// If any pair's combined length exceeds 6, all three titles are split onto two
				// lines. For example, lengths 4+4=8 split every title, while 3+3=6 keeps them on
				// one line.
				boolean cutLine = false;
				for (int i = 0; i < 6; i += 2) {
					if ((columnsNames[i].length() + columnsNames[i + 1]
							.length()) > 6) {
						cutLine = true;
						break;
					}
				}
				String endChar = "";
				if (cutLine) {
					endChar = "\n";
				}
				String title1 = columnsNames[0] + endChar + columnsNames[1];
				String title2 = columnsNames[2] + endChar + columnsNames[3];
				String title3 = columnsNames[4] + endChar + columnsNames[5];

				listTitle1.setText(title1);
				listTitle2.setText(title2);
				listTitle3.setText(title3);

				// Each item view shows the three combined two-line values from the row's map.
				SimpleAdapter sAdapter = new SimpleAdapter(this, lvData,
						R.layout.pre_yycancel_item,
						new String[] { "code_name", "count_date",
								"approval_back" }, new int[] {
								R.id.cancel_item1, R.id.cancel_item2,
								R.id.cancel_item3 });

				listView.setAdapter(sAdapter);
				sAdapter.notifyDataSetChanged();

				// The click listener is attached again on each successful result.
				listView.setOnItemClickListener(new CancelItemClickListener(this));
			} else {
				// With no column indexes, the titles and list are not updated, even though lvData
				// may hold rows.
				showToast("标题信息返回异常");
			}
		}
	}

	// 预填单记录查询Handler
	protected Handler cancelHandler = new CancelQueryHandler(this);

	/**
	 * Separate from cancelHandler, which onWellebexCreate uses for the 28607 query.
	 */
	protected Handler queryHandler = new CancelResultHandler(this);



	/**
	 * Created at construction, so it is non-null when initViews attaches it to the cancel date
	 * field.
	 */
	private View.OnClickListener dateListener = new EditFieldClickListener(this);

	/**
	 * Base-class hook that supplies the confirm listener for dialogs the base activity builds.
	 */
	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new CancelConfirmListener(this);

	}

	/**
	 * Base-class hook that supplies the listener for the date picker's result.
	 */
	@Override
	protected DatePickerDialog.OnDateSetListener getDateSetListener() {
		return new CancelPageDateSetListener(this);
	}

	@Override
	protected boolean onCreateTitleView() {
		// As in the other trade pages, activity id "1-21-1" skips the custom title and returns
		// false.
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
				// An intent extra named "title" takes priority over the trimmed custom title.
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
		setContentView(R.layout.pre_payment_cancel);

		// Outside touches close the popup once a background drawable is set.
		View view = getLayoutInflater().inflate(R.layout.trade_title_pop, null);
		titlePopup = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);

		titlePopup.setTouchable(true);
		titlePopup.setFocusable(true);
		titlePopup.setOutsideTouchable(true);
		titlePopup.setBackgroundDrawable(new BitmapDrawable());

		view.findViewById(R.id.trade_stock_button)
				.setOnClickListener(navListener);
		((Button) view.findViewById(R.id.trade_more_button))
				.setOnClickListener(navListener);

		CommonUtils.setupStockButton((Button) view
				.findViewById(R.id.trade_stock_button));

		if (searchBtn != null && WinnerApplication.getInstance().getRuntimeConfig().isSearchHidden()) {
			searchBtn.setVisibility(View.GONE);
		}
		
		// Must run before the request so the list and title views exist when a reply arrives.
		initViews();

		// 向服务端发送查询预填单业务(发送查询预填单记录的业务请求)
		query = new TradeQuery(103, 28607);
		// Only under the O1 config are the exchange type and a range from a fixed start date to
		// today added; otherwise the query is sent with no parameters.
		if (WinnerApplication.getInstance().getRuntimeConfig().isO1Exchange()){
		Date date = new Date();
		SimpleDateFormat dateFormater = new SimpleDateFormat("yyyyMMdd");
		String todayDate = dateFormater.format(date);
		query.setInfoByParam("exchange_type", "O1");
		query.setInfoByParam("begin_date", "20100101");
		query.setInfoByParam("end_date", todayDate);
		}
		
		// The reply goes to cancelHandler.
		RequestSender.sendRequest(query, cancelHandler, true);	
	
	}

	@Override
	protected void onResume() {
		// 重新获取标题栏控件
		titleWidget = (RelativeLayout) findViewById(R.id.screen);
		super.onResume();
	}

}
