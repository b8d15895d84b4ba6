package com.wellebex.winner.application.hsactivity.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.hsactivity.base.items.ListItemView;

/**
 * The rows of a table packet, each a row view of the given class (made with its Context
 * constructor); with an action, each row's button gets its text and listener.
 */
public class RecordAdapter extends BaseAdapter {

	private final Context context;
	private final Class<? extends ListItemView> rowClass;
	private TablePacket data;
	private View.OnClickListener listener;
	private String actionName;

	public RecordAdapter(Context context, Class<? extends ListItemView> rowClass) {
		this.context = context;
		this.rowClass = rowClass;
	}

	public void setData(TablePacket data) {
		setData(data, null, null);
	}

	/** The rows, and the listener and text of their buttons (none when the listener is null). */
	public void setData(TablePacket data, View.OnClickListener listener, String actionName) {
		this.data = data;
		this.listener = listener;
		this.actionName = actionName;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.getRowCount();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView row;
		if (rowClass.isInstance(convertView)) {
			row = (ListItemView) convertView;
		} else {
			try {
				row = rowClass.getConstructor(Context.class).newInstance(context);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		row.bindItem(data, position);
		if (listener != null) {
			row.setAction(actionName, listener, position);
		}
		return row;
	}
}
