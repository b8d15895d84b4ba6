/*
 * Applies one pushed quote packet to the list adapter on the UI thread, only when the packet
 * matches a code in the activity's codeInfos, and then redraws the list.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

class QuoteUpdateRunnable implements Runnable
{
    final AbstractSinglePageHListActivity activity;
    
    final QuoteRtdAutoPacket packet;
	
    QuoteUpdateRunnable(AbstractSinglePageHListActivity activity, final QuoteRtdAutoPacket packet)
    {
        this.activity = activity;
        this.packet = packet;
    }

    @Override
    public void run()                           
    {
        if (AbstractSinglePageHListActivity.hasCodeInfo(activity, packet))

        {
            // The format is read at sortHeaderIndex + 1 while the field id is read at
            // sortHeaderIndex, so fieldFormats needs one more entry than that index.
            activity.dataAdapter.updateQuote(packet, activity.sortOrder,
                    activity.fieldFormats[activity.sortHeaderIndex + 1], Integer.valueOf(activity.sortFieldIds[activity.sortHeaderIndex]));
            
            activity.dataAdapter.notifyDataSetChanged();
        }
    }
}
