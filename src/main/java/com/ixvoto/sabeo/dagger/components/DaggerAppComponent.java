/*
 * Wires the application's object graph as chained Providers. Builder collects an AppModule, which
 * is required, and a PresenterModule, which is defaulted, and build() passes both to the
 * constructor. initialize() then creates every provider in dependency order: the app Context,
 * Gson, three OkHttp interceptors, the OkHttpClient, ServerApi and RetrofitComm, then the
 * preferences and five screen presenters. Providers wrapped in DoubleCheck hand out one cached
 * instance for the life of this component, so every screen shares one HTTP stack, one
 * SearchPreferences and one presenter per contract type. Each inject method delegates to a
 * MembersInjector that fills the target's fields from these providers.
 */
package com.ixvoto.sabeo.dagger.components;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvoto.sabeo.dagger.modules.AppModule;
import com.ixvoto.sabeo.dagger.modules.AppModule_LoggingInterceptorFactory;
import com.ixvoto.sabeo.dagger.modules.AppModule_ProvideAppContextFactory;
import com.ixvoto.sabeo.dagger.modules.AppModule_ProvideCompanyInterceptorFactory;
import com.ixvoto.sabeo.dagger.modules.AppModule_ProvideGsonFactory;
import com.ixvoto.sabeo.dagger.modules.AppModule_ProvideOkHttpClientFactory;
import com.ixvoto.sabeo.dagger.modules.AppModule_ProvideRetrofitCommunicationFactory;
import com.ixvoto.sabeo.dagger.modules.AppModule_ProvideRetrofitFactory;
import com.ixvoto.sabeo.dagger.modules.AppModule_ProvideUserAgentInterceptorFactory;
import com.ixvoto.sabeo.dagger.modules.PresenterModule;
import com.ixvoto.sabeo.dagger.modules.PresenterModule_ProvideDashboardPresenterFactory;
import com.ixvoto.sabeo.dagger.modules.PresenterModule_ProvideFavouritesPresenterFactory;
import com.ixvoto.sabeo.dagger.modules.PresenterModule_ProvideJobPresenterFactory;
import com.ixvoto.sabeo.dagger.modules.PresenterModule_ProvidePagePresenterFactory;
import com.ixvoto.sabeo.dagger.modules.PresenterModule_ProvideSearchPresenterFactory;
import com.ixvoto.sabeo.preferences.AppPreferences;
import com.ixvoto.sabeo.preferences.AppPreferences_Factory;
import com.ixvoto.sabeo.preferences.SearchPreferences;
import com.ixvoto.sabeo.preferences.SearchPreferences_Factory;
import com.ixvoto.sabeo.server.FCM.MessagingService;
import com.ixvoto.sabeo.server.FCM.MessagingService_MembersInjector;
import com.ixvoto.sabeo.server.RetrofitComm;
import com.ixvoto.sabeo.server.ServerApi;
import com.ixvoto.sabeo.server.interceptors.CompanyInterceptor;
import com.ixvoto.sabeo.server.interceptors.UserAgentInterceptor;
import com.ixvoto.sabeo.ui.dashboard.DashboardActivity;
import com.ixvoto.sabeo.ui.dashboard.DashboardActivity_MembersInjector;
import com.ixvoto.sabeo.ui.dashboard.DashboardContract;
import com.ixvoto.sabeo.ui.dashboard.DashboardPresenter;
import com.ixvoto.sabeo.ui.dashboard.DashboardPresenter_Factory;
import com.ixvoto.sabeo.ui.favourites.FavouritesActivity;
import com.ixvoto.sabeo.ui.favourites.FavouritesActivity_MembersInjector;
import com.ixvoto.sabeo.ui.favourites.FavouritesContract;
import com.ixvoto.sabeo.ui.favourites.FavouritesPresenter;
import com.ixvoto.sabeo.ui.favourites.FavouritesPresenter_Factory;
import com.ixvoto.sabeo.ui.jobdetail.JobActivity;
import com.ixvoto.sabeo.ui.jobdetail.JobActivity_MembersInjector;
import com.ixvoto.sabeo.ui.jobdetail.JobContract;
import com.ixvoto.sabeo.ui.jobdetail.JobPresenter;
import com.ixvoto.sabeo.ui.jobdetail.JobPresenter_Factory;
import com.ixvoto.sabeo.ui.jobdetail.SendMessageDialogFragment;
import com.ixvoto.sabeo.ui.jobdetail.SendMessageDialogFragment_MembersInjector;
import com.ixvoto.sabeo.ui.page.PageActivity;
import com.ixvoto.sabeo.ui.page.PageActivity_MembersInjector;
import com.ixvoto.sabeo.ui.page.PageContract;
import com.ixvoto.sabeo.ui.page.PagePresenter;
import com.ixvoto.sabeo.ui.page.PagePresenter_Factory;
import com.ixvoto.sabeo.ui.search.SearchActivity;
import com.ixvoto.sabeo.ui.search.SearchActivity_MembersInjector;
import com.ixvoto.sabeo.ui.search.SearchContract;
import com.ixvoto.sabeo.ui.search.SearchPresenter;
import com.ixvoto.sabeo.ui.search.SearchPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The only way to get an instance is builder().build(), because the constructor is private.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached Context from AppModule, which feeds both AppPreferences and SearchPreferences.
   */
  private Provider<Context> provideAppContextProvider;

  /**
   * Not wrapped in DoubleCheck, so no AppPreferences instance is cached at this level; every get()
   * goes through the factory.
   */
  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<UserAgentInterceptor> provideUserAgentInterceptorProvider;

  private Provider<CompanyInterceptor> provideCompanyInterceptorProvider;

  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<ServerApi> provideRetrofitProvider;

  private Provider<RetrofitComm> provideRetrofitCommunicationProvider;

  private Provider<SearchPreferences> searchPreferencesProvider;

  /**
   * Builds the concrete presenter, but only the PresenterModule-wrapped provider below it is
   * handed to the activity. The same pairing holds for the search, job, page and favourites
   * presenters.
   */
  private Provider<DashboardPresenter> dashboardPresenterProvider;

  private Provider<DashboardContract.Presenter> provideDashboardPresenterProvider;

  /**
   * Injectors the inject methods delegate to; each is built once in initialize() and reused for
   * every instance injected.
   */
  private MembersInjector<DashboardActivity> dashboardActivityMembersInjector;

  private Provider<SearchPresenter> searchPresenterProvider;

  private Provider<SearchContract.Presenter> provideSearchPresenterProvider;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  private Provider<JobPresenter> jobPresenterProvider;

  private Provider<JobContract.Presenter> provideJobPresenterProvider;

  private MembersInjector<JobActivity> jobActivityMembersInjector;

  private Provider<PagePresenter> pagePresenterProvider;

  private Provider<PageContract.Presenter> providePagePresenterProvider;

  private MembersInjector<PageActivity> pageActivityMembersInjector;

  private Provider<FavouritesPresenter> favouritesPresenterProvider;

  private Provider<FavouritesContract.Presenter> provideFavouritesPresenterProvider;

  private MembersInjector<FavouritesActivity> favouritesActivityMembersInjector;

  private MembersInjector<SendMessageDialogFragment> sendMessageDialogFragmentMembersInjector;

  private MembersInjector<MessagingService> messagingServiceMembersInjector;

  /**
   * Private so that construction goes through Builder.build(), which has already checked or
   * defaulted both modules before initialize() reads them.
   */
  private DaggerAppComponent(Builder builder) {
    // Checked only when JVM assertions are enabled; otherwise a null builder fails in initialize()
    // on the first builder.appModule read.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each factory captures the provider fields' current values as
   * arguments. Any provider used as an argument must already be assigned above, or null would be
   * captured in its place. For example, provideOkHttpClientProvider comes after all three
   * interceptor providers, and provideRetrofitCommunicationProvider comes after
   * provideRetrofitProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck runs the module method at most once, lazily on the first get(), and returns that
    // same Context afterwards.
    this.provideAppContextProvider =
        DoubleCheck.provider(AppModule_ProvideAppContextFactory.create(builder.appModule));

    // noOp means AppPreferences gets no field injection after construction; its only dependency is
    // the Context.
    this.appPreferencesProvider =
        AppPreferences_Factory.create(
            MembersInjectors.<AppPreferences>noOp(), provideAppContextProvider);

    // One cached Gson is shared by the ServerApi build and by SearchPreferences.
    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));

    this.provideUserAgentInterceptorProvider =
        DoubleCheck.provider(AppModule_ProvideUserAgentInterceptorFactory.create(builder.appModule));

    this.provideCompanyInterceptorProvider =
        DoubleCheck.provider(AppModule_ProvideCompanyInterceptorFactory.create(builder.appModule));

    this.loggingInterceptorProvider =
        DoubleCheck.provider(AppModule_LoggingInterceptorFactory.create(builder.appModule));

    // The client factory receives the module plus the three interceptor providers; AppModule
    // decides how they are added to the client.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            AppModule_ProvideOkHttpClientFactory.create(
                builder.appModule,
                provideUserAgentInterceptorProvider,
                provideCompanyInterceptorProvider,
                loggingInterceptorProvider));

    // Despite its name this provider yields ServerApi, built from the shared Gson and
    // OkHttpClient.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitFactory.create(
                builder.appModule, provideGsonProvider, provideOkHttpClientProvider));

    // RetrofitComm is built from the cached ServerApi and is the one networking object handed to
    // every presenter and to SendMessageDialogFragment.
    this.provideRetrofitCommunicationProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitCommunicationFactory.create(
                builder.appModule, provideRetrofitProvider));

    // Cached, so every presenter and activity that asks for SearchPreferences receives the same
    // instance.
    this.searchPreferencesProvider =
        DoubleCheck.provider(
            SearchPreferences_Factory.create(
                MembersInjectors.<SearchPreferences>noOp(),
                provideAppContextProvider,
                provideGsonProvider));

    // The concrete factory is not cached. Because the PresenterModule provider built next is
    // wrapped in DoubleCheck, the activity receives one DashboardContract.Presenter for the life
    // of this component.
    this.dashboardPresenterProvider =
        DashboardPresenter_Factory.create(
            MembersInjectors.<DashboardPresenter>noOp(),
            provideRetrofitCommunicationProvider,
            searchPreferencesProvider);

    this.provideDashboardPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideDashboardPresenterFactory.create(
                builder.presenterModule, dashboardPresenterProvider));

    // DashboardActivity receives AppPreferences and the cached contract presenter, never the
    // concrete DashboardPresenter provider.
    this.dashboardActivityMembersInjector =
        DashboardActivity_MembersInjector.create(
            appPreferencesProvider, provideDashboardPresenterProvider);

    this.searchPresenterProvider =
        SearchPresenter_Factory.create(
            MembersInjectors.<SearchPresenter>noOp(),
            provideRetrofitCommunicationProvider,
            searchPreferencesProvider,
            appPreferencesProvider);

    this.provideSearchPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideSearchPresenterFactory.create(
                builder.presenterModule, searchPresenterProvider));

    // SearchActivity gets the cached SearchContract.Presenter plus the shared SearchPreferences.
    this.searchActivityMembersInjector =
        SearchActivity_MembersInjector.create(provideSearchPresenterProvider, searchPreferencesProvider);

    // JobPresenter takes the same two dependencies as DashboardPresenter: RetrofitComm and
    // SearchPreferences.
    this.jobPresenterProvider =
        JobPresenter_Factory.create(
            MembersInjectors.<JobPresenter>noOp(),
            provideRetrofitCommunicationProvider,
            searchPreferencesProvider);

    this.provideJobPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideJobPresenterFactory.create(
                builder.presenterModule, jobPresenterProvider));

    // JobActivity's only injected dependency is its presenter.
    this.jobActivityMembersInjector = JobActivity_MembersInjector.create(provideJobPresenterProvider);

    // PagePresenter needs only RetrofitComm.
    this.pagePresenterProvider =
        PagePresenter_Factory.create(
            MembersInjectors.<PagePresenter>noOp(), provideRetrofitCommunicationProvider);

    this.providePagePresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvidePagePresenterFactory.create(
                builder.presenterModule, pagePresenterProvider));

    this.pageActivityMembersInjector = PageActivity_MembersInjector.create(providePagePresenterProvider);

    // FavouritesPresenter takes the same three dependencies as SearchPresenter.
    this.favouritesPresenterProvider =
        FavouritesPresenter_Factory.create(
            MembersInjectors.<FavouritesPresenter>noOp(),
            provideRetrofitCommunicationProvider,
            searchPreferencesProvider,
            appPreferencesProvider);

    this.provideFavouritesPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideFavouritesPresenterFactory.create(
                builder.presenterModule, favouritesPresenterProvider));

    // Besides its presenter, FavouritesActivity receives both preference types directly.
    this.favouritesActivityMembersInjector =
        FavouritesActivity_MembersInjector.create(
            provideFavouritesPresenterProvider, searchPreferencesProvider, appPreferencesProvider);

    // The dialog fragment has no presenter; it is injected with the cached RetrofitComm directly.
    this.sendMessageDialogFragmentMembersInjector =
        SendMessageDialogFragment_MembersInjector.create(provideRetrofitCommunicationProvider);

    // MessagingService is given only AppPreferences, so injecting it draws on none of the network
    // providers.
    this.messagingServiceMembersInjector =
        MessagingService_MembersInjector.create(appPreferencesProvider);
  }

  /**
   * Each inject method fills the target's injected fields from the providers above and does not
   * construct the target, so it must run before those fields are read.
   */
  @Override
  public void inject(DashboardActivity dashboardActivity) {
    dashboardActivityMembersInjector.injectMembers(dashboardActivity);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    searchActivityMembersInjector.injectMembers(searchActivity);
  }

  @Override
  public void inject(JobActivity jobActivity) {
    jobActivityMembersInjector.injectMembers(jobActivity);
  }

  @Override
  public void inject(PageActivity pageActivity) {
    pageActivityMembersInjector.injectMembers(pageActivity);
  }

  @Override
  public void inject(FavouritesActivity favouritesActivity) {
    favouritesActivityMembersInjector.injectMembers(favouritesActivity);
  }

  @Override
  public void inject(SendMessageDialogFragment sendMessageDialogFragment) {
    sendMessageDialogFragmentMembersInjector.injectMembers(sendMessageDialogFragment);
  }

  @Override
  public void inject(MessagingService messagingService) {
    messagingServiceMembersInjector.injectMembers(messagingService);
  }

  /**
   * Collects the two modules; each setter returns the builder for chaining and rejects null
   * through Preconditions.checkNotNull, which throws NullPointerException.
   */
  public static final class Builder {
    /**
     * Required: build() throws IllegalStateException if it was never set.
     */
    private AppModule appModule;

    /**
     * Optional: build() creates a default PresenterModule when none was supplied.
     */
    private PresenterModule presenterModule;

    private Builder() {}

    /**
     * Validates before constructing, so initialize() always sees non-null modules. Calling build()
     * twice yields two separate components, each with its own cached instances.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Calling this again replaces the earlier module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder presenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }
  }
}
