/*
 * Binds one application record per row: the business description, the review opinion (or "-" when
 * empty), a coloured status label chosen from chkStas, the applicant name, the ID number passed
 * through SensitiveInfoUtils.idEncrypt, and the creation time. The revoke button is registered as
 * a child click, so the hosting screen handles it through the adapter's child-click listener. Only
 * pending rows show that button.
 */
package cn.melreza.app.neimenggu.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.WdbjBean;
import cn.melreza.app.neimenggu.util.SensitiveInfoUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BanJianAdapter extends BaseQuickAdapter<WdbjBean.ListBean, BaseViewHolder> {
    public BanJianAdapter() {
        super(R.layout.list_item_banjian);
    }

    @Override
    protected void convert(BaseViewHolder helper, WdbjBean.ListBean item) {
        try {
            helper.setText(R.id.tv_type,item.getBizDscr());
            helper.setText(R.id.tv_statue,!TextUtils.isEmpty(item.getChkOpnn())?item.getChkOpnn():"-");
            TextView tv_status=helper.getView(R.id.tv_status);
            //状态:0:经办中,2:审核通过,3:审核不通过,4:业务回退, 5:已审核,-1:已撤销
            String chkStas = item.getChkStas();
            TextView tv_revoke=helper.getView(R.id.tv_revoke);
            View ll_option=helper.getView(R.id.ll_option);
            // Hide the revoke and option views first so a recycled row that was pending before
            // does not keep them. Only the "0" branch turns them back on.
            tv_revoke.setVisibility(View.GONE);
            ll_option.setVisibility(View.GONE);
            // Registered on every row, but the button is visible only when the status is "0".
            helper.addOnClickListener(R.id.tv_revoke);

            // The "x".equals form lets a null chkStas fall through to the else branch. For
            // example, "3" shows 审核不通过, while "7" or null shows empty text.
            if ("0".equals(chkStas)) {
                tv_revoke.setVisibility(View.VISIBLE);
                ll_option.setVisibility(View.VISIBLE);
                tv_status.setText("待审核");
                tv_status.setTextColor(Color.parseColor("#3B71E8"));
            } else if ("2".equals(chkStas)) {
                tv_status.setText("审核通过");
                tv_status.setTextColor(Color.parseColor("#00B478"));
            } else if ("3".equals(chkStas)) {
                tv_status.setText("审核不通过");
                tv_status.setTextColor(Color.parseColor("#DB4D4D"));
            } else if ("4".equals(chkStas)) {
                tv_status.setText("业务回退");
                tv_status.setTextColor(Color.parseColor("#DB4D4D"));
            } else if ("5".equals(chkStas)) {
                tv_status.setText("已审核");
                tv_status.setTextColor(Color.parseColor("#DB4D4D"));
            } else if ("-1".equals(chkStas)) {
                tv_status.setText("已撤销");
                tv_status.setTextColor(Color.parseColor("#DB4D4D"));
            }else {
                // Unknown codes clear the text but keep whatever colour the recycled view last
                // had.
                tv_status.setText("");
            }
            helper.setText(R.id.tv_name, item.getCrterName());

            // An empty certno clears the field so a recycled view shows no previous row's number.
            if (!TextUtils.isEmpty(item.getCertno())){
                helper.setText(R.id.tv_cerno, SensitiveInfoUtils.idEncrypt(item.getCertno()));
            } else {
                helper.setText(R.id.tv_cerno, "");
            }
            helper.setText(R.id.tv_time, item.getCrteTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
