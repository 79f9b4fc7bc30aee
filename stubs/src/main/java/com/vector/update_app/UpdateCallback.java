// Stand-in for AppUpdate 3.5 (not served): turns the server's answer into an UpdateAppBean and hears how the
// check goes.
package com.vector.update_app;

public class UpdateCallback {
    /**
     * Ignores json and returns an empty bean, so isUpdate() is always false here; the library
     * fills the bean from the answer's JSON.
     */
    protected UpdateAppBean parseJson(String json) {
        return new UpdateAppBean();
    }

    /**
     * A newer version exists: by default the update dialog shows.
     */
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialog(updateApp);
    }

    public void onBefore() {
    }

    public void onAfter() {
    }

    protected void noNewApp(String error) {
    }
}
