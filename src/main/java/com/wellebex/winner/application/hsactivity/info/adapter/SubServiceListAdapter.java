/*
 * Feeds InfoServiceItem nodes to an Android list. setData swaps in the list, and the view for each
 * position binds that node through setService. A convert view is reused only when it is already an
 * InfoServiceItemView.
 */
package com.wellebex.winner.application.hsactivity.info.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.winner.application.hsactivity.info.item.InfoServiceItemView;

import java.util.ArrayList;

/**
 * A list of news services, one InfoServiceItemView each.
 */
public class SubServiceListAdapter extends BaseAdapter {

	private Context context;

	private ArrayList<InfoServiceItem> services = new ArrayList<InfoServiceItem>();

	public SubServiceListAdapter(Context context) {
		this.context = context;
	}

	public void setData(ArrayList<InfoServiceItem> services) {
		// Keeps the caller's list itself rather than a copy. Nothing here notifies the list view,
		// so the change shows only after a notify or a redraw.
		this.services = services;
	}

	@Override
	public int getCount() {
		return services.size();
	}

	@Override
	public Object getItem(int position) {
		return services.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A convert view of any other type is dropped and a new row is inflated.
		InfoServiceItemView view = convertView instanceof InfoServiceItemView ? (InfoServiceItemView) convertView
				: new InfoServiceItemView(context);
		view.setService(services.get(position));
		return view;
	}
}
