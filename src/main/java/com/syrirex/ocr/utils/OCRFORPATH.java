/*
 * Runs the same engine sequence as OCRFORBITMAP but loads the image from a file path, stopping
 * early on startup timeout, unsupported engine or load failure. Because OCRFORPATH declares a void
 * return type, it is an ordinary package-private method, not a constructor, so creating the class
 * runs nothing. It returns no result; callers see only the name field printed to standard output.
 * The engine is cleared up at the end of a successful run.
 */
package com.syrirex.ocr.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.idcard.TFieldID;
import com.idcard.TParam;
import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;
import com.idcard.TengineID;

public class OCRFORPATH {

    void OCRFORPATH(final String imagePath) {
        TRECAPIImpl idcardReg = new TRECAPIImpl();
        TStatus status = TStatus.TR_FAIL;

        // 1 startup
        status = idcardReg.TR_StartUP();
        if (status == TStatus.TR_TIME_OUT) {
            System.out.print("引擎过期\n");
            return;
        }

        //2 setparam 设置头像返回

        idcardReg.TR_SetParam(TParam.T_SET_HEADIMG, 1);

        //3. set engine if needed
        status = idcardReg.TR_SetSupportEngine(TengineID.TIDCARD2);
        if (status != TStatus.TR_OK) {
            System.out.print("引擎不支持\n");
            return;
        }

        //4. load image
        status = idcardReg.TR_LoadImage(imagePath);
        if (status != TStatus.TR_OK) {
            System.out.print("引擎加载图片失败\n");
            return;
        }

        //5 reco
        status = idcardReg.TR_RECOCR();
        //5 free
        status = idcardReg.TR_FreeImage();


        // 6. get result
        String szAllInfo = idcardReg.TR_GetOCRStringBuf();

        String szPeopleName = idcardReg.TR_GetOCRFieldStringBuf(TFieldID.NAME);   //姓名
        System.out.print("name ----\n");
        System.out.print(szPeopleName + "\n");

        byte[] szHeadImage = idcardReg.TR_GetHeadImgBuf();      //头像
        int szHeadImageSize = idcardReg.TR_GetHeadImgBufSize();
        if (szHeadImageSize > 0 && szHeadImage != null && szHeadImage.length > 0) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(szHeadImage, 0, szHeadImageSize);//bitmap
        }

        status = idcardReg.TR_ClearUP();
    }
}
