/*
 * Backs a menu grid. Each item is a TextView cell inflated from winner_moremenu_item and titled by
 * its item. The cell is selected when its position equals itemId. Its click goes to the listener
 * given to setMenuListener.
 */
package com.wellebex.winner.application.hsactivity.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.menu.MenuItemClickListener;
import com.wellebex.winner.model.MenuItem;

import java.util.List;

/**
 * The items of a menu grid, each a text cell; a click goes to the menu listener.
 */
public class MoreMenuAdapter extends BaseAdapter {

	private Context context;

	private List<MenuItem> items;

	/** The position shown as chosen; none when outside the list. */
	private int itemId;

	private MenuItemClickListener menuListener;

	public MoreMenuAdapter(Context context, List<MenuItem> items, int itemId) {
		this.context = context;
		this.items = items;
		this.itemId = itemId;
	}

	public void setMenuListener(MenuItemClickListener menuListener) {
		this.menuListener = menuListener;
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
		// Reuses the cell the list hands back, so only new cells are inflated; a reused view must
		// be that layout's TextView.
		TextView cell = (TextView) (convertView != null ? convertView : LayoutInflater.from(context)
				.inflate(R.layout.winner_moremenu_item, parent, false));
		final MenuItem item = items.get(position);
		cell.setText(item.getTitle(context));
		// Selection is set both ways so a reused cell loses the chosen look of its last row.
		cell.setSelected(position == itemId);
		cell.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Read at click time, so a listener set later still gets clicks; with none,
				// nothing happens.
				if (menuListener != null) {
					menuListener.onMenuItemClick(item, v);
				}
			}
		});
		return cell;
	}
}
