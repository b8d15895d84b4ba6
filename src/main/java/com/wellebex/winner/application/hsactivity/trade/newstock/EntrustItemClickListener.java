/*
 * Copies a tapped reservation-list row into the entrust page. It first blanks the five hidden
 * values, then reads the row's HashMap, which EntrustListResultHandler built. It stores the unit
 * and fee values in page.textValue1 to textValue5 and shows code, name, issue price, start amount
 * and appraisal fare in the edit fields, ready for submission.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class EntrustItemClickListener implements AdapterView.OnItemClickListener {
	EntrustItemClickListener(EntrustListResultHandler page){
		listener = page;
	}
	
	final EntrustListResultHandler listener;
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Blanking first means that if a lookup below throws partway, no values from an earlier
		// row survive in the fields not yet reached.
		listener.page.textValue1 ="";
		listener.page.textValue2 ="";
		listener.page.textValue3 ="";
		listener.page.textValue4 ="";
		listener.page.textValue5 ="";
		// The row map uses the keys EntrustListResultHandler put. Each toString call throws
		// NullPointerException if a key is absent.
		HashMap<String, Object> map = (HashMap<String, Object>) parent.getItemAtPosition(position);
		String startAmount = map.get("start_amount").toString();
		String appraisalFare = map.get("appraisal_fare").toString();
		// "trustee_unit" holds the reply's exchange_unit, and "start_amount" (read above) holds
		// low_amount, because the list handler stored them under these keys.
		listener.page.textValue1 = map.get("trustee_unit").toString();//委托单位
		listener.page.textValue2 = map.get("storage_fare").toString();//存储费
		listener.page.textValue3 = map.get("trustee_fare").toString();//名称委托费
		listener.page.textValue4 = map.get("latefee").toString();//滞纳金
		listener.page.textValue5 = map.get("trustee_mode").toString();//委托方式
		map.get("remark").toString();

		// 详细信息显示
		String stockCode = map.get("stock_code").toString();
		String stockName = map.get("stock_name").toString();
		String issuePrice = map.get("issue_price").toString();
		map.get("trustee_amount").toString();
		map.get("begin_date").toString();
		map.get("end_date").toString();
		listener.page.productCodeEt.setText(stockCode);
		listener.page.productNameEt.setText(stockName);
		listener.page.issuePriceEt.setText(issuePrice);
		listener.page.beginNumberEt.setText(startAmount);
		listener.page.appraisalCostEt.setText(appraisalFare);

	}

}
