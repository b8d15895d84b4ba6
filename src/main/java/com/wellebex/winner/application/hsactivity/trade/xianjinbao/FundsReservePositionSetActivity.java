/*
 * Sets the reserved balance and the expiry for a cash product. onWellebexCreate wires the form,
 * presets the expiry to today's date, and finally runs queryPosition, whose reply goes to
 * ReservePositionHandler. The set button runs validateAndSubmit, which needs fundCode and a filled
 * form before showConfirmDialog builds a withdraw packet and hands it to ReserveSubmitListener.
 * Tapping the expiry field opens managed dialog 4, and getDateSetListener supplies an
 * ExpiryDateSetListener.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawPacket;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * <pre>
 * 类说明：资金保留仓位签约，资金保留查询 7470
 * </pre>
 * 
 */
public class FundsReservePositionSetActivity extends AbstractActivity implements View.OnClickListener {

    /** 标题text **/
    TextView reserveTitle;

    /** 保留金额text **/
    TextView reserveAmountText;
    
    /** 是否长期有效 **/
    CheckBox longTermCheck;
    
    /** 期限输入框 **/
    EditText expiryEdit;
    
    /** 基金代码 **/
    String fundCode;

    /**
     * A null fundCode shows the no-data message. Otherwise the form passes when the amount is
     * non-empty and either long-term is checked or an expiry is entered. For example, with
     * long-term unchecked and an empty expiry, it is refused even when an amount is set.
     */
    private void validateAndSubmit() {
        if (fundCode != null) {
            if ((!longTermCheck.isChecked() && expiryEdit.getText().toString().equals(""))
                    || "".equals(reserveAmountText.getText().toString())) {
                CommonUtils.showMessage(this, "请设置期限和金额后在提交。");
            } else{
                showConfirmDialog();
            }
        } else {
            CommonUtils.showMessage(this, "7470功能号没有数据，不能操作。");
        }
    }
    
    /**
     * The packet is filled before the dialog opens and goes only to the positive-button listener;
     * the negative button has no listener, so cancelling just closes the dialog. This method sets
     * an expiry date only when long-term is unchecked.
     */
    private void showConfirmDialog(){
        CashProductWithdrawPacket packet = new CashProductWithdrawPacket();
        packet.setFundCode(fundCode);
        String msg = "";
        if(longTermCheck.isChecked()){
            msg = "期限：长期有效\r\n" + "\r\n" + "保留金额：" + reserveAmountText.getText().toString();
        } else {
            msg = "期限：" + expiryEdit.getText().toString() + "\r\n" + "保留金额："
                    + reserveAmountText.getText().toString();
            packet.setExpiryDate(expiryEdit.getText().toString());
        }
        packet.setOfcashBalance(reserveAmountText.getText().toString());
        
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.confirm_title)).setMessage(msg)
                .setPositiveButton(getResources().getString(R.string.submit), new ReserveSubmitListener(this, packet))
                .setNegativeButton(R.string.cancel_btn_text, null).create().show();
    }

    @Override
    protected DatePickerDialog.OnDateSetListener getDateSetListener() {
        return new ExpiryDateSetListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.et_qixian:
            // Records the tapped field in the inherited clickedEdit before calling showDialog(4).
            clickedEdit = (EditText) v;
            showDialog(4);
            break;
        case R.id.btn_sheding:
            validateAndSubmit();
            break;

        default:
            break;
        }
    }

    final void queryPosition() {
        showProgressDialog();
        CashProductRegQuery cq = new CashProductRegQuery();
        com.wellebex.winner.network.RequestSender.sendTradeQuery(cq, queryHandler, false);
    }

    /** 处理资金保留查询结果 **/
    Handler queryHandler = new ReservePositionHandler(this);

    /**
     * Formats the preset expiry as an eight-digit year-month-day string.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    
    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {

        setContentView(R.layout.trade_cash_protect_funds_reserve_position_set_activity);
        reserveTitle = (TextView) findViewById(R.id.tv_xyzjbled);
        reserveAmountText = (TextView) findViewById(R.id.et_funds_reserve_position);
        // The watcher is attached to the amount field before any other setup in this method.
        reserveAmountText.addTextChangedListener(new ReserveAmountWatcher(this));
        ((Button)findViewById(R.id.btn_sheding)).setOnClickListener(this);
        
        expiryEdit = (EditText)findViewById(R.id.et_qixian);
        // TYPE_NULL stops keyboard entry, so the field responds to clicks, which open dialog 4.
        expiryEdit.setInputType(InputType.TYPE_NULL);
        expiryEdit.setOnClickListener(this);
        Calendar cal = Calendar.getInstance();
        String begin = dateFormat.format(cal.getTime());
        expiryEdit.setText(begin);
        longTermCheck = (CheckBox)findViewById(R.id.cb_changqiyouxiao);
        longTermCheck.setOnCheckedChangeListener(new LongTermCheckListener(this));
        // Sent last, after every view and listener is in place.
        queryPosition();
    }
}
