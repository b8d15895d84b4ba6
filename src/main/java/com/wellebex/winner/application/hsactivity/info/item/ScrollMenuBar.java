package com.wellebex.winner.application.hsactivity.info.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.stockwinner.shwjs.R;

/**
 * A scrolling row of menu titles, one of which is chosen. Each title is a radio button whose id
 * is its index, so the listener gets the chosen index.
 */
public class ScrollMenuBar extends HorizontalScrollView {

	private RadioGroup group;

	private InfoItemCheckedListener listener;

	public ScrollMenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		group = new RadioGroup(context);
		group.setOrientation(RadioGroup.HORIZONTAL);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				if (listener != null && checkedId >= 0) {
					listener.onItemChecked(radioGroup, checkedId);
				}
			}
		});
		addView(group);
	}

	/** Shows the titles and chooses the first. */
	public void setMenuTitles(String[] titles) {
		group.removeAllViews();
		for (int i = 0; i < titles.length; i++) {
			RadioButton button = new RadioButton(getContext());
			button.setId(i);
			button.setText(titles[i]);
			button.setButtonDrawable(null);
			button.setBackgroundResource(R.drawable.info_menu_item_bg);
			button.setPadding(20, 10, 20, 10);
			group.addView(button);
		}
		group.check(0);
	}

	/** Chooses the item of the index. */
	public void selectItem(int index) {
		group.check(index);
	}

	public void setOnMenuSelectedListener(InfoItemCheckedListener listener) {
		this.listener = listener;
	}

	public void setMenuListener(InfoItemCheckedListener listener) {
		setOnMenuSelectedListener(listener);
	}
}
