package cn.melreza.app.neimenggu.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space (in px) above every row of a vertical list but the first.
 */
public class LInearSpacesItemDecoration extends RecyclerView.ItemDecoration {

	private int space;

	public LInearSpacesItemDecoration(int space) {
		this.space = space;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Position 0 and NO_POSITION (-1) get no offset, so gaps appear only between rows.
		if (parent.getChildAdapterPosition(view) > 0) {
			outRect.top = space;
		}
	}
}
