/*
 * Turns the reservation-product query reply into the entrust page's list. It parses the dataset's
 * JSON "Rows" into one HashMap per row, skipping the first two. It builds three header texts from
 * the reply's short titles, then binds the rows through a SimpleAdapter to three two-line cells.
 * Last, it attaches EntrustItemClickListener so that a tap fills the entry form.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.os.Message;
import android.widget.SimpleAdapter;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.util.MessageHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EntrustListResultHandler extends MessageHandler {
	EntrustListResultHandler(final WinnerYuyueEntrustPage d){
		page = d;
	}
	final WinnerYuyueEntrustPage page;
	@Override
	public void onRequestEnd() {
		// The progress dialog is dismissed both here and in onResponse, so it closes whether the
		// request ends with or without a response.
		page.dismissProgressDialog();
		
	}
	@Override
	public void onResponse(Message message) {
		// Dismissed before the checks, so a malformed message still clears the spinner.
		page.dismissProgressDialog();
		if (message == null || message.obj == null || !(message.obj instanceof INetworkEvent))
			return;
		final INetworkEvent event = INetworkEvent.class.cast(message.obj);
		final byte[] data = event.getMessageBody();
		final TradeQuery tradeQuery = new TradeQuery(data);
		final ArrayList<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();
		try {
			// With no dataset, listData stays empty, but the titles are still built and an empty
			// adapter is set.
			if (tradeQuery.getDataset() != null) {
				JSONObject data2VectorJSON = tradeQuery.getDataset().toJSON();
				System.out.println(data2VectorJSON);
				JSONArray rowsJsonArr = data2VectorJSON.getJSONArray("Rows");
				// 加入listData
				for (int i = 0; i < rowsJsonArr.length(); i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					// Rows at index 0 and 1 are never added. A map is still created for them and
					// discarded.
					if (i >= 2) {
						JSONObject json = rowsJsonArr.getJSONObject(i);
						String stockCode = json.getString("stock_code");
						String stockName = json.getString("stock_name");
						String issuePrice = json.getString("issue_price");
						String trusteeAmount = json.getString("trustee_amount");
						String beginDate = json.getString("begin_date");
						String endDate = json.getString("end_date");
						String lowAmount = json.getString("low_amount");
						String appraisalFare = json.getString("appraisal_fare");
						String exchangeUnit = json.getString("exchange_unit");
						String storageFare = json.getString("storage_fare");
						String trusteeFare = json.getString("trustee_fare");
						String latefee = json.getString("latefee");
						String trusteeMode = json.getString("trustee_mode");
						// 三行展示
						map.put("code_name", stockCode + "\n" + stockName);
						map.put("price_num", issuePrice + "\n" + trusteeAmount);
						map.put("start_end", beginDate + "\n" + endDate);
						// 每一个元素的key
						map.put("stock_code", stockCode);
						map.put("stock_name", stockName);
						map.put("issue_price", issuePrice);
						map.put("trustee_amount", trusteeAmount);
						map.put("begin_date", beginDate);
						map.put("end_date", endDate);
						map.put("start_amount", lowAmount);
						map.put("appraisal_fare", appraisalFare);
						// Reply fields are renamed here: exchange_unit is stored as trustee_unit
						// and low_amount as start_amount, the keys EntrustItemClickListener reads.
						map.put("trustee_unit", exchangeUnit);
						map.put("storage_fare", storageFare);
						map.put("trustee_fare", trusteeFare);
						map.put("latefee", latefee);
						map.put("trustee_mode", trusteeMode);
						map.put("remark", json.getString("remark"));
						listData.add(map);
					}

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 标题行
		if (tradeQuery.getRowCount() < 0) {
			page.showToast("\u65e0\u6807\u9898");
			return;
		}
		String[] listTitles = { "", "", "", "", "", "" };
		int[] indexs = tradeQuery.getListIndexs();
		if (indexs != null) {
			if (indexs.length > 0) {
				// At least six slots are kept so the pair loop can index 0 to 5. Three indexes,
				// for example, give six slots with the last three empty.
				listTitles = new String[Math.max(indexs.length, 6)];
				Arrays.fill(listTitles, "");
				for (int i = 0; i < indexs.length; i++) {
					listTitles[i] = tradeQuery.getShortTitle(indexs[i]);
				}
			}
			// 判断是否需要分2行显示
			String conStr = "";
			// Titles pair up as 0-1, 2-3 and 4-5 into three columns. If any pair is longer than 6
			// characters, for example 4+3=7, all three split onto two lines. Missing titles are
			// left empty.
			for (int i = 0; i < 6; i += 2) {
				if (listTitles[i].length() + listTitles[i + 1].length() > 6) {
					conStr = "\n";
					break;
				}
			}
			String title1Str = listTitles[0] + conStr + listTitles[1];
			String title2Str = listTitles[2] + conStr + listTitles[3];
			String title3Str = listTitles[4] + conStr + listTitles[5];
			page.listTitle1.setText(title1Str);
			page.listTitle2.setText(title2Str);
			page.listTitle3.setText(title3Str);

			// Each row's code_name, price_num and start_end values go to list_item1, list_item2
			// and list_item3 of the row layout.
			SimpleAdapter adapter = new SimpleAdapter(page, listData, R.layout.pre_pay_list_item, new String[] { "code_name",
					"price_num", "start_end" }, new int[] { R.id.list_item1, R.id.list_item2, R.id.list_item3 });
			page.listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			// A new click listener is installed on every response. It gets this handler so it can
			// reach the page through it.
			page.listView.setOnItemClickListener(new EntrustItemClickListener(this));
		} else {
			// With no list indexes, only a toast appears, and the titles and adapter are left
			// untouched.
			page.showToast("标题信息返回异常");
		}
	}

}
