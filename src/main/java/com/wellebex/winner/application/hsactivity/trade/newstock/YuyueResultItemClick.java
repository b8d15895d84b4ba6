/*
 * Reads the tapped row's map back from the list built by YuyueQueryHandler and splits its
 * code_name cell into a stock code and a name.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * 预约申购列表项点击事件
 */
class YuyueResultItemClick implements AdapterView.OnItemClickListener {
    final YuyueQueryHandler outer;

    YuyueResultItemClick(YuyueQueryHandler yuyueQueryHandler) {
        this.outer = yuyueQueryHandler;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        HashMap<String, String> rowMap = (HashMap<String, String>) adapterView.getItemAtPosition(position);
        String code_name = String.valueOf(rowMap.get("code_name").toString());
        String count_date = String.valueOf(rowMap.get("count_date").toString());
        // The split expects the "/\n" separator: "123456/\nAB" gives mark 6, code "123456" and
        // name "AB".
        int mark = code_name.indexOf("/\n");
        String stock_code = code_name.substring(0, mark);
        String stock_name = code_name.substring(mark + 2);

    }
}
