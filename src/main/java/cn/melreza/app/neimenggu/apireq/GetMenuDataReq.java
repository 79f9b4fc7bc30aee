/*
 * Loads menu entries by posting menu type, item name, an optional numeric role type, a fixed
 * channel type and a timestamp, then parsing the data string as a list of MenuListBean. Subclasses
 * implement both hooks and call getMenuData. A null data string, a parse exception or an error
 * callback go to onGetMenuDataFail, and an offline call only shows a toast.
 */
package cn.melreza.app.neimenggu.apireq;

import cn.melreza.app.neimenggu.MyAppliciation;
import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.MenuListBean;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.NetWorkUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

import java.util.List;

/*-
 * 说明：获取首页菜单列表
 */

public abstract class GetMenuDataReq {

    /**
     * Values meant for getMenuData's menuType argument, which is sent as menuTypeName.
     */
    public static final String MENU_TYPE_HOME = "首页";
    public static final String MENU_TYPE_SER = "服务";

    public abstract void onGetMenuDataSuc(List<MenuListBean> menuListBeans);

    public abstract void onGetMenuDataFail(String msg);


    /**
     * roleType must be non-null and either "-1" or a decimal integer string; otherwise equals or
     * Integer.valueOf throws before any request is sent.
     */
    public void getMenuData(String roleType, String menuType, String itemName) {

        if (!NetWorkUtil.isNetworkConnected(MyAppliciation.getAppliciationContext())) {
            ToastUtils.showShortToast(R.string.string_network_error);
        } else {
            JSONObject objectMap = new JSONObject();
            objectMap.put("menuTypeName", menuType);
            objectMap.put("itemName", itemName);
            // For example, "3" sends roleType 3 as a number, "-1" leaves the roleType key out
            // entirely, and "abc" throws NumberFormatException here.
            if(!roleType.equals("-1")){
                objectMap.put("roleType", Integer.valueOf(roleType));
            }
            // chnlType is fixed at 0 for every call.
            objectMap.put("chnlType",0);

            objectMap.put("timestamp", System.currentTimeMillis()+"");


            //POST
            MyHttpUtil.httpPost("/api/menu/selectAllType", objectMap, new ResultCallback() {
                @Override
                public void onSuccess(Result result) {
                    String data = result.getData();
                    if (data != null) {
                        try {
                            List<MenuListBean> menuListBeans = GsonUtil.jsonToList(data.toString(), MenuListBean.class);
                            onGetMenuDataSuc(menuListBeans);
                        } catch (Exception e) {
                            // The prefix is the anonymous callback's class name, followed by the
                            // JSON-exception string resource.
                            onGetMenuDataFail(this.getClass().getName() + MyAppliciation.getAppliciationContext().getString(R.string.string_json_exception));

                        }
                    } else {
                        // A null data string fails with an empty message, while an empty string
                        // still goes to the parser.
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
