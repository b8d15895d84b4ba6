/*
 * Shows one news item. On create it puts the intent's serial number and index key in a request,
 * shows a progress dialog and sends the request. When the answer comes, the handler closes the
 * dialog and fills the title, date and text views.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.network.ComboPacketSender;

/**
 * One news item ("1-18-4"): its title, send date and text, asked from the server (20526) by the
 * serial number ("info_serial_no") or the index key ("publish_index_key") it was opened with.
 */
public class InfoContentActivity extends AbstractActivity {

	private TextView titleView;

	private TextView dateView;

	private TextView textView;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.info_content_activity);
		titleView = (TextView) findViewById(R.id.info_title);
		dateView = (TextView) findViewById(R.id.info_date);
		textView = (TextView) findViewById(R.id.info_text);

		InfoGetSerialNoPacket packet = new InfoGetSerialNoPacket();
		packet.setInfoByParam("serial_no", getIntent().getStringExtra("info_serial_no"));
		packet.setInfoByParam("publish_index_key", getIntent().getStringExtra("publish_index_key"));
		showProgressDialog();
		ComboPacketSender.send(packet, handler);
	}

	/**
	 * A Handler made without a looper uses the looper of the thread that creates it, so answers
	 * are handled on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissProgressDialog();
			InfoGetSerialNoPacket packet = new InfoGetSerialNoPacket(((INetworkEvent) msg.obj).getMessageBody());
			// An error number other than "0", or an answer with no rows, shows the server's error
			// text and leaves the views empty.
			if (!"0".equals(packet.getErrorNo()) || packet.getRowCount() == 0) {
				showToast(packet.getErrorInfo());
				return;
			}
			// The item is the first row, so the cursor is moved there before its fields are read.
			packet.setIndex(0);
			titleView.setText(packet.getTitle());
			dateView.setText(packet.getSendDate());
			textView.setText(packet.getInfoByParam("content"));
		}
	};
}
