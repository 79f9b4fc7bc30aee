/*
 * Renders an expandable guide list with two row types: GuideTitle headers and Guide entries.
 * Tapping a header expands or collapses its children through the base adapter. Tapping a Guide's
 * content is reported as a child click to whatever listener the host registers.
 */
package cn.melreza.app.neimenggu.adapter;

import android.util.Log;
import android.view.View;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.Guide;
import cn.melreza.app.neimenggu.model.GuideTitle;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GuideLineAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_GUIDE = 1;

    public GuideLineAdapter(List<MultiItemEntity> data) {
        super(data);

        // Each type constant maps to its layout. Items must report TYPE_TITLE or TYPE_GUIDE as
        // their item type, because the casts in convert rely on that pairing.
        addItemType(TYPE_TITLE, R.layout.list_item_title);
        addItemType(TYPE_GUIDE, R.layout.list_item_guide);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_TITLE:
                final GuideTitle guideTitle=(GuideTitle)item;
                helper.setText(R.id.title, guideTitle.getTitle());

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is fetched on click rather than at bind time, because
                        // expanding or collapsing earlier headers shifts it.
                        int pos = helper.getAdapterPosition();
                        Log.e("collsp", "Level 0 item pos: " + pos);
                        if (guideTitle.isExpanded()) {
                            // The false argument turns off the collapse animation.
                            collapse(pos, false);
                        } else {
                            expand(pos);
                        }
                    }
                });

                break;
            case TYPE_GUIDE:
                Guide gui = (Guide) item;
                helper.setText(R.id.content, gui.getContent());
                helper.addOnClickListener(R.id.content);
                break;
            default:
                break;
        }
    }
}
