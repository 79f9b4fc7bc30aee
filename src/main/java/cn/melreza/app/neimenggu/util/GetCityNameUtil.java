/*
 * Looks up a region name by its code in a nested code tree stored in the city_code.json asset.
 * Each call reads and parses the whole asset, then searches the list depth first.
 */
package cn.melreza.app.neimenggu.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import cn.melreza.app.neimenggu.model.GetCityNameBean;

import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class GetCityNameUtil {
    public String getCityNameByCode(Context mContext, String needCityCode) {
        // If the asset cannot be read, an empty string is passed to the JSON parser.
        List<GetCityNameBean> areaList = GsonUtil.jsonToList(getJsonString(mContext, "city_code.json"), GetCityNameBean.class);
        return getCityName(areaList, needCityCode);
    }

    /**
     * Returns the matching name, or an empty string. A match at this level stops the loop. A match
     * found in a child list is kept, but the loop goes on, so a later nested match replaces it.
     */
    private String getCityName(List<GetCityNameBean> areaList, String needCityCode) {
        String cityName = "";
        for (int i = 0; i < areaList.size(); i++) {
            if (areaList.get(i).getCode().equals(needCityCode)) {
                cityName = areaList.get(i).getName();
                break;
            } else if (areaList.get(i).getList() != null && areaList.get(i).getList().size() > 0) {
                String cityName1 = getCityName(areaList.get(i).getList(), needCityCode);
                if (!TextUtils.isEmpty(cityName1)) {
                    cityName = cityName1;
                }
            }
        }
        return cityName;
    }

    private String getJsonString(Context mContext, String city_codeJson) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = mContext.getAssets();    //获得assets资源管理器（assets中的文件无法直接访问，可以使用AssetManager访问）
        try {
            // Lines are joined without separators, which keeps the JSON parseable but drops the
            // line breaks.
            BufferedReader br = new BufferedReader(new InputStreamReader(am.open(city_codeJson)));  //使用IO流读取json文件内容
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

}
