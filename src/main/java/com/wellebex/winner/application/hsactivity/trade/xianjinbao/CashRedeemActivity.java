/*
 * Redeems a cash product. initViews requests the product codes and attaches
 * RedeemCodeSelectedListener to the code spinner. queryRedeemable asks for the redeemable amount
 * of the product named by the fundCode and fundCompany fields. submitRedeem checks the typed
 * amount and sends the redeem packet. The code list request, the redeemable query and the redeem
 * packet all name the same queryCallback, a RedeemResponseListener.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRedeemPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashRedeemableQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.ResponseListener;

/**
 * 
 * <pre>
 * 类说明：现金产品赎回交易 
 *         这里提供了一个现金产品可赎回基金查询及可提现金额查询的接口.
 *         点击产品代码进行查询后返回当前赎回产品列表和可赎现金金额，用户进行手动输入赎回份数进行赎回交易。
 * </pre>
 * 
 */
public class CashRedeemActivity extends AbstractActivity implements
        View.OnClickListener {

    /** 现金产品可取查询 产品选择按钮 **/
    Spinner codeSpinner;

    /** 现金产品赎回交易_赎回数量 编辑框 **/
    private EditText amountEdit;

    /** 现金产品赎回交易_产品名称 textview **/
    TextView nameText;

    /** 现金产品可取查询_可赎回金额 textview **/
    TextView enableAmountText;

    /** 现金产品赎回交易_确认 button **/
    private Button okButton;

    /**
     * Package-private like the other unmarked fields, so the listener classes in this package can
     * reach it.
     */
    ArrayAdapter<String> spinnerAdapter;

    /** 基金代码 **/
    String fundCode;

    /** 基金公司 **/
    String fundCompany;

    /** 存名称和公司的数组 **/
    FundQuoteQuery fundQuote;

    /**
     * 现金产品赎回交易_初始化控件： 获取界面元素; 为界面元素设置监听; 查询可赎回基金代码和可赎回金额
     */
    private void initViews() {
        /* 获取 控件 对象 */
        codeSpinner = (Spinner) findViewById(R.id.cash_register_code);
        // These lookups need setContentView to have run first, which onWellebexCreate ensures.
        amountEdit = (EditText) findViewById(R.id.cash_redeem_amount);
        nameText = (TextView) findViewById(R.id.cash_register_name);
        enableAmountText = (TextView) findViewById(R.id.cash_redeem_enable_amount);
        okButton = (Button) findViewById(R.id.ok_btn);

        /* 为控件 OK 按钮 设置监听 */
        okButton.setOnClickListener(this);

        /* 获取外层 Scrollview 对象，为自定义软键盘 对象 赋值 用来控制 虚拟键盘的 收起和显示 */
        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        mSoftKeyBoardForEditText.setScrollView(sv);
        /* 为 软键盘 设置输入框 */
        mSoftKeyBoardForEditText.addEditText(amountEdit);

        /* 查询可赎回基金代码 */
        com.wellebex.winner.network.RequestSender.queryCashProducts(queryCallback);

        /* 为 产品选择按钮 添加选择事件监听 */
        codeSpinner.setOnItemSelectedListener(new RedeemCodeSelectedListener(this));
    }

    /**
     * 清空赎回数量和可赎回金额
     * 
     * @param isIncludeCode
     *            : 未使用
     */
    final void clearInputs(boolean isIncludeCode) {
        amountEdit.setText("");
        enableAmountText.setText("");
    }

    /**
     * 查询可赎回现金_发送查询可赎回额度请求包+
     */
    final void queryRedeemable() {
        // Takes the code and company from the fields, not from the spinner, so both must hold the
        // chosen product before this is called.
        CashRedeemableQuery cqp = new CashRedeemableQuery();
        cqp.setFundCode(fundCode);
        cqp.setFundCompany(fundCompany);

        com.wellebex.winner.network.RequestSender.sendRequest(cqp, queryCallback);
    }

    /**
     * 现金产品赎回交易_发送现金产品赎回交易报文 +
     */
    private void submitRedeem() {
        // With nothing selected, such as while the spinner is still empty, it returns without any
        // message.
        if (codeSpinner.getSelectedItem() == null) return;
        
        // This local shadows the fundCode field, so the packet takes the code shown in the
        // spinner, while fundCompany still comes from the field.
        String fundCode = codeSpinner.getSelectedItem().toString();
        if (CommonUtils.isEmpty(fundCode)) {
            CommonUtils.toast("产品代码不能为空");
            return;
        }
        String amount = amountEdit.getText().toString();
        if (CommonUtils.isEmpty(amount)) {
            CommonUtils.toast("赎回数量不能为空");
            return;
        }
        try {

            // The parsed value is discarded; the check only rejects text Java cannot read as a
            // double. For example, "12.5" passes and is sent as "12.5", while "12,5" shows the
            // error toast. The progress dialog opens only after every check passes, so an early
            // return leaves none open.
            Double.parseDouble(amount);
        } catch (Exception e) {

            showToast("赎回数量输入错误");
            return;
        }

        /* 显示进度条 */
        showProgressDialog();

        /* 新建赎回数据包 */
        CashProductRedeemPacket packet = new CashProductRedeemPacket();

        /* 设置赎回数据包 */
        packet.setFundCode(fundCode);
        packet.setFundCompany(fundCompany);
        packet.setEntrustAmount(amount);
        
        /* 发送 赎回数据包 */
        com.wellebex.winner.network.RequestSender.sendRequest(packet, queryCallback);
    }

    /**
     * 请求回调，保存本次会话获取的公司和基金名称，基金代码等
     */
    private ResponseListener queryCallback = new RedeemResponseListener(this);

    @Override
    public void onClick(View v) {
        // Only okButton is registered with this listener in initViews, so other ids fall through.
        switch (v.getId()) {
        case R.id.ok_btn:
            submitRedeem();
            break;

        default:
            break;
        }
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {

        // Must come before initViews, whose view lookups depend on this layout.
        setContentView(R.layout.cash_redeem_activity);
        initViews();
    }
}
