// Stand-in for the ID-card OCR engine (com.idcard): there is no recognition engine on this host, so an image loads
// and recognition finds no text (every field empty, no head image).
package com.idcard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class TRECAPIImpl {
    private boolean started;
    private Bitmap image;

    public TStatus TR_StartUP() {
        started = true;
        return TStatus.TR_OK;
    }

    public TStatus TR_ClearUP() {
        started = false;
        image = null;
        return TStatus.TR_OK;
    }

    public TStatus TR_SetParam(TParam param, int value) {
        return started ? TStatus.TR_OK : TStatus.TR_FAIL;
    }

    public TStatus TR_SetSupportEngine(TengineID engine) {
        return started ? TStatus.TR_OK : TStatus.TR_FAIL;
    }

    public TStatus TR_LoadMemBitMap(Bitmap bitmap) {
        image = bitmap;
        return started && bitmap != null ? TStatus.TR_OK : TStatus.TR_FAIL;
    }

    public TStatus TR_LoadImage(String path) {
        return TR_LoadMemBitMap(BitmapFactory.decodeFile(path));
    }

    public TStatus TR_RECOCR() {
        return TStatus.TR_FAIL;
    }

    public TStatus TR_FreeImage() {
        image = null;
        return TStatus.TR_OK;
    }

    public String TR_GetOCRStringBuf() {
        return "";
    }

    public String TR_GetOCRFieldStringBuf(TFieldID id) {
        return "";
    }

    public byte[] TR_GetHeadImgBuf() {
        return null;
    }

    public int TR_GetHeadImgBufSize() {
        return 0;
    }
}
