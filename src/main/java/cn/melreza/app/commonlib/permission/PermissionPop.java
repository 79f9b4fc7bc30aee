/*
 * Centered popup that shows a permission explanation and a single button. Text can be set before
 * the view exists: it is kept in a field and applied once onCreate finds the text view, and later
 * setContent calls update the view directly. Tapping the button dismisses the popup and notifies
 * the listener, but only when a listener is set; otherwise the tap does nothing.
 */
package cn.melreza.app.commonlib.permission;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melreza.app.commonlib.R;

import com.lxj.xpopup.core.CenterPopupView;

public class PermissionPop extends CenterPopupView {
    public void setmOnKnowClickedListenner(OnKnowClickedListenner mOnKnowClickedListenner) {
        this.mOnKnowClickedListenner = mOnKnowClickedListenner;
    }

    OnKnowClickedListenner  mOnKnowClickedListenner;
    Context context;
    private TextView mTvContent;
    private String conent;

    public PermissionPop(Context context, String des) {
        super(context);
        this.context=context;
        this.conent=des;
        // mTvContent is still null at this point, so this call only stores des for onCreate to
        // show.
        setContent(des);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_permission;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        mTvContent=findViewById(R.id.tv_seconntent);

        findViewById(R.id.btn_know).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnKnowClickedListenner!=null){
                    dismiss();
                    mOnKnowClickedListenner.onKnowClicked();
                }
            }
        });


        setContent(conent);
    }

    public void setContent(String content){
        this.conent=content;
        if(mTvContent!=null){
            mTvContent.setText(content);
        }

    }


    public interface  OnKnowClickedListenner {
            void onKnowClicked();
    }
}
