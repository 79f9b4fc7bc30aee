/*
 * Runs the ID card recognition engine on an in-memory bitmap and checks that the result looks like
 * the requested card side. OCRForBitMap565 creates a fresh engine per call and takes it through
 * startup, configuration, image load, recognition, field reads and clear-up, returning null when
 * startup times out, the engine is rejected or the image fails to load. ScanOCRIDCard wraps it and
 * keeps the result only if the front or back validation passes. As side effects, the input bitmap
 * and any decoded head photo are stored in static fields of TRCardScan.
 */
package com.syrirex.ocr.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.idcard.CardInfo;
import com.idcard.TFieldID;
import com.idcard.TParam;
import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;
import com.idcard.TengineID;
import com.ui.card.TRCardScan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 识别核心类
 */
public class OCRFORBITMAP {
    public CardInfo OCRForBitMap565(Bitmap mMainBitmap) {

        TRECAPIImpl idcardReg = new TRECAPIImpl();
        TStatus status = TStatus.TR_FAIL;

        // 1 startup
        status = idcardReg.TR_StartUP();
        // Only a timeout counts as a startup failure here; any other status continues.
        if (status == TStatus.TR_TIME_OUT) {
            System.out.print("引擎过期\n");
            return null;
        }

        //2 setparam 设置头像返回

        idcardReg.TR_SetParam(TParam.T_SET_HEADIMG, 1);

        //3. set engine if needed
        status = idcardReg.TR_SetSupportEngine(TengineID.TIDCARD2);
        if (status != TStatus.TR_OK) {
            System.out.print("引擎不支持\n");
            return null;
        }

        //4. load image
        status = idcardReg.TR_LoadMemBitMap(mMainBitmap);
        if (status != TStatus.TR_OK) {
            System.out.print("引擎加载图片失败\n");
            return null;
        }
        CardInfo cardInfo = new CardInfo();
        //5 recocr
        status = idcardReg.TR_RECOCR();
        //5 free
        status = idcardReg.TR_FreeImage();
        // Set on every attempt, including ones ScanOCRIDCard later rejects, so it holds the last
        // bitmap tried.
        TRCardScan.TakeBitmap = mMainBitmap;

        // 6. get result
        String allinfo = idcardReg.TR_GetOCRStringBuf();
        String name = idcardReg.TR_GetOCRFieldStringBuf(TFieldID.NAME);   //姓名
        String sex = idcardReg.TR_GetOCRFieldStringBuf(TFieldID.SEX);    //性别
        String nation = idcardReg.TR_GetOCRFieldStringBuf(TFieldID.FOLK);   //民族
        String birthday = idcardReg.TR_GetOCRFieldStringBuf(TFieldID.BIRTHDAY);//出生日期
        String address = idcardReg.TR_GetOCRFieldStringBuf(TFieldID.ADDRESS);//地址
        String iDnumber = idcardReg.TR_GetOCRFieldStringBuf(TFieldID.NUM);    //身份证号
        String issues = idcardReg.TR_GetOCRFieldStringBuf(TFieldID.ISSUE);    //签发机关
        String exiperyDate = idcardReg.TR_GetOCRFieldStringBuf(TFieldID.PERIOD);//有效期限

        cardInfo.setAllinfo(allinfo);
        if (name != null && name.trim().length() > 0) {
            cardInfo.setFieldString(TFieldID.NAME, name);
        }
        if (sex != null && sex.trim().length() > 0) {
            cardInfo.setFieldString(TFieldID.SEX, sex);
        }
        if (nation != null && nation.trim().length() > 0) {
            cardInfo.setFieldString(TFieldID.FOLK, nation);
        }
        if (birthday != null && birthday.trim().length() > 0) {
            cardInfo.setFieldString(TFieldID.BIRTHDAY, birthday);
        }
        if (address != null && address.trim().length() > 0) {
            cardInfo.setFieldString(TFieldID.ADDRESS, address);
        }
        if (iDnumber != null && iDnumber.trim().length() > 0) {
            cardInfo.setFieldString(TFieldID.NUM, iDnumber);
        }
        if (issues != null && issues.trim().length() > 0) {
            cardInfo.setFieldString(TFieldID.ISSUE, issues);
        }
        if (exiperyDate != null && exiperyDate.trim().length() > 0) {
            cardInfo.setFieldString(TFieldID.PERIOD, exiperyDate);
        }

        byte[] szHeadImage = idcardReg.TR_GetHeadImgBuf();      //头像
        int szHeadImageSize = idcardReg.TR_GetHeadImgBufSize();
        // When the engine returns no head image, HeadImgBitmap keeps whatever an earlier call
        // stored.
        if (szHeadImageSize > 0 && szHeadImage != null && szHeadImage.length > 0) {
            TRCardScan.HeadImgBitmap = BitmapFactory.decodeByteArray(szHeadImage, 0, szHeadImageSize);//bitmap
        }
        status = idcardReg.TR_ClearUP();

        return cardInfo;
    }

    /**
     * A null result means either the engine step failed or the fields did not pass validation for
     * the requested side.
     */
    public CardInfo ScanOCRIDCard(boolean isFront, Bitmap bitmap) {
        CardInfo cardInfo = OCRForBitMap565(bitmap);
        if (cardInfo == null) {
            return null;
        }
        if (isFront) {
            if (verifyCardFront(cardInfo)) {
                return cardInfo;
            }
        } else {
            if (verifyCardBack(cardInfo)) {
                return cardInfo;
            }
        }

        return null;
    }


    private boolean verifyCardFront(CardInfo cardInfo) {

        String str = cardInfo.getFieldString(TFieldID.NUM);
        // Trimmed length must be exactly 18; a 17-character read, or no number at all, rejects the
        // frame.
        if (str != null && str.trim().length() == 18) {
            return true;
        } else {
            return false;
        }

    }

    private boolean verifyCardBack(CardInfo cardInfo) {
        String str = cardInfo.getFieldString(TFieldID.ISSUE);
        String time = cardInfo.getFieldString(TFieldID.PERIOD);
        // Requires an issuing authority containing 公安 and a period matching either date range
        // shape; find() lets the match sit anywhere in the string.
        if (str != null && str.contains("公安") && time != null) {
            // Matches a fixed range such as 2015.03.01-2035.03.01; the second pattern accepts an
            // open-ended one such as 2015.03.01-长期.
            String expression = "[0-9]{4}\\.[0-9]{2}\\.[0-9]{2}\\-[0-9]{4}\\.[0-9]{2}\\.[0-9]{2}";
            Pattern pattern = Pattern.compile(expression);
            Matcher matcher = pattern.matcher(time);
            String s = "[0-9]{4}\\.[0-9]{2}\\.[0-9]{2}\\-长期";
            Pattern p = Pattern.compile(s);
            Matcher longTimeMatcher = p.matcher(time);
            if (matcher.find() || longTimeMatcher.find()) {
                return true;
            }
        }
        return false;
    }
}
