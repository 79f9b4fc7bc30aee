/*
 * Adds a title bar to the fragment's view, either inflated from title_bar or supplied by the
 * caller, and offers setters for its text, icons, colors and click handlers. One of the
 * layout-based initTitleBar overloads must run first. They add the bar in one of three placements
 * chosen by the state constants and store its child views in fields. Every setter uses those
 * fields, so calling a setter earlier throws NullPointerException. The overload that takes a
 * titleView attaches the caller's view and stores nothing, so the setters never reach that view.
 */
package com.dorleren.baseandroiddevlibrary.fragment;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorleren.baseandroiddevlibrary.R;

/**
 * <p>Description:fragment基类</p>
 */
public abstract class BaseTitleBarFragment extends BaseFragment {
    /**
     * @hide 标题栏插入到父容器的最前面
     */
    public static final int TITLE_BAR_LINEAR_LAYOUT = 0;

    /**
     * @hide 标题栏添加到父容器中，并将第一个子控件向下偏移一个标题栏的高度
     */
    public static final int TITLE_BAR_ORTHER_ABOVE = 1;

    /**
     * @hide 标题栏悬浮添加到父容器中，内容不偏移
     */
    public static final int TITLE_BAR_ORTHER_SUSPEND = 2;


    /**
     * These views stay null until initTitleBar(int) or initTitleBar(int, boolean) finds them in
     * the inflated bar.
     */
    private LinearLayout llTitleHead;//titlebar。
    private TextView tvTopTitle, tvTitleLeft, tvTitleRight;//标题，左文字，右文字。
    private ImageView ivTitleLeft, ivTitleRight, ivTitleScan;//左图标，右图标，扫描图标。
    private FrameLayout btnTitleLeft;//左按钮。
    private LinearLayout btnTitleRight;//右按钮。
    /**
     * Both view-storing initTitleBar overloads set this to true, and setTitleBarVisibility keeps
     * it matched to the bar's visibility.
     */
    private boolean isTitleVisibility = false;//标题栏是否可见
    /**
     * Height in dp, converted to px with rounding. At density 3.0 it becomes (int)(105 + 0.5) =
     * 105 px; at 2.75 it becomes (int)(96.25 + 0.5) = 96 px.
     */
    private int titleBarHeight = 35;//初始化Title高度为35dp

    public View initTitleBar() {
        return initTitleBar(TITLE_BAR_LINEAR_LAYOUT);
    }

    /**
     * @param state 添加到的父容器样式
     * @hide
     */
    public View initTitleBar(int state) {
        // The fragment's root view must be a ViewGroup to hold the bar; if it is not, this cast
        // throws ClassCastException.
        ViewGroup mRootView = (ViewGroup) this.mRootView;
        // Inflating with a null parent drops the layout params of the XML root, so the
        // MATCH_PARENT-by-height params below set the bar's size.
        View view = mLayoutInflater.inflate(R.layout.title_bar, null, false);
        //将dp值转为px
        float re = getResources().getDisplayMetrics().density;
        int height = (int) (titleBarHeight * re + 0.5f);
        ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        switch (state) {
            case TITLE_BAR_LINEAR_LAYOUT:
                // Index 0 places the bar before all existing children, so a vertical linear parent
                // lays the content out below it.
                mRootView.addView(view, 0, viewParams);
                break;
            case TITLE_BAR_ORTHER_ABOVE:
                // Added last, the bar draws over earlier children in a parent where views overlap.
                // The first child then gets top padding equal to the bar height, which replaces
                // its own top padding. If the root had no children, child 0 is the bar itself, and
                // the bar gets the padding.
                mRootView.addView(view, viewParams);
                mRootView.getChildAt(0).setPadding(mRootView.getChildAt(0).getPaddingLeft(), height, mRootView.getChildAt(0).getPaddingRight(), mRootView.getChildAt(0).getPaddingBottom());
                break;
            case TITLE_BAR_ORTHER_SUSPEND:
                // Added with no padding change, so the bar covers the top of the content.
                mRootView.addView(view, viewParams);
                break;
            // Any other state leaves the bar unattached, but the lookups and the visibility change
            // below still run.
            default:
                break;
        }
        // These lookups go through the fragment's findViewById, while the immersive overload
        // searches the inflated bar directly.
        ivTitleLeft = (ImageView) findViewById(R.id.iv_title_left);
        tvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        btnTitleLeft = (FrameLayout) findViewById(R.id.btn_title_left);
        tvTopTitle = (TextView) findViewById(R.id.tv_top_title);
        ivTitleRight = (ImageView) findViewById(R.id.iv_title_right);
        ivTitleScan = (ImageView) findViewById(R.id.iv_title_scan);
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        btnTitleRight = (LinearLayout) findViewById(R.id.btn_title_right);
        llTitleHead = (LinearLayout) findViewById(R.id.ll_title_head);
        llTitleHead.setVisibility(View.VISIBLE);
        isTitleVisibility = true;
        return view;
    }

