/*
 * Main service screen, with a header strip of top-level columns and one list that shows either
 * sub-columns or a paged list of items. On create it reads the site and title, defaults the site,
 * shares the handler with the header and requests the service numbers. Replies go to
 * handleNetworkEvent. A service query becomes a tree, the header receives the top level, and the
 * first column is opened. Opening shows a column's children, or for a leaf requests a page of
 * serial numbers. Paging steps pageIndex and re-requests currentSite only while the list holds a
 * SerialInfoAdapter, and hasMorePages comes from asking for one row more than pageSize.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;
import com.wellebex.winner.application.hsactivity.info.adapter.InfoServiceItem;
import com.wellebex.winner.application.hsactivity.info.adapter.SerialInfoAdapter;
import com.wellebex.winner.application.hsactivity.info.adapter.SubServiceListAdapter;
import com.wellebex.winner.application.hsactivity.info.item.InfoServiceHorizontalScrollView;
import com.wellebex.winner.application.hsactivity.info.item.InfoServiceItemView;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.application.widget.MovePageListView;
import com.wellebex.winner.application.widget.PageNavigationListener;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.network.RequestSender;

import java.util.ArrayList;

/**
 * 服务主界面Activity
 */
public class InfoServiceMainActivity extends AbstractStockActivity implements
		PageNavigationListener {

	/**
	 * Created on the first tap of an item row and reused afterwards.
	 */
	protected ColumnAdapter tableAdapter;

	/** 总行数 */
	protected int rowCount;
	/** 当前选中行 */
	protected int selectedRow;

	protected String[] serialNos;

	protected String[] titles;

	protected String[] sendDates;

	protected ListView listView;

	/**
	 * 标题头
	 */
	private InfoServiceHorizontalScrollView headerView;

	/** 栏目 */
	InfoServiceItem currentService;

	/** 站点字段名 */
	protected String siteKey = "vc_service_site";
	/** 栏目名称字段名 */
	protected String nameKey = "vc_service_name";
	/** 栏目ID号 */
	protected String serviceNoKey = "l_service_no";
	/** 父节点号 */
	protected String parentNoKey = "l_parent_no";

	/** 分页大小 */
	protected int pageSize = 20;

	private String activityTitle = "";

	/** 站点号 */
	protected String site = "";

	/**
	 * Zero-based page number; the request offset is pageSize * pageIndex.
	 */
	public int pageIndex = 0;

	/** 当前所在服务号 */
	protected String currentSite = "";

	/** 是否含有分页 */
	private boolean hasMorePages = false;

	/**
	 * 
	 * Fill up server structures.
	 */
	private boolean fillServices(final InfoServiceNoQuery query,
			ArrayList<InfoServiceItem> list) {
		String att = null;
		do {
			String site = query.getInfoByParam(siteKey).trim();

			if (site == null || site.length() <= 0) {
				continue;
			}

			if (att == null || att.trim().length() <= 0) {
				att = site;
			}

			if (site.length() == att.length()) {
				// 取名称
				String name = query.getInfoByParam(nameKey);

				// 服务号
				String sn = query.getInfoByParam(serviceNoKey);

				// 父节点
				String pn = query.getInfoByParam(parentNoKey);

				final InfoServiceItem si = new InfoServiceItem(sn, name);
				si.setParentNo(pn);
				si.setSite(site);
				list.add(si);
			} else if (site.length() > att.length()) {
				if (list.size() <= 0) {
					return false;
				} else {
					if (!fillServices(query, list.get(list.size() - 1).getChildren())) {
						// Back up one row.
						query.previousRow();
					}
				}
			} else {
				return false;
			}
		} while (query.nextRow());
		return true;
	}

	@Override
	public void onPageInfo(int itemCount, int pageCount) {

	}

	/**
	 * 查询一个服务号
	 * 
	 * @param handler
	 * @param site
	 */
	public void requestServices(final Handler handler, final String site) {
		showProgressDialog();
		RequestSender.requestServiceNos(handler, site);
	}

	/**
	 * 查询栏目里面的子栏目
	 * 
	 * @param handler
	 * @param site
	 *            该栏目的站点号
	 * @param pageIndex
	 *            分页起始值
	 */
	protected void requestSubServices(final Handler handler, String site,
			int pageIndex) {
		// For pageIndex 2 and pageSize 20 this sends offset "40" with count 21. The extra row
		// shows that a next page exists.
		showProgressDialog();
		currentSite = site;
		RequestSender.requestSerialNos(site,
				String.valueOf(pageSize * pageIndex), pageSize + 1, handler);
	}

	protected void onServiceItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (view == null) {
			return;
		}
		Intent intent = new Intent();
		// 嵌套子集
		if (view instanceof InfoServiceItemView) {
			InfoServiceItemView ser = (InfoServiceItemView) view;
			if (ser.getChildren() != null && ser.getChildren().size() > 0) {
				intent.putExtra("activity_title_key", ser.getTitle());
				intent.putExtra("info_service_data", ser.getChildren()); // 该服务列表的内容
				ActivityLauncher.start(InfoServiceMainActivity.this,
						"1-18-1", intent);
			} else { // 只有一级子集
				intent.putExtra("activity_title_key", ser.getTitle());
				intent.putExtra("info_service", ser.getServiceNo());
				ActivityLauncher.start(InfoServiceMainActivity.this,
						"1-18-3", intent);
			}
		} else if (view instanceof ColligateInfoTitleView) {
			// 二级子集
			selectedRow = position;
			this.showSerialTable(serialNos, sendDates, titles, rowCount,
					selectedRow);
		}
	}

	protected void showSerialTable(InfoGetSerialNoPacket packet) {

		if (packet == null) {
			return;
		}

		// On an empty page hasMorePages is cleared and a toast is shown. The list keeps its old
		// adapter, and the posted runnable does nothing.
		if (packet.getRowCount() == 0) {
			this.hasMorePages = false;
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
				}

			});
			showToast("没有该栏目内容！");
			return;
		}
		// 记录条数多于分页大小时，去掉多余记录，说明有下一页
		if (packet.getRowCount() > pageSize) {
			int sub = packet.getRowCount() - pageSize;
			for (int i = 0; i < sub; i++) {
				packet.deleteRow(pageSize);
			}
			this.hasMorePages = true;
		} else {
			this.hasMorePages = false;
		}

		// The row count is taken after trimming, so the arrays hold exactly the rows shown.
		packet.beforeFirst();
		this.rowCount = packet.getRowCount();
		this.selectedRow = 0;

		if (packet.nextRow()) {
			serialNos = new String[this.rowCount];
			titles = new String[this.rowCount];
			sendDates = new String[this.rowCount];
			for (int i = 0; i < this.rowCount; i++) {
				packet.setIndex(i);
				serialNos[i] = packet.getSerialNo();
				titles[i] = packet.getTitle();
				sendDates[i] = packet.getSendDate();
			}
		}
		final SerialInfoAdapter adapter;
		adapter = new SerialInfoAdapter(getApplicationContext(),
				ColligateInfoTitleView.class);
		adapter.setData(packet);
		adapter.setItemBackgroundColor(getResources().getColor(
				R.color.shallow_background_gray));
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				listView.setAdapter(adapter);

			}
		});
	}

	/**
	 * 一级列表展现
	 * 
	 * @param serviceTree
	 */
	protected void showSubServices(final ArrayList<InfoServiceItem> serviceTree) {
		if (serviceTree != null && serviceTree.size() > 0) {

			final SubServiceListAdapter adper = new SubServiceListAdapter(
					getApplicationContext());
			
			adper.setData(serviceTree);

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listView.setAdapter(adper);
				}
			});
		} else {
			showToast("没有子栏目数据！");
		}
	}

	/**
	 * 显示列表
	 */
	protected void showSerialTable(final String[] serialNos,
			final String[] sendDates, final String[] titles,
			final int rowCount, final int selectedRow) {
		if (tableAdapter == null) {
			tableAdapter = new ColumnAdapter(this);
		}

		tableAdapter.setTitles(titles);
		tableAdapter.setSerialNos(serialNos);
		tableAdapter.setSendDates(sendDates);
		tableAdapter.setSelectedRow(selectedRow);
		tableAdapter.setRowCount(rowCount);
		tableAdapter.show();
	}

	protected void showPageEdgeToast(boolean last) {
		if (last)
			showToast("已经是最后一页了");
		else
			showToast("已经是第一页了");
	}

	/**
	 * 显示服务结构。
	 * 
	 * @param serviceTree
	 */
	public void showServices(final ArrayList<InfoServiceItem> serviceTree) {
		// Relies on headerView from create and on a non-null tree; handleServiceQuery always
		// passes a list. An empty tree shows a toast instead of opening a column.
		headerView.setServices(serviceTree);

		if (serviceTree.size() > 0) {

			openService(serviceTree.get(0));
		} else {
			showToast("没有任何栏目数据！");
		}
	}

	/**
	 * 设置默认站点号
	 */
	protected void applyDefaultSite() {
		// Only null is replaced; an empty site string is kept.
		if (site == null) {
			site = "HA";
		}

	}

	@Override
	protected boolean needAutoRequest() {
		return false;
	}

	@Override
	public void onNextPage() {
		ListAdapter adapter = listView.getAdapter();
		// Paging applies only when items are listed. hasMorePages is cleared before the request,
		// so a second swipe before the reply shows the last-page toast instead of skipping a page.
		// The reply then sets the flag again.
		if (adapter != null
				&& !(adapter instanceof SubServiceListAdapter)
				&& adapter instanceof SerialInfoAdapter) {
			if (this.hasMorePages) {
				pageIndex++;

				this.hasMorePages = false;
				requestSubServices(this.handler, currentSite, pageIndex);
			} else {
				this.showPageEdgeToast(true);
			}
		}
	}

	@Override
	public void onPreviousPage() {
		ListAdapter adapter = listView.getAdapter();
		if (listView.getAdapter() != null
				&& !(adapter instanceof SubServiceListAdapter)
				&& adapter instanceof SerialInfoAdapter) {
			// Going back implies a later page exists, so hasMorePages is set to true before the
			// request.
			if (pageIndex > 0) {
				pageIndex--;

				this.hasMorePages = true;
				requestSubServices(this.handler, currentSite, pageIndex);
			} else {
				this.showPageEdgeToast(false);
			}
		}
	}

	@Override
	public CharSequence getCustomeTitle() {
		return activityTitle == null ? getActivityStruct().getTitle()
				: activityTitle;
	}

	/**
	 * 全局Handler
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissProgressDialog();
			INetworkEvent event = (INetworkEvent) msg.obj;
			handleNetworkEvent(event);
		}
	};

	/**
	 * The cursor is placed on the first row before the tree is built, matching what fillServices
	 * reads first.
	 */
	protected void handleServiceQuery(InfoServiceNoQuery query) {
		if (query == null) {
			return;
		}
		query.beforeFirst();
		ArrayList<InfoServiceItem> serviceTree = new ArrayList<InfoServiceItem>();
		if (query.nextRow()) {
			fillServices(query, serviceTree);
		}
		showServices(serviceTree);
	}

	protected void handleNetworkEvent(INetworkEvent event) {
		InfoServiceNoQuery query;
		InfoGetSerialNoPacket packet;

		// Function 20018 returns service numbers and 20526 returns a page of serial numbers; other
		// ids are ignored.
		switch (event.getFunctionId()) {
		// 0x4e32 查询服务号
		case 20018:
			query = new InfoServiceNoQuery(event.getMessageBody());
			handleServiceQuery(query);
			break;
		case 20526:
			packet = new InfoGetSerialNoPacket(event.getMessageBody());

			showSerialTable(packet);
			break;
		default:
			break;
		}
	}

	/**
	 * A leaf column always restarts paging at page 0.
	 */
	protected void openService(InfoServiceItem ser) {
		if (ser == null) {
			return;
		}
		ArrayList<InfoServiceItem> cs = ser.getChildren();

		if (cs != null && cs.size() > 0) {
			showSubServices(cs);
		} else {
			this.pageIndex = 0;
			requestSubServices(this.handler, ser.getServiceNo(), pageIndex);
		}
	}

	@Override
	protected void onQueryResult(EntrustResult queryResult) {

	}

	@Override
	protected void onEntrustResult(EntrustResult entrustResult) {

	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		setContentView(R.layout.info_service_main_activity);

		listView = (ListView) findViewById(R.id.list);

		((MovePageListView) listView).setPageNavigationListener(this);

		Intent intent = getIntent();
		site = intent.getStringExtra("info_site");
		activityTitle = intent.getStringExtra("activity_title_key");

		applyDefaultSite();

		// When an activity struct exists, its title replaces the title taken from the intent
		// extra.
		if (getActivityStruct() != null) {
			activityTitle = getActivityStruct().getTitle();
		}

		listView.setOnItemClickListener(itemClickListener);

		// The header is given the same handler, and the service request is sent only after
		// listView and headerView are set, since the reply writes to both.
		headerView = ((InfoServiceHorizontalScrollView) findViewById(R.id.item_info_service_table));
		headerView.setHandler(handler);
		requestServices(handler, site);
	}

	private OnItemClickListener itemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			onServiceItemClick(parent, view, position, id);
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}
}
