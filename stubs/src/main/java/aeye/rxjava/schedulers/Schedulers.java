// Stand-in for the face SDK's renamed copy of RxJava 2 (aeye.rxjava): hands on to the served io.reactivex.
package aeye.rxjava.schedulers;

import io.reactivex.Scheduler;

public final class Schedulers {
    private Schedulers() {
    }

    public static Scheduler io() {
        return io.reactivex.schedulers.Schedulers.io();
    }
}
