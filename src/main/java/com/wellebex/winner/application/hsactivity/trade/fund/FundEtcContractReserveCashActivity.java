/*
 * Screen for viewing and changing the reserved cash of the cash product. On create it builds the
 * views, shows the configured prompt and sends a CashProductWithdrawQuery. The OK button checks
 * the typed amount and sends a CashProductWithdrawPacket. Both requests report to queryCallback,
 * and clearInput empties the amount field.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.MessageHandler;

public class FundEtcContractReserveCashActivity extends TradeAbstractActivity implements View.OnClickListener {
    EditText currentMoneyEdit;
    EditText timeEdit;
    private Spinner currencySpinner;
    private EditText modifyEdit;
    private Button okButton;
    private TextView tipText;
    /**
     * Built when the field is initialised, so it exists before onWellebexCreate sends the first
     * query.
     */
    private MessageHandler queryCallback = new ReserveCashCallback(this);

    final void loadReserveCash() {
        showProgressDialog();
        RequestSender.sendRequest(new CashProductWithdrawQuery(), this.queryCallback);
    }

    final void clearInput() {
        this.modifyEdit.setText("");
    }

    /**
     * The amount is checked only as text. For example, "12.50" splits into "12" and "50", and each
     * part is checked with isNumeric, while "1.2.3" gives three parts and is rejected. "12."
     * splits to just "12" because split drops trailing empty strings.
     */
    private void submitReserve() {
        String money = this.modifyEdit.getText().toString();
        if (CommonUtils.isEmpty(money)) {
            showToast("请输入预留资金");
            return;
        }
        // each part around the decimal point must be numeric
        String[] digits = money.split("\\.");
        if (digits.length > 2) {
            showToast("资金错误");
            return;
        }
        for (String part : digits) {
            if (!CommonUtils.isNumeric(part)) {
                showToast("资金错误");
                return;
            }
        }
        showProgressDialog();
        CashProductWithdrawPacket packet = new CashProductWithdrawPacket();
        // The typed text itself is sent as the balance, not a parsed number.
        packet.setOfcashBalance(money);
        RequestSender.sendRequest(packet, this.queryCallback);
    }

    /**
     * The title comes from the function config under "1-21-15-5" rather than from the layout.
     */
    public CharSequence getCustomeTitle() {
        return WinnerApplication.getInstance().getFunctionConfig().getTitle("1-21-15-5");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_btn:
                submitReserve();
                return;
            default:
                return;
        }
    }

    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fund_etc_contract_reserve_cash_activity);
        this.currencySpinner = (Spinner) findViewById(R.id.money_type_spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, new String[]{"人民币"});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.currencySpinner.setAdapter(adapter);
        this.currentMoneyEdit = (EditText) findViewById(R.id.current_money_edit);
        // The current amount and time fields are display-only.
        this.currentMoneyEdit.setEnabled(false);
        this.timeEdit = (EditText) findViewById(R.id.time_edit);
        this.timeEdit.setEnabled(false);
        this.modifyEdit = (EditText) findViewById(R.id.modify_edit);
        // The amount field takes focus at start and is the only field registered with the custom
        // keyboard below.
        this.modifyEdit.setFocusable(true);
        this.modifyEdit.setFocusableInTouchMode(true);
        this.modifyEdit.requestFocus();
        this.okButton = (Button) findViewById(R.id.ok_btn);
        this.okButton.setOnClickListener(this);
        this.tipText = (TextView) findViewById(R.id.tip_text);
        String tips = WinnerApplication.getInstance().getRuntimeConfig().getValue("econtract_prefund_prompt");
        if (!TextUtils.isEmpty(tips)) {
            // The config text stores line breaks as the two characters backslash and n, and this
            // turns them into real newlines.
            this.tipText.setText(tips.replace("\\n", "\n"));
        }
        this.mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        this.mSoftKeyBoardForEditText.setScrollView((ScrollView) findViewById(R.id.sv));
        this.mSoftKeyBoardForEditText.addEditText(this.modifyEdit);
        // The query runs last, after every view has been set up.
        loadReserveCash();
    }
}
