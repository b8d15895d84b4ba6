/*
 * Closes the popup held in the page's detailPopup field, reaching the page through the item-click
 * listener and its handler.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;

/**
 * 预约申购记录弹出框关闭
 */
class YuyuePopupCloseClick implements View.OnClickListener {
    final YuyuePopupItemClick outer;

    YuyuePopupCloseClick(YuyuePopupItemClick yuyuePopupItemClick) {
        this.outer = yuyuePopupItemClick;
    }

    @Override
    public void onClick(View v) {
        this.outer.outer.page.detailPopup.dismiss();
    }
}
