/*
 * Passes each row click to the table page's onRowClicked, which opens a detail popup for that row
 * of the last reply.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.view.View;
import android.widget.AdapterView;

class TablePageItemClickListener implements AdapterView.OnItemClickListener {
    final WinnerTradeTablePage page;

    TablePageItemClickListener(WinnerTradeTablePage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        page.onRowClicked(position);
    }
}
