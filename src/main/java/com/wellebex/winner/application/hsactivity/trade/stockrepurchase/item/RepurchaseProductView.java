/*
 * Sends the product query with no kind set and draws one row per distinct srp kind code in the
 * answer, appending each answer row's days and year rate to that product's terms line. Each row's
 * click listener starts the function id of its kind and passes, as the extra "index", the
 * product's order among the products of that kind.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseProductQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.network.RequestSender;

import java.util.ArrayList;
import java.util.List;

/**
 * The first tab of 股票质押: the repurchase products (7785), one row a product with its kind,
 * terms and rates. A row opens the product's entrust page (标准产品 1-21-35-3, 私人定制产品
 * 1-21-35-4) with its index among the products of its kind.
 */
public class RepurchaseProductView extends LinearLayout {

	private final LinearLayout rows;

	public RepurchaseProductView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.repurchase_product_view, this);
		rows = (LinearLayout) findViewById(R.id.repurchase_products);
	}

	/** Loads the products again. */
	public void refreshProducts() {
		RequestSender.sendQuery(new RepurchaseProductQuery(), new Handler(Looper.getMainLooper()) {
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
		// Rows of an earlier load are removed first, so a refresh replaces the list rather than
		// adding to it.
		rows.removeAllViews();
		List<String> codes = new ArrayList<String>();
		List<TextView> terms = new ArrayList<TextView>();
		// Per-kind counters: slot 0 is standard, slot 1 private (srp_kind 34). Each new product
		// takes its slot's count as its index, then increments it. Example: standard A, private P,
		// standard B get 0, 0, 1.
		int[] kindCounts = new int[2];
		for (int i = 0; i < query.getRowCount(); i++) {
			query.setIndex(i);
			// Rows of one product share a srp kind code; indexOf finds the row drawn earlier for
			// it, or -1 for a new one.
			int product = codes.indexOf(query.getSrpKindCode());
			if (product < 0) {
				boolean person = "34".equals(query.getSrpKind());
				View row = LayoutInflater.from(getContext()).inflate(R.layout.repurchase_product_item, rows, false);
				((TextView) row.findViewById(R.id.repurchase_product_name)).setText(query.getSrpKindName());
				((TextView) row.findViewById(R.id.repurchase_product_kind)).setText(
						person ? R.string.repurchase_person_product : R.string.repurchase_normal_product);
				row.setOnClickListener(new ProductClick(person ? "1-21-35-4" : "1-21-35-3", kindCounts[person ? 1 : 0]++));
				rows.addView(row);
				codes.add(query.getSrpKindCode());
				terms.add((TextView) row.findViewById(R.id.repurchase_product_terms));
				product = codes.size() - 1;
			}
			// terms runs parallel to codes, so the product's position finds its terms line.
			TextView text = terms.get(product);
			text.append(getContext().getString(R.string.repurchase_kind_item, query.getSrpKindDays(), query.getYearRate()) + "  ");
		}
	}

	/** Opens the entrust page of a product. */
	private class ProductClick implements View.OnClickListener {

		private final String functionId;

		private final int index;

		ProductClick(String functionId, int index) {
			this.functionId = functionId;
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("index", index);
			// getContext() is cast to Activity, so this view must be built with an activity
			// context.
			ActivityLauncher.start((Activity) getContext(), functionId, intent);
		}
	}
}
