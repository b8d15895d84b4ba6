/*
 * Lists cash-product registrations from query 7470 in the inherited trade list, and each row's
 * action opens a popup with modify and cancel buttons. showOperaPopup builds that popup. When the
 * popup would run past the screen bottom, it asks queryHandler to shift the list, using
 * screenHeight captured in onWellebexCreate. Modify and cancel each confirm through an AlertDialog
 * whose button listeners are same-package classes. The edit and cancel replies come back through
 * onSecondaryDataReceived, which reports the outcome and reloads the list through requestData.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductCancelPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductInfoEditPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

/**
 * 现金产品登记查询（7470）
 */
public class CashQueryActivity extends TradeListActivity<SixTradeButtonView> {

    /**
     * Replaced by a new PopupWindow on every showOperaPopup call; package-private, so the listener
     * classes in this package can reach it.
     */
    PopupWindow operaPopup;

    private final View.OnClickListener operaClickListener = new QueryItemClickListener(this);

    /**
     * Display height in pixels, read in onWellebexCreate; until then it is 0, which would make
     * every offset computed in showOperaPopup negative.
     */
    private int screenHeight = 0;

    /**
     * The what-code of the message sent to queryHandler to ask for the shift; arg1 carries the
     * distance in pixels.
     */
    private final int actionCode = 101;

    /** 修改、注销按钮的点击监听 */
    private final View.OnClickListener buttonClickListener = new OperaButtonClickListener(this);

