/*
 * Registers a cash product with a reserved balance and a status. showProtocol adds one underlined
 * row per configured agreement, each with a ProtocolClickListener. initViews then wires the form,
 * requests the product codes and attaches RegisterCodeSelectedListener to the code spinner.
 * submitRegister checks the form, including the agreement check box, and sends the registration.
 * The code request and the registration both name the one RegisterResponseListener held in
 * queryCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegPacket;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.ResponseListener;

/**
 * 现金理财产品
 * 
 * <pre>
 * 类说明：现金产品登记交易
 * </pre>
 * 
 */
public class CashRegisterActivity extends AbstractActivity implements View.OnClickListener{

    /** 现金产品登记交易 产品选择按钮 **/
    Spinner codeSpinner;
    
    /** 现金产品登记交易 预留金额 编辑框 **/
    private EditText moneyEdit;
    
    /** 现金产品登记交易 产品名称 text **/
    TextView nameText;
    
    /** 现金产品登记交易 状态 按钮 **/
    private Spinner statusSpinner;
    
    /** 现金产品登记交易 按钮确定 **/
    private Button okButton;
    
    /** 选择按钮 数据绑定 **/
    ArrayAdapter<String> statusAdapter;
    
    /** 在 基金代码 选择时，暂时保存的 基金公司 **/
    String fundCompany;
    
    /** 存名称和公司的数组 **/
    FundQuoteQuery fundQuote;
    
    /** 协议内容 **/
    private String protocolContent;
    
    /** 协议选择按钮 **/
    private CheckBox protocolCheck;

    
    /**展示协议列表**/
    private void showProtocol(){
        // Read from the runtime configuration on each call; empty content hides the whole
        // agreement area.
        protocolContent = WinnerApplication.getInstance().getRuntimeConfig().getValue("cash_register_protocol_content");
        if(CommonUtils.isEmpty(protocolContent)){
            findViewById(R.id.cash_register_protocol).setVisibility(View.GONE);
        }
        else{
            LinearLayout protocolLay = (LinearLayout) findViewById(R.id.cash_register_protocol_linear);
            /* 每个协议格式为 名称;内容，多个协议以逗号分隔 */
            String[] protocols = protocolContent.split(",");
            // For "名称1;内容1,名称2;内容2", two rows are added: one shows 名称1 with 内容1 in its tag, the
            // other shows 名称2 with 内容2. Every entry needs a ';', because index 1 is read without a
            // check.
            for (int i = 0; i < protocols.length; i++) {
                LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.cash_register_protocol_layout, null);
                TextView textView = (TextView) layout.findViewById(R.id.cash_register_protocol_tv);
                textView.setText(protocols[i].split(";")[0]);
                // The content rides in the view tag, where the shared click listener can take it
                // from the tapped view.
                textView.setTag(protocols[i].split(";")[1]);
                textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
                textView.setOnClickListener(new ProtocolClickListener(this));
                protocolLay.addView(layout);
            }
        }
    }
    
    /**
     * 清空预留金额并重置状态
     * 
     * @param isIncludeCode
     *            : 未使用
     */
    final void clearInputs(boolean isIncludeCode) {
        moneyEdit.setText("");
        // Position 0 is 正常, so clearing also returns the status to normal.
        statusSpinner.setSelection(0);
    }
    
    /**
     * 现金产品登记交易_初始化控件： 获取界面元素; 为界面元素设置监听; 查询现金产品代码
     */
    private void initViews() {
        /* 展示协议内容 */
        showProtocol();
        
        /* 获取 控件 对象 */
        codeSpinner = (Spinner) findViewById(R.id.cash_register_code);
        moneyEdit = (EditText) findViewById(R.id.cash_register_money);
        nameText = (TextView) findViewById(R.id.cash_register_name);
        statusSpinner = (Spinner) findViewById(R.id.cash_register_status);
        
        /* 为 状态 绑定数据 正常||停止**/
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item,
                new String[] { "正常", "停止" });
        statusAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(statusAdapter);
        
        /* 获取 OK 按钮 并为其设置监听 */
        okButton = (Button) findViewById(R.id.ok_btn);
        okButton.setOnClickListener(this);
        
        /* 获取协议选择按钮 */
        protocolCheck = (CheckBox) findViewById(R.id.cash_register_check);
        
        
        /* 获取外层 Scrollview 对象，为自定义软键盘 对象 赋值 用来控制 虚拟键盘的 收起和显示 */
        ScrollView sv =(ScrollView) findViewById(R.id.sv);
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        mSoftKeyBoardForEditText.setScrollView(sv);
        /* 为 软键盘 设置输入框 **/
        mSoftKeyBoardForEditText.addEditText(moneyEdit);
        
        /* 查询现金产品代码 */
        com.wellebex.winner.network.RequestSender.queryCashProducts(queryCallback);
        
        /* 为 产品选择按钮 添加选择事件监听 */
        codeSpinner.setOnItemSelectedListener(new RegisterCodeSelectedListener(this));
    }
    
    /**
     * 现金产品登记交易_发送现金产品登记交易报文 +
     */
    private void submitRegister() {
        // Returns silently while the spinner has no selection, for example while it is still
        // empty.
        if (codeSpinner.getSelectedItem() == null) return;
        /* 获取产品代码 */
        String fundCode = codeSpinner.getSelectedItem().toString();
        if (CommonUtils.isEmpty(fundCode)) {
            CommonUtils.toast("产品代码不能为空");
            return;
        }
        /* 获取预留金额 */
        String amount = moneyEdit.getText().toString();
        if (CommonUtils.isEmpty(amount)) {
            CommonUtils.toast("预留金额不能为空");
            return;
        } 
        try {
            
            // Only checks that the text parses as a double; the text itself is sent, not the
            // parsed value, so "5000" goes out as "5000".
            Double.parseDouble(amount);
        } catch (Exception e) {
            
            showToast("预留金额输入错误");
            return;
        }
        // The agreement check runs after the field checks, and the progress dialog opens only once
        // all of them pass.
        if (!protocolCheck.isChecked()) {
            showToast("请查看并同意协议书内容");
            return;
        }
        
        /* 显示进度条 */
        showProgressDialog();
        
        /* 新建数据包 */
        CashProductRegPacket packet = new CashProductRegPacket();
        
        /* 设置数据包 */
        packet.setFundCode(fundCode);
        packet.setOfcashBalance(amount);
        // The spinner position becomes the status code: 正常 at position 0 sends "0" and 停止 at
        // position 1 sends "1", the codes CashQueryActivity maps back when editing.
        packet.setOfcashStatus(String.valueOf(statusSpinner.getSelectedItemPosition()));
        // Taken from the field as it stands at submit time; no method in this class assigns it.
        packet.setFundCompany(fundCompany);
        packet.setStockAccount("");
        packet.setTransAccount("");

        /* 发送数据包 */
        com.wellebex.winner.network.RequestSender.sendRequest(packet, queryCallback);
    }
    
    
    
    /**
     * 回调函数
     */
    private ResponseListener queryCallback = new RegisterResponseListener(this);
    
    @Override
    public void onClick(View v) {
        // Only okButton is registered with this listener.
        switch (v.getId()) {
        case R.id.ok_btn:
            submitRegister();
            break;

        default:
            break;
        }
    }
    
    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {

        // Must precede initViews, whose view lookups and showProtocol need this layout.
        setContentView(R.layout.cash_register_activity);
        
        initViews();
    }
}
