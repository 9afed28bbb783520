package com.ixvoto.sabeo.ui.mvp;

/**
 * Holds the attached view; presenters ask isViewAttached() before every getView() call.
 */
public class BasePresenter<V> implements IPresenter<V> {

    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView(boolean retainInstance) {
        view = null;
    }

    protected boolean isViewAttached() {
        return view != null;
    }

    protected V getView() {
        return view;
    }
}
