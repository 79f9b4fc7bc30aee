/*
 * Inserts a title bar into the activity's root layout, the first child of android.R.id.content,
 * and offers setters for its title and its left and right buttons. initTitleBar inflates
 * R.layout.title_bar, sizes it from titleBarHeight in dp and places it by one of three modes. It
 * then stores the bar's child views in fields that every later setter uses, so it must run first;
 * only setTitleBarText checks for null. The overload taking a custom view places that view at a
 * fixed 48dp and binds no fields.
 */
package com.dorleren.baseandroiddevlibrary.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorleren.baseandroiddevlibrary.R;

/**
 * app通用标题栏 模板
 */
public abstract class BaseTitleBarActivity extends BaseActivity {
    /**
     * Placement modes: 0 inserts the bar as the first child so it takes its own space. 1 pads the
     * first existing child down by the bar height and appends the bar as the last child. 2 appends
     * the bar as the last child with no padding.
     */
    public static final int TITLE_BAR_LINEAR_LAYOUT = 0; // title在LinearLayout中移动
    public static final int TITLE_BAR_ORTHER_ABOVE = 1;  // title显示在其他控件上方
    public static final int TITLE_BAR_ORTHER_SUSPEND = 2; // title 悬浮显示
    /**
     * In dp; converted to pixels with the screen density before use.
     */
    private int titleBarHeight = 40; // 标题栏默认高度

    private TextView tvTopTitle, tvTitleLeft, tvTitleRight;
    private ImageView ivTitleLeft, ivTitleRight, ivTitleScan;
    private FrameLayout btnTitleLeft;
    private LinearLayout btnTitleRight;
    private LinearLayout llTitleHead;
    private boolean isTitleVisibility = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 默认将title bar添加到父布局的linearlayout中
     */
    public View initTitleBar() {
        return initTitleBar(TITLE_BAR_LINEAR_LAYOUT);
    }

    /**
     * 将titlebar添加到父布局的线性布局中
     *
     * @param type 0：linearLayout 1:在其他View上面 2：悬浮
     * @return
     */
    public View initTitleBar(int type) {
        // The bar is added to this view group, so the layout set by setContentView must have a
        // ViewGroup at its root.
        ViewGroup parentView = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View titleView = inflater.inflate(R.layout.title_bar, null);
        float scale = getResources().getDisplayMetrics().density;
        // Converts dp to px and rounds to nearest: 40dp at density 2.75 gives 110 + 0.5, cast down
        // to 110 px; at density 1.5 it gives 60.5, cast down to 60 px.
        int statusBarHeight1 = (int) (titleBarHeight * scale + 0.5f); // 不加statusBar高度

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight1);
        switch (type) {
            case TITLE_BAR_LINEAR_LAYOUT:
                // Index 0 places the bar before all existing children.
                parentView.addView(titleView, 0, layoutParams);
                break;
            case TITLE_BAR_ORTHER_ABOVE:
                // Child 0 is still the original content because the bar is appended only
                // afterwards. Its top padding is replaced by the bar height, not added to it.
                parentView.getChildAt(0).setPadding(
                        parentView.getChildAt(0).getPaddingLeft(),
                        statusBarHeight1,
                        parentView.getChildAt(0).getPaddingRight(),
                        parentView.getChildAt(0).getPaddingBottom()
                );
                parentView.addView(titleView, layoutParams);
                break;
            case TITLE_BAR_ORTHER_SUSPEND:
                parentView.addView(titleView, layoutParams);
                break;
        }
        // For a type outside 0–2 the bar is never attached, but its views are still bound here.
        ivTitleLeft = (ImageView) titleView.findViewById(R.id.iv_title_left);
        tvTitleLeft = (TextView) titleView.findViewById(R.id.tv_title_left);
        btnTitleLeft = (FrameLayout) titleView.findViewById(R.id.btn_title_left);
        tvTopTitle = (TextView) titleView.findViewById(R.id.tv_top_title);
        ivTitleRight = (ImageView) titleView.findViewById(R.id.iv_title_right);
        ivTitleScan = (ImageView) titleView.findViewById(R.id.iv_title_scan);

