package cn.melreza.app.neimenggu.decoration;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical list that never scrolls itself, for lists nested in a scrolling parent.
 */
public class NoScrollerLinearLayoutManager extends LinearLayoutManager {

	/**
	 * This constructor gives a vertical list.
	 */
	public NoScrollerLinearLayoutManager(Context context) {
		super(context);
	}

	@Override
	public boolean canScrollVertically() {
		// Vertical drags go to the scrolling parent instead.
		return false;
	}
}
