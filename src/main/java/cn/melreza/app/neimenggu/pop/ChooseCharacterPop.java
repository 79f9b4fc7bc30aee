/*
 * Center popup listing selectable UserInfo.ListBean entries. It preselects the entry saved in Hawk
 * under HNYBLOGIN_CHARACTER, or DEFAULT_ALL when nothing is stored, and hands the choice to the
 * subclass's onChoosed when Next is tapped. Data can be supplied through setData before or after
 * the popup is created, because onCreate reapplies whatever list is held.
 */
package cn.melreza.app.neimenggu.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.adapter.PopChooseCharcAdapter;

import com.dorleren.baseandroiddevlibrary.user.UserInfo;
import com.lxj.xpopup.core.CenterPopupView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public abstract class ChooseCharacterPop extends CenterPopupView {
    /**
     * Preset entries; DEFAULT_ALL is the fallback selection when Hawk holds nothing under the key.
     */
    public static UserInfo.ListBean DEFAULT_CBRY=new UserInfo.ListBean("0","","参保服务");
    public static UserInfo.ListBean DEFAULT_ALL=new UserInfo.ListBean("-1","","全部服务");
    private RecyclerView mRvChoose;
    private PopChooseCharcAdapter mChooseAdapter;
    private List<UserInfo.ListBean> listBean=new ArrayList<>();
    Context context;
    public abstract void onChoosed(UserInfo.ListBean listBean);

    public ChooseCharacterPop(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_choosecharcter_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRvChoose=findViewById(R.id.rv_choselist);
        mRvChoose.setLayoutManager(new LinearLayoutManager(context));
        mChooseAdapter = new PopChooseCharcAdapter();
        mChooseAdapter.setOnCheckListennre(new PopChooseCharcAdapter.OnCheckListennre() {
            @Override
            public void onChecked(UserInfo.ListBean identity) {
                // A tap only moves the adapter's current selection, and nothing is reported until
                // Next.
                mChooseAdapter.setCurrent(identity);
            }
        });
        mRvChoose.setAdapter(mChooseAdapter);
        // This popup only reads the key and never writes it.
        mChooseAdapter.setCurrent(Hawk.get("HNYBLOGIN_CHARACTER", DEFAULT_ALL));
        setData(listBean);
        findViewById(R.id.btn_next).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onChoosed(mChooseAdapter.getmCurChoosed());
                dismiss();
            }
        });
    }
    /**
     * Always stores the list, but pushes it to the adapter only when it is non-empty and the
     * adapter exists, which means after onCreate. An empty or null list leaves the adapter's
     * previous data in place.
     */
    public void setData(List<UserInfo.ListBean> listBean){
        this.listBean=listBean;
        if (listBean!=null&&listBean.size()>0&&mChooseAdapter!=null) {
            mChooseAdapter.setNewData(this.listBean);
        }
    }
}
