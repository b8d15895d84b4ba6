/*
 * Holds the views for one stock's money flow (total, super-large, large, middle and small orders,
 * each in, out and net, with bars and a pie chart) and its DDX table for 1, 3 and 10 days.
 * onWellebexCreate binds the views and picks the money unit from the stock's kind.
 * onAttachedToWindow, and every later onResume, subscribes to pushes through ComboPacketSender
 * with queryListener and queries the quote fields, real-time data and DDX; replies go to
 * responseHandler. Packets reach the screen through updateMoneyFlow, updateDdxUi and
 * refreshStockData, each of which runs a task on the UI thread. Previous and next wrap around the
 * application's stock list.
 */
package com.wellebex.winner.application.hsactivity.quote.dde;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteDDXQueryPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMoneyFlowPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.network.ComboPacketSender;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.DataSetHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * DDE决策
 */
public class StockDDEActivity extends AbstractStockActivity {
	/**饼图*/
	PieChartView pieChart;
	/**主力总流入*/
	private TextView summaryInTitle;
	/**主力总流出*/
	private TextView summaryOutTitle;
	/**主力净流入*/
	private TextView summaryNetTitle;
	/**单位*/
	private TextView ddxUnit;
	/**总流入标签*/
	TextView summaryIn;
	/**总流出标签*/
	TextView summaryOut;
	/**总净额标签*/
	TextView summaryNet;
	/**超大单流入标签*/
	TextView superIn;
	/**超大单流出标签*/
	TextView superOut;
	/**超大单净额标签*/
	TextView superNet;
	/**大单流入标签*/
	TextView largeIn;
	/**大单流出标签*/
	TextView largeOut;
	/**大单净额标签*/
	TextView largeNet;
	/**中单流入标签*/
	TextView middleIn;
	/**中单流出标签*/
	TextView middleOut;
	/**中单净额标签*/
	TextView middleNet;
	/**小单流入标签*/
	TextView smallIn;
	/**小单流出标签*/
	TextView smallOut;
	/**小单净额标签*/
	TextView smallNet;
	/**超大单净流入图*/
	InFlowView superNetInflow;
	/**大单净流入图*/
	InFlowView largeNetInflow;
	/**中单净流入图*/
	InFlowView middleNetInflow;
	/**小单净流入图*/
	InFlowView smallNetInflow;
	/**大单动向表*/
	TableLayout ddxTable;
	/**当日大单动向标签*/
	TextView ddxToday;
	/**3日大单动向标签*/
	TextView ddxThree;
	/**10日大单动向标签*/
	TextView ddxTen;

	int[] fieldCodes = { 2, 3, 4, 5 };
	/**头部列表*/
	ColligateHeadView headView;
	/**切换前一个股票的按钮*/
	ImageButton prevButton;
	/**切换后一个股票的按钮*/
	ImageButton nextButton;
	/**股票数据列表*/
	List<EntrustResult> stockList;
	/**行情字段id列表*/
	private ArrayList<Byte> fieldIds;
	/**
	 * False until onAttachedToWindow has done the first refresh, so the onResume before attachment
	 * sends nothing and later resumes do.
	 */
	private boolean needsRequest;
	/**金额单位*/
	private int unitDivisor = 1;

	/**
	 * 获得流入金额
	 * @param packet
	 * @return
	 */
	float getAmountIn(QuoteMoneyFlowPacket packet) {
		// The "fzzq" app type reads the summed getters and every other app type reads the plain
		// ones; getAmountOut and getNetAmount choose the same way.
		if (isFzzqApp()) {
			return packet.getM_amountInSum();
		} else {
			return packet.getM_amountIn();
		}
	}

	/**
	 * 更新ddx表的可视性
	 */
	private void updateTableVisibility() {
		// The table shows unless function "1-23" is configured as hidden.
		if (!WinnerApplication.getInstance().getFunctionConfig().isHidden("1-23")) {
			ddxTable.setVisibility(View.VISIBLE);
		} else {
			ddxTable.setVisibility(View.GONE);
		}
	}

	/**
	 * 根据value大小跟0的比较结果设置数字的字体颜色
	 * @param tv
	 * @param value
	 */
	final void setColoredAmount(TextView tv, float value) {
		// The color follows getColorForValue: -0.5 is green, 0.3 is red, and 0.000001 is white
		// because it lies within ±1e-05.
		setAmountText(tv, value);
		tv.setTextColor(getColorForValue(value));
	}

