// Stand-in for the face SDK's renamed copy of RxJava 2 (aeye.rxjava): hands on to the served io.reactivex.
package aeye.rxjava.functions;

public interface Function<T, R> extends io.reactivex.functions.Function<T, R> {
}
