/*
 * Bottom sheet offering camera or gallery, which reports the pick through OnItemClickedListenner
 * with true for the camera row and false for the gallery row.
 */
package cn.melreza.app.neimenggu.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cn.melreza.app.neimenggu.R;

import com.lxj.xpopup.core.BottomPopupView;

public class ChoosePhotoPop extends BottomPopupView {

    OnItemClickedListenner onItemClickedListenner;
    public ChoosePhotoPop(@NonNull Context context) {
        super(context);
    }

    public void setOnItemClickedListenner(OnItemClickedListenner onItemClickedListenner) {
        this.onItemClickedListenner = onItemClickedListenner;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_camera).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap does nothing and the sheet stays open; with one, the
                // listener runs before the sheet is dismissed.
                if (onItemClickedListenner!=null){
                    onItemClickedListenner.onItemClick(true);
                    dismiss();
                }
            }
        });
        findViewById(R.id.tv_gallery).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickedListenner!=null){
                    onItemClickedListenner.onItemClick(false);
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.choose_photo_pop_item;
    }


    public interface OnItemClickedListenner{
        void onItemClick(boolean fromCamera);
    }
}
