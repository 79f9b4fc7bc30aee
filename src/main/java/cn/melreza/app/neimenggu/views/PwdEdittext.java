/*
 * Builds its child views in code: a single-line EditText that takes the spare width, with an
 * ImageView toggle after it. Tapping the toggle flips isShowPwd, swaps the transformation method
 * and icon, and puts the cursor at the end. Callers read the text through getmEtPwd and use the
 * setters for the hint and the toggle's visibility.
 */
package cn.melreza.app.neimenggu.views;

import android.content.Context;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melreza.app.neimenggu.R;

/**
 * Password field with an eye button that shows or hides the text; the button is hidden until
 * setIsShowPwdControl(true).
 */
public class PwdEdittext extends LinearLayout {
    private EditText mEtPwd;
    private ImageView mIvControl;
    /**
     * Starts false, matching the password input type set in the constructor, so the text is hidden
     * at first.
     */
    private boolean isShowPwd = false;

    public PwdEdittext(Context context) {
        // Passes a null AttributeSet to the two-argument constructor, which builds every child.
        this(context, null);
    }

    public PwdEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mEtPwd = new EditText(context);
        mEtPwd.setBackground(null);
        mEtPwd.setSingleLine(true);
        mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Width 0 with weight 1 lets the EditText fill the row to the left of the icon.
        addView(mEtPwd, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mIvControl = new ImageView(context);
        mIvControl.setImageResource(R.mipmap.ic_hide_money);
        mIvControl.setVisibility(GONE);
        mIvControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowPwd = !isShowPwd;
                mEtPwd.setTransformationMethod(isShowPwd ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                mIvControl.setImageResource(isShowPwd ? R.mipmap.ic_show_money : R.mipmap.ic_hide_money);
                // Moves the cursor back to the end of the text after the switch.
                mEtPwd.setSelection(mEtPwd.getText().length());
            }
        });
        addView(mIvControl, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIsShowPwdControl(boolean isShow) {
        mIvControl.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setHint(String hint) {
        mEtPwd.setHint(hint);
    }

    public EditText getmEtPwd() {
        return mEtPwd;
    }
}
