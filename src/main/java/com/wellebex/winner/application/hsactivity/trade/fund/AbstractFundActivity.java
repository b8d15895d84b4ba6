/*
 * Base screen for fund trading forms. On create it binds the code, name, NAV, minimum and bonus
 * views, watches the code field, and sends query 0 to queryHandler. showFundInfo takes a quote
 * result, fills the views from its first row and caches its fields for subclasses. Subclasses
 * handle query messages, load their own data and react to clicks. If pendingLoad was set before a
 * non-empty quote arrives, showFundInfo runs loadData once and clears the flag.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.watcher.InputLengthWatcher;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.MessageHandler;

public abstract class AbstractFundActivity extends TradeAbstractActivity {
    protected FundDataHelper dataHelper;
    protected EditText fundCodeEdit;
    protected String fundCompany;
    protected TextView fundNameText;
    protected TextView fundNavText;
    protected FundQuoteQuery fundQuote;
    /**
     * showFundInfo shows a minimum investment only for the values 1 and 2; the default is 0.
     */
    protected int investType;
    /**
     * Holds the code that was in the field when the last non-empty quote was shown; it is empty
     * until then.
     */
    protected String lastFundCode;
    protected TableRow minInputRow;
    private TextView minInputText;
    protected Button okButton;
    protected FundChoiceHelper orderHelper;
    private Spinner bonusSpinner;
    protected Handler handler;
    /**
     * When true, the next non-empty quote triggers loadData once, and the flag is then reset.
     */
    protected boolean pendingLoad;
    protected Handler queryHandler;
    private MessageHandler queryCallback;
    private View.OnClickListener okClickListener;
    protected String contractType;
    protected String riskLevelName;
    protected String chargeType;
    protected String endDate;
    protected String fundRiskLevel;
    protected String ofundType;

    /**
     * Handlers and listeners are built here so that each one already holds this activity before
     * onWellebexCreate wires them to views and requests.
     */
    public AbstractFundActivity() {
        this.lastFundCode = "";
        this.pendingLoad = false;
        this.investType = 0;
        this.queryHandler = new FundQueryHandler(this);
        this.queryCallback = new EtcRightsCallback(this);
        this.okClickListener = new FundOkClickListener(this);
    }

    protected void showFundInfo(FundQuoteQuery query) {
        this.fundQuote = query;
        // On a null or empty result, fundQuote still takes that value and the views keep their old
        // text; only a toast is shown.
        if (query == null || query.getRowCount() <= 0) {
            showToast(R.string.nullsuchfund);
            return;
        }
        String info = null;
        query.setIndex(0);
        this.lastFundCode = this.fundCodeEdit.getText().toString();
        this.fundNameText.setText(this.fundQuote.getInfoByParam("fund_name"));
        this.fundNavText.setText(this.fundQuote.getInfoByParam("nav"));
        String custId = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getClientType();
        // Outside invest types 1 and 2, or with a null client type, info stays null and the
        // minimum text is left unchanged.
        if ((this.investType == 1 || this.investType == 2) && custId != null) {
            // "0" or blank reads the individual minimum, anything else the institutional one
            if ("0".equals(custId) || custId.trim().length() <= 0) {
                info = this.fundQuote.getInfoByParam("person_invest");
            } else {
                info = this.fundQuote.getInfoByParam("mach_invest");
            }
        }
        if (!TextUtils.isEmpty(info) && info.trim().length() > 0) {
            this.minInputText.setText(info);
        }
        this.fundCompany = this.fundQuote.getInfoByParam("fund_company");
        this.riskLevelName = this.fundQuote.getInfoByParam("fund_risklevel_name");
        this.chargeType = this.fundQuote.getInfoByParam("charge_type");
        this.endDate = this.fundQuote.getInfoByParam("end_date");
        this.fundRiskLevel = this.fundQuote.getInfoByParam("fund_risklevel");
        this.contractType = this.fundQuote.getInfoByParam("contract_type");
        this.ofundType = this.fundQuote.getInfoByParam("ofund_type");
        // The deferred load runs only after every quote field above is cached, and the flag is
        // then cleared so it runs once per request.
        if (this.pendingLoad) {
            loadData();
            this.pendingLoad = false;
        }
    }

    protected abstract void handleQueryMessage(Message message);

    protected void onFundCodeInput(String code) {
    }

    protected boolean needChoiceCheck() {
        return false;
    }

    protected abstract void loadData();

    protected abstract void onViewClicked(View view);

    protected void clearFundInfo() {
        this.fundNameText.setText("");
        this.fundNavText.setText("");
    }

    /**
     * Only the runtime value "1" turns dividend choice on; "0" and any other value turn it off.
     */
    protected boolean isDividendEnabled() {
        String flag = WinnerApplication.getInstance().getRuntimeConfig().getValue("fund_dividend_flag");
        if (flag.equals("0")) {
            return false;
        }
        if (flag.equals("1")) {
            return true;
        }
        return false;
    }

    /**
     * Maps the spinner position to a bonus code. Position 1, the cash dividend entry, gives "1";
     * position 0, any other position, or a layout without the spinner gives "0".
     */
    public String getBonusType() {
        if (this.bonusSpinner == null) {
            return "0";
        }
        if (this.bonusSpinner.getSelectedItemPosition() == 1) {
            return "1";
        }
        return "0";
    }

    public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
        return new FundCancelClickListener(this);
    }

    public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
        return new FundConfirmClickListener(this);
    }

    public void onWellebexCreate(Bundle savedInstanceState) {
        this.fundCodeEdit = (EditText) findViewById(R.id.fund_code);
        this.fundNameText = (EditText) findViewById(R.id.fund_name);
        this.fundNavText = (EditText) findViewById(R.id.fund_nav);
        this.okButton = (Button) findViewById(R.id.fund_ok_button);
        this.bonusSpinner = (Spinner) findViewById(R.id.fund_bonus);
        // Some layouts lack the bonus spinner. When dividends are off, the whole bonus row is
        // hidden rather than filled.
        if (this.bonusSpinner != null) {
            if (isDividendEnabled()) {
                ArrayAdapter<String> adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, new String[]{getString(R.string.zaitouzi), "现金分红"});
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                this.bonusSpinner.setAdapter(adapter);
            } else {
                findViewById(R.id.fund_bonus_table).setVisibility(View.GONE);
            }
        }
        this.minInputRow = (TableRow) findViewById(R.id.fundMinInputRow);
        this.minInputText = (TextView) findViewById(R.id.fundMinInputTV);
        InputLengthWatcher textWatcher = new InputLengthWatcher(10, 6);
        // FundCodeInputListener is told when the watcher's length limit is reached.
        textWatcher.setLimitListener(new FundCodeInputListener(this));
        this.fundCodeEdit.addTextChangedListener(textWatcher);
        Intent intent = getIntent();
        String fundCode = intent.getStringExtra("fund_code");
        // The watcher is added before this, so a code passed in the intent also goes through the
        // watcher when it fills the field.
        if (fundCode != null) {
            this.fundCodeEdit.setText(fundCode);
        }
        this.okButton.setOnClickListener(this.okClickListener);
        // Only subclasses that opt in build the choice helper. The check request is sent only when
        // the session's is_choice value is not exactly "true".
        if (needChoiceCheck()) {
            String isChoice = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getUserInfoMap().get("is_choice");
            this.orderHelper = new FundChoiceHelper(this, this.handler);
            if (isChoice == null || !isChoice.equals("true")) {
                this.orderHelper.checkChoice();
            }
        }
        this.fundCompany = intent.getStringExtra("fund_company");
        RequestSender.sendQuery(0, this.queryHandler);
        // With contract sign type "1", the ETC convention rights are fetched.
        if (WinnerApplication.getInstance().getRuntimeConfig().getValue("trade_etc_contract_sign_type").equals("1")) {
            queryEtcConventionRights();
        }
    }

    private void queryEtcConventionRights() {
        // Request 28594 goes out only when the session holds no etcconvention_rights value, and
        // queryCallback receives the reply.
        if (CommonUtils.isEmpty(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getUserInfoMap().get("etcconvention_rights"))) {
            RequestSender.sendRequest(new TradePacket(28594), this.queryCallback);
        }
    }
}
