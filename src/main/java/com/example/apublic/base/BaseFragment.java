/*
 * Base fragment that ties a presenter and a loading dialog to the fragment and inflates its layout
 * each time the view is created. onCreateView creates and binds a presenter, caches the host
 * activity and builds the dialog. onViewCreated then calls initView, stores the saved state and
 * calls initData, in that order. onDestroy unbinds the presenter.
 */
package com.example.apublic.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.apublic.R;
import com.example.apublic.weight.ProgressDialogs;

/**
 * 描述:  fragment基类
 */
public abstract class BaseFragment<F extends BaseView, P extends BasePresenter<F>, V extends BaseActivity> extends Fragment implements BaseView {

    public P mPresenter;
    public V mActivity;
    private ProgressDialogs mProgressDialogs;
    protected Bundle savedState;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs on every onCreateView, so each view creation binds a fresh presenter; the cast
        // requires the subclass to implement F.
        mPresenter = intPresenter();
        if (mPresenter != null) {
            mPresenter.init((F) this);
        }
        // At runtime this cast checks only against BaseActivity; a more specific V is checked
        // where mActivity is used.
        mActivity = (V) getActivity();
        mProgressDialogs = new ProgressDialogs(getActivity());
        try {
            // A layout id of 0 falls through to the framework's default view; any inflation error
            // becomes LayoutInfalaterException.
            if (getViewLayout() != 0)
                return LayoutInflater.from(getContext()).inflate(getViewLayout(), container, false);

        } catch (Exception e) {
            Log.d("错误",e.toString());
            throw new LayoutInfalaterException(getString(R.string.inflater_error));
        }
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs on every view creation, after initView, whereas the activity runs it only
        // once.
        initView(view);
        showMapView(savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showMapView(Bundle savedInstanceState) {
        // Keeps the latest saved state, which is null on a fresh start, for subclasses to read
        // after view creation.
        savedState = savedInstanceState;
    }

    protected abstract P intPresenter();

    protected abstract int getViewLayout();

    protected void initView(View view) {
    }

    protected void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unregister();
            mPresenter = null;
        }
    }

    @Override
    public void showLoading() {
        if (mProgressDialogs != null) {
            mProgressDialogs.showDialog();
        }
    }

    @Override
    public void onError() {
        hideLoading();
    }

    @Override
    public void hideLoading() {
        if (mProgressDialogs != null) {
            mProgressDialogs.closeDialog();
        }
    }

    public void HistError() {
    }
}
