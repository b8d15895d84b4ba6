package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;
import com.wellebex.winner.util.CommonUtils;

/**
 * 碳买卖view
 */
public class CarbonTradeBuySellView extends TradeNormalEntrustView {
	private TextView enableMoneyView;
	private TextView enableLabel;
	private String accountNo;
	
	/**
	 * Spinner positions of the two holding kinds, matching the order of the names in
	 * CarbonSellActivity.
	 */
	int zeroIndex = 0;// 原始持碳
	int oneIndex  = 1;// 交易持碳

	public CarbonTradeBuySellView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public CarbonTradeBuySellView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void initView(Context context) {
		// The account is read after inflating and before initViews; if it is empty,
		// checkAccountValid makes every validation fail.
		inflate(context, R.layout.trade_carbon_buysell_view, this);

		WinnerApplication application = WinnerApplication.getInstance();
		accountNo = application.getTradeSessionManager().getCurrentSession().getStockAccount();

		initViews();
	}
	
	@Override
	public void setDisplayEnabled(boolean enabled) {
		super.setDisplayEnabled(enabled);
	}

	@Override
	public boolean validateInput() {
		// Checks short-circuit in this order, so only the first failing check shows its tip.
		return checkAccountValid() && validateCode() && validatePrice() && validateAmount();
	}

	@Override
	public String getAccount() {
		return accountNo;
	}
	
	/**
	 * Null or empty text clears the view instead of being shown.
	 */
	public void setEnableMoney(String enablemoney) {
		if (CommonUtils.isEmpty((CharSequence) enablemoney))
			enableMoneyView.setText("");
		else
			enableMoneyView.setText(enablemoney);
	}

	public void setEnableLabel(String label) {
		enableLabel.setText(label);
	}

	public void setAmountText(String amountText) {
		amountLabel.setText(amountText);
	}
	
	public void hideCarbonType() {
		findViewById(R.id.carbontype_sp).setVisibility(GONE);
	}

	@Override
	protected void initViews() {
		super.initViews();
		enableLabel = (TextView) findViewById(R.id.enable_label);
		enableMoneyView = (TextView) findViewById(R.id.enablemoney_tv);

		// The add and subtract buttons are optional in the layout; a missing one is simply not
		// wired.
		View addBtn = findViewById(R.id.amount_add);
		if (addBtn != null) {
			addBtn.setOnClickListener(new AmountAddClickListener(this));
		}

		View subBtn = findViewById(R.id.amount_sub);
		if (subBtn != null) {
			subBtn.setOnClickListener(new AmountSubClickListener(this));
		}
	}

	@Override
	public boolean checkAccountValid() {
		if (accountNo == null || accountNo.length() <= 0) {
			showTip("交易账号不存在!");

			return false;
		} else
			return true;
	}
	
	public void hideEnableMoney() {
		findViewById(R.id.enablemoney_tv).setVisibility(GONE);
	}

	/**
	 * Returns the code input box.
	 */
	public AutoCompleteTextView getAccountInput() {
		return codeInput;
	}

}
