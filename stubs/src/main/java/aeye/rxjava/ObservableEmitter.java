// Stand-in for the face SDK's renamed copy of RxJava 2 (aeye.rxjava): hands on to the served io.reactivex.
package aeye.rxjava;

/**
 * Lacks isDisposed and setCancellable.
 */
public interface ObservableEmitter<T> extends io.reactivex.Emitter<T> {
}
