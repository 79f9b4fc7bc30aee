// Stand-in for the face SDK's renamed copy of RxAndroid (aeye.rxjava.android): hands on to the served io.reactivex.android.
package aeye.rxjava.android.schedulers;

import io.reactivex.Scheduler;

public final class AndroidSchedulers {
    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
