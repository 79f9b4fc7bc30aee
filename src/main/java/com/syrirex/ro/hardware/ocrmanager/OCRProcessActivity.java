/*
 * Runs one ID-card OCR capture from a blank host screen. initView takes the listener registered in
 * OCRProcessControl, starts the OCR engine and launches IdCardScanActivity for the front side. The
 * scan result comes back through onActivityResult, which turns it into a CardReadInfo or a
 * failure. Each outcome reports one of OCRData, OCRError or OCRCancel before the screen closes
 * itself. The listener must be set on OCRProcessControl before this screen opens, and onDestroy
 * shuts the engine down and clears the static bitmaps that TRCardScan shares with the scan screen.
 */
package com.syrirex.ro.hardware.ocrmanager;

import android.content.Intent;

import com.syrirex.ocr.IdCardScanActivity;
import com.syrirex.ro.base.BaseActivity;
import com.syrirex.ro.entity.CardReadInfo;
import com.syrirex.ro.utils.StringUtils;
import com.syrirex.sdk.R;
import com.idcard.CardInfo;
import com.idcard.TFieldID;
import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;
import com.ui.card.TRCardScan;

/**
 * 开启OCR引擎的空白页面，拍照后回调到此页面再执行回调消息
 */
public class OCRProcessActivity extends BaseActivity {

    /**
     * Copied once in initView from the singleton, so replacing the singleton's listener later does
     * not affect this screen.
     */
    private OCRProcessListener ocrProcessListener = null;
    private TRECAPIImpl trecApiOCR = new TRECAPIImpl();

    @Override
    public int getLayoutId() {
        return R.layout.activity_empty_process;
    }

    @Override
    public void initView() {
        ocrProcessListener = OCRProcessControl.getInstance().getOCRProcessListener();
        if (ocrProcessListener == null) {
            finishError(new Throwable("please setOCRProcessListener first!"));
            return;
        }
        // The engine must be started before the scan screen is launched; a timed-out or failed
        // start reports an error and closes the screen without scanning.
        TStatus OCRStatus = trecApiOCR.TR_StartUP();
        if (TStatus.TR_TIME_OUT == OCRStatus) {
            finishError(new Throwable("OCR引擎过期"));
            return;
        } else if (TStatus.TR_FAIL == OCRStatus) {
            finishError(new Throwable("OCR引擎初始化失败"));
            return;
        }
        Intent intent = new Intent(this, IdCardScanActivity.class);
        intent.putExtra("isFront", true);
        startActivityForResult(intent, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result code other than RESULT_OK, or a missing intent, is reported as a cancel.
        if (resultCode == RESULT_OK && intent != null) {
            try {
                CardInfo cardinfo = (CardInfo) intent.getSerializableExtra("cardinfo");
                if (cardinfo != null) {
                    finishSuccess(cardinfo);
                } else {
                    finishError(new Throwable("OCR识别失败，请重试"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                finishError(e);
            }
        } else {
            finishCancel();
        }
    }

    private void finishSuccess(CardInfo card) {
        CardReadInfo cardInfo = new CardReadInfo();
        // The portrait is taken from a static field of TRCardScan rather than from the returned
        // CardInfo, and onDestroy nulls that field afterwards.
        cardInfo.setPhoto(TRCardScan.HeadImgBitmap);
        cardInfo.setName(card.getFieldString(TFieldID.NAME));
        cardInfo.setSex(card.getFieldString(TFieldID.SEX));
        cardInfo.setAddress(card.getFieldString(TFieldID.ADDRESS));
        cardInfo.setNation(card.getFieldString(TFieldID.FOLK));
        cardInfo.setCardType(1);
        String cardNo = card.getFieldString(TFieldID.NUM);
        cardInfo.setIdNo(cardNo);
        // The birth date is sliced from the ID number only when the number has more than 14
        // characters: for 123456199001011234, indexes 6 to 13 give 19900101. Shorter or empty
        // numbers leave the birth value unset.
        if (!StringUtils.isEmpty(cardNo) && cardNo.length() > 14) {
            cardInfo.setBirth(cardNo.substring(6, 14));
        }
        if (ocrProcessListener != null) {
            ocrProcessListener.OCRData(cardInfo);
        }
        finishCurrentActivity();
    }

    private void finishCancel() {
        if (ocrProcessListener != null) {
            ocrProcessListener.OCRCancel();
        }
        finishCurrentActivity();
    }

    private void finishError(Throwable throwable) {
        if (ocrProcessListener != null) {
            ocrProcessListener.OCRError(throwable);
        }
        finishCurrentActivity();
    }

    @Override
    protected void onDestroy() {
        trecApiOCR.TR_ClearUP();
        TRCardScan.HeadImgBitmap = null;
        TRCardScan.TakeBitmap = null;
        super.onDestroy();
    }

}
