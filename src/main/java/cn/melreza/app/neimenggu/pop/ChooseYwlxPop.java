/*
 * Bottom sheet with a wheel of business types built from a YwlxDicBean list, which returns the
 * chosen YwLxBean on confirm. It preselects the entry whose name matches the given default.
 * createArrays fills two parallel lists, names for the wheel and beans for the result, so one
 * wheel position indexes both.
 */
package cn.melreza.app.neimenggu.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.YwLxBean;
import cn.melreza.app.neimenggu.model.YwlxDicBean;

import com.lxj.xpopup.core.BottomPopupView;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ChooseYwlxPop extends BottomPopupView implements View.OnClickListener {
    public static final YwLxBean DEFAULT_YWLXBEAN = new YwLxBean("全部类型", "");

    /**
     * Initial selection passed in, matched against the wheel by name only.
     */
    YwLxBean mHisYwlx;//记录
    /**
     * Follows the wheel position and is the value the confirm button returns.
     */
    YwLxBean mCurrentChoosed;

    OnSureClickedListenner onSureClickedListenner;
    Context context;
    List<YwlxDicBean> mYwxlDicList;

    public void setOnSureClickedListenner(OnSureClickedListenner onSureClickedListenner) {
        this.onSureClickedListenner = onSureClickedListenner;
    }

    public ChooseYwlxPop(@NonNull Context context, YwLxBean defaultYwLx, List<YwlxDicBean> ywxlDicList) {
        super(context);
        this.context = context;
        mHisYwlx = defaultYwLx;
        mYwxlDicList = ywxlDicList;
    }

    private WheelView simpleWheelView;
    /**
     * Rebuilt by createArrays on each onCreate, and YwlxString.get(i) is always
     * ywlxList.get(i).getYwlxName().
     */
    ArrayList<String> YwlxString = new ArrayList<>();
    ArrayList<YwLxBean> ywlxList = new ArrayList<>();

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancledd).setOnClickListener(this);
        findViewById(R.id.tv_suredd).setOnClickListener(this);
        simpleWheelView = findViewById(R.id.wheelview);
        simpleWheelView.setWheelAdapter(new ArrayWheelAdapter(context));
        simpleWheelView.setWheelSize(3);
        try {
            simpleWheelView.setWheelData(createArrays());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stays 0 when no name matches, so the first entry is chosen. For names [A, B, C] and a
        // default named B, the loop stops at 1 and selects B; if names repeat, only the first
        // match counts.
        int selectedIndex = 0;
        if (YwlxString != null && YwlxString.size() > 0 && mHisYwlx != null) {
            for (int i = 0; i < YwlxString.size(); i++) {
                if (YwlxString.get(i).equals(mHisYwlx.getYwlxName())) {
                    simpleWheelView.setSelection(i);
                    selectedIndex = i;
                    break;
                }
            }
        }

        WheelView.Skin skin = WheelView.Skin.None;
        simpleWheelView.setSkin(skin);
        simpleWheelView.setLoop(false);
        simpleWheelView.setWheelClickable(true);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor = Color.WHITE;
        style.textColor = Color.parseColor("#606266");
        style.selectedTextColor = Color.parseColor("#333333");
        style.selectedTextSize = 18;
        style.textSize = 16;
        simpleWheelView.setStyle(style);
        // Requires a non-empty dictionary list, because with none ywlxList is empty and this get
        // fails.
        mCurrentChoosed = ywlxList.get(selectedIndex);
        simpleWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int pos, Object o) {
                // pos is the wheel index and is valid in ywlxList because both lists were filled
                // in the same order.
                mCurrentChoosed = ywlxList.get(pos);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancledd) {
            dismiss();
        } else if (view.getId() == R.id.tv_suredd) {
            // Without a listener confirm does nothing and the sheet stays open; with one, the
            // sheet is dismissed before the choice is delivered.
            if (onSureClickedListenner != null) {
                dismiss();
                onSureClickedListenner.onSureClicked(mCurrentChoosed);
            }
        }
    }

    private ArrayList<String> createArrays() throws JSONException {
        YwlxString.clear();
        ywlxList.clear();
        if (mYwxlDicList != null && mYwxlDicList.size() > 0) {
            for (int i = 0; i < mYwxlDicList.size(); i++) {
                // Each dictionary entry becomes a bean built from its busiName and busiCode, in
                // the list's order.
                ywlxList.add(new YwLxBean(mYwxlDicList.get(i).getBusiName(), mYwxlDicList.get(i).getBusiCode()));
            }
        }
        for (int i = 0; i < ywlxList.size(); i++) {
            YwlxString.add(ywlxList.get(i).getYwlxName());
        }
        return YwlxString;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.cartype_layout;
    }

    public interface OnSureClickedListenner {
        void onSureClicked(YwLxBean busiType);
    }
}
