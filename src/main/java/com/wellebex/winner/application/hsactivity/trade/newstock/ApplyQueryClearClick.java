/*
 * Clears the stock-code input on the owning apply-query page when the attached view is clicked,
 * and leaves any other page state untouched.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;

class ApplyQueryClearClick implements View.OnClickListener {
    final STJiaoGeApplyQuery outer;

    ApplyQueryClearClick(STJiaoGeApplyQuery sTJiaoGeApplyQuery) {
        this.outer = sTJiaoGeApplyQuery;
    }

    @Override
    public void onClick(View v) {
        this.outer.stockCodeEditText.setText("");
    }
}
