/*
 * Passes each list row click to the table-list page's notifyItemClick, which forwards the position
 * to the page's business object when one exists.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.view.View;
import android.widget.AdapterView;

class TableListItemClickListener implements AdapterView.OnItemClickListener {
    final WinnerTradeTableListPage page;

    TableListItemClickListener(WinnerTradeTableListPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        page.notifyItemClick(position);
    }
}
