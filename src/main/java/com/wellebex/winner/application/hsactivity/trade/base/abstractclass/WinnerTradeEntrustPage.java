/*
 * Trade-entry screen that hands most of its behaviour to a TradeEntrustBusiness object, which
 * initBusiness builds by reflection or setTradeEntrust supplies. On create it builds the entry
 * form from the business object or a default view, binds the form's edit texts to a custom soft
 * keyboard, wires both submit buttons and calls listQuery, which either sends the business
 * object's list query or hides the list area. List responses go through handleListEvent into
 * fillList, which builds up to three two-name column titles and a fresh list adapter. Submission
 * runs through onEntrustConfirm, which asks for confirmation only when a message exists and then
 * calls onSubmit. The field accessors forward to the form view, keyed by EntrustField.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.business.TradeEntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.business.TradeEntrustExHandler;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeListAdapter2;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.hsactivity.trade.base.listener.EntrustActionListener;
import com.wellebex.winner.application.hsactivity.trade.otc.ContractHelper;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.application.struct.ActivityClassProvider;
import com.wellebex.winner.application.struct.ActivityStruct;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.AccountUtils;
import com.wellebex.winner.util.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WinnerTradeEntrustPage extends AbstractTradePage {

	/**
	 * Business delegate; when null, each hook in this class falls back to a default such as no
	 * list, no confirm message, no EC contract support or the "stock_code" list param.
	 */
	protected TradeEntrustBusiness tradeEntrust;

	/**
	 * Set only when the business object also implements TradeEntrustExHandler; it then handles
	 * error events instead of the superclass.
	 */
	private TradeEntrustExHandler tradeEntrustEx;

	public TradeQuery mTradeQuery;

	/**
	 * -1 means "not set", so the adapter keeps its own colour type; any other value is passed to
	 * each TradeListAdapter2 built in fillList.
	 */
	private int colorType = -1;

	/**
	 * 委托界面
	 */
	TradeEntrustMainView mEntrustMain;

	/**
	 * 保存正在编辑的委托项，用于从DatePicker选取的时间结果
	 */
	EntrustField editLabel;

	/**
	 * 定义股票列表界面中的列信息
	 */
	protected List<Integer> mIndexList;

	/**
	 * 列表标题控件，每个控件显示两列的名称
	 */
	protected TextView[] mTitleTextViews;

	/**
	 * 主界面是否去掉内边距
	 */
	private boolean mainViewNoPadding = false;

	/**
	 * 股票和工具的列表
	 */
	protected ListView mListView;

	private AdapterView.OnItemClickListener itemClickListener = new EntrustItemClickListener(
			this);

	/**
	 * Receives the responses to requests sent by sendQueryPacket.
	 */
	private Handler handler = new EntrustHandler(this);

	private View.OnClickListener clickListener = new EntrustClickListener(this);

	/**
	 * 点击提交时弹出对话框的确定按钮
	 */
	private DialogInterface.OnClickListener confirmClickListener = new ConfirmClickListener(
		this);

	private EntrustActionListener actionListener = new EntrustActionListenerImpl(this);

	// ec合同拦截
	ContractHelper contractHelper;

	protected int getLayoutResource() {
		return R.layout.winner_trade_entrust_activity;
	}

	public TradeEntrustMainView getEntrustMainView() {
		return mEntrustMain;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(getLayoutResource());
		// This class's onCreateEntrustMain never returns null, but a subclass override may, so the
		// fallback below is still needed.
		mEntrustMain = onCreateEntrustMain();
		if (mEntrustMain == null) {
			mEntrustMain = new TradeEntrustMainView(this);
		}

		// 为输入框绑定自定义软键盘
		List<EditText> specialList = mEntrustMain.getEditTexts();
		// The soft keyboard is only created when the form has edit texts, so otherwise
		// getMySoftKeyBoard returns whatever the inherited field already holds.
		if (specialList != null && specialList.size() > 0) {

			ScrollView specialScrollView = (ScrollView) findViewById(R.id.trade_entrust_main_scroll);
			mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);

			mSoftKeyBoardForEditText.setScrollView(specialScrollView);

			for (EditText oneText : specialList) {
				if (oneText != null) {
					mSoftKeyBoardForEditText.addEditText(oneText);
				}
			}
		}

		mEntrustMain.setActionListener(actionListener);

		LinearLayout mainView = (LinearLayout) findViewById(R.id.trade_entrust_main);

		mainView.addView(mEntrustMain, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		// Takes effect only if setMainViewNoPadding was called before this point; a later call has
		// no effect on the padding.
		if (mainViewNoPadding == true) {
			mainView.setPadding(0, 0, 0, 0);
		}

		findViewById(R.id.trade_submit).setOnClickListener(clickListener);
		findViewById(R.id.trade_submit_ex).setOnClickListener(clickListener);

		// Runs last because it looks up the list views inside the layout set above.
		listQuery();
	}

	/**
	 * 获取助记符文本控件
	 */
	public final TextView getView(EntrustField labelField) {
		return mEntrustMain.getView(labelField);
	}

	/**
	 * 获取String类型的标签
	 */
	public final String getLabel(EntrustField labelField) {
		return mEntrustMain.getLabel(labelField);
	}

	/**
	 * 获取Button
	 */
	public Button getButton(EntrustField labelField) {
		return mEntrustMain.getButton(labelField);
	}

	/**
	 * 获取Spinner
	 */
	public final Spinner getSpinner(EntrustField labelField) {
		return mEntrustMain.getSpinner(labelField);
	}

	/**
	 * 获取Spinner当前选中项
	 */
	public final String getSpinnerValue(EntrustField labelField) {
		// Precondition: the field has a spinner with a selected item; there is no null check here.
		return mEntrustMain.getSpinner(labelField).getSelectedItem().toString();
	}


	/**
	 * Returns the selected position as text, for example "2", or "-1" when nothing is selected.
	 */
	public final String getSpinnerSelection(EntrustField labelField) {
		Spinner spinner = mEntrustMain.getSpinner(labelField);
		return String.valueOf(spinner.getSelectedItemPosition());
	}
	
	/**
	 * 获取LinearLayout
	 */
	public final LinearLayout getLinearLayout(EntrustField labelField) {
		return mEntrustMain.getLinearLayout(labelField);
	}

	/**
	 * 获取RadioGroup
	 */
	public final RadioGroup getRadioGroup(EntrustField labelField) {
		return mEntrustMain.getRadioGroup(labelField);
	}
	
	public final CheckBox getCheckBox(EntrustField labelField) {
		return mEntrustMain.getCheckBox(labelField);
	}

	/**
	 * 获取TableRow
	 */
	public final TableRow getTableRow(EntrustField labelField) {
		return mEntrustMain.getTableRow(labelField);
	}

	/**
	 * 获取表单元素值
	 */
	public final String getValue(EntrustField labelField) {
		return mEntrustMain.getValue(labelField);
	}

	/**
	 * 设置表单元素值
	 */
	public final void setValue(final EntrustField labelField,
			final String value) {
		// Posting to the UI thread lets network or background callbacks call this; the value is
		// applied later, not before the method returns.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mEntrustMain.setValue(labelField, value);
			}
		});
	}

	/**
	 * 设置SpinnerAdapter的值
	 */
	public final void setSpinnerAdapter(EntrustField labelField,
			SpinnerAdapter adapter) {
		mEntrustMain.setSpinnerAdapter(labelField, adapter);
	}

	public final void setSpinnerSelection(final EntrustField labelField,
			final int position) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mEntrustMain.setSpinnerSelection(labelField, position);
			}
		});
	}

	/**
	 * With no business object the action is silently dropped.
	 */
	protected void onEntrustViewAction(EntrustViewAction action) {
		if (tradeEntrust != null) {
			tradeEntrust.onEntrustViewAction(action);
			return;
		}
	}

	public void onSubmitEx() {
		mEntrustMain.onSubmitEx();
	}

	public final void hideSubmit() {
		findViewById(R.id.trade_submit).setVisibility(View.GONE);
	}

	public final void hideSubmitEx() {
		findViewById(R.id.trade_submit_ex).setVisibility(View.GONE);
	}

	public final void showSubmitEx() {
		findViewById(R.id.trade_submit_ex).setVisibility(View.VISIBLE);
	}

	public final void setSubmitExText(CharSequence text) {
		Button button = (Button) findViewById(R.id.trade_submit_ex);
		button.setText(text);
	}

	public final void setSubmitText(CharSequence text) {
		Button button = (Button) findViewById(R.id.trade_submit);
		button.setText(text);
	}

	/**
	 * A null packet means this page has no list, and listQuery then hides the list area.
	 */
	protected TablePacket onListQuery() {
		return tradeEntrust != null ? tradeEntrust.onListQuery() : null;
	}

	public void listQuery() {
		TablePacket pk = onListQuery();
		// 没有列表查询时隐藏列表
		if (pk == null) {
			findViewById(R.id.trade_list_layout).setVisibility(View.GONE);
		} else {
			findViewById(R.id.trade_list_layout).setVisibility(View.VISIBLE);

			// Three title views, each showing up to two column names, which is why fillList keeps
			// at most six columns.
			mTitleTextViews = new TextView[3];
			mTitleTextViews[0] = (TextView) findViewById(R.id.trade_list_title1);
			mTitleTextViews[1] = (TextView) findViewById(R.id.trade_list_title2);
			mTitleTextViews[2] = (TextView) findViewById(R.id.trade_list_title3);

			mListView = (ListView) findViewById(R.id.trade_list);

			mListView.setOnItemClickListener(itemClickListener);

			sendQueryPacket(pk);
		}
	}

	/**
	 * Default behaviour: a clicked row's value is written into the code field.
	 */
	protected void onListClicked(String value) {
		setValue(EntrustField.code, value);
	}


	/**
	 * 发送列表查询请求，结果交由handler处理
	 * @param pk
	 */
	public void sendQueryPacket(TablePacket pk) {
		RequestSender.send(pk, handler, true);
	}
	
	/**
	 * Stores the query, rebuilds mIndexList with the column indexes that have a title, lays the
	 * titles out in pairs across the three title views, then attaches a new adapter.
	 */
	protected final void fillList(TradeQuery query) {
		mTradeQuery = query;
		// The index list is reused and cleared even for a null query; in that case the method
		// returns before titles or adapter change.
		if (mIndexList == null) {
			mIndexList = new ArrayList<Integer>(6);
		} else {
			mIndexList.clear();
		}
		if(null == query) {
			return;
		}
		
		if (query.getRowCount() < 0) {
			showToast("无标题");
		} else {
			int[] indexs = query.getListIndexs();
			if (indexs == null)
			{
				showToast("标题信息返回异常");
			}
			else
			{
				
				// Columns with a null short title are skipped, and mIndexList stays parallel to
				// shortTitles, capped at six entries.
				List<String> shortTitles = new ArrayList<String>(6);

				for (int i = 0; i < indexs.length; i++) {
					String shortTitle = query.getShortTitle(indexs[i]);
	
					if (shortTitle == null) {
						continue;
					}
	
					shortTitle = shortTitle.trim();
	
					shortTitles.add(shortTitle);
					mIndexList.add(indexs[i]);
					if (shortTitles.size() >= 6) {
						break;
					}
				}
				// 两个标题之间的分隔符
				String split = "";
				// 找出字符串需不需要换行
				boolean flag = false;
				// One long pair decides the separator for all pairs: two 2-character titles total
				// 4 and keep "/", but two 4-character titles total 8, which is over 6, so every
				// pair gets "/\n". An unpaired last title is not checked.
				for (int i = 0; i < shortTitles.size(); i = i + 2) {
					if (i + 1 < shortTitles.size()
							&& shortTitles.get(i).length()
							+ shortTitles.get(i + 1).length() > 6) {
						flag = true;
						break;
					}
				}
				if (flag) {
					split = "/\n";
				} else {
					split = "/";
				}
				int count = shortTitles.size();
				for (int i = 0; i < count; i = i + 2) {
					String title = shortTitles.get(i);
					if ((i + 1) < count) {
						title += split + shortTitles.get(i + 1);
					}
					// Pairs map to views by i / 2: titles 0 and 1 go to view 0, titles 2 and 3 to
					// view 1, and titles 4 and 5 to view 2.
					mTitleTextViews[i / 2].setVisibility(View.VISIBLE);
					mTitleTextViews[i / 2].setText(title);
				}			
				// Hides the unused views; for example, 3 titles fill (3 + 1) / 2 = 2 views, so
				// view 2 is hidden.
				for (int i = (shortTitles.size()+ 1) / 2; i < mTitleTextViews.length; i++) {
					mTitleTextViews[i].setVisibility(View.GONE);
				}
				
				// "/"后没有内容时去掉末尾的分隔符
				for(TextView oneTextView : mTitleTextViews){
					String showText = oneTextView.getText().toString();
					
					if(showText.endsWith("/")
							  || showText.endsWith("/\n")){
						if(!CommonUtils.isEmpty(showText)){
							oneTextView.setText(showText.substring(0,showText.indexOf("/")));
						}
					}
				}
			}

			// A new adapter is built for every response, so colorType must be set before the list
			// data arrives.
			TradeListAdapter2 adapter = new TradeListAdapter2(this);
			if (colorType!=-1) {
				adapter.setColorType(colorType);
			}
			mListView.setAdapter(adapter);
			adapter.setData(query, mIndexList);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected boolean handleErrorEvent(INetworkEvent message) {
		if (tradeEntrustEx != null) {
			return tradeEntrustEx.handleErrorEvent(message);
		} else {
			return super.handleErrorEvent(message);
		}
	}

	@Override
	protected void handleEvent(INetworkEvent message) {
		if (tradeEntrust != null) {
			tradeEntrust.handleEvent(message);
		}
	}

	/**
	 * The progress dialog is shown before submitting; without a business object nothing happens
	 * and no dialog appears.
	 */
	protected void onSubmit() {
		if (tradeEntrust != null) {
			showProgressDialog();
			tradeEntrust.onSubmit();
		}
	}


	protected void handleListEvent(INetworkEvent message) {
		TradeQuery query = new TradeQuery(message.getMessageBody());
		fillList(query);
	}

	/**
	 * Uses the business object's form view if it gives one, otherwise the default view, then
	 * appends any extra views from onCreateEntrustViews at full width and wrapped height.
	 */
	protected TradeEntrustMainView onCreateEntrustMain() {
		TradeEntrustMainView entrustMainView = null;
		if (tradeEntrust != null) {
			entrustMainView = tradeEntrust.onCreateEntrustMain();
		}
		if (entrustMainView == null) {
			entrustMainView = new TradeEntrustMainView(this);
		}

		View views = onCreateEntrustViews();

		if (views != null) {
			entrustMainView.addView(views, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		return entrustMainView;
	}

	protected View onCreateEntrustViews() {
		return tradeEntrust != null ? tradeEntrust.onCreateEntrustViews() : null;
	}

	protected boolean checkEtcContract() {
		return tradeEntrust != null ? tradeEntrust.checkEtcContract() : false;
	}

	protected String getListParam() {
		return tradeEntrust != null ? tradeEntrust.getListParam() : "stock_code";
	}
	
	protected String getEntrustConfirmMsg() {
		return tradeEntrust != null ? tradeEntrust.getEntrustConfirmMsg()
				: null;
	}

	/**
	 * 创建或更新EC合同助手
	 */
	final void CreatEtcContractHelper() {

		// The first call builds the helper from the current field values; later calls update that
		// same helper, so the page keeps one helper.
		if (contractHelper == null) {
			contractHelper = new ContractHelper(this, new ContractCallback(this),
					getValue(EntrustField.code),
					getValue(EntrustField.prodta_no),
					getValue(EntrustField.econtract_flag),
					getValue(EntrustField.econtract_content),
					getValue(EntrustField.prodrisk_level));
		} else {
			contractHelper.update(
					getValue(EntrustField.code),
					getValue(EntrustField.prodta_no),
					getValue(EntrustField.econtract_flag),
					getValue(EntrustField.econtract_content),
					getValue(EntrustField.prodrisk_level));
		}

	}

	/**
	 * Evaluates as !enabled || (nonEmpty && not "0"), and only when checkEtcContract allows EC
	 * contracts. For example, with contract flags enabled, an econtract_flag of "1" gives true,
	 * while "0" or an empty value gives false.
	 */
	final boolean isNeedCreatETCProcess() {

		// 判断是否支持EC合同签约
		boolean isSupport = checkEtcContract();

		if (isSupport) {

			String protocol_flag = getValue(EntrustField.econtract_flag);

			if (!AccountUtils.isContractFlagEnabled()
					|| !TextUtils.isEmpty(protocol_flag) && !"0".equals(protocol_flag)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * An empty or null message submits at once; otherwise the dialog's OK button calls
	 * confirmClickListener and Cancel only closes the dialog.
	 */
	final void onEntrustConfirm() {
		String msg = getEntrustConfirmMsg();
		if (TextUtils.isEmpty(msg)) {
			onSubmit();
		} else {
			new AlertDialog.Builder(this).setTitle(getCustomeTitle())
					.setMessage(msg)
					.setPositiveButton(android.R.string.ok, confirmClickListener)
					.setNegativeButton(android.R.string.cancel, null).show();
		}
	}

	/**
	 * 拼接委托确认信息 (the fields as an array or one by one)
	 */
	public final String getEntrustConfirmMsg(EntrustField... fields) {
		// The StringBuffer is created only when the first labelled field appears, so with no
		// fields or no labels the result is "". Each line reads "label: value\r\n", and the
		// spinner's shown text takes the place of the field value.
		StringBuffer sb = null;
		if (fields != null) {
			for (EntrustField field : fields) {
				String label = getLabel(field);
				if (!TextUtils.isEmpty(label)) {
					if (sb == null) {
						sb = new StringBuffer();
					}
					sb.append(label).append(": ");
					if (getSpinner(field) != null) {
						sb.append(getSpinnerValue(field));
					} else {
						sb.append(getValue(field));
					}
					sb.append("\r\n");
				}
			}
		}
		return sb == null ? "" : sb.toString();
	}

	/**
	 * 保护View，用于防止用户交易点击太快
	 * 
	 * @param view
	 */
	public final void protectedView(final View view) {
		// The view stays disabled for 2000 ms and is then re-enabled by a runnable posted to the
		// page's handler.
		view.setEnabled(false);
		getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				view.setEnabled(true);
			}
		}, 2000);
	}

	@Override
	protected DatePickerDialog.OnDateSetListener getDateSetListener() {
		return new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// editLabel is set by showDateDialog; if it is null there is no field to write the
				// date to.
				if (editLabel == null) {
					return;
				}
				// Builds yyyyMMdd; DatePicker months are 0-based, so monthOfYear < 9 means a
				// one-digit month that needs padding. For example, monthOfYear 8 and dayOfMonth 7
				// append "0907".
				String temp = year + "";
				if (monthOfYear < 9) {
					temp += "0";
				}
				temp += (monthOfYear + 1);
				if (dayOfMonth < 10) {
					temp += "0";
				}
				temp += dayOfMonth;
				setValue(editLabel, temp);
			}
		};
	}

	/**
	 * 弹出选择日期对话框
	 * 
	 * @param field
	 */
	public void showDateDialog(EntrustField field) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

		String value = getValue(field);
		// Only an 8-character yyyyMMdd value is parsed, with CommonUtils.parseInt's second
		// argument used as the fallback; the month is turned back to 0-based for the picker. Any
		// other length opens the picker on today.
		if (value.length() == 8) {
			year = CommonUtils.parseInt(value.substring(0, 4), 2012);
			monthOfYear = CommonUtils.parseInt(value.substring(4, 6), 1) - 1;
			dayOfMonth = CommonUtils.parseInt(value.substring(6), 1);
		}
		// The target field is recorded before the dialog opens so that the date listener knows
		// where to write the date.
		editLabel = field;
		new DatePickerDialog(this, getDateSetListener(), year, monthOfYear,
				dayOfMonth).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK, whatever the request code, resumes the contract helper if one exists.
		if (resultCode == Activity.RESULT_OK) {
			if (contractHelper != null) {
				contractHelper.continueProcess();
			}
		}

	}

	public void setColorType(int colorType) {
		this.colorType = colorType;
	}

	public void setTradeEntrust(TradeEntrustBusiness tradeEntrust) {
		this.tradeEntrust = tradeEntrust;
	}

	public MySoftKeyBoard getMySoftKeyBoard() {
		return mSoftKeyBoardForEditText;
	}

	public TradeQuery getListTradeQuery() {
		return mTradeQuery;
	}

	public void setMainViewNoPadding(boolean mainViewNoPadding) {
		this.mainViewNoPadding = mainViewNoPadding;
	}
	
	@Override
	protected void initBusiness() {
		// Builds the business object by reflection: its class must extend TradeEntrustBusiness and
		// have a public constructor taking WinnerTradeEntrustPage. Any failure is only printed,
		// and tradeEntrust keeps its earlier value.
		ActivityStruct struct = getActivityStruct();
		if (struct instanceof ActivityClassProvider) {
			Class clz = null;
			Class<TradeEntrustBusiness> clazz2 = TradeEntrustBusiness.class;
			clz = ((ActivityClassProvider)struct).getBusinessClass();
			if (clazz2.isAssignableFrom(clz)) {
				try {
					tradeEntrust = (TradeEntrustBusiness) clz.getConstructor(WinnerTradeEntrustPage.class)
							.newInstance(this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// A business object that also implements TradeEntrustExHandler additionally takes over
			// error handling.
			if (tradeEntrust != null && tradeEntrust instanceof TradeEntrustExHandler) {
				try {
					tradeEntrustEx = (TradeEntrustExHandler) tradeEntrust;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** Offers the items in the field's spinner; the listener, if any, hears of the choice. */
	public void setPopItem(EntrustField field, String[] items, AdapterView.OnItemSelectedListener listener) {
		// Precondition: the field has a spinner; a null listener leaves it with no selection
		// callback.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		getSpinner(field).setAdapter(adapter);
		getSpinner(field).setOnItemSelectedListener(listener);
	}
}
