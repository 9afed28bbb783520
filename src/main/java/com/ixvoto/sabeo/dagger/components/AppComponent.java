/*
 * Declares the Singleton-scoped Dagger graph built from AppModule and PresenterModule, together
 * with the seven classes it can field-inject.
 */
package com.ixvoto.sabeo.dagger.components;

import com.ixvoto.sabeo.dagger.modules.AppModule;
import com.ixvoto.sabeo.dagger.modules.PresenterModule;
import com.ixvoto.sabeo.server.FCM.MessagingService;
import com.ixvoto.sabeo.ui.dashboard.DashboardActivity;
import com.ixvoto.sabeo.ui.favourites.FavouritesActivity;
import com.ixvoto.sabeo.ui.jobdetail.JobActivity;
import com.ixvoto.sabeo.ui.jobdetail.SendMessageDialogFragment;
import com.ixvoto.sabeo.ui.page.PageActivity;
import com.ixvoto.sabeo.ui.search.SearchActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                AppModule.class,
                PresenterModule.class
        }
)
public interface AppComponent {
    // Each inject fills the fields of an instance created elsewhere, and nothing is injected until
    // that instance calls it.
    void inject(DashboardActivity dashboardActivity);

    void inject(SearchActivity searchActivity);

    void inject(JobActivity jobActivity);

    void inject(PageActivity pageActivity);

    void inject(FavouritesActivity favouritesActivity);

    void inject(SendMessageDialogFragment sendMessageDialogFragment);

    void inject(MessagingService messagingService);
}
