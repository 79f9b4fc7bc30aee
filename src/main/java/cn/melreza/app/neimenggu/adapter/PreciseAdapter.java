/*
 * Binds PreciseBean items to rv_item_precise cells, each showing the item title and an image
 * loaded from its imgUrl. Taps on a cell go to the optional OnOPreciseClickedListenner. The
 * constructor also builds imgIds, a fixed list of eight mipmap resource ids.
 */
package cn.melreza.app.neimenggu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.PreciseBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleren.baseandroiddevlibrary.utils.GlideUtil;

import java.util.ArrayList;

public class PreciseAdapter extends BaseQuickAdapter<PreciseBean, BaseViewHolder> {
    Context context;

    public PreciseAdapter(Context context) {
        super(R.layout.rv_item_precise);
        this.context = context;
        // imgIds is final, so it has to be assigned here in the constructor.
        imgIds = new ArrayList<>();
        imgIds.add(R.mipmap.pr_type_ybyw);
        imgIds.add(R.mipmap.pr_type_rcyszysx);
        imgIds.add(R.mipmap.pr_type_jbyf);
        imgIds.add(R.mipmap.pr_type_jbzspj);
        imgIds.add(R.mipmap.pr_type_wqsd);
        // Indexes 5, 6 and 7 all hold the same pr_type_ybfzp resource.
        imgIds.add(R.mipmap.pr_type_ybfzp);
        imgIds.add(R.mipmap.pr_type_ybfzp);
        imgIds.add(R.mipmap.pr_type_ybfzp);

    }

    /**
     * Stays null until setmOnOPreciseClickedListenner is called; taps are ignored until then.
     */
    OnOPreciseClickedListenner mOnOPreciseClickedListenner;

    public void setmOnOPreciseClickedListenner(OnOPreciseClickedListenner mOnOPreciseClickedListenner) {
        this.mOnOPreciseClickedListenner = mOnOPreciseClickedListenner;
    }

    private final ArrayList<Integer> imgIds;

    @Override
    protected void convert(BaseViewHolder helper, final PreciseBean item) {
        // Exceptions during binding are printed and swallowed, leaving the cell partly filled.
        try {
            helper.setText(R.id.tv_menu, item.getTtl());
            ImageView view = helper.getView(R.id.iv_menu);
            // This call to GlideUtil.show passes no default image resource.
            GlideUtil.show(context, item.getImgUrl(), view);
            helper.setOnClickListener(R.id.rl_container, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnOPreciseClickedListenner) {
                        mOnOPreciseClickedListenner.onPreciseClicked(item);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnOPreciseClickedListenner {
        void onPreciseClicked(PreciseBean precise);
    }
}
