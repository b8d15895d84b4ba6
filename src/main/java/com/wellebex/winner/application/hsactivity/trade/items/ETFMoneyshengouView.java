package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.util.AmountChecker;
import com.wellebex.winner.util.CommonUtils;

/**
 * The currency ETF purchase form (货币ETF申购): code, name, account and the money to put in, typed
 * in the price field (申购金额); no amount. The enable field shows the money.
 */
public class ETFMoneyshengouView extends TradeNormalEntrustView {

	public ETFMoneyshengouView(Context context, AttributeSet attrs) {
		super(context, attrs);
		((TextView) ((ViewGroup) priceRow).getChildAt(0)).setText("申购金额");
		((View) amountEdit.getParent()).setVisibility(GONE);
		setCodeLabel("ETF代码");
		setEnableLabel("可用资金");
	}

	/** A looked-up code and a sum of money above 0. */
	@Override
	public boolean checkInput() {
		int message = 0;
		if (CommonUtils.isEmpty(getStockCode())) {
			message = R.string.codeisnull;
		} else if (!hasStock()) {
			message = R.string.te_code_unknown;
		} else {
			message = AmountChecker.checkPrice(getPrice());
		}
		if (message != 0) {
			CommonUtils.showToast(getContext(), getContext().getString(message));
		}
		return message == 0;
	}
}
