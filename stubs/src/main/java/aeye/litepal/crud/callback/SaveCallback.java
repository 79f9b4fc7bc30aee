// Stand-in for the face SDK's renamed copy of LitePal (aeye.litepal): rows are stored in SQLite.
package aeye.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
