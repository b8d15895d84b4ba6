package com.wellebex.winner.application.hsactivity.base.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.adapter.MoreMenuAdapter;
import com.wellebex.winner.application.hsactivity.base.adapter.SortListAdapter;
import com.wellebex.winner.application.hsactivity.quote.sort.AutoSortRequest;
import com.wellebex.winner.application.widget.FunctionBar;
import com.wellebex.winner.application.widget.HListView;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.network.AutoRequestManager;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.push.ActivityRegistry;
import com.wellebex.winner.push.QuoteEventListener;
import com.wellebex.winner.util.StockNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of the paged quote lists: a sort list (5009) of a market type, or (5011) of the securities
 * of codeInfoList when the type is -1, one page of pageSize rows at a time. Dragging past the
 * list's ends turns the page ("第N页", "已经是第一页", "已经是最后一页了"), a tap on a column title
 * sorts by it (again: the other way), a tap on a row opens the stock. While shown the page is
 * asked again every few seconds, and the rows take realtime pushes until the first answer. A
 * subclass sets its columns in initViews; its market tabs come from the screen (see FunctionBar).
 */
public abstract class AbstractBaseHListActivity extends AbstractActivity implements QuoteEventListener {

	/** The list: column titles, rows and page turns. */
	public HListView pageController;
	public FunctionBar functionBar;
	public SortListAdapter adapter;
	/** The market type listed; -1 for the securities of codeInfoList. */
	public int marketType;
	public String currentMarketName = "";
	public List<CodeInfo> codeInfoList;
	public MarketListInfo marketInfo;

	/** Column titles, their sort field ids (-1: not sortable) and display formats (one ahead). */
	protected String[] titles;
	protected int[] sortFieldIds;
	protected byte[] fieldFormats;
	/** The quote fields asked for the rows. */
	protected byte[] fieldFlags;
	protected int sortField = 10057;
	protected int sortHeaderIndex;
	/** 1 descending, 0 ascending. */
	protected byte sortOrder = 1;
	protected SparseArray<String> fieldNames = new SparseArray<String>();
	protected String sortLabel = "";
	protected SortCallback sortCallback;
	/** With refreshPending a third tap on a column goes back to field refreshCount. */
	protected boolean refreshPending;
	protected int refreshCount;

	protected short pageSize = 20;
	/** The first row of the page shown, and of the page asked for. */
	short startIndex;
	short beginIndex;
	protected int pageCount;
	protected boolean hasMore;
	/** The page number to show, or -1 to count it from startIndex. */
	protected int targetPage = -1;
	protected int requestId;
	short requestSeq;
	protected AutoSortRequest sortRequest;
	List<CodeInfo> codeInfos;
	public Handler handler = new BaseHListMessageHandler(this);

	private List<EntrustResult> sortItems = new ArrayList<EntrustResult>();
	private GridView moreMenuGrid;
	private Dialog moreMenuDialog;
	private int menuTop;
	private boolean resumed;

