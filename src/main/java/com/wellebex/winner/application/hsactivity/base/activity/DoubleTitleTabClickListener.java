/*
 * Switches the highlighted tab of a two-tab header. The product_finance_btn view selects the left
 * tab and any other view selects the right tab. Backgrounds and text colours are swapped before
 * the activity's matching selection hook runs.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;

import com.wellebex.stockwinner.shwjs.R;

class DoubleTitleTabClickListener implements View.OnClickListener {
    final AbstractDoubleTitleActivity activity;

    DoubleTitleTabClickListener(AbstractDoubleTitleActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        // The selected tab gets the highlighted background and red text, and the other tab gets
        // the plain background and white text. The selection hook runs only after this styling.
        if (v.getId() == R.id.product_finance_btn) {
            this.activity.leftTab.setBackgroundResource(R.drawable.tape_bg_left_h);
            this.activity.leftTab.setTextColor(this.activity.getResources().getColor(R.color.product_store_text_red));
            this.activity.rightTab.setBackgroundResource(R.drawable.tape_bg_right);
            this.activity.rightTab.setTextColor(this.activity.getResources().getColor(R.color.white));
            this.activity.onLeftTabSelected();
            return;
        }
        this.activity.rightTab.setBackgroundResource(R.drawable.tape_bg_right_h);
        this.activity.rightTab.setTextColor(this.activity.getResources().getColor(R.color.product_store_text_red));
        this.activity.leftTab.setBackgroundResource(R.drawable.tape_bg_left);
        this.activity.leftTab.setTextColor(this.activity.getResources().getColor(R.color.white));
        this.activity.onRightTabSelected();
    }
}
