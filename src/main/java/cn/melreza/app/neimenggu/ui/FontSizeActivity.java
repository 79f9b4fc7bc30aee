/*
 * Lets the user pick one of three font sizes with a seek bar and applies the choice across the
 * app. The size stored under "HNYBFONT_SIZE" maps to seek positions 0, 50 and 100. Moving the bar
 * updates mCurrentPro and a preview image. The confirm button stores the matching size, opens the
 * main screen and posts "restart" on EventBus twice: once at once and once after 100 ms.
 */
package cn.melreza.app.neimenggu.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.util.Jump2Main;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.dorleren.baseandroiddevlibrary.AppConstant;
import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

public class FontSizeActivity extends BaseActivity{
    private RangeSeekBar mRsb;
    private ImageView mIvBg;
    /**
     * Last seek position. Only exactly 0 and exactly 50 are matched; every other value, such as
     * 73.5, is treated as big.
     */
    private float mCurrentPro = 0;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        TextView tv_centertitle = findViewById(R.id.tv_centertitle);
        tv_centertitle.setText(getResources().getString(R.string.string_fontsize));
        mIvBg = findViewById(R.id.iv_bg);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRsb = findViewById(R.id.sb_steps_1);
        // Defaults to small when nothing is stored. Any stored value other than small or middle
        // puts the bar at 100.
        int font = Hawk.get("HNYBFONT_SIZE",AppConstant.FONT_SIZE_SMALL);
        if(font == AppConstant.FONT_SIZE_SMALL){
            mRsb.setProgress(0);
            mCurrentPro = 0;
        }else if(font == AppConstant.FONT_SIZE_MIDDLE){
            mRsb.setProgress(50);
            mCurrentPro = 50;
        }else{
            mRsb.setProgress(100);
            mCurrentPro = 100;
        }
        changeImg();
        mRsb.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only leftValue is read; rightValue is ignored.
                mCurrentPro = leftValue;
                changeImg();
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentPro == 0) {
                    Hawk.put("HNYBFONT_SIZE", AppConstant.FONT_SIZE_SMALL);
                } else if (mCurrentPro == 50) {
                    Hawk.put("HNYBFONT_SIZE", AppConstant.FONT_SIZE_MIDDLE);
                } else {
                    Hawk.put("HNYBFONT_SIZE", AppConstant.FONT_SIZE_BIG);
                }
                // The same "restart" event is posted now and again when the 100 ms timer finishes,
                // so subscribers registered within that interval also receive it.
                new Jump2Main().jump2MainOrOldManMain(FontSizeActivity.this);
                EventBus.getDefault().post("restart");
                new CountDownTimer(100,100) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        EventBus.getDefault().post("restart");
                    }
                }.start();
            }
        });
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_font_size;
    }

    @Override
    protected void initData() {

    }
    /**
     * Updates the preview for mCurrentPro. For middle and big it also writes the size to Hawk
     * right away, before confirm is pressed. The small position only changes the image, so the
     * stored value becomes small only on confirm.
     */
    private void changeImg(){
        if(mCurrentPro == 0){
            mIvBg.setImageResource(R.mipmap.font_small);
        }else if(mCurrentPro == 50){
            Hawk.put("HNYBFONT_SIZE", AppConstant.FONT_SIZE_MIDDLE);
            mIvBg.setImageResource(R.mipmap.font_middle);
        }else{
            Hawk.put("HNYBFONT_SIZE", AppConstant.FONT_SIZE_BIG);
            mIvBg.setImageResource(R.mipmap.font_big);
        }
    }
}
