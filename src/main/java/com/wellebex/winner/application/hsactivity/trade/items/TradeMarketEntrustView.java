package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import com.wellebex.winner.constants.trade.EntrustProp;
import com.wellebex.winner.model.EntrustResult;

/**
 * The market order form: a price type (the market order properties of the stock's market) in
 * place of the price; the order's entrust_prop is the chosen type's. A screen may give its own
 * price types (setPriceTypeAdapter), where the limit order (EntrustProp.FIX_PRICE) takes the
 * typed price.
 */
public class TradeMarketEntrustView extends TradeNormalEntrustView {

	/** The screen's own price types, kept over the market's; null for the market's. */
	private ArrayAdapter<String> priceTypes;

	/** The property while no price type is chosen; null for the base's ("0"). */
	private String defaultEntrustProp;

	public TradeMarketEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
		enableEntrustOption();
		priceRow.setVisibility(GONE);
	}

	/** The chosen price type's name, "" while none. */
	public String getPriceType() {
		Object type = priceTypeSpinner.getSelectedItem();
		return type == null ? "" : type.toString();
	}

	/** "0" for the limit order, else the chosen market type's property (none chosen: the default). */
	@Override
	public String getEntrustProp() {
		if (defaultEntrustProp != null && priceTypeSpinner.getSelectedItemPosition() < 0) {
			return defaultEntrustProp;
		}
		return EntrustProp.FIX_PRICE.equals(getPriceType()) ? EntrustProp.FIX_PRICE_CODE : super.getEntrustProp();
	}

	public void setPriceTypeAdapter(ArrayAdapter<String> adapter) {
		priceTypes = adapter;
		priceTypeSpinner.setAdapter(adapter);
	}

	@Override
	protected void setStock(String exchangeType, EntrustResult stock) {
		super.setStock(exchangeType, stock);
		if (priceTypes != null) {
			priceTypeSpinner.setAdapter(priceTypes);
		}
	}

	/** Market mode: the price types and the price (for a limit type) both show. */
	public void setMarketMode(boolean market) {
		priceTypeRow.setVisibility(market ? VISIBLE : GONE);
		priceRow.setVisibility(market ? VISIBLE : GONE);
	}

	public void setPriceHidden(boolean hidden) {
		priceRow.setVisibility(hidden ? GONE : VISIBLE);
	}

	/** The price types' row: View.VISIBLE, GONE, ... */
	public void setEntrustPropVisibility(int visibility) {
		priceTypeRow.setVisibility(visibility);
	}

	/** The reference row (the quote's buy and sell). */
	public void setReferenceVisibility(int visibility) {
		quickRow.setVisibility(visibility);
	}

	/** The form shows no money balance row: nothing to hide or show. */
	public void setBalanceVisible(boolean visible) {
	}

	public void setDefaultEntrustProp(String prop) {
		defaultEntrustProp = prop;
	}

	public void setPriceTypeIndex(int index) {
		priceTypeSpinner.setSelection(index);
	}

	/** Whether the user may choose the price type. */
	public void setEntrustPropEditable(boolean editable) {
		priceTypeSpinner.setEnabled(editable);
	}
}
