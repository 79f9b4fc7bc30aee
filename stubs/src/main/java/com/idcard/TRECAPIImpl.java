// Stand-in for the ID-card OCR engine (com.idcard): there is no recognition engine on this host, so an image loads
// and recognition finds no text (every field empty, no head image), unless a test's own call to setNextCard gave
// what the next loaded image reads as; setNextStartUp gives the next start-up's status (nothing in src/main calls
// either).
package com.idcard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.EnumMap;
import java.util.Map;

public class TRECAPIImpl {
    private static TStatus nextStartUp = TStatus.TR_OK;
    private static Map<TFieldID, String> nextFields;
    private static byte[] nextHead;
    private boolean started;
    private Bitmap image;
    private Map<TFieldID, String> fields = new EnumMap<>(TFieldID.class);
    private byte[] head;

    public static void setNextStartUp(TStatus status) {
        nextStartUp = status;
    }

    public static void setNextCard(Map<TFieldID, String> fields, byte[] headImage) {
        nextFields = fields;
        nextHead = headImage;
    }

    public TStatus TR_StartUP() {
        TStatus status = nextStartUp;
        nextStartUp = TStatus.TR_OK;
        started = status == TStatus.TR_OK;
        return status;
    }

    public TStatus TR_ClearUP() {
        started = false;
        image = null;
        return TStatus.TR_OK;
    }

    /**
     * Param and value are ignored in this stub, which only checks start-up; the engine applies the
     * setting.
     */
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
        if (image == null || nextFields == null) {
            return TStatus.TR_FAIL;
        }
        fields = nextFields;
        head = nextHead;
        nextFields = null;
        nextHead = null;
        return TStatus.TR_OK;
    }

    public TStatus TR_FreeImage() {
        image = null;
        return TStatus.TR_OK;
    }

    public String TR_GetOCRStringBuf() {
        StringBuilder all = new StringBuilder();
        for (String value : fields.values()) {
            all.append(value).append('\n');
        }
        return all.toString();
    }

    public String TR_GetOCRFieldStringBuf(TFieldID id) {
        return fields.containsKey(id) ? fields.get(id) : "";
    }

    public byte[] TR_GetHeadImgBuf() {
        return head;
    }

    public int TR_GetHeadImgBufSize() {
        return head == null ? 0 : head.length;
    }
}
