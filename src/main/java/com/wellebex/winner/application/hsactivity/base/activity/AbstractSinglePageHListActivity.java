/*
 * Base activity for a single-page quote list in an HListView with a sortable header row.
 * onWellebexCreate builds the header and a SortListAdapter through resetAndLoad. loadPage and
 * loadPageWithColumns later swap the function id, title or columns and ask for data again.
 * requestQuote sends a one-shot sort request whose answers go to uiHandler, while onResume and
 * onPause add and remove a repeating AutoSortRequest with AutoRequestManager. Pushed quote packets
 * are applied on the UI thread only for codes in codeInfos, and row clicks either open one stock
 * or hand the cached sortItems list to StockNavigator.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.wellebex.winner.application.widget.HListScrollListener;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.winner.network.AutoRequestManager;
import com.wellebex.winner.push.QuoteEventListener;
import com.wellebex.winner.util.StockNavigator;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSinglePageHListActivity extends
		AbstractActivity implements QuoteEventListener {

	/**
	 * Found in onContentChanged; every header, adapter and scroll call below relies on it being
	 * set, which holds once setContentView has run.
	 */
	public HListView hList;
	public FunctionBar functionBar;
	public HListScrollListener hListAdapter;
	/**
	 * The same value is given to hList and to every SortListAdapter built here, keeping the two in
	 * step.
	 */
	protected int columnIndex;
	protected SortCallback sortCallback;
	public boolean loading;
	private LinearLayout listContainer;
	private LinearLayout contentContainer;
	private GridView moreMenuGrid;
	private Dialog moreMenuDialog;
	/**
	 * First row index sent in every sort request; loadPage, loadPageWithColumns and resetState set
	 * it back to 0.
	 */
	public short beginIndex;
	/**
	 * Rows per request: starts at 20, is replaced from the list_size config in onWellebexCreate,
	 * and both loadPage methods set it back to 20.
	 */
	protected short pageSize = 20;
	protected short startIndex = 0;
	/**
	 * Explicit codes sent with sort requests; when functionId is -1 and this is null or empty,
	 * requestQuote sends nothing and shows an empty list.
	 */
	public ArrayList<CodeInfo> codeList;

	/**
	 * Codes that pushed packets are matched against in containsCodeInfo; also what getCodeInfoList
	 * returns.
	 */
	List<CodeInfo> codeInfos;

	protected String title = "";
	protected String sortLabel = "";
	/**
	 * -1 means no function is selected; see requestQuote.
	 */
	protected int functionId = -1;

	protected boolean bindOnCreate = true;
	protected boolean registerContextMenu = true;
	public SortListAdapter dataAdapter;

	/**
	 * Header column that carries the sort label and arrow, and the index QuoteUpdateRunnable reads
	 * from sortFieldIds.
	 */
	public int sortHeaderIndex = 3;
	/**
	 * Field id sent as the sort key and looked up in fieldNames to get sortLabel; with 0,
	 * buildTitle sets the label with no arrow.
	 */
	public int sortField = 10057;
	public byte[] fieldFlags;
	/**
	 * Maps sort field id to column title; resetAndLoad and reloadWithSort rebuild it, skipping ids
	 * of -1.
	 */
	protected SparseArray<String> fieldNames = new SparseArray<String>();
	public String[] titles;
	public int[] sortFieldIds;
	/**
	 * 0 shows an up arrow in the header and other values a down arrow, or no arrow in configured
	 * mode when sortDirection is also 1.
	 */
	protected byte sortOrder = 1;
	public byte[] fieldFormats;

	protected AutoSortRequest sortRequest = null;
	protected int requestId = 0;
	/**
	 * Counter behind nextRequestId; starts at 0 and wraps below 499.
	 */
	short requestSeq;
	public int totalCount = 0;

	protected int lastPosition = -1;

	protected boolean refreshPending = false;
	protected int refreshCount = 0;

	/**
	 * Filled by fillSortItems and handed to the application before a stock is opened from the
	 * list.
	 */
	private List<EntrustResult> sortItems = new ArrayList<EntrustResult>();

	protected boolean resumeRefresh = true;
	boolean openDetailOnClick = false;
	protected int lastSortIndex = -1;
	protected int sortDirection = 1;
	private OnItemClickListener moreMenuClickListener = new MoreMenuItemClickListener(this);

	/**
	 * Rows ahead of the first data row; ListItemClickListener subtracts it from clicked positions,
	 * and resetState passes it to the adapter as the first index.
	 */
	protected int headerOffset = 0;
	protected int scrollBase = 0;
	int columnOffset;

	private OnItemClickListener headerClickListener = new ListItemClickListener(this);

	int maxColumns = 6;
	protected boolean dirtyFlag = false;
	/**
	 * Receives the answers to the sort requests sent from requestQuote and onResume.
	 */
	public Handler uiHandler = new SinglePageMessageHandler(this);

	/**
	 * Package-level bridge so QuoteUpdateRunnable can reach the private containsCodeInfo.
	 */
	static boolean hasCodeInfo(AbstractSinglePageHListActivity activity, QuoteRtdAutoPacket packet) {
		return activity.containsCodeInfo(packet);
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// The layout must be set first: onContentChanged then looks up hList and the containers
		// that the following calls use.
		this.setContentView(R.layout.quote_single_page_activity);
		// Queued rather than called, so the first request is not made inline but after this method
		// has loaded the list size and built the header and adapter.
		uiHandler.post(new RequestQuoteRunnable(this));
		loadListSize();
		if (registerContextMenu) {
			this.registerForContextMenu(hList);
		}
		hList.setHeaderFocusable(false);
		hList.requestFocus();
		hList.requestFocusFromTouch();
		hList.setHeaderBackgroundResource(R.color.quote_title_bg_color);
		hList.setHeaderTextColor(com.wellebex.winner.util.ResourceUtils.getColor(R.color.quote_title_text_color));
		initViews();
		resetAndLoad();
		// Unless a subclass clears bindOnCreate, the scroll listener is wired now; a null
		// hListAdapter gets a ScrollSyncListener instead.
		if (bindOnCreate)
			setHListAdapter(hListAdapter);
	}

	/**
	 * Builds the grid and dialog once and reuses them; positionMoreMenu, displayMoreMenu and
	 * dismissMoreMenu all need this to have run, as showMoreMenu ensures.
	 */
	private void ensureMoreMenu() {
		if (moreMenuDialog == null) {
			moreMenuGrid = (GridView) LayoutInflater.from(this).inflate(R.layout.winner_moremenu, null);
			moreMenuGrid.setOnItemClickListener(moreMenuClickListener);
			moreMenuDialog = getMoreMenuDialog(moreMenuGrid);
		}
	}

	/**
	 * Sets top gravity and vertical offset y on the menu dialog window's layout attributes.
	 */
	public void positionMoreMenu(int y) {
		Window dialogWindow = moreMenuDialog.getWindow();
		LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.getAttributes().gravity = Gravity.TOP;
		lp.y = y;
	}

	/**
	 * Switches to another function id and title with the current columns: state is reset, the row
	 * count recomputed, and the header and adapter rebuilt before a new request goes out.
	 */
	public void loadPage(int functionId, String title) {
		resetState();

		this.title = title;
		this.functionId = functionId;

		beginIndex = 0;
		startIndex = 0;
		pageSize = 20;
		updateTotalCount();

		setCustomeTitle(buildTitle());
		resetAndLoad();
		this.requestQuote();
	}

	/**
	 * Like loadPage but also replaces titles, sort field ids and formats; it ends in
	 * reloadWithSort, which sends the request.
	 */
	public void loadPageWithColumns(int functionId, String pagetitle, String[] titles, int[] sortFieldIds, byte[] fieldFormats) {
		resetState();

		this.title = pagetitle;
		this.functionId = functionId;
		this.titles = titles;
		this.sortFieldIds = sortFieldIds;
		this.fieldFormats = fieldFormats;
		beginIndex = 0;
		startIndex = 0;
		pageSize = 20;
		updateTotalCount();
		String quote_sort_order = WinnerApplication.getInstance().getRuntimeConfig().getValue(
				"quote_sort_order");
		// When quote_sort_order is configured, the page always starts with order 1 and direction
		// 1, which buildTitle shows with no arrow.
		if (!com.wellebex.winner.util.CommonUtils.isEmpty(quote_sort_order)) {
			this.sortOrder = 1;
			sortDirection = 1;
		}
		setCustomeTitle(this.buildTitle());
		this.reloadWithSort();
	}

	protected void addContentView(View view) {
		contentContainer.addView(view);
	}

	/**
	 * id has already had headerOffset removed, so it indexes dataAdapter directly.
	 */
	protected void onListItemClick(ListView parent, View v, int position,
			long id) {
		SortListAdapter adapter = dataAdapter;
		EntrustResult entrustResult = new EntrustResult();
		if (adapter != null) {
			Object item = adapter.getItem((int) id);
			if (item != null && item instanceof QuoteMacsSortPacket) {
				QuoteMacsSortPacket qm = (QuoteMacsSortPacket) dataAdapter
						.getItem((int) id);
				// In detail mode a row opens a single stock view directly, with sort field 1 used
				// as the stock name.
				if (this.openDetailOnClick) {
					StockInfo cm = new StockInfo();
					cm.setCodeInfo(qm.getCodeInfo());
					cm.setStockName(qm.getSortFieldDataToStr((byte) 1));
					StockNavigator.showStock(this, cm);
					return;
				}
				entrustResult.setCodeInfo(qm.getCodeInfo());
				entrustResult.setStockName(qm.getSortFieldDataToStr((byte) 1));
				// Rows with no name or no code are ignored.
				if (com.wellebex.winner.util.CommonUtils.isEmpty(entrustResult.getStockName())
						|| com.wellebex.winner.util.CommonUtils.isEmpty(entrustResult.getCodeInfo().getCode())) {
					return;
				}
				// The whole list built by fillSortItems is stored on the application before the
				// stock screen opens for the chosen row.
				WinnerApplication.getInstance().setStockList(sortItems);
				StockNavigator.showStockInList(this, entrustResult);
			}
		}
	}

	/**
	 * Walks the packet's first total rows by moving its cursor with setIndex, taking the name from
	 * field 1, the code, the price from field 2 and the change from field 49, each divided by
	 * 1000, so "12340" becomes 12.34. A parse failure skips the rest of that pair, but the item is
	 * still added; the packet is left at index total-1.
	 */
	protected void fillSortItems(QuoteMacsSortPacket qp, int total) {
		sortItems.clear();
		for (int index = 0; index < total; index++) {
			qp.setIndex(index);
			EntrustResult item = new EntrustResult();
			String code = qp.getSortFieldDataToStr((byte) 1);
			item.setStockName(code);
			item.setCodeInfo(qp.getCodeInfo());
			try {
				item.setPrice(Float.parseFloat(qp.getSortFieldDataToStr((byte) 2))/1000f);
				item.setChange(Float.parseFloat(qp.getSortFieldDataToStr((byte) 49))/1000f);
			} catch (Exception e) {
			}
			sortItems.add(item);
		}
	}

	@Override
	public void onRtdAutoPacket(final QuoteRtdAutoPacket packet) {
		// Pushes are dropped until an adapter with data exists; the update runs on the UI thread
		// because it touches the adapter.
		if (null == dataAdapter || dataAdapter.getData() == null)
			return;
		runOnUiThread(new QuoteUpdateRunnable(this, packet));
	}

	// true if the packet answers one of the subscribed codes
	private boolean containsCodeInfo(QuoteRtdAutoPacket packet) {
		if (codeInfos != null && codeInfos.size() > 0) {
			for (int index = 0; index < codeInfos.size(); index++) {
				// setAnsCodeInfo is tried with each code in turn, and the first one that returns
				// true ends the search; a null or empty codeInfos gives false.
				if (packet.setAnsCodeInfo(codeInfos.get(index))) {
					return true;
				}
			}
		}
		return false;
	}

	protected void onNetworkEvent(INetworkEvent event) {
	}

	public void setSortCallback(SortCallback sortCallback) {
		this.sortCallback = sortCallback;
	}

	/**
	 * Horizontal scroll events go to the given listener, or to a ScrollSyncListener bound to this
	 * activity when it is null.
	 */
	public void setHListAdapter(HListScrollListener adapter) {
		this.hListAdapter = adapter;
		if (adapter == null) {
			this.hList.setScrollListener(new ScrollSyncListener(this));
			return;
		}
		this.hList.setScrollListener(hListAdapter);
	}

	public void setOpenDetailOnClick(boolean openDetailOnClick) {
		this.openDetailOnClick = openDetailOnClick;
	}

	/**
	 * Fills the menu grid but does not show the dialog, which displayMoreMenu does; itemID goes to
	 * MoreMenuAdapter, and numOfColumns 0 keeps the grid's current column count.
	 */
	public void showMoreMenu(com.wellebex.winner.model.MenuItem[] buttonMenuInfo, int itemID, int rightMenuIcon, int rightText, int numOfColumns) {
		ensureMoreMenu();
		ArrayList<com.wellebex.winner.model.MenuItem> items = new ArrayList<com.wellebex.winner.model.MenuItem>();
		for (int i = 0; i < buttonMenuInfo.length; i++) {
			items.add(buttonMenuInfo[i]);
		}

		MoreMenuAdapter gridItems = new MoreMenuAdapter(getApplicationContext(), items, itemID);
		gridItems.setMenuListener(new SinglePageMenuItemListener(this));
		moreMenuGrid.setAdapter(gridItems);
		if (numOfColumns != 0) {
			moreMenuGrid.setNumColumns(numOfColumns);
		}
	}

	@Override
	public List<CodeInfo> getCodeInfoList() {
		return codeInfos;
	}

	/**
	 * Increments and then wraps modulo 499, so ids run 1 to 498 and then 0: 498 becomes 499, and
	 * 499 % 499 is 0.
	 */
	protected short nextRequestId() {
		this.requestSeq++;
		this.requestSeq = (short) (this.requestSeq % 499);
		return this.requestSeq;
	}

	public void hideList() {
		this.listContainer.setVisibility(View.GONE);
		this.hList.setVisibility(View.GONE);
	}

	/**
	 * Showing the list also removes this activity from ActivityRegistry; onResume registers it
	 * again.
	 */
	public void showList() {
		unregisterListener();
		this.listContainer.setVisibility(View.VISIBLE);
		this.hList.setVisibility(View.VISIBLE);
	}

	/**
	 * Rebuilds the header and a fresh adapter for the current columns and then requests data;
	 * unlike resetAndLoad it uses SinglePageTabClickListener and sets row clickability.
	 */
	public void reloadWithSort() {
		String value;
		int flag;
		fieldNames.clear();
		value = WinnerApplication.getInstance().getRuntimeConfig().getValue(
				"quote_sort_order");
		if (sortFieldIds != null) {
			for (int index = 0; index < sortFieldIds.length; index++) {
				// titles must be at least as long as sortFieldIds, since the same index reads
				// both.
				if (sortFieldIds[index] != -1)
					fieldNames.put(sortFieldIds[index], titles[index]);
			}
		}
		dataAdapter = new SortListAdapter(this, fieldFormats, columnIndex);
		hList.setColumnIndex(columnIndex);
		hList.setHeader(titles, sortFieldIds, new SinglePageTabClickListener(this, value));
		// Rows are clickable only when detail mode is off, and never for function 27137.
		dataAdapter.setItemClickable(!openDetailOnClick);
		if (functionId == 27137)
			dataAdapter.setItemClickable(false);
		hList.setListAdapter(dataAdapter);
		// 6.67dp is converted to pixels for the last two padding arguments.
		flag = com.wellebex.winner.util.CommonUtils.dipToPx(6.67F);
		if (null != fieldNames.get(sortField))
			sortLabel = fieldNames.get(sortField);
		hList.setItemPadding(0, 0, flag, flag);
		// Called for its header updates; the returned title is not used here.
		if (null != fieldNames.get(sortField))
			buildTitle();
		requestQuote();
	}

	protected void loadListSize() {
		this.pageSize = (short) this.getWinnerApplication().getRuntimeConfig()
				.getInt("list_size");
	}

	/**
	 * The same header and adapter rebuild as reloadWithSort, but without a request and with
	 * SinglePageTabForceClickListener; sortLabel is cleared first, so a sortField missing from
	 * fieldNames leaves it empty.
	 */
	protected void resetAndLoad() {
		String sortOrderName;
		fieldNames.clear();
		sortLabel = "";
		sortOrderName = WinnerApplication.getInstance().getRuntimeConfig().getValue(
				"quote_sort_order");

		if (sortFieldIds != null) {
			for (int index = 0; index < sortFieldIds.length; index++) {
				if (sortFieldIds[index] != -1)
					fieldNames.put(sortFieldIds[index], titles[index]);
			}
		}
		if (null != fieldNames.get(sortField))
			sortLabel = fieldNames.get(sortField);

		hList.setColumnIndex(columnIndex);
		hList.setHeader(titles, sortFieldIds, new SinglePageTabForceClickListener(this, sortOrderName));
		dataAdapter = new SortListAdapter(this, fieldFormats, columnIndex);
		hList.setListAdapter(dataAdapter);

		int flag = com.wellebex.winner.util.CommonUtils.dipToPx(6.67F);
		hList.setItemPadding(0, 0, flag, flag);
	}

	@Override
	public CharSequence getCustomeTitle() {
		return buildTitle();
	}

	protected abstract void initViews();

	protected void onPreLoad() {

	}

	protected void onPostLoad() {
	}

	/**
	 * Drops the current repeating request before a new one is made.
	 */
	protected void requestQuote() {
		AutoRequestManager.removeRequest(this.sortRequest);
		if (this.functionId == -1
				&& (codeList == null || codeList.size() == 0)) {
			// With nothing to ask for, the adapter is told there are no rows and is redrawn on the
			// UI thread.
			if (dataAdapter != null) {
				this.dataAdapter.setTotalCount(0);
				runOnUiThread(new SinglePageRefreshRunnable(this));
			}
		} else {
			// requestId keeps the id RequestSender returns; the answer arrives on uiHandler.
			requestId = com.wellebex.winner.network.RequestSender.sendSortRequest(functionId, beginIndex,
					pageSize, sortField, sortOrder, fieldFlags, codeList, uiHandler);
			// Only in detail mode is the same query also registered to repeat, with a fresh id
			// from nextRequestId.
			if (this.openDetailOnClick) {
				this.sortRequest = new AutoSortRequest(functionId, beginIndex, pageSize,
						sortField, sortOrder, fieldFlags, codeList, uiHandler,
						this.nextRequestId());
				AutoRequestManager.addRequest(this.sortRequest);
			}
		}
	}

	/**
	 * Row count comes from the security-type totals in QuoteSimpleInitPacket: normally the total
	 * for functionId, but 4609 sums 4609, 4614 and 4621, and 4865 with no entry of its own sums
	 * 4353, 4609, 4614 and 4621. Both add 4613 when szmarket_contain_sanban is "true". Missing
	 * types count as 0, so 4609=100, 4614=50 and no 4621 gives 150; an unknown id gives 0.
	 */
	protected void updateTotalCount() {
		short emptyCount = 0;
		totalCount = 0;
		if (functionId == 4609) {
			SimpleSecuType secuType = QuoteSimpleInitPacket.getInstance()
					.getSecuType(4609);
			short total4609 = 0;
			if (null != secuType) {
				total4609 = secuType.total;
			}
			SimpleSecuType secuType2 = QuoteSimpleInitPacket.getInstance()
					.getSecuType(4614);
			short total4614 = 0;
			if (null != secuType2) {
				total4614 = secuType2.total;
			}
			SimpleSecuType secuType3 = QuoteSimpleInitPacket.getInstance()
					.getSecuType(4621);
			this.totalCount = total4609 + total4614
					+ (null != secuType3 ? secuType3.total : emptyCount);
			secuType = QuoteSimpleInitPacket.getInstance().getSecuType(4613);
			if (null != secuType) {
				if (this.getWinnerApplication().getRuntimeConfig()
						.getValue("szmarket_contain_sanban").equals("true")) {
					this.totalCount += secuType.total;
				}
			}
		} else {
			SimpleSecuType st = QuoteSimpleInitPacket.getInstance().getSecuType(
					functionId);
			if (st != null) {
				totalCount = st.total;
			} else if (functionId == 4865) {
				SimpleSecuType secuType = QuoteSimpleInitPacket.getInstance()
						.getSecuType(4353);
				short total4353 = 0;
				if (null != secuType) {
					total4353 = secuType.total;
				}

				secuType = QuoteSimpleInitPacket.getInstance().getSecuType(4609);
				short total4609 = 0;
				if (null != secuType) {
					total4609 = secuType.total;
				}
				secuType = QuoteSimpleInitPacket.getInstance().getSecuType(4614);
				short total4614 = 0;
				if (null != secuType) {
					total4614 = secuType.total;
				}
				secuType = QuoteSimpleInitPacket.getInstance().getSecuType(4621);
				this.totalCount = total4353 + total4609 + total4614
						+ (null != secuType ? secuType.total : emptyCount);
				secuType = QuoteSimpleInitPacket.getInstance().getSecuType(4613);
				if (null != secuType) {
					if (this.getWinnerApplication().getRuntimeConfig()
							.getValue("szmarket_contain_sanban").equals("true")) {
						this.totalCount += secuType.total;
					}
				}
			}
		}
	}

	/**
	 * Returns title, with null turned into "", and as a side effect puts the sort label and arrow
	 * on header column sortHeaderIndex. With quote_sort_order unset the arrow is up for order 0
	 * and down otherwise; with it set, order 1 with direction 1 gets no arrow. sortField 0 sets
	 * the label without an arrow, and an empty sortLabel leaves the header untouched.
	 */
	protected String buildTitle() {
		String tradeMarket = WinnerApplication.getInstance().getRuntimeConfig().getValue(
				"quote_sort_order");

		if (com.wellebex.winner.util.CommonUtils.isEmpty(tradeMarket)) {
			String arrow = "";
			if (sortOrder == 0)
				arrow = "↑";
			else
				arrow = "↓";

			if (sortField == 0) {
				if (sortLabel == null || sortLabel.trim().length() == 0) {
				} else
					hList.setColumnTitle(sortHeaderIndex, sortLabel);
			} else {
				if (sortLabel == null || sortLabel.trim().length() == 0) {
				} else
					hList.setSortColumnTitle(sortHeaderIndex, sortLabel + arrow);
			}
			if (this.title == null)
				this.title = "";
			return this.title;
		} else {

			String arrow = "";
			if (sortOrder == 0)
				arrow = "↑";
			if (sortOrder == 1)
				arrow = "↓";
			if (sortOrder == 1 && sortDirection == 1)
				arrow = "";
			if (sortField == 0) {
				if (sortLabel == null || sortLabel.trim().length() == 0) {
				} else {
					hList.setColumnTitle(sortHeaderIndex, sortLabel);
				}
			} else {
				if (sortLabel == null || sortLabel.trim().length() == 0) {
				} else {
					// For the default sort on column 3, that column takes the fixed label plus the
					// arrow. Otherwise column 3 is reset to its own title and the sorted column
					// carries the arrow.
					if (sortField == 10057 && sortHeaderIndex == 3) {
						hList.setSortColumnTitle(sortHeaderIndex, "涨幅" + arrow);
					} else {
						hList.setSortColumnTitle(3, titles[3]);
						hList.setSortColumnTitle(sortHeaderIndex, sortLabel + arrow);
					}
				}

			}

			if (this.title == null)
				this.title = "";
			return this.title;
		}

	}

	/**
	 * Sets the stored title without touching the header, unlike getCustomeTitle.
	 */
	protected void refreshTitle() {
		setCustomeTitle(this.title);
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// R.id.HList is required; without it the activity stops with a RuntimeException.
		hList = (HListView) this.findViewById(R.id.HList);
		if (hList == null) {
			throw new RuntimeException(
					"Your content must have a ListView or a HListView whose id attribute is "
							+ "'android.R.id.list' or 'R.id.HList'");
		}
		// Row clicks reach onListItemClick through ListItemClickListener, which removes
		// headerOffset.
		hList.setItemClickListener(this.headerClickListener);
		listContainer = (LinearLayout) this.findViewById(R.id.list);
		functionBar = (FunctionBar) this.findViewById(R.id.function_bar);
		contentContainer = (LinearLayout) this.findViewById(R.id.content);
	}

	@Override
	protected void onPause() {
		// Stops the repeating request while the activity is paused; onResume registers a new one.
		if (this.sortRequest != null)
			AutoRequestManager.removeRequest(this.sortRequest);
		super.onPause();
		com.wellebex.winner.push.ActivityRegistry.pause(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// A failure while restoring view state is printed and ignored, so the activity still
		// starts.
		try {
			super.onRestoreInstanceState(savedInstanceState);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The row count is recomputed on every resume, before the repeating request is built.
		updateTotalCount();
		if (resumeRefresh) {
			// Each resume creates a new AutoSortRequest from the current paging and sort fields
			// with a new id.
			sortRequest = new AutoSortRequest(functionId, beginIndex, pageSize, sortField, sortOrder,
					fieldFlags, codeList, uiHandler, this.nextRequestId());
			AutoRequestManager.addRequest(this.sortRequest);

		}
		// Pairs with the pause call in onPause and with unregisterListener.
		com.wellebex.winner.push.ActivityRegistry.register(this);
	}
	
	protected void unregisterListener(){
		com.wellebex.winner.push.ActivityRegistry.unregister(this);
	}

	protected void dismissMoreMenu() {
		moreMenuDialog.dismiss();
	}

	public void displayMoreMenu() {
		moreMenuDialog.show();
	}

	/**
	 * Marks loading and returns paging to the top: offsets and beginIndex go to 0 and, when an
	 * adapter exists, its first and last index are set to match; callers then set the new page
	 * fields.
	 */
	protected void resetState() {
		loading = true;

		headerOffset = 0;
		scrollBase = 0;

		beginIndex = 0;
		startIndex = 0;
		if (this.dataAdapter != null) {
			this.dataAdapter.setFirstIndex(this.headerOffset);
			this.dataAdapter.setLastIndex(scrollBase);
		}

	}


}
