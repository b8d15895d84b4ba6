package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseProductQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The form of a standard repurchase product: the product and its term (kind) with their rate and
 * back date, the use of the money, the button that adds stocks (setOnClickListener), the amount
 * applied for, commission, stamp tax and the money that comes in (balance). It loads the products
 * of getSrpKind (7785) once the page listens and tells it DATA_GET, and SPINNER_SELECT on each
 * choice. The return and top-up forms reuse it with their own layouts (views they lack are null).
 */
public class RepurchaseNormalView extends TradeEntrustMainView {

	public TextView rateView;

	public TextView balanceView;

	protected TextView amountView;

	protected TextView commissionView;

	protected TextView stampTaxView;

	protected TextView dateBackView;

	protected Spinner productSpinner;

	protected Spinner kindSpinner;

	protected Spinner fundUsageSpinner;

	protected View addButton;

	/** The products' terms, on the chosen one's row once chosen. */
	private RepurchaseProductQuery products;

	/** Per product (in spinner order) its rows in products. */
	private List<List<Integer>> productRows;

	private int productIndex;

	public RepurchaseNormalView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.repurchase_normal_view;
	}

	@Override
	protected void initViews() {
		rateView = (TextView) findViewById(R.id.repurchase_rate);
		balanceView = (TextView) findViewById(R.id.repurchase_balance);
		amountView = (TextView) findViewById(R.id.repurchase_amount);
		commissionView = (TextView) findViewById(R.id.repurchase_commission);
		stampTaxView = (TextView) findViewById(R.id.repurchase_stamp_tax);
		dateBackView = (TextView) findViewById(R.id.repurchase_date_back);
		productSpinner = (Spinner) findViewById(R.id.repurchase_product);
		kindSpinner = (Spinner) findViewById(R.id.repurchase_kind);
		fundUsageSpinner = (Spinner) findViewById(R.id.repurchase_fund_usage);
		addButton = findViewById(R.id.repurchase_add);
		if (productSpinner != null) {
			productSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					showKinds(position);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			kindSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					showKind();
					dispatchAction(EntrustViewAction.SPINNER_SELECT);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
	}

	/** The add button's listener. */
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		addButton.setOnClickListener(listener);
	}

	/** The srp_kind of the products offered: 0, standard. */
	protected String getSrpKind() {
		return "0";
	}

	@Override
	protected void requestInitData() {
		super.requestInitData();
		refreshProduct(productIndex);
	}

	/** Chooses the product at the index (among this kind's products) once they are loaded. */
	public void setProductIndex(int index) {
		productIndex = index;
		if (productRows != null && index < productRows.size()) {
			productSpinner.setSelection(index);
			showKinds(index);
		}
	}

	/** Loads the products again and chooses the one at the index. */
	public void refreshProduct(int index) {
		productIndex = index;
		if (productSpinner == null) {
			return;
		}
		RepurchaseProductQuery query = new RepurchaseProductQuery();
		query.setSrpKind(getSrpKind());
		RequestSender.sendQuery(query, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				INetworkEvent event = (INetworkEvent) msg.obj;
				if (event.getReturnCode() == 0) {
					showProducts(new RepurchaseProductQuery(event.getMessageBody()));
				}
			}
		}, false);
	}

	private void showProducts(RepurchaseProductQuery query) {
		products = query;
		productRows = new ArrayList<List<Integer>>();
		List<String> names = new ArrayList<String>();
		List<String> codes = new ArrayList<String>();
		for (int i = 0; i < query.getRowCount(); i++) {
			query.setIndex(i);
			int product = codes.indexOf(query.getSrpKindCode());
			if (product < 0) {
				codes.add(query.getSrpKindCode());
				names.add(query.getSrpKindName());
				productRows.add(new ArrayList<Integer>());
				product = codes.size() - 1;
			}
			productRows.get(product).add(i);
		}
		productSpinner.setAdapter(adapter(names));
		setProductIndex(productIndex);
		dispatchAction(EntrustViewAction.DATA_GET);
	}

	/** Offers the terms of the product at the index, the first chosen. */
	private void showKinds(int product) {
		if (products == null || product >= productRows.size()) {
			return;
		}
		List<String> kinds = new ArrayList<String>();
		for (int row : productRows.get(product)) {
			products.setIndex(row);
			kinds.add(getContext().getString(R.string.repurchase_kind_item, products.getSrpKindDays(), products.getYearRate()));
		}
		kindSpinner.setAdapter(adapter(kinds));
		kindSpinner.setSelection(0);
		showKind();
	}

	private void showKind() {
		RepurchaseProductQuery kind = getProduct();
		if (kind != null) {
			rateView.setText(kind.getYearRate());
			dateBackView.setText(kind.getDateBack());
		}
	}

	private ArrayAdapter<String> adapter(List<String> items) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	/** The chosen product and term, or null before the products are loaded. */
	public RepurchaseProductQuery getProduct() {
		int product = productSpinner.getSelectedItemPosition();
		int kind = kindSpinner.getSelectedItemPosition();
		if (products == null || product < 0 || product >= productRows.size() || kind < 0
				|| kind >= productRows.get(product).size()) {
			return null;
		}
		products.setIndex(productRows.get(product).get(kind));
		return products;
	}

	/** The chosen term (kind), as getProduct. */
	public RepurchaseProductQuery getProductKind() {
		return getProduct();
	}

	/** The use of the money: its place in the list, from "1". */
	public String getFundUsage() {
		return String.valueOf(fundUsageSpinner.getSelectedItemPosition() + 1);
	}

	/** The amount applied for (returned, topped up); 0 when there is none. */
	public double getTotalAmount() {
		String amount = amountView.getText().toString();
		return CommonUtils.isNumeric(amount) ? Double.parseDouble(amount) : 0;
	}

	public void setTotalAmount(String amount) {
		amountView.setText(amount);
	}

	/** The amount applied for, as getTotalAmount. */
	public double getApplyAmount() {
		return getTotalAmount();
	}

	public void setApplyAmount(String amount) {
		setTotalAmount(amount);
	}

	public void setCommission(String commission) {
		commissionView.setText(commission);
	}

	public double getCommissionValue() {
		return CommonUtils.toFloat(commissionView.getText().toString());
	}

	public void setStampTax(String stampTax) {
		stampTaxView.setText(stampTax);
	}

	public double getStampTaxValue() {
		return CommonUtils.toFloat(stampTaxView.getText().toString());
	}

	/** The stock chosen on the form, kept unseen as EntrustField.code. */
	public void setStockCode(String code) {
		setValue(EntrustField.code, code);
	}

	public void setStockName(String name) {
		setValue(EntrustField.name, name);
	}

	/** Empties the amount, fees and balance. */
	@Override
	public void clearInputs() {
		super.clearInputs();
		for (TextView view : new TextView[] { amountView, commissionView, stampTaxView, balanceView }) {
			if (view != null) {
				view.setText("");
			}
		}
	}
}