	/**
	 * 更新DDE决策的大单动向表
	 * @param ddx
	 */
	void updateDdxUi(QuoteDDXQueryPacket ddx) {
		runOnUiThread(new DdxUpdateTask(this, ddx));
	}

	/**
	 * 更新进度条的颜色和比例
	 * @param view
	 * @param value
	 * @param total
	 */
	final void setInflowBar(InFlowView view, float value, float total) {
		view.setBarColor(getColorForValue(value));
		// The fill is the value's share of total: value 2 with total 8 gives 0.25, and a negative
		// value gives a negative share with a green bar.
		view.setPercent(value / total);
		view.invalidate();
	}

	/**
	 * 获得流出金额
	 * @param packet
	 * @return
	 */
	float getAmountOut(QuoteMoneyFlowPacket packet) {
		if (isFzzqApp()) {
			return packet.getM_amountOutSum();
		} else {
			return packet.getM_amountOut();
		}
	}

	/**
	 * 绑定视图UI
	 */
	private void bindViews() {
		// 标头
		headView = (ColligateHeadView) this.findViewById(R.id.quote_colligate_head_view);
		pieChart = (PieChartView) this.findViewById(R.id.piechart);
		summaryInTitle = (TextView) this.findViewById(R.id.summary_in_title);
		summaryOutTitle = (TextView) this.findViewById(R.id.summary_out_title);
		summaryNetTitle = (TextView) this.findViewById(R.id.summary_net_title);
		ddxUnit = (TextView) this.findViewById(R.id.ddx_unit);
		summaryIn = (TextView) this.findViewById(R.id.summary_in);
		summaryOut = (TextView) this.findViewById(R.id.summary_out);
		summaryNet = (TextView) this.findViewById(R.id.summary_net);
		superIn = (TextView) this.findViewById(R.id.super_in);
		superOut = (TextView) this.findViewById(R.id.super_out);
		superNet = (TextView) this.findViewById(R.id.super_net);
		largeIn = (TextView) this.findViewById(R.id.large_in);
		largeOut = (TextView) this.findViewById(R.id.large_out);
		largeNet = (TextView) this.findViewById(R.id.large_net);
		middleIn = (TextView) this.findViewById(R.id.middle_in);
		middleOut = (TextView) this.findViewById(R.id.middle_out);
		middleNet = (TextView) this.findViewById(R.id.middle_net);
		smallIn = (TextView) this.findViewById(R.id.small_in);
		smallOut = (TextView) this.findViewById(R.id.small_out);
		smallNet = (TextView) this.findViewById(R.id.small_net);
		superNetInflow = (InFlowView) this.findViewById(R.id.super_net_inflow);
		largeNetInflow = (InFlowView) this.findViewById(R.id.large_net_inflow);
		middleNetInflow = (InFlowView) this.findViewById(R.id.middle_net_inflow);
		smallNetInflow = (InFlowView) this.findViewById(R.id.small_net_inflow);
		ddxTable = (TableLayout) this.findViewById(R.id.ddx_table);
		ddxToday = (TextView) this.findViewById(R.id.ddx_today);
		ddxThree = (TextView) this.findViewById(R.id.ddx_three);
		ddxTen = (TextView) this.findViewById(R.id.ddx_ten);
	}

	/**
	 * 设置数字的字体颜色
	 * @param tv
	 * @param value
	 */
	final void setRedAmount(TextView tv, float value) {
		setAmountText(tv, value);
		// Anything within ±1e-05 counts as zero and is white; every other value is red whatever
		// its sign, unlike setColoredAmount.
		if (value > -1e-05 && value < 1e-05) {
			tv.setTextColor(getResources().getColor(R.color.white));
		} else {
			tv.setTextColor(getResources().getColor(R.color.red));
		}
	}

	/**
	 * 获得净额
	 * @param packet
	 * @return
	 */
	float getNetAmount(QuoteMoneyFlowPacket packet) {
		if (isFzzqApp()) {
			return packet.getM_netAmountSum();
		} else {
			return packet.getM_netAmount();
		}
	}

