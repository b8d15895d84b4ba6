/*
 * Builds an entrust page whose business object is created by reflection from the activity struct's
 * business class, then on the first list query adds one radio tab per label the business returns
 * and selects the first. Query column mappings come from that business once it is set, and
 * otherwise fall back to a single code column. If the business is still null at the first list
 * query, no tabs are made, and because firstLoad is cleared anyway they are never built later.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.constants.Label;
import com.wellebex.winner.application.hsactivity.trade.base.items.ListParam;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.struct.ActivityStruct;
import com.wellebex.winner.application.struct.BusinessActivityStruct;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class BjhgAgencyPage extends WinnerTradeEntrustPage {

	/** 是否首次加载，首次加载时创建查询选项卡 **/
	private boolean firstLoad = true;
	private ListParamProvider business ;
	
	protected ArrayList<ListParam> getQueryParams() {
		ArrayList<ListParam> result = new ArrayList<ListParam>();
		if (tradeEntrust != null) {
			// tradeEntrust and business are assigned together in initBusiness, so a non-null
			// tradeEntrust means the provider supplies the columns.
			result = business.getListParams();
		} else {
			result.add(new ListParam(Label.code, "stock_code"));			
		}
		return result;
	}
	
	
	private RadioGroup.LayoutParams radioLayoutParams;
	public RadioGroup queryRadioGroup;// 查询查询类型的选项卡
	public Button submitButton;// 提交按钮
	ListView tradeList;

	/**
	 * 切换选项卡
	 */
	public void selectRadio(int selectedIndex) {
		if (selectedIndex > queryRadioGroup.getChildCount() - 1) {
			selectedIndex = queryRadioGroup.getChildCount() - 1;
		}
		queryRadioGroup.getChildAt(selectedIndex).performClick();
	}
	
	protected void putValue(EntrustField id, String value) {
		setValue(id, value);
	}
	
	@Override
	protected int getLayoutResource() {
		return R.layout.winner_trade_entrust_radio_query_activity;
	}
	

	
	/**
	 * 初始化业务对象
	 */
	@Override
	protected void initBusiness() {
		ActivityStruct struct = getActivityStruct();
		if (struct instanceof BusinessActivityStruct) {
			Class<ListParamProvider> classInterface = ListParamProvider.class;
			Class class_busi = ((BusinessActivityStruct) struct).getBusinessClass();

			// Only classes implementing ListParamProvider are instantiated. They need a public
			// constructor taking this page. Any reflection failure is printed, and business stays
			// null.
			if (classInterface.isAssignableFrom(class_busi)) {
				try {
					Constructor methodConstructor = class_busi
							.getConstructor(BjhgAgencyPage.class);
					BjhgAgencyPage.this.business = (ListParamProvider) methodConstructor
							.newInstance(BjhgAgencyPage.this);
					BjhgAgencyPage.this.tradeEntrust = business;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


	@Override
	public void listQuery() {
		// The guard keeps tabs from being appended again on every refresh.
		if (firstLoad) {
			queryRadioGroup = (RadioGroup) findViewById(R.id.query_radio_group);
			if (business != null) {
				ArrayList<Integer> radios = business.getRadioQuery();
				for (int i = 0; i < radios.size(); i++) {
					RadioButton radio = createRadioButton(radios.get(i), i,
							queryRadioGroup);
					// Clicking the first button makes it the initial selection.
					if (i == 0) {
						radio.performClick();
					}
				}
			}
			firstLoad = false;
		}
		super.listQuery();
		tradeList = (ListView) findViewById(R.id.trade_list);

		tradeList.setOnItemClickListener(itemClickListener);
		tradeList.setAdapter(null);
	}


	/**
	 * 列表项的点击事件
	 */
	protected AdapterView.OnItemClickListener itemClickListener = new ItemClickHandler(
			BjhgAgencyPage.this);


	protected final RadioButton createRadioButton(int resId, int index,
			RadioGroup group) {
		RadioButton button = new RadioButton(this);
		// A transparent button drawable hides the radio circle, so only the tab background shows.
		button.setButtonDrawable(android.R.color.transparent);
		button.setBackgroundResource(R.drawable.tabs_item_bg);
		button.setTextColor(getResources().getColorStateList(
				R.color.color_list_trade_main_tab));
		button.setGravity(Gravity.CENTER);
		button.setText(resId);
		// The tag holds the tab position as an Integer so handlers can tell tabs apart by index.
		button.setTag(Integer.valueOf(index));
		button.setClickable(false);
		button.setOnCheckedChangeListener(new CheckChangeHandler(this));
		// One params object is shared by all tabs: width 0 with weight 1 splits the group evenly,
		// so three tabs each get a third.
		if (radioLayoutParams == null) {
			radioLayoutParams = new RadioGroup.LayoutParams(0,
					LayoutParams.WRAP_CONTENT);
			radioLayoutParams.weight = 1;
		}
		group.addView(button, radioLayoutParams);
		return button;
	}

	
	@Override
	public void onWellebexCreate(Bundle arg0) {
		super.onWellebexCreate(arg0);
		submitButton = (Button) findViewById(R.id.trade_submit);
		// Overrides the submit label after super has set up the layout.
		submitButton.setText("登记 ");

	}

}