    /**
     * @hide
     */
    public View initTitleBar(int state, boolean isImmerse) {
        ViewGroup mRootView = (ViewGroup) this.mRootView;
        View view = mLayoutInflater.inflate(R.layout.title_bar, null, false);
        //将dp值转为px
        float re = getResources().getDisplayMetrics().density;
        int height = (int) (titleBarHeight * re + 0.5f);
        // On API 19 and above in immersive mode, the bar gets top padding equal to the status bar
        // height and grows by the same amount, so its content keeps the full 35 dp. For example,
        // 105 px plus a 72 px status bar gives 177 px.
        if (isImmerse && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
            view.setPadding(view.getPaddingLeft(), getStatusBarHeight(),
                    view.getPaddingRight(), view.getPaddingBottom());
            height += getStatusBarHeight();
        }
        ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        switch (state) {
            case TITLE_BAR_LINEAR_LAYOUT:
                mRootView.addView(view, 0, viewParams);
                break;
            case TITLE_BAR_ORTHER_ABOVE:
                // Unlike initTitleBar(int), the padding is applied before the bar is added, so it
                // lands on the existing first child. With an empty root, getChildAt(0) returns
                // null and this line throws.
                mRootView.getChildAt(0).setPadding(mRootView.getChildAt(0).getPaddingLeft(), height, mRootView.getChildAt(0).getPaddingRight(), mRootView.getChildAt(0).getPaddingBottom());
                mRootView.addView(view, viewParams);
                break;
            case TITLE_BAR_ORTHER_SUSPEND:
                mRootView.addView(view, viewParams);
                break;
            default:
                break;
        }
        ivTitleLeft = (ImageView) view.findViewById(R.id.iv_title_left);
        tvTitleLeft = (TextView) view.findViewById(R.id.tv_title_left);
        btnTitleLeft = (FrameLayout) view.findViewById(R.id.btn_title_left);
        tvTopTitle = (TextView) view.findViewById(R.id.tv_top_title);
        ivTitleRight = (ImageView) view.findViewById(R.id.iv_title_right);
        ivTitleScan = (ImageView) view.findViewById(R.id.iv_title_scan);
        tvTitleRight = (TextView) view.findViewById(R.id.tv_title_right);
        btnTitleRight = (LinearLayout) view.findViewById(R.id.btn_title_right);
        llTitleHead = (LinearLayout) view.findViewById(R.id.ll_title_head);
        llTitleHead.setVisibility(View.VISIBLE);
        // This overload hides the left text by default.
        tvTitleLeft.setVisibility(View.GONE);
        isTitleVisibility = true;
        return view;
    }

