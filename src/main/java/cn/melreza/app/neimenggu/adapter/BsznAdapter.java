/*
 * Lists menu entries, each with an icon loaded by Glide from MenuData.getIcon and its item name.
 * Taps anywhere on the row are forwarded to an optional listener.
 */
package cn.melreza.app.neimenggu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.MenuData;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BsznAdapter extends BaseQuickAdapter<MenuData, BaseViewHolder> {
    OnBsznClickListenner onBsznClickListenner;
    Context context;

    public void setOnBsznClickListenner(OnBsznClickListenner onBsznClickListenner) {
        this.onBsznClickListenner = onBsznClickListenner;
    }

    public BsznAdapter(Context context, List<MenuData> data) {
        super(R.layout.list_item_bszn, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MenuData item) {
        ImageView lable=helper.getView(R.id.iv_lable);
        // Uses the Context passed to the constructor, so the Glide request follows that Context's
        // lifecycle.
        Glide.with(context).load(item.getIcon()).into(lable);
        helper.setText(R.id.tv_name, item.getItemName());
        helper.getView(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so one set after binding still gets
                // taps. With no listener set, taps do nothing.
                if (onBsznClickListenner!=null){
                    onBsznClickListenner.onBsznClicked(item);
                }

            }
        });
    }

    /**
     * Callback that receives the tapped row's MenuData.
     */
    public interface OnBsznClickListenner {
        void onBsznClicked(MenuData item);
    }
}