	/**
	 * 订阅行情推送
	 */
	private void subscribeQuote() {
		// 订阅DDE决策
		INetworkEvent event = EventFactory.getEvent();
		// Subscribes push type "105" for the current stock's code string. queryListener stays on
		// ComboPacketSender until onPause removes it.
		event.setQuoteSubscribe("105", MarketCovertUtils.codeInfoToStr(currentStock.getCodeInfo()));
		ComboPacketSender.addListener(queryListener);
		ComboPacketSender.send(event, null);
	}

	/**
	 * Mirrors setRedAmount: near-zero values are white and all others green.
	 */
	final void setGreenAmount(TextView tv, float value) {
		setAmountText(tv, value);
		if (value > -1e-05 && value < 1e-05) {
			tv.setTextColor(getResources().getColor(R.color.white));
		} else {
			tv.setTextColor(getResources().getColor(R.color.green));
		}
	}

	/**
	 * 设置文本值
	 * @param tv
	 * @param value
	 */
	final void setAmountText(TextView tv, float value) {
		// unitDivisor comes from onWellebexCreate: 100000000 for 亿 or 10000 for 万.
		tv.setText(CommonUtils.formatAmount(value, 2, unitDivisor));
	}

	/**
	 * 更新DDE净流入信息
	 * @param moneyFlow
	 */
	final void updateMoneyFlow(QuoteMoneyFlowPacket moneyFlow) {
		runOnUiThread(new MoneyFlowUpdateTask(this, moneyFlow));
	}

	/**
	 * 初始化字段id
	 */
	private void initFieldIds() {
		fieldIds = new ArrayList<Byte>();
		// Without a header view the list stays empty, and requestData2's fields packet then asks
		// only for field 1.
		if (headView != null) {
			headView.addFieldIds(currentStock, fieldIds);
		}
	}

	/**
	 * 如果有数据集，就刷新
	 */
	private void refreshIfStockSet() {
		// Nothing is subscribed or queried while there is no current stock.
		if (currentStock != null) {
			subscribeQuote();
			requestData2();
		}
	}

	/**
	 * 查询DDE决策数据
	 */
	private void requestData2() {
		showProgressDialog();

		CodeInfo codeInfo = currentStock.getCodeInfo();

		// When needRequestQuote is false, the header and stock data are redrawn from what is held
		// and only DDX is queried. Otherwise the quote fields and real-time data go out in one
		// combo packet, followed by a separate DDX query.
		if (!needRequestQuote()) {
			headView.refresh();
			refreshStockData();

			// 查询DDE决策
			QuoteDDXQueryPacket ddxQueryPacket = new QuoteDDXQueryPacket();
			ddxQueryPacket.addCodeInfo(codeInfo);
			ddxQueryPacket.pack();
			INetworkEvent networkEvent = EventFactory.getEvent();
			networkEvent.setBizPacket(ddxQueryPacket);
			ComboPacketSender.send(networkEvent, responseHandler);

		} else {
			QuoteComboPacket comboPacket = new QuoteComboPacket();
			QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket();
			fieldsPacket.addCodeInfo(codeInfo);
			// Copies the boxed ids from initFieldIds into the byte array the packet takes;
			// onResume rebuilds fieldIds on every resume, before any refresh it starts.
			byte[] tempfieldids = new byte[fieldIds.size()];
			for (int i = 0; i < tempfieldids.length; i++) {
				tempfieldids[i] = fieldIds.get(i);
			}
			fieldsPacket.addFields(tempfieldids);
			fieldsPacket.addField((byte) 1);/*离散度*/
			comboPacket.addReqPacket(fieldsPacket);

			QuoteRealTimePacket realtimePacket = new QuoteRealTimePacket();
			realtimePacket.setReqCodeInfo(codeInfo);
			comboPacket.addReqPacket(realtimePacket);

			INetworkEvent networkEvent = EventFactory.getEvent();
			networkEvent.setBizPacket(comboPacket);
			// The combo packet and the DDX query are both answered through the same
			// responseHandler.
			ComboPacketSender.send(networkEvent, responseHandler);

			// 查询DDE决策
			QuoteDDXQueryPacket ddxQueryPacket = new QuoteDDXQueryPacket();
			ddxQueryPacket.addCodeInfo(codeInfo);
			ddxQueryPacket.pack();
			INetworkEvent eea = EventFactory.getEvent();
			eea.setBizPacket(ddxQueryPacket);
			ComboPacketSender.send(eea, responseHandler);
		}
	}

	/**
	 * 行情订阅监听器
	 */
	NetworkListener queryListener = new DDESubscribeListener(this);

