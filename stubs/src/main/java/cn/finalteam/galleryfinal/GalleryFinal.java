// Stand-in for GalleryFinal 1.4 (not served): camera, gallery and crop. There is no camera or gallery here, so
// openCamera and openGallerySingle answer with the picture a test put in place by setPickedPhoto (or fail
// without one); openCrop really crops the picture and writes the result. Answers come on the main thread.
package cn.finalteam.galleryfinal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class GalleryFinal {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static CoreConfig sCoreConfig;
    private static File sPickedPhoto;

    public static void init(CoreConfig coreConfig) {
        sCoreConfig = coreConfig;
    }

    public static CoreConfig getCoreConfig() {
        return sCoreConfig;
    }

    /**
     * The picture the user would take or pick next; null for none (the call then fails).
     */
    public static void setPickedPhoto(File photo) {
        sPickedPhoto = photo;
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        answerPicked(requestCode, callback);
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        answerPicked(requestCode, callback);
    }

    private static void answerPicked(int requestCode, OnHanlderResultCallback callback) {
        File photo = sPickedPhoto;
        if (photo == null || !photo.isFile()) {
            answer(requestCode, callback, null, "没有选择图片");
        } else {
            answer(requestCode, callback, photo.getAbsolutePath(), null);
        }
    }

    /**
     * Crops the picture (to its centre square when the config asks for a square) into the take-photo folder.
     */
    public static void openCrop(int requestCode, FunctionConfig config, String photoPath, OnHanlderResultCallback callback) {
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
        if (bitmap == null) {
            answer(requestCode, callback, null, "图片不存在");
            return;
        }
        // Only a centre square crop is made; any other config writes the whole picture again as
        // JPEG, where the library lets the user choose the frame.
        if (config != null && config.isCropSquare()) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        File source = new File(photoPath);
        File folder = sCoreConfig != null && sCoreConfig.getTakePhotoFolder() != null
                ? sCoreConfig.getTakePhotoFolder() : source.getParentFile();
        folder.mkdirs();
        File out = new File(folder, "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            answer(requestCode, callback, null, e.getMessage());
            return;
        }
        answer(requestCode, callback, out.getAbsolutePath(), null);
    }

    private static void answer(final int requestCode, final OnHanlderResultCallback callback, final String path, final String error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (path == null) {
                    callback.onHanlderFailure(requestCode, error);
                    return;
                }
                PhotoInfo info = new PhotoInfo();
                info.setPhotoPath(path);
                List<PhotoInfo> list = new ArrayList<>();
                list.add(info);
                callback.onHanlderSuccess(requestCode, list);
            }
        });
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
