/*
 * Lists delivery applications in a trade list page and lets the user cancel them. requestData
 * sends the delivery apply query, and onDataReceived hands each reply to handleResponse, which
 * branches on the station id. A 307 reply fills the list, while a 28604 reply reports a submitted
 * cancel and, on success, calls requestData again to reload. The row action, the query widgets and
 * the dialog buttons use listener objects that each receive this activity.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.RequestSender;

import org.json.JSONException;
import org.json.JSONObject;

public class STJiaoGeApplyQuery extends TradeListActivity<SixInfoButtonViewBsName> {

	int selectedPosition;

	/**
	 * 查询窗口组件
	 */
	private Button queryButton;// 查询按钮
	EditText stockCodeEditText;// 输入委托股票代码
	private ImageView clearCodeImage;// 清空按钮
	/**
	 * Set in onWellebexCreate from the current trade session's trade type id, after the base class
	 * has been created; it stays 0 until then.
	 */
	int userType;

	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener()
	{
		return new ApplyQueryIgnoreListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new CancelEntrustConfirmListener(this);
	}

	protected void handleResponse(byte[] data, int stationId)
	{

		// 307 matches the queryFunctionId set in onWellebexCreate, so it is the list reply; 28604
		// is the reply to a cancel submission; any other station id is ignored.
		switch (stationId)
		{
			case 307:
				tradeQuery = new TradeQuery(data);
				showTradeQuery(tradeQuery);
				break;
			case 28604:
				tradeQuery = new TradeQuery(data);
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject = tradeQuery.getDataset().toJSON();
					System.out.println(jsonObject);
					Log.e("errorNo001", tradeQuery.getErrorNo());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Only error number "0" counts as success; any other value shows the server's
				// error text and leaves the list as it is.
				if (tradeQuery.getErrorNo().equals("0")) {
					showToast("撤单委托提交成功！");
					// Reloading goes through requestData, so the progress dialog shows again and
					// the next 307 reply redraws the list.
					requestData();//刷新页面
				} else {
					 showToast(tradeQuery.getErrorInfo());
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected boolean requestData() {
		showProgressDialog();
		// The reply arrives through queryHandler and ends up in onDataReceived; this method always
		// returns true.
		RequestSender.sendDeliveryApplyQuery(queryHandler);
		return true;
	}

	protected Handler responseHandler = new CancelEntrustHandler(this);

	@Override
	protected void onDataReceived(byte[] data, int stationId) {
		handleResponse(data, stationId);
	}

	@Override
	public String getActionName() {
		return "撤单";
	}

	private View.OnClickListener clickListener;
	@Override
	public View.OnClickListener getActionClickListener() {
		// The click listener is built on first use and the same instance is returned on every
		// later call.
		if (clickListener == null) {
			clickListener = new CancelEntrustClickListener(this);
		}
		return clickListener;
	}

	public DialogInterface.OnClickListener getQueryDialogListener() {
		return new ApplyQueryOkListener(this);
	}
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// These fields are assigned before super.onWellebexCreate, while pageId and lazyLoad
		// are assigned after it. Keep this order when moving lines.
		queryFunctionId = 307;
		emptyMessage = "当前没有交割申请！";

		setContentView(R.layout.trade_jiaogesq_query);
		stockCodeEditText = (EditText) findViewById(R.id.stock_code_queryet);
		queryButton = (Button) findViewById(R.id.querycode);
		clearCodeImage = (ImageView) findViewById(R.id.clear_code_img);
		queryButton.setOnClickListener(new ApplyQueryClickListener(this));
		clearCodeImage.setOnClickListener(new ApplyQueryClearClick(this));
		super.onWellebexCreate(savedInstanceState);
		pageId = "1-21-47-2";

		// Read after super.onWellebexCreate, so the base setup has run before the current session
		// is queried.
		userType=WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getTradeType().getId();
		lazyLoad = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
