// Stand-in for the face SDK's renamed copy of RxJava 2 (aeye.rxjava): hands on to the served io.reactivex.
package aeye.rxjava;

import aeye.rxjava.functions.Consumer;
import aeye.rxjava.functions.Function;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public final class Observable<T> {
    private final io.reactivex.Observable<T> source;

    private Observable(io.reactivex.Observable<T> source) {
        this.source = source;
    }

    public static <T> Observable<T> wrap(io.reactivex.Observable<T> source) {
        return new Observable<T>(source);
    }

    public static <T> Observable<T> create(final ObservableOnSubscribe<T> subscribe) {
        return wrap(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<T> e) throws Exception {
                subscribe.subscribe(new ObservableEmitter<T>() {
                    @Override
                    public void onNext(T value) {
                        e.onNext(value);
                    }

                    @Override
                    public void onError(Throwable error) {
                        e.onError(error);
                    }

                    @Override
                    public void onComplete() {
                        e.onComplete();
                    }
                });
            }
        }));
    }

    public Observable<T> subscribeOn(Scheduler scheduler) {
        return wrap(source.subscribeOn(scheduler));
    }

    public Observable<T> observeOn(Scheduler scheduler) {
        return wrap(source.observeOn(scheduler));
    }

    public <R> Observable<R> map(Function<? super T, ? extends R> mapper) {
        return wrap(source.map(mapper));
    }

    /**
     * Only the two-consumer subscribe exists here; RxJava offers more overloads.
     */
    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return source.subscribe(onNext, onError);
    }
}
