/*
 * Buy/sell entry view for carbon products, extending TradeNormalEntrustView. initView inflates
 * this view's own layout, stores the session's stock account and then calls findViews, which binds
 * the extra label, money view and amount step buttons. checkInput requires that stored account
 * before running the base validation. The label setters let a screen such as CarbonSellActivity
 * retitle the code, name, price, amount and enable fields. The hide methods remove the money and
 * hold-type views from the layout.
 */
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
	/**
	 * Captured once in initView. getStockAccount and checkAccountValid both read this stored
	 * value.
	 */
	private String accountNo;
	
	int zeroIndex = 0;// 原始持碳
	int oneIndex  = 1;// 交易持碳

	public CarbonTradeBuySellView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public CarbonTradeBuySellView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs);
	}
	
	@Override
	protected void initView(Context context) {
		// The account is read after inflating and before findViews; if it is empty,
		// checkAccountValid makes every validation fail.
		inflate(context, R.layout.trade_carbon_buysell_view, this);

		WinnerApplication application = WinnerApplication.getInstance();
		accountNo = application.getTradeSessionManager().getCurrentSession().getStockAccount();

		findViews();
	}
	
	@Override
	public void setInputEnabled(boolean enabled) {
		super.setInputEnabled(enabled);
	}

	@Override
	public boolean checkInput() {
		// The account check runs first. When it fails, a toast is shown and the base checks are
		// skipped.
		return checkAccountValid() && super.checkInput();
	}

	@Override
	public String getStockAccount() {
		return accountNo;
	}
	
	public void setEnableMoney(String enablemoney) {
		// A null or empty value blanks the money view instead of showing stale text.
		if (CommonUtils.isEmpty(enablemoney))
			enableMoneyView.setText("");
		else
			enableMoneyView.setText(enablemoney);
	}

	public void setEnableLabel(String label) {
		enableLabel.setText(label);
	}

	/** The price's label. */
	public void setPriceLabel(String label) {
		((TextView) findViewById(R.id.entrust_price_label)).setText(label);
	}

	/** The enable amount's label (setEnableLabel names the money's here). */
	public void setEnableAmountLabel(String label) {
		super.setEnableLabel(label);
	}

	public void setAmountText(String amountText) {
		((TextView) findViewById(R.id.entrust_amount_label)).setText(amountText);
	}
	
	public void hideCarbonType() {
		// Hides the hold-type spinner completely; GONE also frees its space in the layout.
		findViewById(R.id.carbontype_sp).setVisibility(GONE);
	}

	@Override
	protected void findViews() {
		// Base views are bound first, then this layout's extra views.
		super.findViews();
		enableLabel = (TextView) findViewById(R.id.enable_label);
		enableMoneyView = (TextView) findViewById(R.id.enablemoney_tv);

		View addBtn = findViewById(R.id.amount_add);
		// The add and subtract buttons are optional; a layout without them simply gets no
		// listeners.
		if (addBtn != null) {
			addBtn.setOnClickListener(new AmountAddClickListener(this));
		}

		View subBtn = findViewById(R.id.amount_sub);
		if (subBtn != null) {
			subBtn.setOnClickListener(new AmountSubClickListener(this));
		}
	}

	public boolean checkAccountValid() {
		// Returns false for a null or empty account and shows a toast.
		if (accountNo == null || accountNo.length() <= 0) {
			CommonUtils.showToast(getContext(), "交易账号不存在!");

			return false;
		} else
			return true;
	}
	
	public void hideEnableMoney() {
		// Hides only the money value view; the label set through setEnableLabel stays visible.
		findViewById(R.id.enablemoney_tv).setVisibility(GONE);
	}

	public AutoCompleteTextView getAccountInput() {
		// Throws ClassCastException if codeEdit is not an AutoCompleteTextView.
		return (AutoCompleteTextView) codeEdit;
	}

}