	/** Sets titles, sortFieldIds, fieldFormats, fieldFlags and the first sort. */
	protected abstract void initViews();

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.quote_single_page_activity);
		functionBar = (FunctionBar) findViewById(R.id.function_bar);
		pageController = (HListView) findViewById(R.id.HList);
		pageController.setHeaderBackgroundResource(R.color.quote_title_bg_color);
		pageController.setHeaderTextColor(getResources().getColor(R.color.quote_title_text_color));
		pageController.setPageNavigationListener(new BaseHListPageNavigator(this));
		pageController.setItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onListItemClick(position);
			}
		});
		initViews();
		for (int i = 0; sortFieldIds != null && i < sortFieldIds.length; i++) {
			if (sortFieldIds[i] != -1) {
				fieldNames.put(sortFieldIds[i], titles[i]);
			}
			if (sortFieldIds[i] == sortField) {
				sortHeaderIndex = i;
			}
		}
		if (fieldNames.get(sortField) != null) {
			sortLabel = fieldNames.get(sortField);
		}
		adapter = new SortListAdapter(this, fieldFormats, 0);
		pageController.setHeader(titles, sortFieldIds, new BaseHListTabClickListener(this));
		pageController.setListAdapter(adapter);
		requestQuote();
	}

	@Override
	public CharSequence getCustomeTitle() {
		return buildTitle();
	}

	/** The title: the market's name. Marks the sort column's title with the order's arrow. */
	protected String buildTitle() {
		if (sortLabel != null && sortLabel.trim().length() > 0) {
			pageController.setSortColumnTitle(sortHeaderIndex, sortLabel + (sortOrder == 0 ? "↑" : "↓"));
		}
		return currentMarketName == null ? "" : currentMarketName;
	}

	/** Lists another market (or, with -1, the securities of codeInfoList) from its first page. */
	public void switchMarket(int marketType, String name) {
		this.marketType = marketType;
		this.currentMarketName = name;
		setCustomeTitle(buildTitle());
		requestData(0);
	}

	/** Shows the list again from its first page. */
	public void refreshList() {
		requestData(0);
	}

	/** Asks for the page (0 the first). */
	protected void requestData(int page) {
		startIndex = 0;
		beginIndex = (short) (page * pageSize);
		requestQuote();
	}

	/**
	 * Asks for the page from beginIndex, one row more than a page to know whether a next page
	 * exists. With no market and no securities the list is emptied instead.
	 */
	protected void requestQuote() {
		if (marketType == -1 && (codeInfoList == null || codeInfoList.isEmpty())) {
			AutoRequestManager.removeRequest(sortRequest);
			adapter.setData(null, 0);
			runOnUiThread(new BaseHListAdapterRefreshRunnable(this));
			pageController.stopLoading();
			return;
		}
		requestId = RequestSender.sendSortRequest(marketType, beginIndex, pageSize + 1, sortField, sortOrder,
				fieldFlags, marketType == -1 ? codeInfoList : null, handler);
		if (resumed) {
			renewAutoRequest();
		}
	}

	/** The page's rows of an answer of size rows: a page at most; finds whether more follow. */
	protected int adjustDataSize(int size) {
		hasMore = size > pageSize;
		int total = 0;
		if (marketType == -1) {
			total = codeInfoList == null ? 0 : codeInfoList.size();
		} else {
			SimpleSecuType type = QuoteSimpleInitPacket.getInstance().getSecuType(marketType);
			total = type == null ? 0 : type.total;
		}
		pageCount = (total + pageSize - 1) / pageSize;
		return Math.min(size, pageSize);
	}

	/** Keeps the page's stocks, which the stock screen pages through. */
	protected void fillSortItems(QuoteMacsSortPacket packet, int size) {
		sortItems.clear();
		for (int i = 0; i < size; i++) {
			packet.setIndex(i);
			EntrustResult item = new EntrustResult();
			item.setStockName(packet.getSortFieldDataToStr((byte) 1));
			item.setCodeInfo(packet.getCodeInfo());
			sortItems.add(item);
		}
	}

	/** Opens the stock of the row. */
	protected void onListItemClick(int position) {
		QuoteMacsSortPacket row = (QuoteMacsSortPacket) adapter.getItem(position);
		if (row == null) {
			return;
		}
		EntrustResult stock = new EntrustResult();
		stock.setCodeInfo(row.getCodeInfo());
		stock.setStockName(row.getSortFieldDataToStr((byte) 1));
		WinnerApplication.getInstance().setStockList(sortItems);
		StockNavigator.showStockInList(this, stock);
	}

	/** Before the rows of an answer are taken. */
	protected void onPreLoad() {
	}

	/** An answer to the page asked for came. */
	protected void onPostLoad() {
	}

	/** Before the previous page is asked for. */
	protected void onPageUp() {
	}

	/** Before the next page is asked for. */
	protected void onPageDown() {
	}

	/** An answer that is not a sort list. */
	protected void onNetworkEvent(INetworkEvent event) {
	}

	/** The next sequence number of the auto requests, 0 to 498. */
	protected short nextRequestId() {
		requestSeq = (short) ((requestSeq + 1) % 499);
		return requestSeq;
	}

	@Override
	public void onRtdAutoPacket(QuoteRtdAutoPacket packet) {
		if (adapter != null && adapter.getData() != null) {
			runOnUiThread(new BaseHListRtdUpdateRunnable(this, packet));
		}
	}

	@Override
	public List<CodeInfo> getCodeInfoList() {
		return codeInfos;
	}

	/** Whether the push is of a security on the page; it is then positioned on it. */
	static boolean acceptsRtdPacket(AbstractBaseHListActivity activity, QuoteRtdAutoPacket packet) {
		for (int i = 0; activity.codeInfos != null && i < activity.codeInfos.size(); i++) {
			if (packet.setAnsCodeInfo(activity.codeInfos.get(i))) {
				return true;
			}
		}
		return false;
	}

	protected void unregisterListener() {
		ActivityRegistry.unregister(this);
	}

	/** Builds the menu grid of the items (itemID the chosen one); showMoreMenu() shows it. */
	public void showMoreMenu(MenuItem[] items, int itemID, int rightMenuIcon, int rightText, int numOfColumns) {
		if (moreMenuDialog == null) {
			moreMenuGrid = (GridView) LayoutInflater.from(this).inflate(R.layout.winner_moremenu, null);
			moreMenuGrid.setOnItemClickListener(new BaseHListItemClickListener(this));
			moreMenuDialog = getMoreMenuDialog(moreMenuGrid);
		}
		MoreMenuAdapter menuAdapter = new MoreMenuAdapter(getApplicationContext(),
				new ArrayList<MenuItem>(Arrays.asList(items)), itemID);
		menuAdapter.setMenuListener(new BaseHListMenuItemListener(this));
		moreMenuGrid.setAdapter(menuAdapter);
		if (numOfColumns != 0) {
			moreMenuGrid.setNumColumns(numOfColumns);
		}
	}

	/** The menu drops down from this screen height. */
	public void setMenuTop(int top) {
		menuTop = top;
	}

	/** Shows the menu built by showMoreMenu(items, ...). */
	public void showMoreMenu() {
		Window window = moreMenuDialog.getWindow();
		window.getAttributes().gravity = Gravity.TOP;
		window.getAttributes().y = menuTop;
		moreMenuDialog.show();
	}

	public void dismissMoreMenu() {
		if (moreMenuDialog != null) {
			moreMenuDialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		renewAutoRequest();
		ActivityRegistry.register(this);
	}

	@Override
	protected void onPause() {
		resumed = false;
		AutoRequestManager.removeRequest(sortRequest);
		ActivityRegistry.pause(this);
		super.onPause();
	}

	/** The auto request follows the list's market and sort from now on. */
	private void renewAutoRequest() {
		AutoRequestManager.removeRequest(sortRequest);
		sortRequest = new AutoSortRequest(marketType, startIndex, (short) (pageSize + 1), sortField, sortOrder,
				fieldFlags, marketType == -1 ? codeInfoList : null, handler, nextRequestId());
		AutoRequestManager.addRequest(sortRequest);
	}
}
