/*
 * A list row that shows a stock's name, code and current amount with a radio button. The
 * constructor inflates the row layout and keeps the four widgets. bindData reads the row at the
 * given index from the TradeQuery, fills the three texts and clears the radio button. It then
 * colours all three texts by the sign of the income_balance field.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.items.PageController;
import com.wellebex.winner.tools.StockColors;

/**
 * ST股票查询的 信息 UI
 */
public class STXialaView extends PageController {

	/**
	 * Public and set once in the constructor, so callers can reach the widgets directly.
	 */
	public TextView stockNameView;
	public TextView stockCodeView;
	public TextView currentAmountView;
	public RadioButton radioButton;

	public STXialaView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with attachToRoot true makes the layout's views children of this view, which
		// is why the findViewById calls below can find them.
		inflater.inflate(R.layout.trade_xiala_item, this, true);
		stockNameView = (TextView) findViewById(R.id.stock_name);
		stockCodeView = (TextView) findViewById(R.id.stock_code);
		currentAmountView = (TextView) findViewById(R.id.current_amount);
		radioButton = (RadioButton) findViewById(R.id.m_radio_button);
	}

	@Override
	public void bindData(TablePacket data, int index) {
		super.bindData(data, index);
		TradeQuery query = (TradeQuery) data;
		// The query is moved to row index first, so the getInfoByParam reads below take this row's
		// values.
		query.setIndex(index);

		// 股票名称
		String indexString1 = query.getInfoByParam("stock_name");
		stockNameView.setText(indexString1);

		// 股票代码
		String indexString3 = query.getInfoByParam("stock_code");
		stockCodeView.setText(indexString3);

		// 当前数量
		String indexString2 = query.getInfoByParam("current_amount");
		currentAmountView.setText(indexString2);
		// 收益额
		String yieldAmountStr = query.getInfoByParam("income_balance");

		// Every bind unchecks the button, so a reused view does not keep the check of the row it
		// showed before.
		radioButton.setChecked(false);

		// 根据收益额设置颜色. A row without the field (a quote, an OTC holding) keeps the default colour.
		if (yieldAmountStr != null && yieldAmountStr.length() != 0) {
			try {
				// For example "12.5" gives the rise colour, "0" or "0.00" gives flat (an exact
				// comparison with 0), and "-3" gives fall.
				double dbYieldAmount = Double.parseDouble(yieldAmountStr);
				if (dbYieldAmount > 0) {

					stockNameView.setTextColor(StockColors.riseColor);
					stockCodeView.setTextColor(StockColors.riseColor);
					currentAmountView.setTextColor(StockColors.riseColor);
				} else if (dbYieldAmount == 0) {

					stockNameView.setTextColor(StockColors.flatColor);
					stockCodeView.setTextColor(StockColors.flatColor);
					currentAmountView.setTextColor(StockColors.flatColor);
				} else {

					stockNameView.setTextColor(StockColors.fallColor);
					stockCodeView.setTextColor(StockColors.fallColor);
					currentAmountView.setTextColor(StockColors.fallColor);
				}
			} catch (NumberFormatException e) {
				// Text that parseDouble rejects, such as "-1,234.00" with a separator, is judged
				// by its first character alone: a leading minus means fall, anything else means
				// rise.
				if (yieldAmountStr.startsWith("-")) {

					stockNameView.setTextColor(StockColors.fallColor);
					stockCodeView.setTextColor(StockColors.fallColor);
					currentAmountView.setTextColor(StockColors.fallColor);
				} else {

					stockNameView.setTextColor(StockColors.riseColor);
					stockCodeView.setTextColor(StockColors.riseColor);
					currentAmountView.setTextColor(StockColors.riseColor);
				}
			}
		} else {

			// A null or empty value is set to flat explicitly, so a reused view never keeps the
			// previous row's colour.
			stockNameView.setTextColor(StockColors.flatColor);
			stockCodeView.setTextColor(StockColors.flatColor);
			currentAmountView.setTextColor(StockColors.flatColor);
		}
	}

}
