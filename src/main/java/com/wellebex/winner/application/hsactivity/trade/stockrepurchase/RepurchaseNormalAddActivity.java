/*
 * Shows the stocks that can be pledged for the product kind passed in the intent, lets the user
 * enter an amount on each row, and returns the summed total to the page that opened it.
 * sendRequest builds the query from the intent extras. handleEvent turns the reply whose function
 * id matches into a TradeQuery, and bindQuery sets the column titles and builds the list adapter.
 * Entered amounts live in the static map RepurchaseNormalEntrustPage.selectedAmounts, keyed by
 * list position, which the entrust page later walks. submitTotal sums that map and finishes with a
 * result, while the home button throws the map away.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseStockQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.items.DetailPopupWindow;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.RepurchaseNormalAdapter;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.util.Iterator;
import java.util.Map.Entry;

/**
 * 选择类产品委托的选择页面
 * 
 */
public class RepurchaseNormalAddActivity extends WinnerTradeTablePage {

	/**
	 * Id of the query this page waits for. handleEvent compares every incoming event against it,
	 * so a subclass that sends a different query sets its own value in sendRequest.
	 */
	protected int functionId;
	protected DetailPopupWindow itemGroup;
	protected ListView listView2;
	protected ScrollView scrollView;

	private Button okButton;// 确定
	protected RepurchaseNormalAdapter adapter2;
	/**
	 * Sum sent back to the caller: amount times last_price when the row has a price, otherwise the
	 * amount itself.
	 */
	protected double totalAmount;
	private String kindDays;
	private String kind;
	private String kindCode;

	@Override
	protected void bindQuery(TradeQuery tradeQuery) {
		// The reply is kept both here and in the entrust page's static field, so that page can
		// later read stock_name, stock_code and exchange_type at the same positions the map keys
		// point to.
		response = tradeQuery;
		RepurchaseNormalEntrustPage.tradeQuery = tradeQuery;
		if (response != null) {
			// getColumnTitles must return at least three labels, one per title view; subclasses
			// override it to rename the columns.
			String[] titles = getColumnTitles();
			titleViews[0].setText(titles[0]);
			titleViews[1].setText(titles[1]);
			titleViews[2].setText(titles[2]);
			setupList();
		}
	}

	protected String[] getColumnTitles() {
		return new String[] { "名称", "可融资金额", "申请金额" };
	}

	// request service
	@Override
	protected void sendRequest() {

		// Extras are read only when an intent exists; otherwise the three fields keep their
		// earlier values (null at first) and are sent as they are.
		if (getIntent() != null) {
			kindDays = getIntent().getStringExtra("srp_kind_days");
			kind = getIntent().getStringExtra("srp_kind");
			kindCode = getIntent().getStringExtra("srp_kind_code");
		}
		functionId = 28537;
		showProgressDialog();
		RepurchaseStockQuery packet = new RepurchaseStockQuery();

		packet.setInfoByParam("srp_kind_days", kindDays);
		packet.setInfoByParam("srp_kind", kind);
		packet.setInfoByParam("srp_kind_code", kindCode);

		// The reply comes back through mHandler to handleEvent.
		RequestSender.sendQuery(packet, mHandler, true);

	}

	@Override
	public CharSequence getCustomeTitle() {
		return "选择可质押股票";
	}

