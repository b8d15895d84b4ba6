package com.wellebex.winner.application.hsactivity.quote.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.util.DataSetHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens of one stock. The stock (currentStock) comes with the intent's
 * "stock_key"; the menu's 上一只/下一只, or a sideways fling fed to gestureDetector, shows the
 * previous or next stock of the app's stock list (the list the stock was opened from), which the
 * screen gets as a new intent. With trade enabled the menu also buys and sells the stock.
 */
public abstract class AbstractStockActivity extends AbstractActivity {

	private static final String PREV = "prev";
	private static final String NEXT = "next";

	public EntrustResult currentStock;

	public GestureDetector gestureDetector;

	private List<MenuItem> functionMenu;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		currentStock = (EntrustResult) getIntent().getSerializableExtra("stock_key");
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (Math.abs(velocityX) <= Math.abs(velocityY)) {
					return false;
				}
				if (velocityX > 0) {
					onPrevStock();
				} else {
					onNextStock();
				}
				showCurrentStock();
				return true;
			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		currentStock = (EntrustResult) intent.getSerializableExtra("stock_key");
		setCustomeTitle(String.valueOf(getCustomeTitle()));
	}

	/** The stock's name, else the screen's title. */
	@Override
	public CharSequence getCustomeTitle() {
		return currentStock != null && currentStock.getStockName() != null ? currentStock.getStockName()
				: super.getCustomeTitle();
	}

	/** The bottom menu: previous and next stock and, with trade enabled, buy and sell. */
	protected void initFunctionMenu() {
		functionMenu = new ArrayList<MenuItem>();
		functionMenu.add(new MenuItem(PREV, "上一只", null, null));
		functionMenu.add(new MenuItem(NEXT, "下一只", null, null));
		if (isTradeEnabled()) {
			functionMenu.add(new MenuItem("1-21-4-1", "买入", "trade", null));
			functionMenu.add(new MenuItem("1-21-4-2", "卖出", "trade", null));
		}
	}

	@Override
	protected List<MenuItem> getMenuList() {
		return functionMenu;
	}

	@Override
	protected boolean myButtomMenuItemClicked(MenuItem item) {
		if (PREV.equals(item.getId())) {
			onPrevStock();
		} else if (NEXT.equals(item.getId())) {
			onNextStock();
		} else {
			return false;
		}
		showCurrentStock();
		return true;
	}

	/** Whether the menu buys and sells the stock. */
	protected boolean isTradeEnabled() {
		return true;
	}

	/** Whether the screen asks for the stock's quote each time it is shown. */
	protected boolean needAutoRequest() {
		return true;
	}

	/** Whether the stock's quote must be asked: always when auto requested, else when none is held. */
	protected boolean needRequestQuote() {
		return needAutoRequest() || currentStock.getRealTimeData() == null;
	}

	/** Shows the held data of the stock again. */
	protected void refreshStockData() {
	}

	/** Picks the previous stock of the app's stock list (the last before the first). */
	protected void onPrevStock() {
		EntrustResult stock = stockAt(-1);
		if (stock != null) {
			showPrevStock(stock);
		}
	}

	protected void onNextStock() {
		EntrustResult stock = stockAt(1);
		if (stock != null) {
			showNextStock(stock);
		}
	}

	/** Makes stock the one the screen shows. */
	protected void showPrevStock(EntrustResult stock) {
		DataSetHolder.setCurrentStock(this, stock);
	}

	protected void showNextStock(EntrustResult stock) {
		DataSetHolder.setCurrentStock(this, stock);
	}

	/** The answer of a query made for the stock. */
	protected void onQueryResult(EntrustResult queryResult) {
	}

	/** The answer of an order made for the stock. */
	protected void onEntrustResult(EntrustResult entrustResult) {
	}

	/** The stock step places from the current one in the app's stock list, or null. */
	private EntrustResult stockAt(int step) {
		List<EntrustResult> stocks = getWinnerApplication().getStockList();
		if (stocks == null || stocks.isEmpty() || currentStock == null) {
			return null;
		}
		int position = 0;
		for (int i = 0; i < stocks.size(); i++) {
			if (stocks.get(i).getCodeInfo().equals(currentStock.getCodeInfo())) {
				position = i;
			}
		}
		return stocks.get((position + step + stocks.size()) % stocks.size());
	}

	/** The screen gets the stock of its intent as a new intent. */
	private void showCurrentStock() {
		Intent intent = new Intent(getIntent());
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
}
