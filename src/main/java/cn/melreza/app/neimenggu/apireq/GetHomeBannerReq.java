/*
 * Loads banner images of one type by posting imgType and a timestamp, then parsing the returned
 * data string as a list of BannerDataBean. Subclasses supply both hooks and call getHomeBanner
 * with BANNER_TOP or BANNER_XC. A null data string, a parse exception or an error callback all end
 * in onGetMenuDataFail, while an offline call only shows a toast.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.BannerDataBean;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

import java.util.List;

/**
 * 说明：获取首页滚动图
 */

public abstract class GetHomeBannerReq {

    /**
     * These values are passed to getHomeBanner as type and sent unchanged as imgType.
     */
    public static final int BANNER_TOP = 0;  //顶部轮播
    public static final int BANNER_XC = 1;  //下拉大图

    public abstract void onGetMenuDataSuc(List<BannerDataBean> beans);

    public abstract void onGetMenuDataFail(String msg);


    public void getHomeBanner(int type) {

        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
        } else {
            JSONObject objectMap = new JSONObject();
            objectMap.put("imgType", type);
            // The timestamp is sent as a string of epoch milliseconds, not as a number.
            objectMap.put("timestamp", System.currentTimeMillis()+"");


            //POST
            MyHttpUtil.httpPost("/api/menu/selectSwiperByType", objectMap, new ResultCallback() {
                @Override
                public void onSuccess(Result result) {
                    String data = result.getData();
                    // Only null counts as missing here, so an empty string still goes to the list
                    // parser.
                    if (data != null) {
                        try {
                            List<BannerDataBean> bannerDataBeans = GsonUtil.jsonToList(data.toString(), BannerDataBean.class);

                            onGetMenuDataSuc(bannerDataBeans);
                        } catch (Exception e) {
                            // Inside the anonymous callback, this is the callback object, so the
                            // message starts with the callback's class name rather than
                            // GetHomeBannerReq's, followed by the JSON-exception string resource.
                            onGetMenuDataFail(this.getClass().getName() + MyAppliciation.getAppliciationContext().getString(R.string.string_json_exception));

                        }
                    } else {
                        // Missing data is reported with an empty message, unlike the server
                        // message passed on by onError.
                        onGetMenuDataFail("");
                    }
                }

                @Override
                public void onError(Result result, String msg) {
                    onGetMenuDataFail(msg);
                }
            });
        }
    }


}