	// 汇总所选金额并返回上一页
	protected void submitTotal() {
		if (RepurchaseNormalEntrustPage.selectedAmounts != null) {
			Iterator<Entry<Integer, String>> itertor = RepurchaseNormalEntrustPage.selectedAmounts
					.entrySet().iterator();
			// The total is rebuilt from zero on each press, so pressing again does not add the
			// amounts twice.
			totalAmount = 0;
			while (itertor.hasNext()) {
				Entry<Integer, String> item = itertor.next();
				int index = item.getKey();
				String amount = item.getValue();
				if (!CommonUtils.isEmpty(amount)) {
					// One non-numeric entry stops the whole sum: a message is shown, the page
					// stays open and no result is set.
					if (!CommonUtils.isNumeric(amount)) {
						CommonUtils.showMessage("输入格式错误，请检查");
						return;
					}
					// The key is a list position; the list's adapter maps it to its row (the
					// return's contract list has date headings between the rows).
					response.setIndex(((RepurchaseNormalAdapter) listView2.getAdapter()).getRowIndex(index));
					String lastPrice = response.getInfoByParam("last_price");

					// With a price, the entry is multiplied by it, e.g. 100 at last_price 12.5
					// adds 1250; if either factor is zero or negative the row adds nothing.
					// Without a price, a positive entry is added as it stands.
					if (lastPrice.length() > 0) {
						if (!CommonUtils.isEmpty(amount)
								&& Double.parseDouble(amount)>0 && Double.parseDouble(response.getInfoByParam("last_price"))>0) {
							totalAmount += Double.parseDouble(amount)
									* Double.parseDouble(response
											.getInfoByParam("last_price"));
						}
					} else {
						if (!CommonUtils.isEmpty(amount)
								&& Double.parseDouble(amount)>0) {
							totalAmount += Double.parseDouble(amount);
						}
					}
				}
			}
		}
		// Result code 0 and the string extra "total" are what the entrust page checks for under
		// request code 300; a total of 0 arrives as "0.0" and makes that page clear the amount.
		Intent intent = new Intent();
		intent.putExtra("total", String.valueOf(totalAmount));
		this.setResult(0, intent);
		finish();
	}

	@Override
	protected void handleEvent(INetworkEvent event) {
		// Replies to any other request are passed on unchanged.
		if (event.getFunctionId() == functionId) {
			response = new TradeQuery(event.getMessageBody());
			bindQuery(response);
		} else {
			dispatchOtherEvent(event);
		}
	}

	// 重写左按钮的事件，清掉已选中的金额
	@Override
	public void handleLeftHomeButton() {
		super.handleLeftHomeButton();
		// With the shared map set to null, the entrust page treats nothing as selected, and its
		// onSubmit asks for an amount.
		RepurchaseNormalEntrustPage.selectedAmounts = null;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.repurchase_add_entrust_activity);

		// Three headers, matching the three titles that bindQuery fills in.
		titleViews = new TextView[3];
		titleViews[0] = (TextView) findViewById(R.id.trade_list_title1);
		titleViews[1] = (TextView) findViewById(R.id.trade_list_title2);
		titleViews[2] = (TextView) findViewById(R.id.trade_list_title3);
		listView2 = (ListView) findViewById(R.id.chooseList);
		listView2.setOnItemClickListener(itemClickListener);
		okButton = (Button) findViewById(R.id.ok_btn);

		okButton.setOnClickListener(new NormalSubmitClickListener(this));

		scrollView = (ScrollView) findViewById(R.id.sv);

		// Works out the starting total from amounts kept from an earlier visit, adding raw amounts
		// without any price. A non-numeric entry returns at once, which also skips the mainLayout
		// lookup below.
		if (RepurchaseNormalEntrustPage.selectedAmounts != null) {
			Iterator<Entry<Integer, String>> itertor = RepurchaseNormalEntrustPage.selectedAmounts
					.entrySet().iterator();
			totalAmount = 0;
			while (itertor.hasNext()) {
				Entry<Integer, String> item = itertor.next();
				int index = item.getKey();
				String amount = item.getValue();
				if (!CommonUtils.isEmpty(amount)) {
					if (!CommonUtils.isNumeric(amount)) {
						return;
					}
					if (!CommonUtils.isEmpty(amount)
							&& Double.parseDouble(amount)>0) {
						totalAmount += Double.parseDouble(amount);
					}
				}
			}
		}

		mainLayout = (LinearLayout) findViewById(R.id.entrust_main);
	}

	/**
	 * Hook for subclasses; this base version makes a plain RepurchaseNormalAdapter.
	 */
	protected void createAdapter2() {
		adapter2 = new RepurchaseNormalAdapter(this);
	}

	protected void setupList() {
		createAdapter2();
		// Handing the shared map to the adapter makes rows show amounts entered on an earlier
		// visit.
		if (RepurchaseNormalEntrustPage.selectedAmounts != null) {
			adapter2.setSelectedAmounts(RepurchaseNormalEntrustPage.selectedAmounts);
		}
		adapter2.setScrollView(scrollView);
		adapter2
				.setDetailClickListener(new DetailClickListener(this));
		listView2.setAdapter(adapter2);
		adapter2.setSelectionCallback(new SelectionCallback(this));
		// Fills the rows from the reply and redraws the list.
		adapter2.setData(response, null);
		adapter2.notifyDataSetChanged();
	}

}
