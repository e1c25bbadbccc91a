/*
 * Generic callback that delivers either a result of type T or the error that stopped it.
 */
package com.example.apublic.callback;

public interface RequestCallBack<T> {
    void onSuccess(T entity);
    void onError(Throwable err);
}
