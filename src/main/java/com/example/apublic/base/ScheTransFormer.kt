/*
 * A Transformer for compose(): upstream work subscribes and unsubscribes on the IO scheduler, and
 * each result is delivered on the Android main thread, passing through map unchanged.
 */
package com.example.apublic.base

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 开启新线程
 */
class ScheTransFormer<T : BaseBean> : Observable.Transformer<T, T> {
    override fun call(tObservable: Observable<T>): Observable<T> {
        return tObservable.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { tHttpResult ->

                val flag = tHttpResult.code
                tHttpResult
            }
    }
}
