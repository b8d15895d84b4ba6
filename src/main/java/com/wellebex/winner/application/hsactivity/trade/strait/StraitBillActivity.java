/*
 * Runs a bill query page with an end-date field, search and OK buttons, and a web view that shows
 * the result. On create the views are wired to helper listeners that each receive this activity.
 * initEndDate fills the end date as yyyyMMdd, one day earlier when the runtime setting asks for
 * it. Network replies reach onNetworkMessage: replies with no body are dropped, and the rest are
 * handed to BillResponseTask on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.strait;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.util.MessageHandler;

import java.util.Calendar;
import java.util.Date;

public class StraitBillActivity extends AbstractActivity {
    Button okButton;
    Button searchButton;
    protected EditText endDateEdit;
    WebView webView;
    private View.OnClickListener clickListener = new BillClickListener(this);
    protected MessageHandler networkListener = new BillHandler(this);

    @Override
    protected DatePickerDialog.OnDateSetListener getDateSetListener() {
        return new BillDateSetListener(this);
    }

    protected void initEndDate() {
        long today = System.currentTimeMillis();
        String time_type = WinnerApplication.getInstance().getRuntimeConfig().getValue("trade_history_query_time_type");
        if (time_type != null && time_type.equals("0")) {
            // 86400000 ms is one day, so when trade_history_query_time_type is "0" the default end
            // date becomes yesterday; a missing setting or any other value keeps today.
            today -= 86400000;
        }
        Date date = new Date(today);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Builds yyyyMMdd by hand. Calendar.MONTH is zero-based, hence the +1, and month and day
        // below 10 get a leading zero, so month index 2 gives "03" and day 7 gives "07".
        String todayString = String
                .valueOf(cal.get(Calendar.YEAR))
                + ((cal.get(Calendar.MONTH) + 1) > 9 ? String.valueOf(cal
                        .get(Calendar.MONTH) + 1) : "0" + (cal.get(Calendar.MONTH) + 1))
                + (cal.get(Calendar.DAY_OF_MONTH) > 9 ? String.valueOf(cal
                        .get(Calendar.DAY_OF_MONTH)) : "0" +
                        String
                                .valueOf(cal
                                        .get(Calendar.DAY_OF_MONTH)));
        cal.setTime(new Date(today - 7 * 24 * 60 * 60 * 1000));
        endDateEdit.setText(todayString);
    }

    protected void onNetworkMessage(Message msg) {
        INetworkEvent lEvent = (INetworkEvent) msg.obj;
        int functioncode = lEvent.getFunctionId();
        byte body[] = lEvent.getMessageBody();
        if (body == null)
            return;

        // BillResponseTask runs through runOnUiThread because handling the reply can touch views,
        // which must not be changed from the network thread.
        runOnUiThread(new BillResponseTask(this, functioncode, body));
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.strait_bill_activity);
        endDateEdit = (EditText) findViewById(R.id.enddateET);
        // With no input type and no focus, a tap reaches the click listener instead of raising the
        // soft keyboard, so the date is chosen rather than typed.
        endDateEdit.setInputType(InputType.TYPE_NULL);
        endDateEdit.setOnClickListener(clickListener);
        //防止弹出键盘
        endDateEdit.setFocusable(false);
        searchButton = (Button) findViewById(R.id.search_btn);
        searchButton.setOnClickListener(clickListener);
        // Must run after endDateEdit is looked up, because initEndDate writes into it.
        initEndDate();
        okButton = (Button) findViewById(R.id.ok_btn);
        okButton.setOnClickListener(clickListener);
        // The OK button starts disabled; only the helper classes can enable it later.
        okButton.setEnabled(false);
        webView = (WebView) findViewById(R.id.html_contents);
        webView.setWebViewClient(new BillWebViewClient(this));
        webView.getZoomControls();
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
    }


}
