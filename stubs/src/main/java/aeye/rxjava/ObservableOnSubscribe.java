// Stand-in for the face SDK's renamed copy of RxJava 2 (aeye.rxjava): hands on to the served io.reactivex.
package aeye.rxjava;

public interface ObservableOnSubscribe<T> {
    void subscribe(ObservableEmitter<T> emitter) throws Exception;
}
