/*
 * Builds one TextView cell per NineCaseInfo, either inflated from the cell layout or taken from a
 * recycled convertView. The grid asks getCount and getView for positions in the current list, and
 * setData swaps that list together with the click handler. The handler learns which cell was
 * tapped by reading its tag.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.model.NineCaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of an HsNinecaseView: each shows its icon over its label; the cell's tag is its
 * NineCaseInfo and a click goes to the listener.
 */
public class HsNinecaseAdapter extends BaseAdapter {

	private Context context;

	private List<NineCaseInfo> infos = new ArrayList<NineCaseInfo>();

	private View.OnClickListener listener;

	public HsNinecaseAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Stores the given list itself, not a copy. Nothing here notifies the grid, so cells already
	 * on screen keep the old data until views are requested again. infos must not be null, since
	 * getCount reads its size.
	 */
	public void setData(List<NineCaseInfo> infos, View.OnClickListener listener) {
		this.infos = infos;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView is taken to be a cell of this layout and is cast straight to
		// TextView.
		TextView cell = (TextView) (convertView != null ? convertView : LayoutInflater.from(context)
				.inflate(R.layout.hs_ninecase_item, parent, false));
		NineCaseInfo info = infos.get(position);
		cell.setText(info.label);
		// An icon of 0 means none is set, so the default drawable is used; it sits in the top
		// slot, above the label.
		cell.setCompoundDrawablesWithIntrinsicBounds(0,
				info.icon != 0 ? info.icon : R.drawable.ninecase_icon, 0, 0);
		cell.setTag(info);
		cell.setOnClickListener(listener);
		return cell;
	}
}
