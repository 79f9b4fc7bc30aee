/*
 * Banner adapter that shows each BannerDataBean as a full-size, center-cropped RadiusImageView,
 * loaded by Glide from the item's image URL.
 */
package cn.melreza.app.neimenggu.util;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melreza.app.neimenggu.model.BannerDataBean;
import cn.melreza.app.neimenggu.views.RadiusImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GlideImageLoader extends BannerAdapter<BannerDataBean, GlideImageLoader.ViewHolder> {

    public GlideImageLoader(List<BannerDataBean> mData) {
        super(mData);
    }

    //指定ImageView，方便加载网络图片
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The same view as itemView, kept with its own type so binding needs no cast.
         */
        RadiusImageView imageView;

        public ViewHolder(RadiusImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is built in code rather than inflated. MATCH_PARENT in both directions makes
        // each image fill its banner page.
        RadiusImageView imageView = new RadiusImageView(parent.getContext());
        //宽高均设置为match_parent
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }


    @Override
    public void onBindView(ViewHolder holder, BannerDataBean data, int position, int size) {
        // Glide is scoped to the view's context, and each bind starts a fresh load into the reused
        // view.
        Glide.with(holder.itemView.getContext())
                .load(data.getImgUrl())
                .into(holder.imageView);
    }
}
