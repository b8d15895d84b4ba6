/*
 * A base list row that shows up to six values spread over three row layouts. The constructor
 * creates the six-slot array and then calls initViews, which subclasses override to inflate their
 * own layout. bindData selects the row, fills the texts through fillViews in the column order from
 * getListIndexs, runs the fillExtra hook, and paints every value in defaultColor. resolveColor
 * works out a rise, fall or flat colour from profit or from buy/sell direction; bindData here does
 * not call it.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.items.PageController;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.tools.StockColors;

/**
 * 六个字段的listView Item View
 */
public class SixTradeView extends PageController {
	/**
	 * Slot i shows the column showList[i] from getListIndexs.
	 */
	protected TextView valueViews[];

	protected LinearLayout firstLinear;
	protected LinearLayout secondLinear;
	protected LinearLayout thirdLinear;

	/**
	 * Set on all six value texts at the end of every bindData, after fillExtra has run.
	 */
	protected int defaultColor = StockColors.flatColor;

	public SixTradeView(Context context) {
		super(context);
		// Allocated before initViews, because every initViews override stores views in this array.
		this.valueViews = new TextView[6];
		initViews(context);
	}

	protected void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.trade_sixinfo_list_item, this, true);

		firstLinear = (LinearLayout) findViewById(R.id.sixinfo_firstlinear);
		secondLinear = (LinearLayout) findViewById(R.id.sixinfo_secondlinear);
		thirdLinear = (LinearLayout) findViewById(R.id.sixinfo_thirdlinear);

		valueViews[0] = (TextView) findViewById(R.id.tv0);
		valueViews[1] = (TextView) findViewById(R.id.tv1);
		valueViews[2] = (TextView) findViewById(R.id.tv2);
		valueViews[3] = (TextView) findViewById(R.id.tv3);
		valueViews[4] = (TextView) findViewById(R.id.tv4);
		valueViews[5] = (TextView) findViewById(R.id.tv5);

	}

	// type 1: 按收益着色; type 0: 按买卖方向着色
	public int resolveColor(TradeQuery query, int type) {
		// The flat colour is returned when a type's fields give no match, and for any type other
		// than 0 or 1.
		int result = StockColors.flatColor;
		if (type == 1) {

			// 1、 获取收益
			String yieldStr = query.getInfoByParam("income_balance");

			// If income_balance is empty, hold_profit is used. If both are empty, the method falls
			// through to return flat.
			if (yieldStr.length() == 0) {
				yieldStr = query.getInfoByParam("hold_profit");
			}

			if (yieldStr.length() != 0) {
				// 根据收益额设置颜色.
				try {
					double dbYieldAmount = Double.parseDouble(yieldStr);
					// A dead band of ±0.000001 keeps rounding noise flat. For example, "0.0000001"
					// is flat, while "0.01" gives rise.
					if (dbYieldAmount > 0.000001) {
						result = StockColors.riseColor;
					} else if (dbYieldAmount < -0.000001) {
						result = StockColors.fallColor;
					} else {
						result = StockColors.flatColor;
					}
				} catch (NumberFormatException e) {
					// Unparseable text is judged by a leading minus sign: minus gives fall,
					// anything else gives rise.
					if (yieldStr.startsWith("-")) {
						result = StockColors.fallColor;
					} else {
						result = StockColors.riseColor;
					}
				}
				return result;
			}

		} else if (type == 0) {
			// Fields are tried in this order: entrust_bs, then bs_name, then entrust_bs_name, then
			// entrust_prop. Each later field is read only when the earlier ones are empty or
			// blank.
			String entrust_bs = query.getInfoByParam("entrust_bs");

			if (CommonUtils.isBlank(entrust_bs)) {
				entrust_bs = query.getInfoByParam("bs_name");
			}

			if (!CommonUtils.isEmpty(entrust_bs)) {
				// Either the code "1" or any text containing 买 gives rise, so "证券买入" is coloured
				// as a buy.
				if ("1".equals(entrust_bs) || entrust_bs.contains("买")) {
					result = StockColors.riseColor;
				} else if ("2".equals(entrust_bs) || entrust_bs.contains("卖")) {
					result = StockColors.fallColor;
				}
			} else {

				entrust_bs = query.getInfoByParam("entrust_bs_name");

				if (!CommonUtils.isEmpty(entrust_bs)) {
					// At this level only the exact texts 买入 and 卖出 match, not substrings.
					if ("买入".equals(entrust_bs)) {
						result = StockColors.riseColor;
					} else if ("卖出".equals(entrust_bs)) {
						result = StockColors.fallColor;
					}
				} else {
					entrust_bs = query.getInfoByParam("entrust_prop");
					if (!CommonUtils.isBlank(entrust_bs)) {
						if ("普通买单".equals(entrust_bs)) {
							result = StockColors.riseColor;
						} else if ("普通卖单".equals(entrust_bs)) {
							result = StockColors.fallColor;
						}
					}
				}
			}
		}
		return result;
	}

	@Override
	public void bindData(TablePacket data, int index) {
		super.bindData(data, index);

		TradeQuery query = (TradeQuery) data;
		query.setIndex(index);

		// Filling comes first and colouring last, so fillExtra runs on texts that are already set.
		fillViews(query, valueViews);
		fillExtra(query);

		for (TextView textView : valueViews) {
			textView.setTextColor(defaultColor);
		}
	}

	/**
	 * A hook for subclasses, called after fillViews. It is empty here.
	 */
	protected void fillExtra(TradeQuery query) {

	}

	public void fillViews(TradeQuery query, TextView[] textViews) {
		int temp = 0;
		int[] showList = query.getListIndexs();
		// At most six columns are shown. Any columns past the sixth in showList are ignored.
		for (int i = 0; i < 6; i++) {
			if (i < showList.length) {
				String value = CommonUtils
						.formatValue(query.getTradeContent(showList[i])).trim();
				if (value != null) {
					value = value.trim();
					textViews[i].setText(value);
					temp++;
				}
				// Only the second text is resized, to 16sp, when its column's short title does not
				// end with 码.
				if (i == 1) {
					String shorttitle = query.getShortTitle(showList[1]);
					if (shorttitle != null && !shorttitle.endsWith("码")) {
						textViews[i].setTextSize(
								TypedValue.COMPLEX_UNIT_SP, 16);
					}
				}
			}
		}

		// temp counts the texts that were filled. For example, 2 columns hide the second and third
		// rows (GONE). 3 or 4 columns make the third row INVISIBLE, which keeps its space. 5 or 6
		// leave visibility as it is.
		if (temp <= 2) {
			secondLinear.setVisibility(View.GONE);
			thirdLinear.setVisibility(View.GONE);
		} else if (temp <= 4) {
			thirdLinear.setVisibility(View.INVISIBLE);
		}
	}
}