        tvTitleRight = (TextView) titleView.findViewById(R.id.tv_title_right);
        btnTitleRight = (LinearLayout) titleView.findViewById(R.id.btn_title_right);
        llTitleHead = (LinearLayout) titleView.findViewById(R.id.ll_title_head);
        llTitleHead.setVisibility(View.VISIBLE);
        isTitleVisibility = true;
        return titleView;
    }

    /**
     * 将titlebar添加到父布局的线性布局中
     *
     * @param type       0：linearLayout 1:在其他View上面 2：悬浮
     * @param isImmerse: 是否沉浸式
     * @return
     */
    public View initTitleBar(int type, boolean isImmerse) {
        ViewGroup parentView = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View titleView = inflater.inflate(R.layout.title_bar, null);

        float scale = getResources().getDisplayMetrics().density;
        int statusBarHeight2 = (int) (titleBarHeight * scale + 0.5f);
        // In immersive mode the status bar height becomes top padding and is also added to the bar
        // height, so the bar's own content keeps its size. For example, 40dp at density 2 is 80
        // px; with a 48 px status bar the bar is 128 px tall with 48 px of padding.
        if (isImmerse) {
            titleView.setPadding(
                    titleView.getPaddingLeft(),
                    getStatusBarHeight(),
                    titleView.getPaddingRight(),
                    titleView.getPaddingBottom()
            );
            statusBarHeight2 += getStatusBarHeight();
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight2);
        switch (type) {
            case TITLE_BAR_LINEAR_LAYOUT:
                parentView.addView(titleView, 0, layoutParams);
                break;
            case TITLE_BAR_ORTHER_ABOVE:
                // Uses the combined height, so in immersive mode the content is pushed below both
                // the status bar and the title bar.
                parentView.getChildAt(0).setPadding(
                        parentView.getChildAt(0).getPaddingLeft(),
                        statusBarHeight2,
                        parentView.getChildAt(0).getPaddingRight(),
                        parentView.getChildAt(0).getPaddingBottom()
                );
                parentView.addView(titleView, layoutParams);
                break;
            case TITLE_BAR_ORTHER_SUSPEND:
                parentView.addView(titleView, layoutParams);
                break;
        }
        ivTitleLeft = (ImageView) titleView.findViewById(R.id.iv_title_left);
        tvTitleLeft = (TextView) titleView.findViewById(R.id.tv_title_left);
        btnTitleLeft = (FrameLayout) titleView.findViewById(R.id.btn_title_left);
        tvTopTitle = (TextView) titleView.findViewById(R.id.tv_top_title);
        ivTitleRight = (ImageView) titleView.findViewById(R.id.iv_title_right);
        ivTitleScan = (ImageView) titleView.findViewById(R.id.iv_title_scan);
        tvTitleRight = (TextView) titleView.findViewById(R.id.tv_title_right);
        btnTitleRight = (LinearLayout) titleView.findViewById(R.id.btn_title_right);
        llTitleHead = (LinearLayout) titleView.findViewById(R.id.ll_title_head);
        llTitleHead.setVisibility(View.VISIBLE);
        isTitleVisibility = true;
        return titleView;
    }

    /**
     * 使用自定义布局，需要自定义标题栏位置与高度
     *
     * @param type         0：linearLayout 1:在其他View上面 2：悬浮
     * @param customTitBar 用户自定义的标题栏
     */
    public void initTitleBar(int type, View customTitBar) {
        //获得屏幕分辨率密度
        float scale = getResources().getDisplayMetrics().density;
        //像素值=dp值×像素密度
        int statusBarHeight = (int) (48 * scale + 0.5f);
        ViewGroup parentView = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        switch (type) {
            case TITLE_BAR_LINEAR_LAYOUT:
                parentView.addView(customTitBar, 0, layoutParams);
                break;
            case TITLE_BAR_ORTHER_ABOVE:
                // Here the bar is appended before the padding is set. Since it goes at the end,
                // child 0 is still the original content unless the parent was empty, in which case
                // the custom bar itself gets padded.
                parentView.addView(customTitBar, layoutParams);
                parentView.getChildAt(0).setPadding(
                        parentView.getChildAt(0).getPaddingLeft(),
                        statusBarHeight,
                        parentView.getChildAt(0).getPaddingRight(),
                        parentView.getChildAt(0).getPaddingBottom()
                );
                break;
            case TITLE_BAR_ORTHER_SUSPEND:
                parentView.addView(customTitBar, layoutParams);
                break;
        }
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    private int getStatusBarHeight() {
        // Looks up the platform dimension by name. getIdentifier returns 0 when the dimension is
        // absent, and getDimensionPixelSize then throws Resources.NotFoundException.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 设置是否隐藏标题栏
     *
     * @param visibility true:显示  false:隐藏
     */
    public void setTitleBarVisibility(boolean visibility) {
        if (visibility) {
            llTitleHead.setVisibility(View.VISIBLE);
            isTitleVisibility = true;
        } else {
            // GONE rather than INVISIBLE, so the head stops taking layout space.
            llTitleHead.setVisibility(View.GONE);
            isTitleVisibility = false;
        }
    }

    /**
     * 设置标题栏背景颜色
     *
     * @param color
     */
    public void setTitleBarBackgroundColor(int color) {
        llTitleHead.setBackgroundColor(color);
    }

    /**
     * 设置标题栏背景资源
     *
     * @param resid
     */
    public void setTitleBarBackgroundResource(int resid) {
        llTitleHead.setBackgroundResource(resid);
    }

    /**
     * 设置标题栏透明
     *
     * @param alpha
     */
    public void setTitleBarAlpha(int alpha) {
        // mutate gives this view its own drawable state, so the alpha, from 0 (transparent) to 255
        // (opaque), does not spread to other views sharing the same background resource. A
        // background must already be set, since getBackground can return null.
        llTitleHead.getBackground().mutate().setAlpha(alpha);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitleBarText(String title) {
        // The only setter that can be called before initTitleBar.
        if (tvTopTitle != null) {
            tvTopTitle.setText(title);
        }
    }

    public void setTitleBarTextColor(int color) {
        tvTopTitle.setTextColor(color);
    }

    /**
     * 设置标题字号
     *
     * @param textsize
     */
    public void setTitleBarTextSize(float textsize) {
        tvTopTitle.setTextSize(textsize);
    }

    /**
     * 设置左侧按钮为返回按钮
     */
    public void setTitleBarLeftBack() {
        // Shows the icon instead of the text and closes the activity on tap.
        btnTitleLeft.setVisibility(View.VISIBLE);
        ivTitleLeft.setVisibility(View.VISIBLE);
        tvTitleLeft.setVisibility(View.GONE);
        btnTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置左侧按钮 图片
     *
     * @param id
     */
    public void setTitleBarLeftIcon(int id) {
        // Changes only visibility and image; the click listener set earlier stays.
        btnTitleLeft.setVisibility(View.VISIBLE);
        tvTitleLeft.setVisibility(View.GONE);
        ivTitleLeft.setVisibility(View.VISIBLE);
        ivTitleLeft.setImageResource(id);
    }

    /**
     * 为标题栏左侧按钮设置监听事件
     *
     * @param leftOnClick
     */
    public void setTitleBarLeftOnClick(View.OnClickListener leftOnClick) {
        // Shows the icon view with whatever image it currently has and puts the listener on the
        // whole left container.
        ivTitleLeft.setVisibility(View.VISIBLE);
        tvTitleLeft.setVisibility(View.GONE);
        btnTitleLeft.setVisibility(View.VISIBLE);
        btnTitleLeft.setOnClickListener(leftOnClick);
    }

    /**
     * 设置左侧按钮 图片
     *
     * @param id
     */
    public void setTitleBarLeft(int id, View.OnClickListener leftOnClick) {
        btnTitleLeft.setVisibility(View.VISIBLE);
        tvTitleLeft.setVisibility(View.GONE);
        ivTitleLeft.setVisibility(View.VISIBLE);
        ivTitleLeft.setImageResource(id);
        btnTitleLeft.setOnClickListener(leftOnClick);
    }

    /**
     * 设置左侧按钮的文字
     *
     * @param title
     */
    public void setTitleBarLeft(String title, View.OnClickListener leftOnClick) {
        btnTitleLeft.setVisibility(View.VISIBLE);
        ivTitleLeft.setVisibility(View.GONE);
        tvTitleLeft.setVisibility(View.VISIBLE);
        tvTitleLeft.setText(title);
        btnTitleLeft.setOnClickListener(leftOnClick);
    }

    /**
     * 设置左侧按钮的文字
     *
     * @param title
     */
    public void setTitleBarLeftTitle(String title) {
        btnTitleLeft.setVisibility(View.VISIBLE);
        ivTitleLeft.setVisibility(View.GONE);
        tvTitleLeft.setVisibility(View.VISIBLE);
        tvTitleLeft.setText(title);
    }

    /**
     * 设置右侧按钮图标
     *
     * @param id
     */
    public void setTitleBarRightIcon(int id) {
        btnTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setVisibility(View.GONE);
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageResource(id);
    }


    /**
     * 设置右侧按钮文字
     *
     * @param title
     */
    public void setTitleBarRightTitle(String title) {
        // Also hides the scan icon, which the icon setters leave alone.
        btnTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setVisibility(View.GONE);
        ivTitleScan.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(title);
    }

    public void setTitleBarRightOnClick(View.OnClickListener rightOnClick) {
        // Attached to the container, so it covers both icon and text; setTitleBarRight(int, …)
        // attaches to the image instead.
        btnTitleRight.setOnClickListener(rightOnClick);
    }

    /**
     * 设置右侧按钮图标 及监听事件
     *
     * @param id
     * @param rightOnClick
     * @return
     */
    public View setTitleBarRight(int id, View.OnClickListener rightOnClick) {
        btnTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setVisibility(View.GONE);
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageResource(id);
        // The listener goes on the image rather than the container, and the image is returned so
        // the caller can adjust it further.
        ivTitleRight.setOnClickListener(rightOnClick);
        return ivTitleRight;
    }

    /**
     * 设置额外的扫描按钮 如果有右侧按钮显示
     *
     * @param id
     * @param rightOnClick
     */
    public void setTitleBarIvTitleScan(int id, View.OnClickListener rightOnClick) {
        btnTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setVisibility(View.GONE);
        // Leaves ivTitleRight as it is, so the scan icon can show beside the right icon; a later
        // right-text setter hides it again.
        ivTitleScan.setVisibility(View.VISIBLE);
        ivTitleScan.setImageResource(id);
        ivTitleScan.setOnClickListener(rightOnClick);
    }

    /**
     * 设置右侧按钮文字 及监听事件
     *
     * @param title
     * @param rightOnClick
     */
    public void setTitleBarRight(String title, View.OnClickListener rightOnClick) {
        btnTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setVisibility(View.GONE);
        ivTitleScan.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(title);
        btnTitleRight.setOnClickListener(rightOnClick);
    }



}
