/*
 * Maps each screen's contract interface to its presenter class so views can depend only on the
 * interface; Dagger builds the presenter and these methods hand it back as the contract. With
 * @Singleton on each binding, repeated requests for one contract within a component get the same
 * presenter object.
 */
package com.ixvoto.sabeo.dagger.modules;

import com.ixvoto.sabeo.ui.dashboard.DashboardContract;
import com.ixvoto.sabeo.ui.dashboard.DashboardPresenter;
import com.ixvoto.sabeo.ui.favourites.FavouritesContract;
import com.ixvoto.sabeo.ui.favourites.FavouritesPresenter;
import com.ixvoto.sabeo.ui.jobdetail.JobContract;
import com.ixvoto.sabeo.ui.jobdetail.JobPresenter;
import com.ixvoto.sabeo.ui.page.PageContract;
import com.ixvoto.sabeo.ui.page.PagePresenter;
import com.ixvoto.sabeo.ui.search.SearchContract;
import com.ixvoto.sabeo.ui.search.SearchPresenter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Binds each screen's presenter contract to its presenter, one per component.
 */
@Module
public class PresenterModule {

    @Provides
    @Singleton
    DashboardContract.Presenter provideDashboardPresenter(DashboardPresenter presenter) {
        // Returns its argument unchanged; the widening to the contract type is the whole binding,
        // and the four methods below follow the same pattern.
        return presenter;
    }

    @Provides
    @Singleton
    SearchContract.Presenter provideSearchPresenter(SearchPresenter presenter) {
        return presenter;
    }

    @Provides
    @Singleton
    JobContract.Presenter provideJobPresenter(JobPresenter presenter) {
        return presenter;
    }

    @Provides
    @Singleton
    PageContract.Presenter providePagePresenter(PagePresenter presenter) {
        return presenter;
    }

    @Provides
    @Singleton
    FavouritesContract.Presenter provideFavouritesPresenter(FavouritesPresenter presenter) {
        return presenter;
    }
}
