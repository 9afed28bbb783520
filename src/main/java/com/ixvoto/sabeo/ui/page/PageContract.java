/*
 * Groups the page screen's view and presenter interfaces: the presenter loads a page by id and
 * reports progress, content or failure back to the view.
 */
package com.ixvoto.sabeo.ui.page;

import com.ixvoto.sabeo.server.data.PageDetail;
import com.ixvoto.sabeo.ui.mvp.IPresenter;

public class PageContract {

    interface View {
        void showLoadingProgress(boolean isLoading);
        void updatePage(PageDetail pageDetail);
        void showLoadingDataFailed();
    }

    public interface Presenter extends IPresenter<View> {
        void loadPage(int pageId);
    }
}
