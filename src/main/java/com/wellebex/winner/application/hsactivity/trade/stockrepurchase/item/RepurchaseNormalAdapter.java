package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeHistroyAdapter;

import java.util.HashMap;

/**
 * The rows of a repurchase selection screen, the pledgeable stocks here: each shows two fields of
 * its row, a box for the amount and a detail button whose tag is the data row. The amounts are
 * kept by list position and go to the selection callback as they are typed.
 */
public class RepurchaseNormalAdapter extends TradeHistroyAdapter {

	private HashMap<Integer, String> selectedAmounts = new HashMap<Integer, String>();

	private ScrollView scrollView;

	private View.OnClickListener detailClickListener;

	private EntrustResultCallback selectionCallback;

	public RepurchaseNormalAdapter(Context context) {
		this(context, null);
	}

	/** Rows under headings of the group field's value. */
	protected RepurchaseNormalAdapter(Context context, String group) {
		super(context, group);
	}

	/** The amounts typed before, by list position; typing goes on in this map. */
	public void setSelectedAmounts(HashMap<Integer, String> selectedAmounts) {
		this.selectedAmounts = selectedAmounts;
	}

	/** The scroll view the list is in: it scrolls to the amount being typed. */
	public void setScrollView(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	public void setDetailClickListener(View.OnClickListener detailClickListener) {
		this.detailClickListener = detailClickListener;
	}

	public void setSelectionCallback(EntrustResultCallback selectionCallback) {
		this.selectionCallback = selectionCallback;
	}

	/** The data row of a list position, the key of its amount. */
	public int getRowIndex(int position) {
		return getDataIndex(position);
	}

	/** The first column: the stock's name. */
	protected String getFirst(TradeQuery query) {
		return query.getInfoByParam("stock_name");
	}

	/** The second column: the loan its free shares can back. */
	protected String getSecond(TradeQuery query) {
		return query.getInfoByParam("enable_balance");
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int row = getDataIndex(position);
		if (row < 0) {
			return super.getView(position, convertView, parent);
		}
		final View view = LayoutInflater.from(context).inflate(R.layout.repurchase_select_item, parent, false);
		query.setIndex(row);
		((TextView) view.findViewById(R.id.select_first)).setText(getFirst(query));
		((TextView) view.findViewById(R.id.select_second)).setText(getSecond(query));
		EditText amount = (EditText) view.findViewById(R.id.select_amount);
		amount.setText(selectedAmounts.get(position));
		amount.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				selectedAmounts.put(position, s.toString());
				if (selectionCallback != null) {
					selectionCallback.onSelectionChanged(selectedAmounts);
				}
			}
		});
		amount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && scrollView != null) {
					scrollView.smoothScrollTo(0, view.getTop());
				}
			}
		});
		View detail = view.findViewById(R.id.select_detail);
		detail.setTag(row);
		detail.setOnClickListener(detailClickListener);
		return view;
	}
}
