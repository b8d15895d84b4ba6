/*
 * Applies one pushed quote packet to the list adapter and redraws the list, but only if
 * acceptsRtdPacket approves the packet for this activity.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

class BaseHListRtdUpdateRunnable implements Runnable {
    final AbstractBaseHListActivity activity;
    final QuoteRtdAutoPacket packet;

    BaseHListRtdUpdateRunnable(AbstractBaseHListActivity activity2, QuoteRtdAutoPacket rtdPacket) {
        this.activity = activity2;
        this.packet = rtdPacket;
    }

    @Override
    public void run() {
        if (AbstractBaseHListActivity.acceptsRtdPacket(this.activity, this.packet)) {
            // fieldFormats is read one slot past sortHeaderIndex while sortFieldIds is read at it,
            // so the format array holds one extra leading entry. The current sortOrder is passed
            // along too.
            this.activity.adapter.updateQuote(this.packet, this.activity.sortOrder, this.activity.fieldFormats[this.activity.sortHeaderIndex + 1], Integer.valueOf(this.activity.sortFieldIds[this.activity.sortHeaderIndex]));
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
