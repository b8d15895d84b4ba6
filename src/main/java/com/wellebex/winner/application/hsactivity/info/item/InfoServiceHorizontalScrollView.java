package com.wellebex.winner.application.hsactivity.info.item;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.info.adapter.InfoServiceItem;

import java.util.ArrayList;

/**
 * The strip of top-level news services above a service screen's list. A tap on a service is
 * passed to that list's item click listener (the screen's list "list"), as a tap on a service
 * row of the list.
 */
public class InfoServiceHorizontalScrollView extends HorizontalScrollView {

	private LinearLayout strip;

	private Handler handler;

	public InfoServiceHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		strip = new LinearLayout(context);
		addView(strip);
	}

	/** The handler of the screen's thread, on which the strip builds its items. */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setServices(final ArrayList<InfoServiceItem> services) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				strip.removeAllViews();
				for (InfoServiceItem service : services) {
					InfoServiceItemView view = new InfoServiceItemView(getContext());
					view.setService(service);
					view.setOnClickListener(clickListener);
					strip.addView(view);
				}
			}
		});
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			AdapterView<?> list = (AdapterView<?>) getRootView().findViewById(R.id.list);
			list.performItemClick(v, -1, 0);
		}
	};
}
