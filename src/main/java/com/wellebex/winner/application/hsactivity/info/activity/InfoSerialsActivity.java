/*
 * Shows one news column page by page. On create it reads the column, title, lock flag and branch
 * option from the intent and loads offset 0. loadPage asks for one row more than pageSize. The
 * handler uses that extra row to decide whether a next page exists, drops it, copies each row's
 * fields into page arrays and installs a new adapter. onNextPage and onPreviousPage move
 * pageOffset by pageSize and reload, and the list's page markers are set from pageOffset and
 * hasMorePages. A tap reads its serial number from pageSerialNos, so that array must stay in step
 * with the rows shown.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoIndexQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;
import com.wellebex.winner.application.hsactivity.info.adapter.SerialInfoAdapter;
import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.application.widget.MovePageListView;
import com.wellebex.winner.application.widget.PageNavigationListener;
import com.wellebex.winner.network.ComboPacketSender;

/**
 * 列表显示的Activity
 */
public class InfoSerialsActivity extends AbstractActivity implements
		PageNavigationListener {

	/** 栏目ID号 */
	String serviceNo = "";

	private String activityTitle = "";

	/**
	 * Parallel arrays for the rows of the current page, indexed by row and replaced on every
	 * non-empty reply.
	 */
	String[] pageTitles;
	String[] pageSendDates;
	String[] pageSerialNos;
	String[] pageLockFlags;

	/**
	 * pageStart is taken from pageController, and pageEnd is pageStart plus the number of rows
	 * read.
	 */
	int pageStart;
	int pageEnd;

	MovePageListView pageListView;
	InfoIndexQuery pageQuery;

	/**
	 * 是否有下一页
	 */
	boolean hasMorePages;

	/**
	 * 当前页起始记录位置
	 */
	private int pageOffset;
	/**
	 * 页码控制器
	 */
	private PageController pageController = new PageController();

	/** 关联锁 */
	String lockFlag = "";

	/** 单页大小 */
	int pageSize = 20;

	private String branchNoSend;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.wellebex.winner.application.hsactivity.base.activity.
	 * AbstractActivity#getCustomeTitle()
	 */
	@Override
	public CharSequence getCustomeTitle() {
		// Only null falls back to the base title; a missing extra gives null, while an empty
		// string is shown as is.
		return activityTitle == null ? super.getCustomeTitle() : activityTitle;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.info_serial_activity);
		pageListView = (MovePageListView) findViewById(R.id.list);
		pageListView.setPageNavigationListener(this);

		Intent intent = getIntent();
		serviceNo = intent.getStringExtra("info_service");
		activityTitle = intent.getStringExtra("activity_title_key");
		lockFlag = intent.getStringExtra("info_lock_flag");
		branchNoSend = intent.getStringExtra("branch_no_send");

		pageListView.setOnItemClickListener(itemClickListener);

		pageListView.setLongClickable(false);

		pageController.setStart(0);
		gestureDetector = new GestureDetector(this, gestureListener);
		pageListView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});

		loadPage(0);
	}

	/**
	 * Converts a row offset to the 1-based position of the page's first row: offset 40 gives 41.
	 */
	public void loadPage(int offset) {
		showProgressDialog();

		InfoIndexQuery packet = new InfoIndexQuery();
		// The branch number is attached only when the extra is exactly "true" and a trade session
		// exists.
		if ("true".equals(branchNoSend)
				&& WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession() != null) {
			packet.setInfoByParam("branch_no_send", WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getBranchNo());
		}
		packet.setServiceNo(serviceNo);
		// Offset 20 is sent as start "21".
		packet.setStart(String
				.valueOf(offset + 1));
		// With pageSize 20 the limit is 21; the 21st row only signals that another page exists.
		packet.setLimit(String.valueOf(pageSize + 1));
		packet.setSubSystemNo(115);
		ComboPacketSender.send(packet, handler);
	}

	@Override
	public void onPageInfo(int itemCount, int pageCount) {

	}

	@Override
	public void onNextPage() {
		if (!hasMorePages) {
			showToast("已经是最后一页了");
			return;
		}

		// Moves forward one page: offset 0 becomes 20, which then loads from start 21.
		pageOffset = (short) (pageOffset + pageSize);
		loadPage(pageOffset);
	}

	@Override
	public void onPreviousPage() {
		// On the first page only a toast is shown. Otherwise the offset steps back, for example 40
		// to 20.
		if (pageOffset == 0) {
			showToast("已经是第一页了");
			return;
		}

		pageOffset -= pageSize;
		loadPage(pageOffset);
	}

	private GestureDetector gestureDetector;

	private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// Same fling rule as the realtime list: vertical travel over 100 px is consumed, and a
			// rightward swipe over 100 px closes the screen.
			if (e1 == null || e2 == null)
				return false;

			if (Math.abs(e1.getY() - e2.getY()) > 100) {
				return true;
			}

			if (e2.getX() - e1.getX() > 100) {
				InfoSerialsActivity.this.finish();

			}

			return false;

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return super.onSingleTapUp(e);
		}

	};

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissProgressDialog();
			INetworkEvent event = (INetworkEvent) msg.obj;
			switch (event.getFunctionId()) {
			case 20517:
				InfoGetSerialNoPacket packet = new InfoGetSerialNoPacket(
						event.getMessageBody());
				int rowCount = packet.getRowCount();
				// An empty reply clears hasMorePages, sets the markers and shows a toast. It
				// returns without touching the adapter, so the previous rows stay visible.
				if (rowCount == 0) {
					hasMorePages = false;

					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							pageListView.markFirstPage();
							pageListView.markMiddlePage();
						}
					});

					showToast("没有该资讯内容");

					return;
				}

				// 如果记录条数等于分页记录数+1，说明有下一页
				hasMorePages = rowCount == pageSize + 1;

				if (rowCount == pageSize + 1) {
					rowCount--;
					packet.deleteRow(rowCount);
				}

				String serialNo[] = new String[rowCount];
				String title[] = new String[rowCount];
				String sendDate[] = new String[rowCount];
				String lockFlag[] = new String[rowCount];

				pageStart = pageController.getStart();
				pageEnd = pageStart;

				// nextRow puts the cursor on the data before rows are read by index with setIndex.
				// If it fails, the arrays stay filled with nulls.
				if (packet.nextRow()) {
					for (int i = 0; i < rowCount; i++) {
						packet.setIndex(i);
						serialNo[i] = packet.getSerialNo();
						title[i] = packet.getTitle();
						sendDate[i] = packet.getSendDate();
						lockFlag[i] = packet
								.getLockFlag();
						pageEnd++;
					}

				}
				pageSerialNos = serialNo;
				pageTitles = title;
				pageSendDates = sendDate;
				pageLockFlags = lockFlag;
				final SerialInfoAdapter adapter;
				adapter = new SerialInfoAdapter(getApplicationContext(),
						ColligateInfoTitleView.class);
				// The adapter gets the packet itself, whose probe row was removed above.
				adapter.setData(packet);
				adapter.setItemBackgroundColor(getResources().getColor(
						R.color.shallow_background_gray));
				pageController.setStart(pageStart);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						pageListView.setAdapter(adapter);
						// Offset 0 marks the first page, a further page marks a middle page, and
						// anything else marks the last page.
						if (pageOffset == 0) {
							pageListView.markFirstPage();
						} else if (hasMorePages) {
							pageListView.markMiddlePage();
						} else {
							pageListView.markLastPage();
						}
					}
				});
				break;
			default:
				break;
			}
		}
	};

	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * android.widget.AdapterView.OnItemClickListener#onItemClick(android
		 * .widget.AdapterView, android.view.View, int, long)
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent();
			// Position 0 is the header row, so row data sits at position - 1. For example, a tap
			// at position 3 opens pageSerialNos[2].
			if (position < 0) {
				return;
			}

			// 显示资讯
			if (position - 1 < 0) {
				// 不响应标题栏
				return;
			}

			intent.putExtra("info_serial_no", pageSerialNos[position - 1]);

			// 显示二级页面 资讯内容
			ActivityLauncher.start(InfoSerialsActivity.this, "1-18-4", intent);
		}
	};

}
