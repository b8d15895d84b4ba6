/*
 * Drives a third-market entrust form in which the code, price and amount fields trigger requests
 * that fill in the account, stock name, usable funds and buyable or sellable amount, and finally
 * an order confirmed in a dialog. Every request names responseHandler, and onPacketReceived turns
 * each reply into view updates by function number. A quote reply (393) can chain into
 * submitEntrust, which first asks for the holder account (407) when resolveAccount finds none.
 * entrustMode selects the labels and the entrustProp and entrustBs codes through
 * updateLabelsByMode, and an order reply (332) clears the form through resetForm.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryHolderPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketNewQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.watcher.InputLengthWatcher;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

public class NewthridmarketEntrustBaseActivity extends TradeAbstractActivity {
    /**
     * Kept as a field so resetForm can detach this same instance while clearing the code and
     * attach it again; initViews creates it and ties it to StockCodeInputListener.
     */
    InputLengthWatcher limitWatcher;
    // 编辑框
    /**
     * Layout:
     * Spinner(股东账号)
     * EditText(证券代码)
     * TextView(证券名称)
     * TextView(可用资金)
     * EditText(价格)
     * TextView(可买（卖）)
     * EditText(买入（卖出）数量)
     */
    protected Spinner accountSpinner;
    protected EditText stockCodeEt;
    protected TextView stockNameTv;
    protected TextView usableMoneyTv;
    protected EditText priceEt;
    protected TextView canBuyAmountTv;
    protected EditText amountEt;
    protected ImageButton priceReduceBtn;
    protected ImageButton priceAddBtn;
    protected ImageButton amountReduceBtn;
    protected ImageButton amountAddBtn;
    protected Button submitButton;

    protected TextView priceLabel;
    protected TextView directionLabel;
    protected TextView amountLabel;

    /**
     * Starts as HB and is read by updateLabelsByMode and submitEntrust; since updateLabelsByMode
     * only runs when called, changing the mode later needs another call to update the labels,
     * entrustProp and entrustBs.
     */
    protected EntrustMode entrustMode = EntrustMode.HB;

    protected StockInfo stockInfo;

    /** 席位号 */
    protected String seatNum;
    /** 委托属性 */
    protected String entrustProp;
    /** 委托买卖类别 */
    protected String entrustBs;

    /** 股东账号 */
    protected String stockAccount;

    protected int pageIndex = 0;
    /** 市场类别 */
    protected String exchangeType = "9";
    protected boolean autoFillEnabled = true;
    /**
     * Written into the amount field by fillFromQuote whenever the quote reply carries an entrust
     * amount, in place of that amount.
     */
    private String defaultAmount = "1000";

    /**
     * One listener instance serves all four step buttons and the submit button, all attached in
     * initViews.
     */
    private View.OnClickListener clickListener = new EntrustButtonClickListener(this);

    /**
     * Every request sent by this class names this handler as the receiver of its reply.
     */
    public Handler responseHandler = new EntrustResponseHandler(this);

    /**
     * 处理行情应答：填入委托价格和委托数量
     * 
     * @param quoteQuery
     */
    private void fillFromQuote(ThirdMarketNewQuoteQuery quoteQuery) {
        // A null or empty reply returns at once, leaving the price and amount fields as they were.
        if (quoteQuery == null || quoteQuery.getRowCount() <= 0)
            return;

        // Positions the cursor on the first row before any getter is read.
        quoteQuery.beforeFirst();
        quoteQuery.nextRow();

        // 获取到委托数量时填入默认数量
        if (hasText(quoteQuery.getEntrustAmount())) {
            amountEt.setText(defaultAmount);
        } else {
            amountEt.setText("");
        }

        String entrustPrice = quoteQuery.getEntrustPrice();
        if (entrustPrice != null && entrustPrice.trim().length() > 0) {
            priceEt.setText(entrustPrice);
        } else {
            priceEt.setText("");
        }
        // 委托价格有值后自动提交查询
        if (hasText(priceEt.getText().toString())) {
            submitEntrust();
        }
    }

    /**
     * Whitespace counts as empty: null, "" and "  " give false, while " 1 " gives true.
     */
    public static boolean hasText(String text) {
        return (text != null) && (text.trim().length() > 0);
    }

    /**
     * 从一个文本框获得文本
     */
    protected String getTrimmedText(EditText editText) {
        // A null view or empty text gives null; whitespace-only text is not empty to TextUtils, so
        // "  " comes back as "" rather than null.
        if (editText != null) {
            String text = editText.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                return text.trim();
            }
        }
        return null;
    }

    /**
     * 清除输入数据
     */
    protected void clearInputs() {
        stockNameTv.setText("");
        priceEt.setText("");
        canBuyAmountTv.setText("");
        amountEt.setText("");
    }

    /**
     * 有结果返回
     */
    protected void onPacketReceived(int funcNo, byte[] data) {
        // A null body is dropped without feedback, and function numbers without a case below are
        // ignored as well.
        if (data == null)
            return;
        switch (funcNo) {
            case 393: {
                ThirdMarketNewQuoteQuery quoteQuery = new ThirdMarketNewQuoteQuery(data);
                fillFromQuote(quoteQuery);
                break;
            }
            case 405: {
                // 资金查询
                TradeQuery queryMoney = new TradeQuery(data);
                // A missing answer object or zero rows shows "--" with a toast; otherwise the
                // first row's enable_balance goes into the usable money view.
                if (null == queryMoney.getAnsDataObj() || 0 == queryMoney.getRowCount()) {
                    showToast("无资金信息");
                    usableMoneyTv.setText("--");
                } else {
                    // 显示资金信息
                    if (queryMoney.getRowCount() > 0) {
                        queryMoney.setIndex(0);
                        usableMoneyTv.setText(queryMoney.getInfoByParam("enable_balance"));
                    } else {
                        usableMoneyTv.setText("--");
                    }
                }
                break;
            }
            case 300: {
                // 查询可卖
                SellablePacket sellablePacket = new SellablePacket(data);
                // 300 is the sellable reply to querySellable and 301 the buyable reply to
                // submitEntrustPrice; both write into the same amount view through
                // showEnableAmount.
                if (sellablePacket.getRowCount() > 0) {
                    showEnableAmount(sellablePacket.getEnableAmount());
                } else {
                    canBuyAmountTv.setText("--");
                }
                break;
            }
            case 301: {
                // 查询可买（卖）
                EntrustPricePacket entrustPricePacket = new EntrustPricePacket(data);
                if (entrustPricePacket.getRowCount() > 0) {
                    showEnableAmount(entrustPricePacket.getEnableAmount());
                } else {
                    canBuyAmountTv.setText("--");
                }
                break;
            }
            case 200: {
                // 查询证券信息
                handleStockInfo(data);
                break;
            }
            case 407: {
                // 获得席位号和股东账号
                QueryHolderPacket holderPacket = new QueryHolderPacket(data);
                if (holderPacket.getRowCount() > 0) {
                    // seatNum is first read before the cursor is reset and then overwritten from
                    // the first row, so the value kept is the first row's, paired with that row's
                    // stock account.
                    seatNum = holderPacket.getSeatNum();
                    holderPacket.beforeFirst();
                    holderPacket.nextRow();
                    seatNum = holderPacket.getSeatNum();
                    stockAccount = holderPacket.getStockAccount();
                } else {
                    showToast("无对应股东账号!");
                }
                break;
            }
            case 332: {
                // 委托响应
                ThirdMarketEntrustPacket entrustPacket = new ThirdMarketEntrustPacket(data);
                // The success dialog appears only when the reply has rows, but resetForm below
                // runs for every 332 reply.
                if (entrustPacket != null && entrustPacket.getRowCount() > 0) {
                    String info = "委托成功." + "\n委托编号：" + entrustPacket.getEntrustNo();
                    new AlertDialog.Builder(this).setTitle(R.string.trade_dialog_title)
                            .setNegativeButton("确定", null)
                            .setIcon(android.R.drawable.ic_menu_agenda).setMessage(info).show();
                }
                // 清空当前输入数据
                resetForm();
                break;
            }
        }
    }

    /**
     * 网络请求中发生错误时的处理 
     */
    protected void onNetworkError(INetworkEvent event) {
        // The error text is shown as received, with no retry.
        String errorMsg = event.getErrorInfo();
        showToast(errorMsg);
    }

    /**
     * Checks run in the order code, price, amount and stop at the first failure with its own
     * toast; for example price "0" fails, price "x" fails the parse, and amount "0.0" parses to
     * zero and fails.
     */
    protected boolean validateEntrust(String stockCode, String price, String amount) {
        if (TextUtils.isEmpty(stockCode)) {
            showToast(getString(R.string.codeisnull));
            return false;
        }
        if (TextUtils.isEmpty(price)) {
            showToast(getString(R.string.priceisnull));
            return false;
        }
        // Only the literal "0" is caught here; a price such as "0.00" goes on to the parse and the
        // CommonUtils.isInvalidNumber check.
        if (price.equals("0")) {
            showToast("委托价格不能为0");
            return false;
        }
        try {
            Double.parseDouble(price);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            showToast(getString(R.string.priceiserror));
            return false;
        }
        if (CommonUtils.isInvalidNumber(price)) {
            showToast(getString(R.string.priceiserror));
            return false;
        }
        if (TextUtils.isEmpty(amount)) {
            showToast(getString(R.string.amountisnull));
            return false;
        }
        try {
            // Compared as a number, so "0", "0.0" and "00" are all rejected.
            Double num = Double.valueOf(Double.parseDouble(amount));
            if (num.doubleValue() == 0) {
                showToast("委托数量不能为0");
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            showToast(getString(R.string.amountiserror));
            return false;
        }
        if (CommonUtils.isInvalidNumber(amount)) {
            showToast(getString(R.string.amountiserror));
            return false;
        }

        return true;
    }

    /**
     * 按下单模式查询可买或可卖数量；尚无股东账号时先查询股东账号
     */
    protected void submitEntrust() {

        // Reads the raw field rather than getStockCode, so the code goes into requests untrimmed;
        // a blank field sends nothing.
        String stockCode = stockCodeEt.getText().toString();
        if (!hasText(stockCode))
            return;

        // resolveAccount also selects the matching spinner row and stores the account in the
        // field; a null result means no account is known yet, so the holder query (407) goes out
        // instead and its reply fills stockAccount.
        String stockAccount = resolveAccount(exchangeType);
        if (stockAccount == null) {
            queryStockHolder(stockCode);
        } else {
            // The buy modes HB and OB ask for the buyable amount at the entered price, and the
            // sell modes HS and OS ask for the sellable amount; IB, IS, EB and ES send nothing
            // here.
            if (entrustMode == EntrustMode.HB) {
                submitEntrustPrice(stockAccount);
            } else if (entrustMode == EntrustMode.HS) {
                querySellable(stockAccount);
            } else if (entrustMode == EntrustMode.OB) {
                submitEntrustPrice(stockAccount);
            } else if (entrustMode == EntrustMode.OS) {
                querySellable(stockAccount);
            }
        }
    }

    protected void handleStockInfo(byte[] data) {
        // 查询证券名称
        MacsCodeQuery futureStockInfoQuery = new MacsCodeQuery(data);
        futureStockInfoQuery.beforeFirst();
        if (futureStockInfoQuery.nextRow()) {
            // stockInfo is created on first use and reused afterwards, so only its name and type
            // are refreshed.
            if (stockInfo == null) {
                stockInfo = new StockInfo();
            }
            stockInfo.setStockName(futureStockInfoQuery.getStockName());
            stockInfo.setStockType((short) futureStockInfoQuery.getStockType());
            stockNameTv.setText(futureStockInfoQuery.getStockName());
        }
    }

    protected void initViews() {
        // Needs the layout already set, since every later step in this method and the rest of the
        // class uses these view fields.
        accountSpinner = (Spinner) findViewById(R.id.stockaccount_sp);
        stockCodeEt = (EditText) findViewById(R.id.stockcode_et);
        stockNameTv = (TextView) findViewById(R.id.stockname_tv);
        usableMoneyTv = (TextView) findViewById(R.id.usablemoney_tv);
        priceEt = (EditText) findViewById(R.id.price_et);
        canBuyAmountTv = (TextView) findViewById(R.id.kemaishuliang_tv);
        amountEt = (EditText) findViewById(R.id.number_et);

        priceLabel = (TextView) findViewById(R.id.pricename_tv);
        directionLabel = (TextView) findViewById(R.id.kemainame_tv);
        amountLabel = (TextView) findViewById(R.id.numbername_tv);

        // 监听事件：价格和数量减少和增加按钮
        priceReduceBtn = (ImageButton) findViewById(R.id.price_reduce_bt);
        priceReduceBtn.setOnClickListener(clickListener);
        priceAddBtn = (ImageButton) findViewById(R.id.price_add_bt);
        priceAddBtn.setOnClickListener(clickListener);
        amountReduceBtn = (ImageButton) findViewById(R.id.numberreduce_bt);
        amountReduceBtn.setOnClickListener(clickListener);
        amountAddBtn = (ImageButton) findViewById(R.id.numberadd_bt);
        amountAddBtn.setOnClickListener(clickListener);
        submitButton = (Button) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(clickListener);

        // Runs after the label views are found because it writes to them.
        updateLabelsByMode();

        // 设置监听事件
        priceEt.addTextChangedListener(new PriceTextWatcher(this));
        amountEt.addTextChangedListener(new AmountTextWatcher(this));
        // 设置软键盘
        this.mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
        mSoftKeyBoardForEditText.setScrollView(scrollView);
        mSoftKeyBoardForEditText.addEditText(stockCodeEt);
        mSoftKeyBoardForEditText.addEditText(priceEt);
        mSoftKeyBoardForEditText.addEditText(amountEt);
        limitWatcher = new InputLengthWatcher(1, 6);
        limitWatcher.setLimitListener(new StockCodeInputListener(this));
        stockCodeEt.addTextChangedListener(limitWatcher);
    }

    /**
     * 查询股东账号
     */
    public void queryStockHolder(String stockCode) {
        // Sends the code with the current exchangeType; the 407 reply sets seatNum and
        // stockAccount.
        QueryHolderPacket holderPacket = new QueryHolderPacket();
        holderPacket.setStockCode(stockCode);
        holderPacket.setExgType(exchangeType);
        RequestSender.sendTradePacket(holderPacket, responseHandler);
    }

    /**
     * 选择股东账号
     */
    protected String resolveAccount(String exchangeType) {
        // Uses the adapter's count as the loop bound, so it relies on loadAccountSpinner having
        // filled the spinner from the same session accounts; with no adapter, nothing is searched.
        if (null != accountSpinner.getAdapter()) {
            int count = accountSpinner.getAdapter().getCount();
            CharSequence[][] accountData = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession()
                    .getStockAccounts();
            for (int i = 0; i < count; i++) {
                // Row 0 of accountData holds exchange types and row 1 the accounts, index by
                // index, and the first match wins; for example types {"1","9"} searched with "9"
                // select index 1 and take accountData[1][1].
                if (accountData[0][i].equals(exchangeType)) {
                    accountSpinner.setSelection(i);
                    stockAccount = accountData[1][i].toString();
                    break;
                }
            }
        }
        // Returns the field, so with no match it gives whatever account was stored before, or null
        // if none was.
        return stockAccount;
    }

    /**
     * 查询可以卖出（卖出申报）
     * 
     * @param stockAccount 股东代码
     */
    protected void querySellable(final String stockAccount) {
        // The direction is fixed at "2" here, and the property comes from entrustProp as set by
        // updateLabelsByMode.
        SellablePacket sellablePacket = new SellablePacket();
        sellablePacket.setStockAccount(stockAccount);
        sellablePacket.setExchangeType(exchangeType);
        sellablePacket.setStockCode(stockCodeEt.getText().toString());
        sellablePacket.setEtstProp(entrustProp);
        sellablePacket.setEtstBs("2");
        RequestSender.sendTradePacket(sellablePacket, responseHandler);
    }

    /**
     * 校验输入后弹出委托确认对话框
     */
    protected void confirmEntrust() {
        // The code is trimmed through getStockCode while the price and amount are taken raw, so
        // surrounding spaces in them reach validateEntrust and the packet.
        String stockCode = getStockCode();
        String amount = amountEt.getText().toString();
        String price = priceEt.getText().toString();
        boolean isEntrust = validateEntrust(stockCode, price, amount);
        if (isEntrust) {
            ThirdMarketEntrustPacket entrustPacket = new ThirdMarketEntrustPacket();
            // The exchange type is fixed at "9" and the account below is resolved for "9" as well,
            // not from the exchangeType field.
            entrustPacket.setMarketFlag("1");
            // 设置市场
            entrustPacket.setExchangeType("9");
            entrustPacket.setStockCode(stockCode);
            entrustPacket.setEntrustAmount(amount);
            entrustPacket.setEntrustPrice(price);
            entrustPacket.setEntrustProp(entrustProp);
            entrustPacket.setEntrustBs(entrustBs);
            // This local shadows the field; resolveAccount still updates the field and the spinner
            // selection.
            String stockAccount = "9";
            stockAccount = resolveAccount(stockAccount);
            // 股东代码
            entrustPacket.setStockAccount(stockAccount);
            // 对话框中点击取消事件
            DialogInterface.OnClickListener cancelListener = new EntrustCancelListener(this);

            // 对话框中点击确定事件
            DialogInterface.OnClickListener okListener = new EntrustConfirmListener(this, entrustPacket);
            // The message repeats the packet's values, with getCustomeTitle as the direction; the
            // packet is only handed to the OK listener, and nothing is sent from this method.
            String msg = "股东代码：" + stockAccount;
            msg += "\n证券代码：" + stockCode;
            msg += "\n委托价格：" + price;
            msg += "\n委托数量：" + amount;
            msg += "\n买卖方向：" + getCustomeTitle();
            msg += "\n";
            msg += "\n确定要发出该委托吗?";
            AlertDialog.Builder tDialog = new AlertDialog.Builder(this);

            tDialog.setTitle(R.string.tradeconfirm_dialog_title);
            tDialog.setIcon(android.R.drawable.ic_menu_agenda);
            tDialog.setMessage(msg);
            tDialog.setPositiveButton(R.string.dialog_ok_btn_text, okListener);
            tDialog.setNegativeButton(
                    R.string.dialog_cancel_btn_text, cancelListener);

            tDialog.show();
        }
    }

    /**
     * 按委托价格查询可买数量
     */
    protected void submitEntrustPrice(String stockAccount) {
        String price = priceEt.getText().toString();
        // An empty price field sends nothing, so the buyable amount waits until a price has been
        // entered.
        if (price == null || price.length() == 0) {
            return;
        }
        EntrustPricePacket entrustPricePacket = new EntrustPricePacket();
        entrustPricePacket.setStockAccount(stockAccount);
        entrustPricePacket.setExchangeType(exchangeType);
        entrustPricePacket.setStockCode(stockCodeEt.getText().toString());
        entrustPricePacket.setEntrustPrice(priceEt.getText().toString());
        entrustPricePacket.setEntrustProp(entrustProp);
        // The direction is fixed at "1" here, unlike confirmEntrust, which uses entrustBs.
        entrustPricePacket.setEntrustBs("1");
        RequestSender.sendTradePacket(entrustPricePacket, responseHandler);
    }

    protected void showEnableAmount(String buyAmount) {
        String buyTempStr = CommonUtils.formatNumber(0, buyAmount);
        canBuyAmountTv.setText(buyTempStr);
    }

    protected boolean isAccountLoaded() {
        // Checks the session's account table, which loadAccountSpinner and resolveAccount also
        // read; when it is absent, the user is told to reopen the page.
        if (WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getStockAccounts() == null) {
            showToast("请重新进入当前页面，获取股东账号");
            return false;
        }
        return true;
    }

    /**
     * 清除数据，重置Layout到初始状态
     */
    protected void resetForm() {
        // Detaching first keeps the cleared code from reaching the length watcher; it is
        // reattached only after all fields are cleared.
        stockCodeEt.removeTextChangedListener(limitWatcher);
        stockCodeEt.setText("");
        stockNameTv.setText("");
        priceEt.setText("");
        canBuyAmountTv.setText("");
        amountEt.setText("");
        stockCodeEt.addTextChangedListener(limitWatcher);
    }

    /**
     * 填充股东代码
     */
    protected void loadAccountSpinner() {
        CharSequence[][] accountData = WinnerApplication
                .getInstance()
                .getTradeSessionManager()
                .getCurrentSession().getStockAccounts();
        if (null != accountData) {
            // The size comes from the exchange type row, and each label is the CommonUtils name of
            // the exchange type joined to the account by "-".
            int size = accountData[0].length;
            CharSequence[] accountStr = new CharSequence[size];
            for (int i = 0; i < size; i++) {
                accountStr[i] = CommonUtils.getExchangeTypeName(accountData[0][i]) + "-"
                        + accountData[1][i];
            }
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this,
                    R.layout.spinner_item_mktbuy, accountStr);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            accountSpinner.setAdapter(adapter);
        }
    }

    protected void updateLabelsByMode() {
        // Each mode sets the three labels and the entrustProp and entrustBs pair: HB and HS use
        // "a", OB and OS "b", IB and IS "c", EB and ES "e", with "1" for the buy modes and "2" for
        // the sell modes; any other value changes nothing.
        switch (entrustMode) {
            case HB:
                priceLabel.setText(R.string.xsb_yixiangjiage);
                directionLabel.setText(R.string.xsb_buy);
                amountLabel.setText(R.string.xsb_yixiangshuliang);
                entrustProp = "a";
                entrustBs = "1";
                break;
            case HS:
                priceLabel.setText(R.string.xsb_yixiangjiage);
                directionLabel.setText(R.string.xsb_sell);
                amountLabel.setText(R.string.xsb_yixiangshuliang);
                entrustProp = "a";
                entrustBs = "2";
                break;
            case OB:
                priceLabel.setText(R.string.xsb_weituojiage);
                directionLabel.setText(R.string.xsb_buy);
                amountLabel.setText(R.string.xsb_weituoshuliang);
                entrustProp = "b";
                entrustBs = "1";
                break;
            case OS:
                priceLabel.setText(R.string.xsb_weituojiage);
                directionLabel.setText(R.string.xsb_sell);
                amountLabel.setText(R.string.xsb_weituoshuliang);
                entrustProp = "b";
                entrustBs = "2";
                break;
            case IB:
                priceLabel.setText(R.string.xsb_weituojiage);
                directionLabel.setText(R.string.xsb_buy);
                amountLabel.setText(R.string.xsb_weituoshuliang);
                entrustProp = "c";
                entrustBs = "1";
                break;
            case IS:
                priceLabel.setText(R.string.xsb_weituojiage);
                directionLabel.setText(R.string.xsb_sell);
                amountLabel.setText(R.string.xsb_weituoshuliang);
                entrustProp = "c";
                entrustBs = "2";
                break;
            case EB:
                priceLabel.setText(R.string.xsb_weituojiage);
                directionLabel.setText(R.string.xsb_buy);
                amountLabel.setText(R.string.xsb_weituoshuliang);
                entrustProp = "e";
                entrustBs = "1";
                break;
            case ES:
                priceLabel.setText(R.string.xsb_weituojiage);
                directionLabel.setText(R.string.xsb_sell);
                amountLabel.setText(R.string.xsb_weituoshuliang);
                entrustProp = "e";
                entrustBs = "2";
                break;
            default:
                break;
        }
    }

    protected boolean isValidStockCode() {
        String code = getStockCode();
        // Works on the trimmed code, so " 123456 " passes while "12345" or an empty field fails.
        if (code == null || code.length() != 6) {
            return false;
        }
        return true;
    }

    protected String getStockCode() {
        return getTrimmedText(stockCodeEt);
    }

    protected String getAmountText() {
        return getTrimmedText(amountEt);
    }

    protected String getPriceText() {
        return getTrimmedText(priceEt);
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        super.onWellebexCreate(savedInstanceState);
    }

    /** Asks the money (405): the form shows its usable funds. */
    protected void requestNewQuote() {
        RequestSender.sendQuery(405, responseHandler);
    }
}
