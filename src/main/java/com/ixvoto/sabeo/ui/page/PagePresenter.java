/*
 * Loads a page for an attached view. loadPage shows progress and calls serverComm.page; when the
 * response arrives, it hides progress and passes on either the data or a failure. Each view call
 * goes through a helper that checks isViewAttached first, so an answer arriving after detachView
 * is skipped.
 */
package com.ixvoto.sabeo.ui.page;

import android.support.annotation.NonNull;

import com.ixvoto.sabeo.server.RetrofitComm;
import com.ixvoto.sabeo.server.data.PageDetail;
import com.ixvoto.sabeo.ui.mvp.BasePresenter;

import javax.inject.Inject;

public class PagePresenter extends BasePresenter<PageContract.View> implements PageContract.Presenter {
    private final RetrofitComm serverComm;

    @Inject
    PagePresenter(@NonNull RetrofitComm serverComm) {
        this.serverComm = serverComm;
    }

    private void showLoading(boolean isLoading) {
        if (isViewAttached())
            getView().showLoadingProgress(isLoading);
    }

    private void updatePage(PageDetail page) {
        if (isViewAttached())
            getView().updatePage(page);
    }

    @Override
    public void loadPage(int pageId) {
        showLoading(true);
        serverComm.page(pageId).subscribe(response -> {
            showLoading(false);
            if (response.isSuccessful())
                updatePage(response.data());
            else
                showLoadingDataFailed();
        });
    }

    private void showLoadingDataFailed() {
        if (isViewAttached())
            getView().showLoadingDataFailed();
    }
}
