/*
 * Shows a real-time news list built from one request per configured market. On create, the list is
 * wired for item taps and for a fling detector, and then requestRealtimeData runs. That method
 * reads the runtime config, splits the market list and, depending on the data mode, sends either
 * index queries or serial-number requests, all answered through one handler. The handler routes
 * each reply by function id to a merge method, which folds it into the packet accumulated so far
 * and rebuilds the adapter from it, so replies from several markets end up in one list. Tapping a
 * row opens the content screen ("1-18-4") with that row's publish index key.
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
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoIndexQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;
import com.wellebex.winner.application.hsactivity.info.adapter.ExpandInfoAdapter;
import com.wellebex.winner.application.hsactivity.info.adapter.TitleInfoAdapter;
import com.wellebex.winner.application.hsactivity.info.item.ExpandInfoTitleView;
import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.config.function.FunctionItem;
import com.wellebex.winner.network.ComboPacketSender;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.util.Map;

/**
 * 直播资讯
 */
public class InfoRealtimeActivity extends AbstractActivity {

	ExpandInfoAdapter expandAdapter;

	/**
	 * 序列号列表
	 */
	TitleInfoAdapter titleAdapter;

	InfoIndexQuery indexQuery;
	InfoGetSerialNoPacket serialNoPacket;

	/** 数据显示模式 */
	String dataMode = "0";

	ListView listView;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity
	 * #getCustomeTitle()
	 */
	@Override
	public CharSequence getCustomeTitle() {
		// The title comes from function config entry "1-44". Any exception during the lookup falls
		// back to the intent's "title" extra and then to a fixed default. A missing map entry
		// gives null, so getTitle throws and lands in the catch.
		CharSequence title = "";
		try {
			title = ((FunctionItem) WinnerApplication.getInstance().getFunctionConfig().getFunctionMap()
					.get("1-44")).getTitle();
		} catch (Exception e) {
			if (!CommonUtils.isEmpty(getIntent().getStringExtra("title"))) {
				title = getIntent().getStringExtra("title");
			} else {
				title = "实时资讯";
			}
		}

		return title;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.info_realtime_activity);
		listView = (ListView) findViewById(R.id.list);

		listView.setOnItemClickListener(itemClickListener);

		// The touch listener returns the detector's result, so a gesture the detector consumes
		// (such as a mostly vertical fling) is reported as handled to the list.
		gestureDetector = new GestureDetector(this, gestureListener);
		listView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});

		// Requests go out last, after listView exists, because the merge methods called from the
		// handler set adapters on it.
		requestRealtimeData();
	}

	GestureDetector gestureDetector;

	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		@SuppressWarnings("rawtypes")
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent();
			// 资讯内容
			Map itemMap = (Map) parent.getAdapter().getItem(position);
			intent.putExtra("publish_index_key",
					String.valueOf(itemMap.get("publishIndexKey")));
			ActivityLauncher.start(InfoRealtimeActivity.this, "1-18-4", intent);
		}
	};

	/**
	 * Every reply dismisses the progress dialog first, so with several markets the dialog closes
	 * on the first reply. Function 20526 carries serial-number results and 20517 carries
	 * index-query results; other ids are ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissProgressDialog();
			INetworkEvent event = (INetworkEvent) msg.obj;
			switch (event.getFunctionId()) {
			case 20526:
				mergeSerialNoPacket(new InfoGetSerialNoPacket(
						event.getMessageBody()));
				break;
			case 20517:
				mergeIndexQuery(new InfoIndexQuery(event.getMessageBody()));
				break;

			default:
				break;

			}
		}
	};

	private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// A fling with a missing start event is ignored. Vertical travel over 100 px counts as
			// scrolling and is consumed. Otherwise a rightward swipe over 100 px closes the
			// screen; for example, x from 50 to 200 with little vertical movement finishes the
			// activity.
			if (e1 == null || e2 == null)
				return false;

			if (Math.abs(e1.getY() - e2.getY()) > 100) {
				return true;
			}

			if (e2.getX() - e1.getX() > 100) {
				InfoRealtimeActivity.this.finish();

			}
			return false;

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return super.onSingleTapUp(e);
		}
	};

	/**
	 * 合并请求结果
	 * 
	 * @param packet
	 */
	private void mergeIndexQuery(InfoIndexQuery packet) {
		if (packet == null) {
			return;
		}
		// The first reply becomes the accumulator and later replies are appended with addPacket,
		// so the list grows with each market. A fresh adapter is built each time and swapped in on
		// the UI thread.
		if (indexQuery == null) {
			indexQuery = packet;
		} else {
			indexQuery.addPacket(packet);
		}

		expandAdapter = new ExpandInfoAdapter(getApplicationContext(),
				ExpandInfoTitleView.class);
		expandAdapter.setData(indexQuery);
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				listView.setAdapter(expandAdapter);
			}
		});
	}

	/**
	 * 合并请求结果
	 * 
	 * @param packet
	 */
	private void mergeSerialNoPacket(InfoGetSerialNoPacket packet) {
		if (packet == null) {
			return;
		}
		// Same accumulate-then-rebuild pattern as mergeIndexQuery, for serial-number replies.
		if (serialNoPacket == null) {
			serialNoPacket = packet;
		} else {
			serialNoPacket.addPacket(packet);
		}

		titleAdapter = new TitleInfoAdapter(getApplicationContext(),
				ColligateInfoTitleView.class);
		titleAdapter.setData(serialNoPacket);
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				listView.setAdapter(titleAdapter);
			}
		});
	}

	/**
	 * 请求随时资讯
	 */
	public void requestRealtimeData() {
		showProgressDialog();

		dataMode = WinnerApplication.getInstance().getRuntimeConfig()
				.getValue("info_data_mode");

		String marketType = WinnerApplication.getInstance().getRuntimeConfig()
				.getValue("xnrealtime_market_type");

		// With no configured markets nothing is sent, and the dialog is dismissed at once.
		if (marketType == null || marketType.length() == 0) {
			dismissProgressDialog();
			return;
		}
		// Entries are comma-separated, and each must contain "-" with the service number after it,
		// because element 1 of the dash split is read below.
		String market_array[] = marketType.split(",");

		// The page size halves when several markets are configured. For example, "A-1,B-2" sends
		// two requests of 10 rows each instead of one of 20.
		String pageSize = "20";

		if (market_array.length > 1) {
			pageSize = "10";
		}
		// Index mode sends InfoIndexQuery packets on subsystem 115 through ComboPacketSender. Any
		// other mode asks RequestSender for serial numbers from offset "0".
		if (dataMode.equals(com.wellebex.winner.config.base.InfoConstants.DATA_MODE_INDEX)) {

			for (int i = 0; i < market_array.length; i++) {

				String serviceNo = market_array[i].split("-")[1];
				InfoIndexQuery publishIndexQuery = new InfoIndexQuery();
				publishIndexQuery.setServiceNo(serviceNo);
				// Index queries count rows from 1, while the serial-number requests below start
				// at offset "0".
				publishIndexQuery.setStart("1");
				publishIndexQuery.setLimit(pageSize);

				publishIndexQuery.setSubSystemNo(115);
				ComboPacketSender.send(publishIndexQuery, handler);
			}
		} else {
			for (int i = 0; i < market_array.length; i++) {
				String serviceNo = market_array[i].split("-")[1];

				RequestSender.requestSerialNos(serviceNo,
						"0", Integer.valueOf(pageSize),
						handler);
			}
		}
	}

}
