package cn.melreza.app.neimenggu.decoration;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that never scrolls itself, for lists nested in a scrolling parent.
 */
public class NoScrollerGridLayoutManager extends GridLayoutManager {

	public NoScrollerGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	@Override
	public boolean canScrollVertically() {
		// false leaves vertical drags to the scrolling parent; horizontal scrolling keeps the
		// default.
		return false;
	}
}
