/*
 * Bottom sheet with one delete-account button, which calls OnItemClickedListenner.onItemClick and
 * then closes the sheet.
 */
package cn.melreza.app.neimenggu.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cn.melreza.app.neimenggu.R;

import com.lxj.xpopup.core.BottomPopupView;

public class DeleteAccountPop extends BottomPopupView {

    OnItemClickedListenner onItemClickedListenner;
    public DeleteAccountPop(@NonNull Context context) {
        super(context);
    }

    public void setOnItemClickedListenner(OnItemClickedListenner onItemClickedListenner) {
        this.onItemClickedListenner = onItemClickedListenner;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.btn_account_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the button does nothing and the sheet stays open; with one,
                // the listener runs before dismiss.
                if (onItemClickedListenner!=null){
                    onItemClickedListenner.onItemClick();
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_delete_account;
    }


    public interface OnItemClickedListenner{
        void onItemClick();
    }
}
