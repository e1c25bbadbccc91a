package com.example.apublic.base

import okhttp3.ResponseBody
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 开启新线程, 响应体转成字符串
 */
class StringTransformer : Observable.Transformer<ResponseBody, String> {
    override fun call(tObservable: Observable<ResponseBody>): Observable<String> {
        return tObservable.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .map { body -> body.string() }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
