/*
 * Base presenter that holds the view and a CompositeSubscription for its requests. init must run
 * before any request, since it creates the subscription. unregister cancels all pending requests
 * and drops the view. Each request helper composes the observable, forwards results and errors to
 * the callback, and hides loading on completion.
 */
package com.example.apublic.base;

import android.text.TextUtils;

import com.example.apublic.callback.RequestCallBack;
import com.example.apublic.utils.LgUtil;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Observer;
import rx.subscriptions.CompositeSubscription;

/**
 * description:  控制层基类
 */


public class BasePresenter<T extends BaseView> {

    protected T mView;

    /**
     * Created in init and nulled in unregister; requestData and requestStringData assume it is
     * non-null.
     */
    protected CompositeSubscription compositeSubscription;

    public void init(T mView) {
        this.mView = mView;
        this.compositeSubscription = new CompositeSubscription();
    }

    public void unregister() {
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
        if (mView != null) {
            mView = null;
        }
    }

    public <O extends BaseBean> void requestData(Observable<O> flowable, final RequestCallBack<O> callBack) {
        compositeSubscription.add(flowable.compose(new ScheTransFormer<O>()).subscribe(new Observer<O>() {
            @Override
            public void onCompleted() {
                // Only completion hides loading; onError here does not call hideLoading, so the
                // callback or the view must close it.
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                callBack.onError(e);
                // Logs under the presenter's runtime class name, and only when the error has a
                // non-empty message.
                if (!TextUtils.isEmpty(e.getMessage())) {
                    LgUtil.e(getClass().getSimpleName(), e.getMessage());
                }
            }

            @Override
            public void onNext(O o) {
                callBack.onSuccess(o);
            }
        }));
    }

    public void requestStringData(Observable<ResponseBody> flowable, final RequestCallBack<String> callBack) {
        // StringTransformer turns the ResponseBody stream into Strings before the callback sees
        // them.
        compositeSubscription.add(flowable.compose(new StringTransformer()).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                callBack.onError(e);
                if (!TextUtils.isEmpty(e.getMessage())) {
                    LgUtil.e(getClass().getSimpleName(), e.getMessage());
                }
            }

            @Override
            public void onNext(String s) {
                callBack.onSuccess(s);
            }
        }));
    }

}
