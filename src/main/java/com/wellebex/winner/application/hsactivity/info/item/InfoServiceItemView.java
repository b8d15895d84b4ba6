/*
 * Inflates the service row layout into itself and binds one InfoServiceItem. setService sets the
 * name and shows the more mark only for a node with children. The getters read through that node,
 * so setService must be called before them, or they fail on a null service.
 */
package com.wellebex.winner.application.hsactivity.info.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.info.adapter.InfoServiceItem;

import java.util.ArrayList;

/**
 * A news service, in a service list or the service strip: its name, with a mark when it has
 * sub-services.
 */
public class InfoServiceItemView extends LinearLayout {

	private InfoServiceItem service;

	private TextView nameView;

	private View moreView;

	public InfoServiceItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.info_service_item, this, true);
		nameView = (TextView) findViewById(R.id.info_service_name);
		moreView = findViewById(R.id.info_service_more);
	}

	public void setService(InfoServiceItem service) {
		this.service = service;
		nameView.setText(service.getName());
		// GONE rather than INVISIBLE, so a row with no sub-services leaves no blank space where
		// the mark would be.
		moreView.setVisibility(service.getChildren().size() > 0 ? View.VISIBLE : View.GONE);
	}

	public ArrayList<InfoServiceItem> getChildren() {
		return service.getChildren();
	}

	public String getServiceNo() {
		return service.getServiceNo();
	}

	public String getTitle() {
		return service.getName();
	}
}