    /**
     * @hide
     */
    public void initTitleBar(int state, View titleView) {
        //将dp值转为px
        float re = getResources().getDisplayMetrics().density;
        // This overload uses a fixed 48 dp instead of titleBarHeight.
        int height = (int) (48 * re + 0.5f);
        // The target is the first child of android.R.id.content as found from the fragment, not
        // mRootView.
        ViewGroup mRootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        switch (state) {
            case TITLE_BAR_LINEAR_LAYOUT:
                mRootView.addView(titleView, 0, viewParams);
                break;
            case TITLE_BAR_ORTHER_ABOVE:
                mRootView.addView(titleView, viewParams);
                mRootView.getChildAt(0).setPadding(mRootView.getChildAt(0).getPaddingLeft(), height, mRootView.getChildAt(0).getPaddingRight(), mRootView.getChildAt(0).getPaddingBottom());
                break;
            case TITLE_BAR_ORTHER_SUSPEND:
                mRootView.addView(titleView, viewParams);
                break;
            default:
                break;
        }
    }

    /**
     * 获取通知栏高度
     */
    public int getStatusBarHeight() {
        // getIdentifier returns 0 when the platform has no such dimen, and getDimensionPixelSize
        // then throws Resources.NotFoundException.
        int result = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(result);
    }

    /**
     * 设置标题栏是否可见
     */
    public void setTitleBarVisibility(boolean visibility) {
        // GONE rather than INVISIBLE, so a hidden bar also gives up its space in the layout.
        if (visibility) {
            llTitleHead.setVisibility(View.VISIBLE);
            isTitleVisibility = true;
        } else {
            llTitleHead.setVisibility(View.GONE);
            isTitleVisibility = false;
        }
    }

    /**
     * 设置title内容背景颜色
     */
    public void setTitleBarBackgroundColor(int color) {
        llTitleHead.setBackgroundColor(color);
    }

    /**
     * 设置title内容背景图片
     */
    public void setTitleBarBackgroundResource(int resid) {
        llTitleHead.setBackgroundResource(resid);
    }

    /**
     * 设置title背景透明度
     */
    public void setTitleBarAlpha(int alpha) {
        // mutate keeps the alpha, 0 to 255, from affecting other views that share this drawable's
        // state. If the bar has no background, getBackground returns null.
        llTitleHead.getBackground().mutate().setAlpha(alpha);
    }

    /**
     * 设置中间文字
     */
    public void setTitleBarText(String title) {
        this.tvTopTitle.setText(title);
    }

    /**
     * 设置中间文字颜色
     */
    public void setTitleBarTextColor(int color) {
        this.tvTopTitle.setTextColor(color);
    }

    /**
     * 设置中间文字大小
     */
    public void setTitleBarTextSize(float textsize) {
        // TextView.setTextSize(float) treats the value as sp.
        this.tvTopTitle.setTextSize(textsize);
    }

