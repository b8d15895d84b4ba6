/*
 * Routes clicks on the bill page. The search button sends a bill query built from the page's date
 * field, and the OK button sends a confirmation stamped with the current date and time. Any other
 * view registered with this listener is treated as a date field, to be filled through a dialog.
 * Replies to both requests go to the activity's networkListener.
 */
package com.wellebex.winner.application.hsactivity.trade.strait;

import android.view.View;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherBillQuery;
import com.wellebex.armo.sdk.common.busi.trade.other.OtherClientBillPacket;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.network.RequestSender;

import java.text.SimpleDateFormat;
import java.util.Date;

class BillClickListener implements View.OnClickListener
{

    private final StraitBillActivity straitBillActivity;

    BillClickListener(StraitBillActivity straitBillActivity)
    {
        this.straitBillActivity = straitBillActivity;
    }

    @Override
    public void onClick(View v)
    {

        if (v.getId() == R.id.search_btn)
        {
            // OK is disabled while a search is pending. BillResponseTask enables it again only
            // after a bill has been decoded and shown.
            this.straitBillActivity.okButton.setEnabled(false);
            OtherClientBillPacket packet = new OtherClientBillPacket();
            packet.setBeginDate(this.straitBillActivity.endDateEdit.getText().toString());
            packet.setEndDate(this.straitBillActivity.endDateEdit.getText().toString());
            packet.setMoneyType("0");
            packet.setInfoByParam("total_type", "0");
            RequestSender.sendTradeRequest(packet, this.straitBillActivity.networkListener);
        }
        else if (v.getId() == R.id.ok_btn)
        {
            OtherBillQuery confirmQueryPacket = new OtherBillQuery();
            Date now = new Date();
            // Both stamps come from the same Date, so the date and the time describe one instant.
            // yyyyMMdd gives eight digits, and HHmmss gives six digits on a 24-hour clock.
            confirmQueryPacket.setCheckDate(new SimpleDateFormat("yyyyMMdd").format(now));
            confirmQueryPacket.setCheckTime(new SimpleDateFormat("HHmmss").format(now));
            RequestSender.sendTradeRequest(confirmQueryPacket, this.straitBillActivity.networkListener);
        }
        else
        {
            // The cast assumes every other view using this listener is an EditText. clickedEdit
            // tells BillDateSetListener which field to fill.
            this.straitBillActivity.clickedEdit = (EditText) v;

            this.straitBillActivity.showDialog(4);
        }
    }
}
