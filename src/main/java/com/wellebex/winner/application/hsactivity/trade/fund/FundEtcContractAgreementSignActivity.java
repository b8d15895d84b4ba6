/*
 * Screen for signing the ETC agreement. It shows the agreement text from runtime config and
 * derives the signed status from the session's client_rights and a static flag. On submit it sends
 * a CustomerAddAuthority request carrying the configured right tag to signListener.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.CustomerAddAuthority;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.MessageHandler;

public class FundEtcContractAgreementSignActivity extends TradeAbstractActivity implements
        View.OnClickListener {
    /**
     * This flag is static, so every instance shares it and it keeps its value for the life of the
     * process. Once it is cleared, the screen shows 已签署 and submit sends nothing.
     */
    static boolean notSigned;
    TextView statusText;
    Button submitButton;
    private TextView agreementText;
    private CheckBox agreeCheck;
    private boolean submitEnabled;
    private MessageHandler signListener;

    static {
        notSigned = true;
    }

    public FundEtcContractAgreementSignActivity() {
        this.submitEnabled = true;
        this.signListener = new AgreementSignCallback(this);
    }

    private void initViews() {
        this.statusText = (TextView) findViewById(R.id.agreement_status);
        this.agreementText = (TextView) findViewById(R.id.agreement_text);
        this.submitButton = (Button) findViewById(R.id.agreement_submit);
        this.agreeCheck = (CheckBox) findViewById(R.id.agreement_check);
        this.agreeCheck.setOnCheckedChangeListener(new AgreementCheckListener(this));
        this.submitButton.setOnClickListener(this);
        this.submitButton.setEnabled(false);
        this.agreementText.setText(WinnerApplication.getInstance().getRuntimeConfig().getValue("etc_agreement_doc_details"));
        String clientRights = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getUserInfoMap().get("client_rights");
        // When the rights lack the tag, the status falls back to the static flag, so a cleared
        // flag still shows 已签署. When the rights contain the tag, the status is set to signed and a
        // notice pops up.
        if (CommonUtils.isEmpty(clientRights)
                || !clientRights.contains(WinnerApplication.getInstance().getRuntimeConfig().getValue("etc_agreement_right_tag"))) {
            if (notSigned) {
                this.statusText.setText("未签署");
            } else {
                this.statusText.setText("已签署");
            }
        } else {
            this.statusText.setText("已签署");
            notSigned = false;
            new AlertDialog.Builder(this).setTitle("已签署").setMessage("约定书已签署").setPositiveButton("确定",
                    new SignedDialogListener(this)).create().show();
        }
    }

    private void submitSign() {
        // After the flag is cleared, further taps do nothing.
        if (notSigned) {
            showProgressDialog();
            CustomerAddAuthority packet = new CustomerAddAuthority();
            packet.setClientRights(WinnerApplication.getInstance().getRuntimeConfig().getValue("etc_agreement_right_tag"));
            RequestSender.sendRequest(packet, this.signListener);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreement_submit:
                submitSign();
            default:
        }
    }

    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fund_etc_agreement_sign_activity);
        initViews();
    }
}
