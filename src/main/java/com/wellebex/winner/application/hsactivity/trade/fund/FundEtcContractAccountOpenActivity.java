/*
 * Form for opening an ETC contract account under the single company code "99". On create it fills
 * the spinners, disables direct editing of the card number and mobile fields, registers those
 * fields with the custom soft keyboard, and sends an init query and a user info query to one
 * callback. OK shows a summary dialog. submitOpenAccount builds the open-account packet from the
 * selections and, when userInfo is set, from the client's profile details.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundPeripheryOpenAccount;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.MessageHandler;

import java.util.List;

public class FundEtcContractAccountOpenActivity extends TradeAbstractActivity implements
        View.OnClickListener {
    /**
     * Display names for the card type spinner. Index i pairs with cardTypeCodes[i], so both arrays
     * must keep the same order and length (21 each).
     */
    private static final String[] cardTypeNames = new String[]{"身份证", "外国护照 ", "营业执照",
            "军官证", "社会保障号", "解放军文职干部证", "警官证", "解放军士兵证", "户口簿", "港澳回乡通行证",
            "台湾通行证及其他有效旅行证", "本国护照", "武警文职干部证", "武警士兵证", "社会团体", "临时身份证",
            "全国组织机构代码", "海外客户编号", "境外身份证", "港澳台居民身份证", "其他有效证件"};
    /**
     * Codes sent for the card type at the same spinner position.
     */
    static final String[] cardTypeCodes = new String[]{"0", "1",
            "2", "3", "4", "C", "D", "E", "F", "G", "H", "J", "K", "L",
            "M", "N", "P", "Q", "R", "S", "X"};
    /**
     * Sent as the fund company in every open-account packet; it matches the only entry the company
     * spinner offers.
     */
    static String fundCompanyCode = "99";
    Spinner cardTypeSpinner;
    EditText cardNoEdit;
    EditText mobileEdit;
    Button okButton;
    /**
     * submitOpenAccount copies client details from this only when it is non-null.
     */
    UserInfoQuery userInfo;
    private Spinner companySpinner;
    private Spinner accountTypeSpinner;
    private Spinner stockAccountSpinner;
    private MessageHandler queryCallback;

    public FundEtcContractAccountOpenActivity() {
        this.queryCallback = new AccountOpenCallback(this);
    }

    private void initViews() {
        this.companySpinner = (Spinner) findViewById(R.id.account_open_company);
        this.stockAccountSpinner = (Spinner) findViewById(R.id.account_open_stockaccount);
        this.accountTypeSpinner = (Spinner) findViewById(R.id.account_open_type);
        this.cardTypeSpinner = (Spinner) findViewById(R.id.account_open_card_type);
        this.cardNoEdit = (EditText) findViewById(R.id.account_open_card_no);
        this.cardNoEdit.setEnabled(false);
        this.mobileEdit = (EditText) findViewById(R.id.account_open_mobile);
        this.mobileEdit.setEnabled(false);
        this.okButton = (Button) findViewById(R.id.ok_btn);
        this.okButton.setOnClickListener(this);
        this.mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        this.mSoftKeyBoardForEditText.setScrollView((ScrollView) findViewById(R.id.sv));
        this.mSoftKeyBoardForEditText.addEditText(this.cardNoEdit);
        this.mSoftKeyBoardForEditText.addEditText(this.mobileEdit);
        ArrayAdapter<String> adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, new String[]{"[99]沪市TA"});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.companySpinner.setAdapter(adapter);
        // Stock accounts come from the session map under key "1". A missing list gives an empty
        // spinner, so getSelectedItem returns null and the account is left out of both the dialog
        // and the packet.
        List<String> stringList = (List) WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getStockAccountMap().get("1");
        String[] stockAccounts = new String[stringList == null ? 0 : stringList.size()];
        for (int i = 0; i < stockAccounts.length; i++) {
            stockAccounts[i] = stringList.get(i);
        }
        adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, stockAccounts);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.stockAccountSpinner.setAdapter(adapter);
        // Position matters because submitOpenAccount sends it as actionIn: 首次开户 is sent as "0" and
        // 新增开户 as "1".
        adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, new String[]{"首次开户", "新增开户"});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.accountTypeSpinner.setAdapter(adapter);
        adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, cardTypeNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.cardTypeSpinner.setAdapter(adapter);
        // The card type is locked. Its code is what gets submitted as the id kind.
        this.cardTypeSpinner.setEnabled(false);
    }

    /**
     * One progress dialog is shown before both requests go out, and both report to queryCallback.
     */
    final void startQuery() {
        showProgressDialog();
        RequestSender.sendInitQuery(this.queryCallback);
        queryUserInfo();
    }

    private void queryUserInfo() {
        RequestSender.sendRequest(new UserInfoQuery(), this.queryCallback);
    }

    /**
     * Company and stock account lines appear only when something is selected. The account type and
     * card type lines are read without a null check because their adapters always have entries.
     */
    private void showConfirmDialog() {
        StringBuffer msg = new StringBuffer();
        if (this.companySpinner.getSelectedItem() != null) {
            msg.append("基金公司:").append(this.companySpinner.getSelectedItem().toString()).append(
                    "\n");
        }
        if (this.stockAccountSpinner.getSelectedItem() != null) {
            msg.append("股东账号:").append(this.stockAccountSpinner.getSelectedItem().toString()).append(
                    "\n");
        }
        msg.append("申请类别:").append(this.accountTypeSpinner.getSelectedItem().toString()).append(
                "\n").append("证件类别:").append(this.cardTypeSpinner.getSelectedItem().toString()).append(
                "\n").append("证件号码:").append(this.cardNoEdit.getText().toString()).append("\n").append(
                "联系电话:").append(this.mobileEdit.getText().toString()).append("\n");
        new AlertDialog.Builder(this).setTitle(R.string.tradeconfirm_dialog_title).setMessage(msg.toString()).setPositiveButton(
                "确定", new AccountOpenConfirmListener(this)).setNegativeButton("取消",
                new AccountOpenCancelListener(this)).setIcon(
                android.R.drawable.ic_menu_agenda).show();
    }

    /**
     * The card number goes out twice, as idNo and contidno. The client name fills both clientName
     * and contact, and the profile mobile fills both mobiletelephone and contactMobile.
     */
    final void submitOpenAccount() {
        showProgressDialog();
        FundPeripheryOpenAccount packet = new FundPeripheryOpenAccount();
        // The id kind is the code of the spinner's card type, e.g. 解放军文职干部证 at position 5
        // sends "C". contidtype below sends the same value.
        packet.setIdKind(cardTypeCodes[this.cardTypeSpinner.getSelectedItemPosition()]);
        packet.setIdNo(this.cardNoEdit.getText().toString());
        packet.setFundCompany(fundCompanyCode);
        packet.setContidtype(cardTypeCodes[this.cardTypeSpinner.getSelectedItemPosition()]);
        packet.setContidno(this.cardNoEdit.getText().toString());
        packet.setActionIn(String.valueOf(this.accountTypeSpinner.getSelectedItemPosition()));
        if (this.stockAccountSpinner.getSelectedItem() != null) {
            packet.setShstockAccount(this.stockAccountSpinner.getSelectedItem().toString());
        }
        // phonecode is the mobile number typed on this form, kept separate from the profile mobile
        // set below.
        packet.setPhonecode(this.mobileEdit.getText().toString());
        if (this.userInfo != null) {
            packet.setAddress(this.userInfo.getAddress());
            packet.setClientName(this.userInfo.getClientName());
            packet.setClientType(this.userInfo.getOrganProp());
            packet.setZipcode(this.userInfo.getZipcode());
            packet.setEMail(this.userInfo.getEMail());
            packet.setContact(this.userInfo.getClientName());
            packet.setMobiletelephone(this.userInfo.getMobiletelephone());
            packet.setContactMobile(this.userInfo.getMobiletelephone());
        }
        RequestSender.sendRequest(packet, this.queryCallback);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_btn:
                showConfirmDialog();
            default:
        }
    }

    /**
     * The layout must be set before initViews looks up its views, and the queries start only after
     * the spinners exist.
     */
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fund_etc_contract_account_open_activity);
        initViews();
        startQuery();
    }
}