	/**
	 * 查询响应Handler
	 */
	Handler responseHandler = new DDEResponseHandler(this);

	/**
	 * 是否是fzzq应用
	 * @return
	 */
	private boolean isFzzqApp() {
		String appType = WinnerApplication.getInstance().getRuntimeConfig().getValue("app_type");
		// A missing app_type counts as not fzzq.
		return appType != null && appType.equals("fzzq");
	}

	/**
	 * 根据数值选取颜色
	 * @param value
	 * @return
	 */
	public int getColorForValue(float value) {
		// The ±1e-05 thresholds keep float rounding noise around zero white instead of colored.
		if (value < -1e-05) {
			return getResources().getColor(R.color.green);
		} else if (value > 1e-05) {
			return getResources().getColor(R.color.red);
		} else {
			return getResources().getColor(R.color.white);
		}
	}

	@Override
	protected void showPrevStock(EntrustResult nextStockData) {
		// Only saves the chosen stock through DataSetHolder; no request is sent from this method.
		DataSetHolder.setCurrentStock(this, nextStockData);// 保存股票数据
	}

	@Override
	protected void showNextStock(EntrustResult nextStockData) {
		DataSetHolder.setCurrentStock(this, nextStockData);// 保存股票数据
	}

	@Override
	protected boolean isTradeEnabled() {
		return false;
	}

	@Override
	protected void refreshStockData() {
		runOnUiThread(new StockRefreshTask(this));
	}

	@Override
	protected void onPrevStock() {
		int position = 0;
		if (stockList != null) {
			if (currentStock != null) {
				for (int i = 0; i < stockList.size(); ++i) {
					if (stockList.get(i).getCodeInfo().equals(currentStock.getCodeInfo())) {
						position = i;
						break;
					}
				}
			}
			// A current stock not found in the list leaves position 0. (size + position - 1) %
			// size wraps, so position 0 of 5 stocks gives index 4, the last.
			EntrustResult result = stockList.get((stockList.size() + position - 1) % stockList.size());
			showPrevStock(result);
		}
	}

	@Override
	protected void onNextStock() {
		int position = 0;
		if (stockList != null && currentStock != null) {
			for (int i = 0; i < stockList.size(); ++i) {
				if (stockList.get(i).getCodeInfo().equals(currentStock.getCodeInfo())) {
					position = i;
					break;
				}
			}
		}
		if (stockList != null) {
			// (position + 1) % size wraps, so position 4 of 5 stocks gives index 0.
			EntrustResult result = stockList.get((position + 1) % stockList.size());
			showNextStock(result);
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The first refresh happens here, once the window is attached, rather than in onResume.
		refreshIfStockSet();
		Log.d("ChengjiaomingxiActivity", "onAttachedToWindow " + " requestData()");
		needsRequest = true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		stockList = getWinnerApplication().getStockList();

		// 使用该布局文件
		this.setContentView(R.layout.quote_stock_dde_activity);

		bindViews();
		updateTableVisibility();

		// 加载功能菜单
		initFunctionMenu();

		String inLabel = getResources().getString(R.string.dde_summary_in);
		String outLabel = getResources().getString(R.string.dde_summary_out);
		String netLabel = getResources().getString(R.string.dde_summary_net);
		String moneyUnit;
		// Kind 0 shows amounts in 亿 (divisor 100000000) and every other kind in 万 (divisor 10000).
		// The unit string is appended to the three summary titles and set as the DDX unit label.
		if (currentStock.getCodeInfo().getKind() == 0) {
			moneyUnit = getResources().getString(R.string.dde_unit_yi);
			unitDivisor = 100000000;
		} else {
			moneyUnit = getResources().getString(R.string.dde_unit_wan);
			unitDivisor = 10000;
		}
		summaryInTitle.setText(inLabel + moneyUnit);
		summaryOutTitle.setText(outLabel + moneyUnit);
		summaryNetTitle.setText(netLabel + moneyUnit);
		ddxUnit.setText(moneyUnit);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The header is reset for the new intent; if the window was attached earlier, needsRequest
		// is true and the following onResume refreshes.
		headView.reset();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Removes the listener added in subscribeQuote; the next refresh adds it again.
		ComboPacketSender.removeListener(queryListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on every resume so the field list matches currentStock before any request is
		// built.
		initFieldIds();
		if (needsRequest) {
			refreshIfStockSet();
		}
	}
}
