/*
 * Lets a presenter bind to a view and release it, with a retain flag.
 */
package com.ixvoto.sabeo.ui.mvp;

public interface IPresenter<T> {
    void attachView(T view);

    void detachView(boolean retainInstance);
}
