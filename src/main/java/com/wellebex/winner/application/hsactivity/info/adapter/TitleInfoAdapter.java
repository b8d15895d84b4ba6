package com.wellebex.winner.application.hsactivity.info.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of a news list packet, each shown in a view of the given class (made with its
 * Context constructor). An item is a map of "publishIndexKey" (the row's publish_index_key, else
 * its serial_no), "title" and "sendDate".
 */
public class TitleInfoAdapter extends BaseAdapter {

	protected Context context;

	private Class<? extends ColligateInfoTitleView> itemClass;

	private List<Map<String, String>> items = new ArrayList<Map<String, String>>();

	private Integer itemBackgroundColor;

	public TitleInfoAdapter(Context context, Class<? extends ColligateInfoTitleView> itemClass) {
		this.context = context;
		this.itemClass = itemClass;
	}

	public void setData(TablePacket packet) {
		items.clear();
		for (int i = 0; i < packet.getRowCount(); i++) {
			packet.setIndex(i);
			Map<String, String> item = new HashMap<String, String>();
			String key = packet.getInfoByParam("publish_index_key");
			item.put("publishIndexKey", key == null ? packet.getInfoByParam("serial_no") : key);
			item.put("title", packet.getInfoByParam("title"));
			item.put("sendDate", packet.getInfoByParam("send_date"));
			items.add(item);
		}
	}

	public void setItemBackgroundColor(int color) {
		itemBackgroundColor = color;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ColligateInfoTitleView view = itemView(convertView);
		Map<String, String> item = items.get(position);
		view.setInfo(item.get("title"), item.get("sendDate"));
		return view;
	}

	/** The convert view when it is of the item class, else a new item view. */
	protected ColligateInfoTitleView itemView(View convertView) {
		if (itemClass.isInstance(convertView)) {
			return (ColligateInfoTitleView) convertView;
		}
		ColligateInfoTitleView view;
		try {
			view = itemClass.getConstructor(Context.class).newInstance(context);
		} catch (Exception e) {
			throw new IllegalStateException(itemClass.getName(), e);
		}
		if (itemBackgroundColor != null) {
			view.setBackgroundColor(itemBackgroundColor);
		}
		return view;
	}
}
