/*
 * Holds the view and model that every presenter works with, and finds a Context for the view. An
 * Activity view is its own context, a Fragment view gives its host activity, and any other view
 * gives null. The lookup runs once in the constructor and again on each getContext call while the
 * result is still null. A fragment that had no activity at construction therefore gets one after
 * it is attached. The get and current accessors all return the same three fields.
 */
package com.valtetor.toys52.ui.base.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.valtetor.toys52.ui.base.view.BaseView;

/**
 * Base of every presenter: holds its view and model; the context is the activity that hosts the view.
 */
public class BasePresenter<V extends BaseView, M> {
    protected V mView;
    protected M mModel;
    protected Context mContext;

    public BasePresenter(V view, M model) {
        mView = view;
        mModel = model;
        mContext = hostOf(view);
    }

    private static Context hostOf(Object view) {
        if (view instanceof Activity) return (Context) view;
        // getActivity() is null while the fragment is not attached, so the result can be null here
        // as well.
        if (view instanceof Fragment) return ((Fragment) view).getActivity();
        return null;
    }

    public V getView() {
        return mView;
    }

    public M getModel() {
        return mModel;
    }

    public Context getContext() {
        if (mContext == null) mContext = hostOf(mView);
        return mContext;
    }

    public V getCurrentView() {
        return getView();
    }

    public M getCurrentModel() {
        return getModel();
    }

    public Context getCurrentContext() {
        return getContext();
    }

    public V currentView() {
        return getView();
    }

    public M currentModel() {
        return getModel();
    }

    public Context currentContext() {
        return getContext();
    }

    public String getTag() {
        return getClass().getSimpleName();
    }

    public String getSearchTag() {
        return getTag();
    }
}
