/*
 * Turns the reservation-record query reply into the query page's list. It parses the dataset's
 * JSON "Rows" into one HashMap per row, skipping the first two. It builds three header texts from
 * the reply's short titles, binds the rows to three two-line cells, and attaches
 * YuyuePopupItemClick for row taps.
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
import org.json.JSONObject;

class QueryListResultHandler extends MessageHandler{
	QueryListResultHandler(final WinnerYuyueQueryPage d){
		page = d;
	}
	final WinnerYuyueQueryPage page;
	@Override
	public void onRequestEnd() {
		// The progress dialog is dismissed both here and in onResponse, so it closes whether the
		// request ends with or without a response.
		page.dismissProgressDialog();
	}

	@Override
	public void onResponse(Message message) {
		// Dismissed before validating the message, so the spinner closes even when the reply is
		// ignored.
		page.dismissProgressDialog();
		if (message == null || message.obj == null
				|| !(message.obj instanceof INetworkEvent))
			return;
		final INetworkEvent event = INetworkEvent.class.cast(message.obj);
		final byte[] data = event.getMessageBody();
		final TradeQuery tradeQuery = new TradeQuery(data);
		final ArrayList<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();
		try {
			// With no dataset, the list ends up empty, but titles and an empty adapter are still
			// applied.
			if (tradeQuery.getDataset() != null) {
				JSONObject data2VectorJSON = tradeQuery.getDataset().toJSON();
				System.out.println(data2VectorJSON);
				JSONArray rowsJsonArr = data2VectorJSON.getJSONArray("Rows");
				// 加入listData
				for (int i = 0; i < rowsJsonArr.length(); i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					// Rows at index 0 and 1 are skipped. Their maps are created but never added.
					if (i >= 2) {
						JSONObject json = rowsJsonArr.getJSONObject(i);
						String stockCode = json.getString("stock_code");
						String stockName = json.getString("stock_name");
						String applyCount = json.getString("apply_count");
						String applyDate = json.getString("apply_date");
						String approvalCount = json.getString("approval_count");
						String backAmount = json.getString("back_amount");
						String applyNo = json.getString("apply_no");
						String remark = json.getString("remark");
						String trusteeFare = json.getString("trustee_fare");
						String applyType = json.getString("apply_type");
						String appraisalFare = json.getString("appraisal_fare");

						// 三行展示
						map.put("code_name", stockCode + "\n" + stockName);
						map.put("count_date", applyCount + "\n" + applyDate);
						map.put("approval_back", approvalCount + "\n" + backAmount);
						// 每一个元素的key
						map.put("stock_code", stockCode);
						map.put("stock_name", stockName);
						map.put("apply_count", applyCount);
						map.put("apply_date", applyDate);
						map.put("approval_count", approvalCount);
						map.put("back_amount", backAmount);
						// apply_no and the other raw fields are kept in the map for the row-click
						// listener, not for display.
						map.put("apply_no", applyNo);
						map.put("remark", remark);
						map.put("trustee_fare", trusteeFare);
						map.put("apply_type", applyType);
						map.put("appraisal_fare", appraisalFare);
						listData.add(map);
					}
				}
			}
		} catch (Exception e) {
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
				// Padding to at least six entries keeps the pair loop's indexes 0 to 5 valid. For
				// example, four indexes leave slots 4 and 5 empty.
				listTitles = new String[Math.max(6, indexs.length)];
				Arrays.fill(listTitles, "");
				for (int i = 0; i < indexs.length; i++) {
					listTitles[i] = tradeQuery.getShortTitle(indexs[i]);
				}
			}
			// 判断是否需要分2行显示
			String conStr = "";
			// Titles pair up as 0-1, 2-3 and 4-5. If any pair is longer than 6 characters, all
			// three split onto two lines. Titles missing from the reply are left empty.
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

			// Each row's code_name, count_date and approval_back go to list_item1, list_item2 and
			// list_item3 of the layout.
			SimpleAdapter adapter = new SimpleAdapter(page, listData, R.layout.pre_pay_list_item, new String[] { "code_name",
					"count_date", "approval_back" }, new int[] { R.id.list_item1, R.id.list_item2, R.id.list_item3 });
			page.listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			// The listener is replaced on every response and receives this handler.
			page.listView.setOnItemClickListener(new YuyuePopupItemClick(this));
		} else {
			// Null list indexes leave the titles and list unchanged and show only a toast.
			page.showToast("标题信息返回异常");
		}
	}

}
