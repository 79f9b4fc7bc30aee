// Stand-in for the face SDK's renamed copy of AdvancedLuban (aeye.advancedluban): scales the picture into the given
// bounds, then lowers the quality until the file fits the size limit; the result comes through aeye.rxjava.
package aeye.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import aeye.rxjava.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

public class Luban {
    private final Context context;
    private final File file;
    private int maxSizeKb;
    private int maxWidth;
    private int maxHeight;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    private Luban(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, file);
    }

    public Luban setMaxSize(int kb) {
        this.maxSizeKb = kb;
        return this;
    }

    public Luban setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public Luban setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public Luban setCompressFormat(Bitmap.CompressFormat format) {
        this.format = format;
        return this;
    }

    /**
     * The gear picks the original's compression strategy; here every gear uses the bounds and size limit set above.
     */
    public Luban putGear(int gear) {
        return this;
    }

    public Observable<File> asObservable() {
        return Observable.wrap(io.reactivex.Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return run();
            }
        }));
    }

    private File run() throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(file)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while ((maxWidth > 0 && options.outWidth / sample > maxWidth) || (maxHeight > 0 && options.outHeight / sample > maxHeight)) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = new FileInputStream(file)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("cannot decode " + file);
        }
        File out = new File(context.getCacheDir(), "advanced_luban_" + System.currentTimeMillis() + "."
                + (format == Bitmap.CompressFormat.PNG ? "png" : "jpg"));
        int quality = 90;
        do {
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(format, quality, os);
            }
            quality -= 10;
        } while (maxSizeKb > 0 && out.length() > maxSizeKb * 1024L && quality > 0);
        bitmap.recycle();
        return out;
    }
}
