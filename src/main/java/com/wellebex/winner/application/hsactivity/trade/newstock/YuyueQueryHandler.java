/*
 * Turns a network reply into the page's three-column list. Data rows from the reply's dataset
 * become maps of paired fields, and the column headers are built from up to six short titles
 * joined in pairs. A SimpleAdapter then binds the rows to the page's listView, with
 * YuyueResultItemClick attached. onRequestEnd dismisses the page's progress dialog.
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

/**
 * 预约申购列表结果返回handler
 */
class YuyueQueryHandler extends MessageHandler {
    final WinnerYuyueQueryPage page;

    YuyueQueryHandler(WinnerYuyueQueryPage winnerYuyueQueryPage) {
        this.page = winnerYuyueQueryPage;
    }

    @Override
    public void onResponse(Message msg) {

        // Replies that are null or are not network events are ignored, leaving the list as it was.
        if (msg != null && msg.obj != null && (msg.obj instanceof INetworkEvent)) {
            INetworkEvent event = INetworkEvent.class.cast(msg.obj);
            byte[] data = event.getMessageBody();
            TradeQuery tradeQuery = new TradeQuery(data);
            ArrayList<HashMap<String, String>> dataList = new ArrayList<>();

            try {
                if (tradeQuery.getDataset() != null) {
                    // The dataset is read through its JSON form, whose "Rows" array holds one
                    // object per row.
                    JSONObject jsonObject = tradeQuery.getDataset().toJSON();
                    System.out.println(jsonObject);
                    JSONArray jsonArray = jsonObject.getJSONArray("Rows");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A map is created for every index, but only entries from index 2 on are
                        // filled and added; a five-entry array therefore yields three list rows.
                        HashMap<String, String> rowMap = new HashMap<>();
                        // 前两行不作为数据行
                        if (i >= 2) {
                            JSONObject rows = jsonArray.getJSONObject(i);
                            // Each displayed cell pairs two fields: code with name, count over
                            // date, and approval count over back amount. apply_no is kept in the
                            // map but is not bound to a column.
                            String code_name = rows.getString("stock_code") + rows.getString("stock_name");
                            String count_date = rows.getString("apply_count") + "/\n" + rows.getString("apply_date");
                            String approval_back = rows.getString("approval_count") + "/\n" + rows.getString("back_amount");
                            String apply_no = rows.getString("apply_no");
                            // Code and name are split onto two lines with "/\n" only when their
                            // joined length exceeds 6. For example, code "123456" plus name "AB"
                            // gives 8 characters and becomes "123456/\nAB".
                            if (code_name.length() > 6) {
                                code_name = rows.getString("stock_code") + "/\n" + rows.getString("stock_name");
                            }
                            rowMap.put("code_name", code_name);
                            rowMap.put("count_date", count_date);
                            rowMap.put("approval_back", approval_back);
                            rowMap.put("apply_no", apply_no);
                            dataList.add(rowMap);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A negative row count stops with a toast and leaves the titles and adapter untouched;
            // a count of zero still builds titles and an empty list.
            if (tradeQuery.getRowCount() < 0) {
                this.page.showToast("无标题");
            } else {
                // Six empty titles are the fallback when the title index array is empty; each
                // header then becomes a bare "/".
                String[] titles = { "", "", "", "", "", "" };
                int[] indices = tradeQuery.getListIndexs();

                if (indices != null) {
                    if (indices.length > 0) {
                        // The array holds at least six entries so the pair loop below can read
                        // index 5. For example, four indices fill titles 0 to 3 and leave two
                        // empty. Indices beyond the sixth get titles but are never shown.
                        titles = new String[Math.max(indices.length, 6)];
                        Arrays.fill(titles, "");
                        for (int i = 0; i < indices.length; i++) {
                            titles[i] = tradeQuery.getShortTitle(indices[i]);
                        }
                    }
                    // 任一组标题过长时换行显示
                    String str = "/";
                    int i = 0;
                    // Checks the pairs (0,1), (2,3) and (4,5). If any pair's combined length
                    // exceeds 6, for example 3 plus 4 characters, all three headers use "/\n"
                    // instead of "/".
                    while (true) {
                        if (i >= 6) {
                            break;
                        } else if (titles[i].length() + titles[i + 1].length() > 6) {
                            str = "/\n";
                            break;
                        } else {
                            i += 2;
                        }
                    }
                    String title1 = titles[0] + str + titles[1];
                    String title2 = titles[2] + str + titles[3];
                    String title3 = titles[4] + str + titles[5];
                    this.page.listTitle1.setText(title1);
                    this.page.listTitle2.setText(title2);
                    this.page.listTitle3.setText(title3);
                    // Maps code_name, count_date and approval_back to the three item views of
                    // pre_pay_list_item.
                    SimpleAdapter adapter = new SimpleAdapter(this.page, dataList, R.layout.pre_pay_list_item, new String[]{"code_name", "count_date", "approval_back"}, new int[]{R.id.list_item1, R.id.list_item2, R.id.list_item3});
                    this.page.listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // The click listener reads the row maps built above, so its key names must
                    // match these.
                    this.page.listView.setOnItemClickListener(new YuyueResultItemClick(this));
                } else {
                    this.page.showToast("标题信息返回异常");
                }
            }
        }
    }

    @Override
    public void onRequestEnd() {
        // Closes the page's progress dialog; nothing here depends on whether onResponse built a
        // list.
        this.page.dismissProgressDialog();
    }
}
