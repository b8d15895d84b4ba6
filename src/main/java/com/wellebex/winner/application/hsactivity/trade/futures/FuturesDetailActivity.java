/*
 * Shows one stored TradeQuery as a detail list. The launching intent supplies an index into
 * DataSetHolder and a title string resource; the query found there is formatted by
 * TradeRowFormatter and set as the list adapter.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.util.DataSetHolder;
import com.wellebex.winner.util.TradeRowFormatter;

/**
 * 期货：详情界面
 */
public class FuturesDetailActivity extends TradeAbstractListActivity {

    private int dataSetIndex;
    private int titleResId;
    TradeQuery tradeQuery;

    @Override
    public CharSequence getCustomeTitle() {
        return getResources().getString(titleResId);
    }

    @Override
    public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
        // Both dialog buttons get their own new DetailDialogListener.
        return getPositiveButtonOnClickListener();
    }

    @Override
    public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
        return new DetailDialogListener(this);
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.winner_detail_activity);
        Intent intent = getIntent();
        // Missing extras fall back to index 0 and the app_name title.
        dataSetIndex = intent.getIntExtra("dataset_index", 0);
        titleResId = intent.getIntExtra("tid", R.string.app_name);
        // The stored data set must be a TradeQuery, or the cast throws ClassCastException.
        tradeQuery = (TradeQuery) DataSetHolder.getDataSet(dataSetIndex);
        setTradeListAdapter(TradeRowFormatter.formatRows(getApplicationContext(),
                tradeQuery));
    }

    Handler handler = new DetailHandler(this);
}
