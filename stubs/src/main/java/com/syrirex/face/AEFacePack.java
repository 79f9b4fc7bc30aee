// Stand-in for the face SDK's camera capture (com.syrirex.face): this host has no camera, so a recognition run takes
// the picture file a test's own call to setNextPicture named (nothing in src/main calls it): the face the detector
// finds in it is cut out and returned as onFinish(0, {"images":[Base64]}) on the main thread. Without a picture, or
// with no face in it, the run ends with onFinish(-1), the code the callers treat as a failed capture.
package com.syrirex.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.syrirex.android.uitls.BitmapUtils;
import com.syrirex.sdk.AEFaceDetect;
import com.syrirex.sdk.AEFaceTools;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

public class AEFacePack {
    private static final AEFacePack INSTANCE = new AEFacePack();
    private static File nextPicture;
    private AEFaceInterface listener;
    private Bundle param;

    public static AEFacePack getInstance() {
        return INSTANCE;
    }

    public static void setNextPicture(File picture) {
        nextPicture = picture;
    }

    public int AEYE_Init(Context context) {
        return 0;
    }

    public void AEYE_Destory(Context context) {
        listener = null;
    }

    public void AEYE_SetListener(AEFaceInterface listener) {
        this.listener = listener;
    }

    public void AEYE_SetParameter(Bundle param) {
        this.param = param;
    }

    public void AEYE_BeginRecog(Context context) {
        final AEFaceInterface target = listener;
        final File picture = nextPicture;
        nextPicture = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bitmap face = picture == null ? null : cutFace(BitmapFactory.decodeFile(picture.getPath()));
                if (target == null) {
                    return;
                }
                if (face == null) {
                    target.onFinish(-1, "no face");
                    return;
                }
                try {
                    JSONObject info = new JSONObject();
                    info.put("images", new JSONArray().put(BitmapUtils.AEYE_Base64Encode(face)));
                    target.onFinish(0, info.toString());
                } catch (Exception e) {
                    target.onFinish(-1, e.getMessage());
                }
            }
        });
    }

    private static Bitmap cutFace(Bitmap picture) {
        Rect[] faces = picture == null ? null : AEFaceDetect.getInstance().AEYE_FaceDetect(picture);
        return faces == null || faces.length == 0 ? null : AEFaceTools.getInstance().AEYE_CutAlivePic(picture, faces[0]);
    }
}
