/*
 * Gathers service menu entries from the menu API for the identity types the logged-in user holds,
 * collects them in mMenuList and hands the result to the subclass through onGetDataOver. There are
 * two routes. The per-type methods for types 4, 1 and 0 use isNeedReq in their callbacks to decide
 * whether later types are still pending. getData instead walks the user's identities one request
 * at a time, recursing from each callback. Both routes share mMenuList, and getData also keeps its
 * place in pos and the current type in mType.
 */
package cn.melreza.app.neimenggu.util;

import cn.melreza.app.neimenggu.apireq.GetMenuDataReq;
import cn.melreza.app.neimenggu.model.MenuListBean;
import cn.melreza.app.neimenggu.pop.ChooseCharacterPop;

import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.user.UserException;
import com.dorleren.baseandroiddevlibrary.user.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能描述：获取相应的数据，缓存供使用
 */
public abstract class GetServiceDataUtil {
    /**
     * Accumulates results across asynchronous callbacks. Only getAllServiceData clears it.
     */
    List<MenuListBean> mMenuList = new ArrayList<>();
    /**
     * Index into the reversed identity list of the next type getData will request. Only getData
     * advances it, and no method here resets it.
     */
    int pos = 0;
    String mType = "4";

    public void getAllServiceData() {
        mMenuList.clear();
        // Reports null immediately when the user holds none of types 4, 1 or 0. Otherwise it only
        // clears the list and returns.
        if (!isNeedReq("4") && !isNeedReq("1") && !isNeedReq("0")) {
            onGetDataOver(null);
        }
    }

    /**
     * Requests the type 4 menus. When neither type 1 nor type 0 is pending afterwards, it finishes
     * by reporting null rather than the collected list.
     */
    public void getJHFWData(){
        //居幼接口
        new GetMenuDataReq() {
            @Override
            public void onGetMenuDataSuc(List<MenuListBean> menuListBeans) {
                if(menuListBeans != null && menuListBeans.size() > 0) {
                    mMenuList.addAll(menuListBeans);
                }
                if(!isNeedReq("1") && !isNeedReq("0")) {
                    onGetDataOver(null);
                }
            }

            // A failure is treated like an empty result, so the end signal still fires when
            // nothing else is pending.
            @Override
            public void onGetMenuDataFail(String errorMsg) {
                //继续后续操作
                if(!isNeedReq("1") && !isNeedReq("0")) {
                    onGetDataOver(null);
                }
            }
        }.getMenuData("4", "服务", "");
    }

    /**
     * 获取医疗机构服务
     */
    public void getYLJGData() {
        new GetMenuDataReq() {
            @Override
            public void onGetMenuDataSuc(List<MenuListBean> menuListBeans) {
                if (menuListBeans != null && menuListBeans.size() > 0) {
                    mMenuList.addAll(menuListBeans);
                }
                // Reports null only when type 0 is not pending. Otherwise nothing is reported
                // here.
                if (!isNeedReq("0")) {
                    onGetDataOver(null);
                }
            }

            @Override
            public void onGetMenuDataFail(String errorMsg) {
                if (!isNeedReq("0")) {
                    onGetDataOver(null);
                }
            }
        }.getMenuData("1", "服务", "");
    }

    /**
     * 获取参保服务
     */
    public void getCBFWData(){
        new GetMenuDataReq() {
            @Override
            public void onGetMenuDataSuc(List<MenuListBean> menuListBeans) {
                if(menuListBeans != null && menuListBeans.size() > 0) {
                    mMenuList.addAll(menuListBeans);
                }
                // Type 0 comes last in this order, so both success and failure report the
                // collected list.
                onGetDataOver(mMenuList);
            }

            @Override
            public void onGetMenuDataFail(String errorMsg) {
                //完成
                onGetDataOver(mMenuList);
            }
        }.getMenuData("0", "服务", "");
    }

    /**
     * Returns true when any of the user's identities equals type. Missing user info, or a null or
     * empty list, gives false.
     */
    private boolean isNeedReq(String type) {
        boolean isNeed = false;
        try {
            List<UserInfo.ListBean> list = UserController.getUserInfo().getList();
            if(list != null && list.size() > 0){
                for(int i = 0;i < list.size();i++){
                    if(list.get(i).getIdentity().equals(type)){
                        //数据里面有该服务，需要请求接口
                        isNeed = true;
                        break;
                    }
                }

            }
        } catch (UserException e) {
            e.printStackTrace();
        }
        return isNeed;
    }

    /**
     * 获得相应的数据并合并结果
     */
    public void getData(String keyword){
        try {
            // A UserException here delivers the list gathered so far and stops.
            List<UserInfo.ListBean> list = sortList();

            // Once every identity has been requested, the collected list is reported and the walk
            // ends.
            if(pos >= list.size()){
                onGetDataOver(mMenuList);
                return;
            }else{
                // Takes the next identity as the request type and advances pos before the
                // asynchronous call, so the recursive getData in each callback moves on to the
                // following type.
                mType = list.get(pos).getIdentity();
                pos += 1;
            }
        } catch (UserException e) {
            e.printStackTrace();
            onGetDataOver(mMenuList);
            return;
        }

        new GetMenuDataReq() {
            @Override
            public void onGetMenuDataSuc(List<MenuListBean> menuListBeans) {
                // Both success and failure recurse, so one failing type does not stop the walk.
                // With three identities, getData runs four times: pos 0, 1 and 2 send requests,
                // and pos 3 reports.
                mMenuList.addAll(menuListBeans);
                getData(keyword);
            }

            @Override
            public void onGetMenuDataFail(String errorMsg) {
                getData(keyword);
            }
        }.getMenuData(mType, "服务", keyword);
    }

    /**
     * Reads the user's identities and replaces a null or empty list with a single default entry,
     * so at least one request is always made. The list is reversed before pos indexes into it.
     */
    private List<UserInfo.ListBean> sortList() throws UserException {
        List<UserInfo.ListBean> list = UserController.getUserInfo().getList();

        try {
            if(list == null) {
                list = new ArrayList<>();
            }
            if(list.size() == 0) {
                list.add(ChooseCharacterPop.DEFAULT_CBRY);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        Collections.reverse(list);
        return list;
    }


    /**
     * 最终结果
     */
    public abstract void onGetDataOver(List<MenuListBean> menuList);
}