    /**
     * Puts the two operation buttons side by side in a focusable popup anchored at the tapped
     * view, with a background alpha of 245 out of 255.
     */
    void showOperaPopup(View view) {
        /** 创建LinearLayout控件，横向排列 */
        LinearLayout mainLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT, 1.0f);
        lParams.setMargins(0, 0, 0, 0);
        mainLayout.setLayoutParams(lParams);
        mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);

        mainLayout.addView(createOperaButton(R.string.xjb_cash_query_opera_modify));
        mainLayout.addView(createOperaButton(R.string.xjb_cash_query_opera_cancel));
        operaPopup = new PopupWindow(mainLayout, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, true);
        operaPopup.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.s_background2));
        operaPopup.getBackground().setAlpha(245);

        // location receives the view's x and y in window coordinates.
        int[] location = new int[2];
        view.getLocationInWindow(location);

        /* 弹出框超出屏幕底部时，发送需要偏移的距离 */
        int offsetY = screenHeight - location[1]
                - view.getHeight() - com.wellebex.winner.util.CommonUtils.dipToPx(70.0f);
        // Worked example: with screenHeight 800, a view top of 700, a view height of 60 and 70dp
        // at density 1.5 (105px), the offset is 800-700-60-105 = -65. A message with arg1 65 is
        // sent and the dismiss listener receives -65. When the popup fits, no message is sent and
        // no dismiss listener is attached.
        if (offsetY < 0) {
            Message.obtain(queryHandler, actionCode, -offsetY, 0).sendToTarget();
            operaPopup.setOnDismissListener(new PopupDismissListener(this, offsetY));
        }
        // location[0] plus the view width puts the popup's left edge at the view's right edge, and
        // its top sits at the view's bottom.
        operaPopup.showAtLocation(view, Gravity.NO_GRAVITY, location[0]
                + view.getWidth() - 0, location[1] + view.getHeight());
    }

    /**
     * Weight 1 makes the two buttons share the row width. The string id doubles as the view id, so
     * the one shared buttonClickListener receives views with a different id for each button.
     */
    private Button createOperaButton(int id) {
        LinearLayout.LayoutParams btnparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
        btnparams.gravity = Gravity.CENTER;
        btnparams.topMargin = 6;
        btnparams.leftMargin = 2;
        btnparams.rightMargin = 2;
        btnparams.bottomMargin = 3;

        Button btn = new Button(this);
        btn.setText(id);
        btn.setId(id);
        btn.setTextColor(Color.WHITE);
        btn.setBackgroundResource(R.drawable.s_trade_operate);
        btn.setLayoutParams(btnparams);
        btn.setOnClickListener(buttonClickListener);
        btn.setSingleLine(true);
        return btn;
    }

    /**
     * Needs tradeQuery at its row. Reuses the registration form, with the code locked and the
     * form's own ok_btn hidden because the dialog's positive button submits.
     */
    final void showModifyDialog() {
        // Inflated without a parent, so the dialog supplies the layout parameters instead of the
        // layout's root.
        View blackView = LayoutInflater.from(this).inflate(R.layout.cash_query_activity, null);
        EditText moneyEdit = (EditText)blackView.findViewById(R.id.cash_register_money);
        EditText codeEdit = (EditText)blackView.findViewById(R.id.cash_register_code);
        TextView nameText = (TextView)blackView.findViewById(R.id.cash_register_name);
        Spinner statusSpinner = (Spinner)blackView.findViewById(R.id.cash_register_status);
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[] { "正常", "停止" });
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(statusAdapter);
        blackView.findViewById(R.id.ok_btn).setVisibility(View.GONE);
        
        codeEdit.setEnabled(false);
        codeEdit.setText(tradeQuery.getInfoByParam("fund_code"));
        moneyEdit.setText(tradeQuery.getInfoByParam("ofcash_balance"));
        nameText.setText(tradeQuery.getInfoByParam("fund_name"));
        
        // "0" selects position 0 (正常) and "1" selects position 1 (停止), the same positions
        // CashRegisterActivity sends as ofcash_status. Any other value, null included, leaves the
        // spinner on its first item.
        String status = tradeQuery.getInfoByParam("ofcash_status");
        if ("0".equals(status)) {
            statusSpinner.setSelection(0);
        } else if ("1".equals(status)) {
            statusSpinner.setSelection(1);
        }
        // The money field and the status spinner go to the positive listener, which is the only
        // way the edited values leave this method.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("是否进行修改？")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(blackView)
                .setPositiveButton("确定", new ModifyPositiveListener(this, moneyEdit, statusSpinner))
                .setNegativeButton("取消", new ModifyNegativeListener(this)).show();
    }

    /**
     * Only asks for confirmation; any request is left to CancelPositiveListener.
     */
    final void showCancelDialog() {
        AlertDialog.Builder ad = new AlertDialog.Builder(this)
                .setTitle("是否进行注销？")
                .setMessage("分红日前解约当季只能享受活期利率，请谨慎操作。")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("确定", new CancelPositiveListener(this))
                .setNegativeButton("取消", new CancelNegativeListener(this));
        ad.show();
    }

    @Override
    protected void onSecondaryDataReceived(byte[] data, int length) {
        // The progress dialog is dismissed for every reply. A length of 7476 is parsed as a cancel
        // reply and 7471 as an edit reply; any other length does nothing more.
        dismissProgressDialog();
        if (length == 7476) {
            CashProductCancelPacket packet = new CashProductCancelPacket(data);
            // An error number of "0" means success; any other value, null included, shows the
            // failure text with the packet's error info. Either way requestData reloads the list,
            // so the rows are refreshed after a failed attempt too.
            if (!"0".equals(packet.getErrorNum())) {
                com.wellebex.winner.util.CommonUtils.showMessage(this, "注销失败,错误信息：" + packet.getErrorInfo());
            } else {
                com.wellebex.winner.util.CommonUtils.showMessage(this, "注销成功");
            }
            requestData();
        } else if (length == 7471) {
            CashProductInfoEditPacket packet = new CashProductInfoEditPacket(data);
            if (!"0".equals(packet.getErrorNum())) {
                com.wellebex.winner.util.CommonUtils.showMessage(this, "修改失败,错误信息：" + packet.getErrorInfo());
            } else {
                com.wellebex.winner.util.CommonUtils.showMessage(this, "修改成功");
            }
            requestData();
        }
    }

    @Override
    public String getActionName() {
        // Label of the list's action column.
        return "操作";
    }

    @Override
    protected boolean requestData() {
        // Sends a fresh registration query with no parameters to queryHandler and always reports
        // true.
        CashProductRegQuery cb = new CashProductRegQuery();
        com.wellebex.winner.network.RequestSender.sendTradeQuery(cb, queryHandler, true);
        return true;
    }

    @Override
    public View.OnClickListener getActionClickListener() {
        return operaClickListener;
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        // Set before super.onWellebexCreate so the base runs with the function number and layout
        // already in place.
        queryFunctionId = 7470;
        setContentView(R.layout.trade_withdraw_activity);
        super.onWellebexCreate(savedInstanceState);
        // Read after super.onWellebexCreate; in this class only showOperaPopup uses the height.
        WindowManager vm=(WindowManager)getSystemService(Context.WINDOW_SERVICE);
        screenHeight = vm.getDefaultDisplay().getHeight();
    }
}
