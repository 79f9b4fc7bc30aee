// Stand-in for the face SDK's renamed copy of LitePal (aeye.litepal): rows are stored in SQLite.
package aeye.litepal.crud;

import aeye.litepal.crud.callback.SaveCallback;

public class SaveExecutor {
    private SaveCallback callback;
    private Boolean result;

    synchronized void finish(boolean success) {
        result = success;
        if (callback != null) {
            callback.onFinish(success);
        }
    }

    public synchronized void listen(SaveCallback callback) {
        this.callback = callback;
        if (result != null && callback != null) {
            callback.onFinish(result);
        }
    }
}
