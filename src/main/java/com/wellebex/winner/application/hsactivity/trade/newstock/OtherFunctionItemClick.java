/*
 * Turns a tap on a function-list entry into a call to the activity's openFunction, passing that
 * entry's id and title.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.config.function.TradeItem;

class OtherFunctionItemClick implements AdapterView.OnItemClickListener {
    final StockOtherFunctionActivity outer;

    OtherFunctionItemClick(StockOtherFunctionActivity stockOtherFunctionActivity) {
        this.outer = stockOtherFunctionActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // The list adapter must hold TradeItem objects; any other item type fails this cast.
        TradeItem item = (TradeItem) adapterView.getAdapter().getItem(index);
        this.outer.openFunction(item.getId(), item.getTitle());
    }
}