    /**
     * 设置左边返回
     */
    public void setTitleBarLeftBack() {
        // The back action finishes the host activity; getActivity returns null once the fragment
        // is detached.
        btnTitleLeft.setVisibility(View.VISIBLE);
        ivTitleLeft.setVisibility(View.VISIBLE);
        btnTitleLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * 设置左边按钮资源id
     */
    public void setTitleBarLeftIcon(int id) {
        // This only switches the left slot to an image; any listener already set on btnTitleLeft
        // stays.
        btnTitleLeft.setVisibility(View.VISIBLE);
        tvTitleLeft.setVisibility(View.GONE);
        ivTitleLeft.setVisibility(View.VISIBLE);
        ivTitleLeft.setImageResource(id);
    }

    /**
     * 设置左边按钮事件
     */
    public void setTitleBarLeftOnClick(View.OnClickListener leftOnClick) {
        // This replaces the left container's listener, including the finish action set by
        // setTitleBarLeftBack.
        btnTitleLeft.setOnClickListener(leftOnClick);
    }

    /**
     * 设置左边按钮
     */
    public View setTitleBarLeft(int id, View.OnClickListener leftOnClick) {
        // Returns the icon view so callers can adjust it further.
        btnTitleLeft.setVisibility(View.VISIBLE);
        tvTitleLeft.setVisibility(View.GONE);
        ivTitleLeft.setVisibility(View.VISIBLE);
        ivTitleLeft.setImageResource(id);
        btnTitleLeft.setOnClickListener(leftOnClick);
        return ivTitleLeft;
    }

    /**
     * 设置左边按钮
     */
    public void setTitleBarLeft(String title, View.OnClickListener leftOnClick) {
        // Text mode: the image is hidden, the text is shown, and the listener goes on the whole
        // left container.
        btnTitleLeft.setVisibility(View.VISIBLE);
        ivTitleLeft.setVisibility(View.GONE);
        tvTitleLeft.setVisibility(View.VISIBLE);
        tvTitleLeft.setText(title);
        btnTitleLeft.setOnClickListener(leftOnClick);
    }

    /**
     * 设置左边按钮
     */
    public void setTitleBarLeftTitle(String title) {
        btnTitleLeft.setVisibility(View.VISIBLE);
        ivTitleLeft.setVisibility(View.GONE);
        tvTitleLeft.setVisibility(View.VISIBLE);
        tvTitleLeft.setText(title);
    }

    /**
     * 设置右边按钮资源id
     */
    public void setTitleBarRightIcon(int id) {
        // The icon goes into the ivTitleScan slot, not ivTitleRight, and ivTitleRight keeps
        // whatever visibility it had.
        btnTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setVisibility(View.GONE);
        ivTitleScan.setVisibility(View.VISIBLE);
        ivTitleScan.setImageResource(id);
    }

    /**
     * 设置右边按钮字符串
     */
    public void setTitleBarRightTitle(String title) {
        btnTitleRight.setVisibility(View.VISIBLE);
        // Both right-side images are hidden so only the text shows.
        ivTitleRight.setVisibility(View.GONE);
        ivTitleScan.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(title);
    }

    /**
     * 设置右边按钮事件
     */
    public void setTitleBarRightOnClick(View.OnClickListener rightOnClick) {
        // The listener goes on the whole right container, so setTitleBarRight(int, ...), which
        // listens on the icon alone, does not replace it.
        btnTitleRight.setOnClickListener(rightOnClick);
    }

    /**
     * 设置右边按钮
     */
    public View setTitleBarRight(int id, View.OnClickListener rightOnClick) {
        btnTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setVisibility(View.GONE);
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageResource(id);
        // Here the listener is on the icon itself rather than btnTitleRight. Taps on the container
        // around the icon still trigger whatever listener the container already has.
        ivTitleRight.setOnClickListener(rightOnClick);
        return ivTitleRight;
    }

    /**
     * 设置右边扫描按钮
     */
    public void setTitleBarIvTitleScan(int id, View.OnClickListener onClick) {
        btnTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setVisibility(View.GONE);
        ivTitleScan.setVisibility(View.VISIBLE);
        ivTitleScan.setImageResource(id);
        // As with setTitleBarRight(int, ...), the listener goes on the image, not on the
        // container.
        ivTitleScan.setOnClickListener(onClick);
    }

    /**
     * 设置右边按钮
     */
    public void setTitleBarRight(String title, View.OnClickListener rightOnClick) {
        btnTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setVisibility(View.GONE);
        ivTitleScan.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(title);
        btnTitleRight.setOnClickListener(rightOnClick);
    }

    /**
     * 获取左边文字
     */
    public String getLeftText() {
        // Returns the text even while the left text view is hidden.
        return tvTitleLeft.getText().toString();
    }

    /**
     * 设置右边控件不可见
     */
    public void setTitleRightGone() {
        // INVISIBLE rather than GONE, so the right-side views keep their space in the layout.
        btnTitleRight.setVisibility(View.INVISIBLE);
        ivTitleRight.setVisibility(View.INVISIBLE);
        ivTitleScan.setVisibility(View.INVISIBLE);
        tvTitleRight.setVisibility(View.INVISIBLE);
    }
}
