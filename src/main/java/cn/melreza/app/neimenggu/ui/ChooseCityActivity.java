/*
 * Lists cities for the user to pick and records the choice. getCityList flattens the regions of
 * the bundled JSON into one list for CityAdapter. The adapter first marks the stored city, or
 * DEFAULT_CITY when nothing is stored yet. A tap marks the city, stores it, notifies subscribers,
 * reports RESULT_OK and closes the screen.
 */
package cn.melreza.app.neimenggu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.adapter.CityAdapter;
import cn.melreza.app.neimenggu.model.CityBean;
import cn.melreza.app.neimenggu.model.GetCityNameBean;
import cn.melreza.app.neimenggu.util.GetJsonStringUtil;

import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：城市来自 assets/city_code.json，选中的城市存在 Hawk 的 HNYBCITY 中，并发出 "change_city"
 */
public class ChooseCityActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Serves as the Hawk default, so before any pick the city with code 150100 is shown as
     * selected.
     */
    public static CityBean DEFAULT_CITY = new CityBean("150100", "呼和浩特市");

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        ((TextView) findViewById(R.id.tv_centertitle)).setText(getResources().getString(R.string.string_choose_city));
        findViewById(R.id.iv_back).setOnClickListener(this);
        RecyclerView rvCity = findViewById(R.id.rv_city);
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        CityAdapter cityAdapter = new CityAdapter(getCityList());
        cityAdapter.setSelectedCity(Hawk.get("HNYBCITY", DEFAULT_CITY));
        cityAdapter.setOnCityClickedListenner(new CityAdapter.OnCityClickedListenner() {
            @Override
            public void onCityClicked(CityBean item, int position) {
                cityAdapter.setSelectedCity(item);
                Hawk.put("HNYBCITY", item);
                // HomeFragment and ServiceFragment reload on this event.
                EventBus.getDefault().post("change_city");
                // RESULT_OK reaches a caller that used startActivityForResult; leaving through the
                // back icon sets no result.
                setResult(RESULT_OK);
                finish();
            }
        });
        rvCity.setAdapter(cityAdapter);
    }

    /**
     * The cities are the entries under each region of city_code.json.
     */
    private List<CityBean> getCityList() {
        List<CityBean> cityList = new ArrayList<>();
        // Only second-level entries become cities. A region whose list is null adds nothing, and a
        // region itself is never added: two regions with 3 and 0 children give 3 cities.
        List<GetCityNameBean> areaList = GsonUtil.jsonToList(GetJsonStringUtil.getJsonString("city_code.json"), GetCityNameBean.class);
        for (GetCityNameBean area : areaList) {
            if (area.getList() != null) {
                for (GetCityNameBean city : area.getList()) {
                    cityList.add(new CityBean(city.getCode(), city.getName()));
                }
            }
        }
        return cityList;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
