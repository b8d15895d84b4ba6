/*
 * Shows a tree of service columns and lets the user drill into it. The tree comes either
 * ready-made from an intent extra or from a service-number query for the intent's site. The
 * handler turns the query's rows into a tree with fillServiceList and shows the top level. Tapping
 * an item with children opens "1-18-1" with those children, and a leaf opens "1-18-3" with its
 * service number. The paging callbacks do nothing.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.info.adapter.InfoServiceItem;
import com.wellebex.winner.application.hsactivity.info.adapter.SubServiceListAdapter;
import com.wellebex.winner.application.hsactivity.info.item.InfoServiceItemView;
import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.application.widget.PageNavigationListener;
import com.wellebex.winner.network.RequestSender;

import java.util.ArrayList;

/**
 * 
 * 服务栏目列表
 */
public class InfoServiceListActivity extends AbstractActivity implements
		PageNavigationListener {

	ListView listView;

	/** 站点字段名 */
	private final String siteKey = "vc_service_site";
	/** 截取名称字段名 */
	private final String nameKey = "vc_service_name";
	/** 服务号字段名 */
	private final String serviceNoKey = "l_service_no";

	private final String parentNoKey = "l_parent_no";

	private String activityTitle = "";

	private String site = "";

	/**
	 * A null or empty tree leaves the list unchanged. Otherwise a new adapter is set on the UI
	 * thread.
	 */
	final void showServiceList(final ArrayList<InfoServiceItem> serviceTree) {
		if (serviceTree == null || serviceTree.size() <= 0) {
			return;
		}

		final SubServiceListAdapter adper = new SubServiceListAdapter(
				getApplicationContext());
		adper.setData(serviceTree);
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				listView.setAdapter(adper);
			}
		});
	}

	/**
	 * Fill up server structures.
	 */
	private boolean fillServiceList(final InfoServiceNoQuery query,
			ArrayList<InfoServiceItem> list) {
		String att = null;
		do {
			String site = query.getInfoByParam(siteKey).trim();

			if (site == null || site.length() <= 0) {
				// In a do-while, continue jumps to the nextRow test, so blank-site rows are
				// skipped.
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
				// A deeper row with no sibling before it has no parent here, so the level ends
				// with false.
				if (list.size() <= 0) {
					return false;
				} else {
					if (!fillServiceList(query, list.get(list.size() - 1)
							.getChildren())) {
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
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.info_serial_activity);

		listView = (ListView) findViewById(R.id.list);

		Intent intent = getIntent();
		activityTitle = intent.getStringExtra("activity_title_key");
		@SuppressWarnings("unchecked")
		ArrayList<InfoServiceItem> serviceTree = (ArrayList<InfoServiceItem>) intent
				.getSerializableExtra("info_service_data");

		site = intent.getStringExtra("info_site");

		// Both sources can apply: a passed-in tree is shown first, and a query for the site may
		// then replace it with a non-empty result.
		if (serviceTree != null) {
			this.showServiceList(serviceTree);
		}

		if (site != null) {
			requestServices(this.handler, site);
		}
		listView.setOnItemClickListener(this.itemClickListener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity
	 * #getCustomeTitle()
	 */
	@Override
	public CharSequence getCustomeTitle() {
		return activityTitle == null ? super.getCustomeTitle() : activityTitle;
	}

	@Override
	public void onPageInfo(int itemCount, int pageCount) {

	}

	@Override
	public void onNextPage() {

	}

	@Override
	public void onPreviousPage() {

	}

	/**
	 * 查询服务列表
	 * 
	 * @param handler
	 * @param site
	 */
	public void requestServices(final Handler handler, final String site) {
		if (site == null)
			return;
		showProgressDialog();
		RequestSender.requestServiceNos(handler, site);
	}

	/**
	 * Handler
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissProgressDialog();

			final INetworkEvent event = (INetworkEvent) msg.obj;
			final InfoServiceNoQuery query;
			switch (event.getFunctionId()) {
			// 20018 is the service-number reply. beforeFirst followed by nextRow leaves the cursor
			// on the first row, which fillServiceList reads before it advances. An empty reply
			// gives an empty tree, so the list is left as is.
			case 20018:

				query = new InfoServiceNoQuery(event.getMessageBody());
				query.beforeFirst();
				ArrayList<InfoServiceItem> serviceTree = new ArrayList<InfoServiceItem>();
				if (query.nextRow()) {
					fillServiceList(query, serviceTree);
				}
				showServiceList(serviceTree);
				break;
			default:
				break;
			}
		}
	};

	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Only rows drawn as InfoServiceItemView react to taps.
			if (position < 0 || view == null) {
				return;
			}
			if (view instanceof InfoServiceItemView) {
				InfoServiceItemView ser = (InfoServiceItemView) view;
				Intent intent = new Intent();
				if (ser.getChildren() != null && ser.getChildren().size() > 0) {
					intent.putExtra("activity_title_key", ser.getTitle());
					intent.putExtra("info_service_data", ser.getChildren());
					ActivityLauncher
							.start(InfoServiceListActivity.this,
									"1-18-1", intent);
				} else {
					intent.putExtra("activity_title_key", ser.getTitle());
					intent.putExtra("info_service", ser.getServiceNo());
					ActivityLauncher
							.start(InfoServiceListActivity.this,
									"1-18-3", intent);
				}
			}
		}
	};

}
