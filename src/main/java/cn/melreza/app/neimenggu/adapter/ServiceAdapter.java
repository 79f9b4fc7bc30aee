/*
 * Shows groups of services. Each ServiceBean row has a title and a nested RecyclerView laid out by
 * a 3-column NoScrollerGridLayoutManager. The nested list is filled by a ServiceSubItemAdapter
 * built from the bean's getServicedata() list. Taps on sub-items are relayed up through
 * OnSerClickedListenenr, so one outer listener receives taps from every group.
 */
package cn.melreza.app.neimenggu.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.decoration.NoScrollerGridLayoutManager;
import cn.melreza.app.neimenggu.model.MenuData;
import cn.melreza.app.neimenggu.model.ServiceBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ServiceAdapter extends BaseQuickAdapter<ServiceBean, BaseViewHolder> {

    Context context;

    public void setOnSerClickedListenenr(OnSerClickedListenenr onSerClickedListenenr) {
        this.onSerClickedListenenr = onSerClickedListenenr;
    }

    public OnSerClickedListenenr onSerClickedListenenr;

    public interface OnSerClickedListenenr {
        void onSerClicked(MenuData service);
    }


    public ServiceAdapter(Context context, List<ServiceBean> data) {
        super(R.layout.list_item_service, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ServiceBean item) {
        helper.setText(R.id.tv_grouptitle, item.getTitle());
        RecyclerView rv_subitem = helper.getView(R.id.rv_subitem);
        // A new layout manager and a new sub-adapter are created on every bind, so a recycled row
        // never keeps the previous group's items. With 3 columns, a group of 7 services fills 3
        // rows: 3, 3 and 1.
        rv_subitem.setLayoutManager(new NoScrollerGridLayoutManager(context, 3));
        ServiceSubItemAdapter serviceSubItemAdapter = new ServiceSubItemAdapter(context, item.getServicedata());
        rv_subitem.setAdapter(serviceSubItemAdapter);
        serviceSubItemAdapter.setOnSubItemClickListenner(new ServiceSubItemAdapter.OnSubItemClickListenner() {
            @Override
            public void onSubItemClicked(MenuData ser) {
                // The outer listener is read when the tap happens, not when the row is bound, so a
                // listener set after binding still receives taps.
                if (onSerClickedListenenr != null)
                    onSerClickedListenenr.onSerClicked(ser);
            }
        });
    }
}
