/*
 * Lists UserInfo.ListBean identities as radio rows and checks the row whose identity equals that
 * of mCurChoosed. mCurChoosed starts as ChooseCharacterPop.DEFAULT_ALL. Tapping a row only
 * notifies OnCheckListennre and does not move the check itself. The check moves only when
 * setCurrent is called with the new choice.
 */
package cn.melreza.app.neimenggu.adapter;

import android.view.View;
import android.widget.RadioButton;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.pop.ChooseCharacterPop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleren.baseandroiddevlibrary.user.UserInfo;

public class PopChooseCharcAdapter extends BaseQuickAdapter<UserInfo.ListBean, BaseViewHolder> {
    public PopChooseCharcAdapter() {
        super(R.layout.list_item_popcharacter);
    }

    OnCheckListennre onCheckListennre;

    public void setOnCheckListennre(OnCheckListennre onCheckListennre) {
        this.onCheckListennre = onCheckListennre;
    }

    /**
     * Every bind calls getIdentity() on this value, so it and its identity must not be null while
     * rows are being drawn.
     */
    public UserInfo.ListBean mCurChoosed = ChooseCharacterPop.DEFAULT_ALL;

    public void setCurrent(UserInfo.ListBean curChoosed) {
        this.mCurChoosed = curChoosed;
        // Rebinds every row, so the previously checked button is cleared and the new one is
        // checked.
        notifyDataSetChanged();
    }

    public UserInfo.ListBean getmCurChoosed() {
        return mCurChoosed;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserInfo.ListBean item) {
        RadioButton view = helper.getView(R.id.rb_item);
        view.setText(item.getIdentityname());

        // Rows are matched by identity value, not by object reference, so a bean from another list
        // instance with an equal identity still shows as checked.
        if (mCurChoosed.getIdentity().equals(item.getIdentity())) {
            // Both branches are needed because a recycled RadioButton keeps its previous checked
            // state.
            view.setChecked(true);
        } else {
            view.setChecked(false);
        }

        helper.setOnClickListener(R.id.rl_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onCheckListennre) {
                    onCheckListennre.onChecked(item);
                }

            }
        });
    }

    public interface OnCheckListennre {
        void onChecked(UserInfo.ListBean userInfo);
    }
}
