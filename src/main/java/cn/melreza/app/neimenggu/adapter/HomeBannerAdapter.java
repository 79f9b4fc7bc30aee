/*
 * Fills the home banner page with the signed-in user's card: name and ID number run through
 * SensitiveInfoUtils, enrolment status, and a balance revealed with the eye icon. On each bind
 * while logged in, it fires a status query, and only a successful answer starts the balance query.
 * As a result, the balance appears only for enrolled users. When logged out, the page shows the
 * not-logged-in label with empty fields. Query results arrive in callbacks that write straight
 * into the captured ViewHolder.
 */
package cn.melreza.app.neimenggu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.apireq.GetBalanceReq;
import cn.melreza.app.neimenggu.apireq.QueryActiveStatusReq;
import cn.melreza.app.neimenggu.model.AuthResultBean;
import cn.melreza.app.neimenggu.model.BalanceBean;
import cn.melreza.app.neimenggu.model.BannerDataBean;
import cn.melreza.app.neimenggu.util.SensitiveInfoUtils;

import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.user.UserException;
import com.dorleren.baseandroiddevlibrary.user.UserInfo;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<BannerDataBean, HomeBannerAdapter.ViewHolder> {
    /**
     * A single flag for the whole adapter, shared by every page. It flips on each eye tap. When
     * true, the real balance is on screen; when false, the masked "****" is shown.
     */
    private boolean isHide=false;

    public HomeBannerAdapter(List<BannerDataBean> datas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(datas);
    }

    //创建ViewHolder，返回每一项的布局
    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, then given MATCH_PARENT params explicitly so each page fills
        // the banner.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_idcard_banner, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new HomeBannerAdapter.ViewHolder(view);
    }

    //绑定数据
    @Override
    public void onBindView(ViewHolder holder, BannerDataBean data, int position, int size) {
        if (UserController.isLogin()) {//已登录
            try {
                UserInfo userInfo=UserController.getUserInfo();
                // The status label stays invisible until the status query answers, so a label from
                // an earlier bind is not shown in the meantime.
                holder.iv_idcard_eye.setVisibility(View.VISIBLE);
                holder.tv_idcard_statue.setVisibility(View.INVISIBLE);
                new QueryActiveStatusReq() {
                    @Override
                    public void onGetActiveStatusSuc(AuthResultBean authStatusBean) {
                        holder.tv_idcard_statue.setText("已参保");
                        holder.tv_idcard_statue.setVisibility(View.VISIBLE);
                        new GetBalanceReq(){

                            @Override
                            public void getBalanceSuc(BalanceBean balanceBean) {
                                // The balance starts masked on every successful load, whatever
                                // value isHide currently holds.
                                holder.tv_idcard_money.setText("****");
                                // Example: with isHide false, a tap shows balanceBean.getBalance()
                                // and sets isHide to true, and the next tap masks it again. If
                                // isHide is already true after a reload, the first tap keeps the
                                // mask and resets the flag, so the balance appears on the second
                                // tap.
                                holder.iv_idcard_eye.setOnClickListener(view -> {
                                    if (isHide){
                                        holder.tv_idcard_money.setText("****");
                                        holder.iv_idcard_eye.setImageResource(R.mipmap.ic_hide_money);
                                        isHide=false;
                                    }else {
                                        holder.tv_idcard_money.setText(balanceBean.getBalance());
                                        holder.iv_idcard_eye.setImageResource(R.mipmap.ic_show_money);
                                        isHide=true;
                                    }
                                });
                            }

                            @Override
                            public void getBalanceFail(String errorMsg) {
                                holder.tv_idcard_money.setText("--");
                                // An empty listener replaces any toggle set by an earlier bind, so
                                // the eye does nothing when no balance is available.
                                holder.iv_idcard_eye.setOnClickListener(view -> {
                                });
                            }
                        }.getBalance();

                    }

                    @Override
                    public void onGetActiveStatusFail(String errorMsg) {
                        // A failed status query is shown as not enrolled, and the balance is never
                        // requested.
                        holder.tv_idcard_statue.setText("未参保");
                        holder.tv_idcard_statue.setVisibility(View.VISIBLE);
                        holder.tv_idcard_money.setText("--");
                        holder.iv_idcard_eye.setOnClickListener(view -> {
                        });
                    }
                }.queryStatus();

                // Name and ID number are set at once, before the asynchronous queries answer.
                holder.tv_idcard_name.setText(SensitiveInfoUtils.name(userInfo.getName()));
                holder.tv_idcard_no.setText(SensitiveInfoUtils.idEncrypt(userInfo.getCertNo()));


            } catch (UserException e) {
                // If user info cannot be read, the views keep the values from whichever page last
                // used this holder.
                e.printStackTrace();
            }
        }else{
            // When logged out, the eye is removed from the layout and all identity fields are
            // cleared.
            holder.iv_idcard_eye.setVisibility(View.GONE);
            holder.tv_idcard_statue.setText("未登录");
            holder.tv_idcard_name.setText("");
            holder.tv_idcard_no.setText("");
            holder.tv_idcard_money.setText("--");
        }
    }

    /**
     * Caches the five views of layout_idcard_banner so binding does not search the layout each
     * time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_idcard_eye;
        TextView tv_idcard_statue;
        TextView tv_idcard_name;
        TextView tv_idcard_no;
        TextView tv_idcard_money;

        public ViewHolder(View itemView) {
            super(itemView);
            this.iv_idcard_eye=itemView.findViewById(R.id.iv_idcard_eye);
            this.tv_idcard_statue=itemView.findViewById(R.id.tv_idcard_statue);
            this.tv_idcard_name=itemView.findViewById(R.id.tv_idcard_name);
            this.tv_idcard_no=itemView.findViewById(R.id.tv_idcard_no);
            this.tv_idcard_money=itemView.findViewById(R.id.tv_idcard_money);
        }
    }

}
