/*
 * Shows the share screen. initView sets the title from a string resource, makes the back arrow
 * finish the screen, and builds a QR code for a fixed download address with the app logo drawn
 * over it, then puts that bitmap in the image view. getData parses a version-check response into
 * an update bean and toasts any failure message.
 */
package cn.melreza.app.neimenggu.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.apireq.CheckUpdateReq;
import cn.melreza.app.neimenggu.model.MyUpdateBean;
import cn.melreza.app.neimenggu.util.QrCodeUtil;

import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;

/**
 * 分享 Activity
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Set once in initView, where it receives the QR bitmap.
     */
    private ImageView mIvQR;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        TextView tvCenterTitle = findViewById(R.id.tv_centertitle);
        tvCenterTitle.setText(getResources().getString(R.string.string_share));
        findViewById(R.id.iv_back).setOnClickListener(this);
        mIvQR = findViewById(R.id.iv_qr);
        String shareUrl = "https://app.example/base/#/common/appDownload";
        // Size handed to QrCodeUtil along with the address and logo; changing it changes the
        // bitmap that the image view receives.
        int QR_WIDTH = 500;
        // The launcher logo is decoded from resources on each initView call so that QrCodeUtil can
        // combine it with the code.
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.applogo);
        Bitmap bitmap = QrCodeUtil.createQRCodeWithLogo(shareUrl, QR_WIDTH, logo);
        mIvQR.setImageBitmap(bitmap);
    }


    private void getData() {
        new CheckUpdateReq() {
            @Override
            public void onCheckVersionSuc(String response) {
                MyUpdateBean myUpdateBean = null;
                try {
                    myUpdateBean = GsonUtil.GsonToBean(response, MyUpdateBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCheckVersionFail(String errMsg) {
                ToastUtils.showShortToast(errMsg);
            }
        }.checkVersion();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
