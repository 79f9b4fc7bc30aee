/*
 * Lists cities and marks the selected one in the highlight colour by comparing city names. A tap
 * reports the city and its current adapter position to an optional listener. The host calls
 * setSelectedCity to move the mark.
 */
package cn.melreza.app.neimenggu.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.CityBean;
import cn.melreza.app.neimenggu.ui.ChooseCityActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    /**
     * Starts as ChooseCityActivity.DEFAULT_CITY. The field is public, so assigning it directly
     * skips the refresh that setSelectedCity performs.
     */
    public CityBean selectedCity = ChooseCityActivity.DEFAULT_CITY;
    public OnCityClickedListenner onCityClickedListenner;

    public CityAdapter(List<CityBean> data) {
        super(R.layout.list_item_city, data);
    }

    public void setOnCityClickedListenner(OnCityClickedListenner onCityClickedListenner) {
        this.onCityClickedListenner = onCityClickedListenner;
    }

    public void setSelectedCity(CityBean selectedCity) {
        this.selectedCity = selectedCity;
        // Redraws every row because both the old and the new selected rows must change colour.
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CityBean item) {
        final TextView tv_name=helper.getView(R.id.tv_city);
        tv_name.setText(item.getCityName());
        // Matched by name, not by object, so a different CityBean with the same name counts as
        // selected.
        if (selectedCity.getCityName().equals(item.getCityName())) {
            tv_name.setTextColor(Color.parseColor("#3B71E8"));
        }else {
            tv_name.setTextColor(Color.parseColor("#303133"));
        }
        helper.setOnClickListener(R.id.rl_city, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickedListenner!=null) {
                    // getAdapterPosition is read at tap time, so it gives the row's current index
                    // even if items have moved since binding.
                    onCityClickedListenner.onCityClicked(item,helper.getAdapterPosition());
                }
            }
        });
    }

    public interface OnCityClickedListenner {
        void onCityClicked(CityBean item,int position);
    }
}
