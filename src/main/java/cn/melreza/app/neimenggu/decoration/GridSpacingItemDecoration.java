package cn.melreza.app.neimenggu.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.melreza.app.neimenggu.util.ScaleUtils;

/**
 * Spaces grid items evenly so every column gets the same width; spacing is given in dp and
 * converted to px once in the constructor.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
 
	private int spanCount;
	private int spacing;
	private boolean includeEdge;
 
	public GridSpacingItemDecoration(Context context,int spanCount, int spacing, boolean includeEdge) {
		this.spanCount = spanCount;
		this.spacing = ScaleUtils.dip2px(context,spacing);
		this.includeEdge = includeEdge;
	}
 
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view); // item position
		// Assumes every item fills one span; items spanning several columns would get wrong
		// offsets.
		int column = position % spanCount; // item column
		
		if (includeEdge) {
			// With spanCount 3 and spacing 30px, columns get left/right of 30/10, 20/20 and 10/30,
			// so every gap is 30 and every cell loses 40.
			outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
			outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
 
			if (position < spanCount) { // top edge
				outRect.top = spacing;
			}
			outRect.bottom = spacing; // item bottom
		} else {
			// With spanCount 3 and spacing 30px, columns get 0/20, 10/10 and 20/0: inner gaps are
			// 30 and the outer edges are 0.
			outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
			outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
			if (position >= spanCount) {
				outRect.top = spacing; // item top
			}
		}
	}
}
