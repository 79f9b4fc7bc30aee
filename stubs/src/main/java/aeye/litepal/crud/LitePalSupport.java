// Stand-in for the face SDK's renamed copy of LitePal (aeye.litepal): rows are stored in SQLite.
package aeye.litepal.crud;

import android.os.Handler;
import android.os.Looper;

import aeye.litepal.LitePal;

public class LitePalSupport {
    protected long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean save() {
        try {
            baseObjId = LitePal.insert(this);
            return baseObjId > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public SaveExecutor saveAsync() {
        final SaveExecutor executor = new SaveExecutor();
        // Saving starts at once here, whereas LitePal starts it only when listen is called.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean success = save();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        executor.finish(success);
                    }
                });
            }
        }).start();
        return executor;
    }
}
