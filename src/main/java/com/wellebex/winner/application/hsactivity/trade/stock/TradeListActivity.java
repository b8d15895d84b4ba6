package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.items.PageController;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeRowAdapter;

import java.lang.reflect.ParameterizedType;

/**
 * A trade list whose rows are views of the class T; rows with a button show getActionName and
 * call getActionClickListener. headerViews (leftview, centerview, rightview of the layout) show
 * the titles of the row's three columns of two fields.
 */
public abstract class TradeListActivity<T extends PageController> extends TradeAbstractListActivity {

	protected TextView[] headerViews = new TextView[3];

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		headerViews[0] = (TextView) findViewById(R.id.leftview);
		headerViews[1] = (TextView) findViewById(R.id.centerview);
		headerViews[2] = (TextView) findViewById(R.id.rightview);
	}

	/** The text of the rows' button; none by default. */
	public String getActionName() {
		return null;
	}

	/** Listens to the rows' button (its tag is the row's index); none by default. */
	public View.OnClickListener getActionClickListener() {
		return null;
	}

	@Override
	protected ListAdapter createAdapter(TradeQuery query) {
		TradeRowAdapter adapter = new TradeRowAdapter(this, query, getRowClass());
		adapter.setAction(getActionName(), getActionClickListener());
		return adapter;
	}

	@Override
	protected void showTradeQuery(TradeQuery query) {
		super.showTradeQuery(query);
		int[] list = query.getListIndexs();
		for (int i = 0; i < headerViews.length && list != null; i++) {
			if (headerViews[i] != null) {
				String second = title(query, list, 2 * i + 1);
				headerViews[i].setText(title(query, list, 2 * i) + (second.length() > 0 ? "/" + second : ""));
			}
		}
	}

	private static String title(TradeQuery query, int[] list, int i) {
		String title = i < list.length ? query.getShortTitle(list[i]) : null;
		return title == null ? "" : title;
	}

	/** T, the type argument given to TradeListActivity by this screen's class or its base. */
	@SuppressWarnings("unchecked")
	private Class<? extends PageController> getRowClass() {
		Class<?> type = getClass();
		while (type.getSuperclass() != TradeListActivity.class) {
			type = type.getSuperclass();
		}
		return (Class<? extends PageController>) ((ParameterizedType) type.getGenericSuperclass())
				.getActualTypeArguments()[0];
	}
}
