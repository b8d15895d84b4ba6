/*
 * Lists futures entrusts and cancels one on request. requestData shows a progress dialog and sends
 * the entrust query; the 1504 reply in handleQueryMessage is filtered by status, stored in query
 * and shown. A 1005 cancel reply removes the row at selectedIndex from that same stored query and
 * shows a result dialog, so query must hold a 1504 result before any cancel reply arrives.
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
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/**
 * <p/>
 * 期货：撤单界面
 */
public class FuturesChaCheWeiTuo extends TradeListActivity<SixInfoButtonViewBsName> {

    /**
     * 是否需要刷新
     */
    public static boolean needRefresh = false;

    /**
     * Row of query that the 1005 branch deletes; it is package-private, and nothing in this class
     * assigns it.
     */
    int selectedIndex;
    private TextView operateText;
    private View.OnClickListener clickListener;
    /**
     * The 1504 branch declares a local with the same name, which is copied here only after
     * filtering.
     */
    TradeQuery query;

    @Override
    protected void handleQueryMessage(Message msg) {
        dismissProgressDialog();
        INetworkEvent event = (INetworkEvent) msg.obj;
        // A non-zero return code shows the server's error text and leaves the current list
        // unchanged.
        if (event.getReturnCode() != 0) {
            dismissProgressDialog();
            CommonUtils.showErrorMessage(event.getErrorInfo());
            return;
        }
        final int id = event.getFunctionId();
        byte[] data = event.getMessageBody();
        if (data == null) {
            return;
        }
        dismissProgressDialog();
        switch (id) {
            case 1504:
                TradeQuery query = new TradeQuery(data);
                // Rows are visited from last to first so deleteRow(i) never shifts a row not yet
                // checked; with rows 0 to 2, deleting row 2 leaves rows 0 and 1 in place.
                if (query != null && query.getAnsDataObj() != null) {
                    // 仅保留未报、已报、部成状态的委托
                    for (int i = query.getRowCount() - 1; i >= 0; i--) {
                        query.setIndex(i);
                        // status_name is preferred; entrust_status is used when it is null or
                        // blank.
                        String status = query.getInfoByParam("status_name");
                        if (status == null || status.trim().length() <= 0) {
                            status = query.getInfoByParam("entrust_status");
                        }
                        if (status == null || status.trim().length() <= 0) {
                            // One row without any status aborts the whole reply, so neither query
                            // nor the list is updated.
                            showToast("委托状态返回错误!");
                            return;
                        }
                        if (status.equals("未报")
                                || status.equals("已报")
                                || status.equals("部成")
                                ) {

                        } else {
                            query.deleteRow(i);
                        }
                    }
                    this.query = query;
                    operateText.setText("操作");
                    // 刷新界面
                    showTradeQuery(query);
                }
                break;

            case 1005:
                FutsEntrustCancelPacket cancelpacket = new FutsEntrustCancelPacket(data);
                if (cancelpacket != null
                        && cancelpacket.getAnsDataObj() != null) {
                    // The list is updated locally from the stored query rather than by asking the
                    // server again.
                    this.query.deleteRow(this.selectedIndex);
                    // 刷新界面
                    showTradeQuery(this.query);
                    
                    new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_menu_agenda).setMessage(
                            "撤单成功！").setTitle("撤单结果").setPositiveButton(
                            "关闭",
                            new WithdrawResultDialogListener(this)).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getActionName() {
        return "撤单";
    }

    @Override
    public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
        return new WithdrawConfirmListener(this);
    }

    @Override
    protected boolean requestData() {
        showProgressDialog();
        RequestSender.queryFuturesEntrust(queryHandler);
        return true;
    }

    @Override
    public View.OnClickListener getActionClickListener() {
        // Built once and reused on later calls.
        if (clickListener == null) {
            clickListener = new WithdrawItemClickListener(this);
        }
        return clickListener;
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.trade_withdraw_activity);
        pageId = "2-8-4";
        super.onWellebexCreate(savedInstanceState);
        operateText = (TextView) findViewById(R.id.operate);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needRefresh is static and shared by all instances; it is cleared after one reload so
        // later resumes do not query again.
        if (needRefresh) {
            requestData();
            needRefresh = false;
        }
    }


}
