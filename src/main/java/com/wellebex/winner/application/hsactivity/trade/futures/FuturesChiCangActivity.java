/*
 * Shows futures holdings and offers a close action on each row. requestData returns false and
 * sends nothing; holdings are loaded by refreshPosition on every onResume instead. A 1503 reply
 * replaces query and is shown unfiltered, while a 1005 reply with answer data only shows a result
 * dialog whose button goes to CloseResultDialogListener.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustCancelPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewIncome;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/**
 * <p/>
 * 期货：持仓界面
 */
public class FuturesChiCangActivity extends TradeListActivity<SixInfoButtonViewIncome> {

    /**
     * Package-private and replaced wholesale by each 1503 reply.
     */
    TradeQuery query;
    private View.OnClickListener clickListener;

    @Override
    protected boolean requestData() {
        // Returning false sends no request here; the list depends on onResume calling
        // refreshPosition.
        return false;
    }

    private void refreshPosition() {
        showProgressDialog();
        RequestSender.queryFuturesHoldings(queryHandler);
    }

    @Override
    protected void handleQueryMessage(Message msg) {
        dismissProgressDialog();
        INetworkEvent event = (INetworkEvent) msg.obj;
        // A non-zero return code shows the server's error text and keeps the previous holdings on
        // screen.
        if (event.getReturnCode() != 0) {
            dismissProgressDialog();
            CommonUtils.showErrorMessage(event.getErrorInfo());
            return;
        }
        final int id = event.getFunctionId();
        byte[] data = event.getMessageBody();
        // A null body ends handling silently, with the dialog already closed.
        if (data == null) {
            return;
        }
        dismissProgressDialog();
        switch (id) {
            case 1503:
                query = new TradeQuery(data);
                operateText.setText("操作");
                showTradeQuery(query);
                break;
            case 1005:
                FutsEntrustCancelPacket cancelpacket = new FutsEntrustCancelPacket(data);
                // This branch leaves query and the list unchanged.
                if (cancelpacket != null
                        && cancelpacket.getAnsDataObj() != null) {
                    String s = "期货撤单成功！";
                    new AlertDialog.Builder(this)
                            .setIcon(android.R.drawable.ic_menu_agenda).setMessage(
                                    s).setTitle("撤单结果").setPositiveButton(
                            "关闭",
                            new CloseResultDialogListener(this)).show();

                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getActionName() {
        return "平仓";
    }

    @Override
    public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
        return new CloseConfirmListener(this);
    }

    @Override
    public View.OnClickListener getActionClickListener() {
        if (clickListener == null) {
            // Built once and reused on later calls.
            clickListener = new HoldingItemClickListener(this);
        }
        return clickListener;
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        // Uses the same layout as FuturesChaCheWeiTuo, so it also holds the operate header view.
        setContentView(R.layout.trade_withdraw_activity);
        pageId = "2-8-8";
        super.onWellebexCreate(savedInstanceState);
        operateText = (TextView) findViewById(R.id.operate);
    }

    /**
     * Assigned in onWellebexCreate after super returns, and null before that.
     */
    private TextView operateText;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the holdings are fetched again each time the screen comes back
        // to the foreground.
        refreshPosition();

    }
}
