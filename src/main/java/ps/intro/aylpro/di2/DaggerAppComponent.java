/*
 * Wires the app's dependency graph and hands it out through Android injectors. builder() collects
 * an Application and a DatabaseModule, and build() checks them before the private constructor runs
 * initialize(), chaining application, database, DAOs, ViewModel factories, the class-keyed map and
 * the ViewModelFactory, with DoubleCheck caching the database, each DAO and the ViewModelFactory.
 * inject(QuickPlayerApp) installs a dispatching injector keyed by activity class; for each
 * injected activity a fresh builder is seeded and built into an inner subcomponent that sets a
 * fragment injector, the shared ViewModelFactory, or both. The subcomponent classes are
 * non-static, so all of them read the same cached providers.
 */
package ps.intro.aylpro.di2;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.Map;

import ps.intro.aylpro.QuickPlayerApp;
import ps.intro.aylpro.QuickPlayerAppInjector;
import ps.intro.aylpro.activities.ExternalActivity;
import ps.intro.aylpro.activities.ExternalActivityInjector;
import ps.intro.aylpro.activities.FragmentInjectorSetter;
import ps.intro.aylpro.activities.LiveActivity;
import ps.intro.aylpro.activities.LiveActivityInjector;
import ps.intro.aylpro.activities.LiveActivityVlc;
import ps.intro.aylpro.activities.LiveActivityVlcInjector;
import ps.intro.aylpro.activities.MainActivity;
import ps.intro.aylpro.activities.MainActivityInjector;
import ps.intro.aylpro.activities.MovieDetailsActivity;
import ps.intro.aylpro.activities.MovieDetailsActivityInjector;
import ps.intro.aylpro.activities.SeriesDetailsActivity;
import ps.intro.aylpro.activities.SeriesDetailsActivityInjector;
import ps.intro.aylpro.activities.SettingsActivity;
import ps.intro.aylpro.activities.SplashScreen;
import ps.intro.aylpro.activities.SplashScreenInjector;
import ps.intro.aylpro.activities.StreamsActivity;
import ps.intro.aylpro.activities.StreamsActivityInjector;
import ps.intro.aylpro.activities.VodActivity;
import ps.intro.aylpro.activities.VodVlcActivity;
import ps.intro.aylpro.database.AppDatabase;
import ps.intro.aylpro.database.category2.CategoryListViewModel_Factory;
import ps.intro.aylpro.database.category2.CategoryListViewModel;
import ps.intro.aylpro.database.items.ChannelViewModel;
import ps.intro.aylpro.database.items.ChannelViewModel_Factory;
import ps.intro.aylpro.database.items.ItemListDao;
import ps.intro.aylpro.database.series.SeriesViewModel;
import ps.intro.aylpro.database.series.SeriesViewModel_Factory;
import ps.intro.aylpro.database.seriescategory.SeriesCategoryDao;
import ps.intro.aylpro.database.seriescategory.SeriesCategoryViewModel;
import ps.intro.aylpro.database.seriescategory.SeriesCategoryViewModelFactory;
import ps.intro.aylpro.database.settings.ItemSettingDao;
import ps.intro.aylpro.database.settings.ItemSettingViewModel;
import ps.intro.aylpro.database.settings.ItemSettingViewModelFactory;
import ps.intro.aylpro.di.ViewModelFactory;
import ps.intro.aylpro.di.module.DatabaseModule;
import ps.intro.aylpro.di.module.DatabaseModule_ProvideAppDatabaseFactory;
import ps.intro.aylpro.di.module.DatabaseModule_ProvideVodStreamDaoFactory;
import ps.intro.aylpro.di.module.DatabaseModule_ProvideItemSettingDaoFactory;
import ps.intro.aylpro.di.module.DatabaseModule_ProvideVodCategoryDaoFactory;
import ps.intro.aylpro.di.module.DatabaseModule_ProvideLiveCategoryDaoFactory;
import ps.intro.aylpro.di.module.DatabaseModule_ProvideSeriesStreamDaoFactory;
import ps.intro.aylpro.di.module.DatabaseModule_ProvideSeriesCategoryDaoFactory;
import ps.intro.aylpro.di.module.DatabaseModule_ProvideItemListDaoFactory;
import ps.intro.aylpro.fragment.MoviesFragment;
import ps.intro.aylpro.fragment.OnDemandFragment;
import ps.intro.aylpro.fragment.SeriesFragment;

/**
 * The app's object graph: one database with its seven DAOs, seven ViewModel factories gathered in
 * a map behind viewModelFactoryProvider, and one subcomponent builder for each activity and fragment class. Only
 * inject(QuickPlayerApp) is public. Activities and fragments are reached through the injectors it
 * installs.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Fragment builder providers: every activity subcomponent's fragmentInjectorMap() puts these
   * same three objects in its map, so fragment injection is served from the component level rather
   * than per activity.
   */
  private javax.inject.Provider<ps.intro.aylpro.di.module.MoviesFragmentSubcomponent.Builder>
      moviesBuilderProvider;

  /**
   * The SeriesFragment and OnDemandFragment subcomponent types come from di2 while
   * MoviesFragment's comes from di.module; all three still sit side by side in each fragment map.
   */
  private javax.inject.Provider<ps.intro.aylpro.di2.SeriesFragmentSubcomponent.Builder>
      seriesBuilderProvider;

  private javax.inject.Provider<ps.intro.aylpro.di2.OnDemandFragmentSubcomponent.Builder>
      onDemandBuilderProvider;

  /**
   * The eleven activity builder providers from here on are read only by activityInjectorMap(), one
   * per activity class listed there.
   */
  private javax.inject.Provider<ps.intro.aylpro.di.module.MainActivitySubcomponent.Builder>
      mainActivityBuilderProvider;

  private javax.inject.Provider<ps.intro.aylpro.di.module.SplashScreenSubcomponent.Builder>
      splashScreenBuilderProvider;

  private javax.inject.Provider<ps.intro.aylpro.di.module.StreamsSubcomponent.Builder>
      streamsActivityBuilderProvider;

  private javax.inject.Provider<ps.intro.aylpro.di.module.MovieDetailsSubcomponent.Builder>
      movieDetailsActivityBuilderProvider;

  private javax.inject.Provider<ps.intro.aylpro.di.module.SeriesDetailsSubcomponent.Builder>
      seriesDetailsActivityBuilderProvider;

  private javax.inject.Provider<ps.intro.aylpro.di.module.VodSubcomponent.Builder>
      vodActivityBuilderProvider;

  private javax.inject.Provider<ps.intro.aylpro.di.module.VodVlcSubcomponent.Builder>
      vodVlcActivityBuilderProvider;

  private javax.inject.Provider<ps.intro.aylpro.di.module.LiveActivitySubcomponent.Builder>
      liveActivityBuilderProvider;

  private javax.inject.Provider<ps.intro.aylpro.di.module.LiveVlcActivitySubcomponent.Builder>
      liveActivityVlcBuilderProvider;

  /**
   * SettingsActivity's builder provider; its subcomponent sets only a fragment injector.
   */
  private javax.inject.Provider<ps.intro.aylpro.di.module.SettingsSubcomponent.Builder>
      settingsActivityBuilderProvider;

  /**
   * ExternalActivity's builder provider; its subcomponent sets a fragment injector and the
   * ViewModelFactory.
   */
  private javax.inject.Provider<ps.intro.aylpro.di.module.ExternalActivitySubcomponent.Builder>
      externalActivityBuilderProvider;

  /**
   * Holds the Application from the builder; it is the only input of the database provider.
   */
  private javax.inject.Provider<Application> applicationProvider;

  /**
   * DoubleCheck makes the first get() build the database through the module and every later get()
   * return that same object, so all seven DAOs come from one database.
   */
  private javax.inject.Provider<AppDatabase> appDatabaseProvider;

  /**
   * Also DoubleCheck-wrapped, as is each DAO provider here: the module is asked for the DAO once
   * and the result is kept for the life of this component.
   */
  private javax.inject.Provider<ItemListDao> itemListDaoProvider;

  /**
   * Stored in the ViewModel map as is, without DoubleCheck, so whether a ChannelViewModel is
   * reused is decided by this factory alone.
   */
  private ChannelViewModel_Factory channelViewModelFactory;

  /**
   * Fully qualified because category2 also has a type named CategoryDao; this one is the category
   * package's, built by provideLiveCategoryDao.
   */
  private javax.inject.Provider<ps.intro.aylpro.database.category.CategoryDao> liveCategoryDaoProvider;

  /**
   * Fed by liveCategoryDaoProvider and keyed in the map by the category package's
   * CategoryViewModel.
   */
  private ps.intro.aylpro.database.category.CategoryViewModel_Factory categoryViewModelFactory;

  /**
   * The vod package's StreamDao; the series package's StreamDao has its own provider further down,
   * so the two are never interchangeable.
   */
  private javax.inject.Provider<ps.intro.aylpro.database.vod.StreamDao> vodStreamDaoProvider;

  /**
   * Its get() builds a new VodViewModel every time, each one holding the single cached vod
   * StreamDao.
   */
  private ps.intro.aylpro.database.vod.VodViewModel_Factory vodViewModelFactory;

  /**
   * The category2 CategoryDao, built by provideVodCategoryDao and feeding
   * categoryListViewModelFactory.
   */
  private javax.inject.Provider<ps.intro.aylpro.database.category2.CategoryDao> vodCategoryDaoProvider;

  /**
   * Fed by vodCategoryDaoProvider and keyed in the map by CategoryListViewModel.
   */
  private CategoryListViewModel_Factory categoryListViewModelFactory;

  /**
   * Built by provideSeriesStreamDao and feeding seriesViewModelFactory only.
   */
  private javax.inject.Provider<ps.intro.aylpro.database.series.StreamDao> seriesStreamDaoProvider;

  /**
   * Fed by seriesStreamDaoProvider and keyed in the map by SeriesViewModel.
   */
  private SeriesViewModel_Factory seriesViewModelFactory;

  /**
   * Feeds seriesCategoryViewModelFactory, which the map keys under SeriesCategoryViewModel.
   */
  private javax.inject.Provider<SeriesCategoryDao> seriesCategoryDaoProvider;

  private SeriesCategoryViewModelFactory seriesCategoryViewModelFactory;

  /**
   * Feeds itemSettingViewModelFactory, which the map keys under ItemSettingViewModel.
   */
  private javax.inject.Provider<ItemSettingDao> itemSettingDaoProvider;

  private ItemSettingViewModelFactory itemSettingViewModelFactory;

  /**
   * Provider of the map from ViewModel class to the factory that builds it;
   * ViewModelFactoryProvider receives this provider rather than a finished map.
   */
  private javax.inject.Provider<Map<Class<? extends androidx.lifecycle.ViewModel>, javax.inject.Provider<androidx.lifecycle.ViewModel>>>
      viewModelFactories;

  /**
   * DoubleCheck-wrapped, so every activity and fragment injected by this component gets the same
   * ViewModelFactory object.
   */
  private javax.inject.Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * The builder is read only during initialize() and is not kept, so later changes to it do not
   * reach this graph.
   */
  private DaggerAppComponent(AppComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * The only way to get an instance, since the constructor is private.
   */
  public static AppComponent.Builder builder() {
    // Each call returns a separate builder, so two components built from two builders share no
    // providers.
    return new AppComponentBuilder();
  }

  /**
   * Order matters in the second half: each field is built from fields assigned above it
   * (application, then the database, then the DAOs, then the ViewModel factories, then the map,
   * then viewModelFactoryProvider). A field read before it is assigned is still null, so moving a line above its
   * inputs hands null to the factory.
   */
  private void initialize(final AppComponentBuilder builder) {
    // Each get() returns a new builder, so no builder state is shared between two injections.
    // These fourteen builder providers read no other field, so their place inside this method does
    // not matter.
    this.moviesBuilderProvider =
        new javax.inject.Provider<ps.intro.aylpro.di.module.MoviesFragmentSubcomponent.Builder>() {
          @Override
          public ps.intro.aylpro.di.module.MoviesFragmentSubcomponent.Builder get() {
            // Returns an unseeded builder; dagger.android's AndroidInjector.Builder.create() then
            // calls seedInstance() and build() on it for the instance being injected.
            return new MoviesFragmentSubcomponentBuilder();
          }
        };
    this.seriesBuilderProvider =
        new javax.inject.Provider<ps.intro.aylpro.di2.SeriesFragmentSubcomponent.Builder>() {
          @Override
          public ps.intro.aylpro.di2.SeriesFragmentSubcomponent.Builder get() {
            return new SeriesFragmentSubcomponentBuilder();
          }
        };
    this.onDemandBuilderProvider =
        new javax.inject.Provider<ps.intro.aylpro.di2.OnDemandFragmentSubcomponent.Builder>() {
          @Override
          public ps.intro.aylpro.di2.OnDemandFragmentSubcomponent.Builder get() {
            return new OnDemandFragmentSubcomponentBuilder();
          }
        };
    this.mainActivityBuilderProvider =
        new javax.inject.Provider<ps.intro.aylpro.di.module.MainActivitySubcomponent.Builder>() {
          @Override
          public ps.intro.aylpro.di.module.MainActivitySubcomponent.Builder get() {
            // Activity builders start here; MainActivitySubcomponentBuilder.build() later makes
            // the subcomponent that sets only the ViewModelFactory.
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.splashScreenBuilderProvider =
        new javax.inject.Provider<ps.intro.aylpro.di.module.SplashScreenSubcomponent.Builder>() {
          @Override
          public ps.intro.aylpro.di.module.SplashScreenSubcomponent.Builder get() {
            return new SplashScreenSubcomponentBuilder();
          }
        };
    this.streamsActivityBuilderProvider =
        new javax.inject.Provider<ps.intro.aylpro.di.module.StreamsSubcomponent.Builder>() {
          @Override
          public ps.intro.aylpro.di.module.StreamsSubcomponent.Builder get() {
            // StreamsActivity.class maps to this provider in activityInjectorMap(), so each
            // StreamsActivity injection starts from a new StreamsActivitySubcomponentBuilder.
            return new StreamsActivitySubcomponentBuilder();
          }
        };
    this.movieDetailsActivityBuilderProvider =
        new javax.inject.Provider<ps.intro.aylpro.di.module.MovieDetailsSubcomponent.Builder>() {
          @Override
          public ps.intro.aylpro.di.module.MovieDetailsSubcomponent.Builder get() {
            return new MovieDetailsActivitySubcomponentBuilder();
          }
        };
    this.seriesDetailsActivityBuilderProvider =
        new javax.inject.Provider<ps.intro.aylpro.di.module.SeriesDetailsSubcomponent.Builder>() {
          @Override
          public ps.intro.aylpro.di.module.SeriesDetailsSubcomponent.Builder get() {
            return new SeriesDetailsActivitySubcomponentBuilder();
          }
        };
    this.vodActivityBuilderProvider =
        new javax.inject.Provider<ps.intro.aylpro.di.module.VodSubcomponent.Builder>() {
          @Override
          public ps.intro.aylpro.di.module.VodSubcomponent.Builder get() {
            return new VodActivitySubcomponentBuilder();
          }
        };
    this.vodVlcActivityBuilderProvider =
        new javax.inject.Provider<ps.intro.aylpro.di.module.VodVlcSubcomponent.Builder>() {
          @Override
          public ps.intro.aylpro.di.module.VodVlcSubcomponent.Builder get() {
            return new VodVlcActivitySubcomponentBuilder();
          }
        };
    this.liveActivityBuilderProvider =
        new javax.inject.Provider<ps.intro.aylpro.di.module.LiveActivitySubcomponent.Builder>() {
          @Override
          public ps.intro.aylpro.di.module.LiveActivitySubcomponent.Builder get() {
            return new LiveActivitySubcomponentBuilder();
          }
        };
    this.liveActivityVlcBuilderProvider =
        new javax.inject.Provider<ps.intro.aylpro.di.module.LiveVlcActivitySubcomponent.Builder>() {
          @Override
          public ps.intro.aylpro.di.module.LiveVlcActivitySubcomponent.Builder get() {
            return new LiveActivityVlcSubcomponentBuilder();
          }
        };
    this.settingsActivityBuilderProvider =
        new javax.inject.Provider<ps.intro.aylpro.di.module.SettingsSubcomponent.Builder>() {
          @Override
          public ps.intro.aylpro.di.module.SettingsSubcomponent.Builder get() {
            return new SettingsActivitySubcomponentBuilder();
          }
        };
    this.externalActivityBuilderProvider =
        new javax.inject.Provider<ps.intro.aylpro.di.module.ExternalActivitySubcomponent.Builder>() {
          @Override
          public ps.intro.aylpro.di.module.ExternalActivitySubcomponent.Builder get() {
            return new ExternalActivitySubcomponentBuilder();
          }
        };
    // Everything below depends on builder.application and builder.defaultModule. build() has
    // already rejected a null application and filled in defaultModule, so both are set here.
    this.applicationProvider = dagger.internal.InstanceFactory.create(builder.application);
    // All seven DAO providers below take appDatabaseProvider, so this line must stay ahead of
    // them.
    this.appDatabaseProvider = dagger.internal.DoubleCheck.provider(DatabaseModule_ProvideAppDatabaseFactory.create(builder.defaultModule, applicationProvider));
    // From here each DAO provider is directly followed by the one ViewModel factory that uses it,
    // starting with ItemListDao and channelViewModelFactory; keep each pair in that order.
    this.itemListDaoProvider = dagger.internal.DoubleCheck.provider(DatabaseModule_ProvideItemListDaoFactory.create(builder.defaultModule, appDatabaseProvider));
    this.channelViewModelFactory = ChannelViewModel_Factory.create(itemListDaoProvider);
    // The category package's DAO and ViewModel factory; the category2 pair, built by
    // provideVodCategoryDao, follows a few lines later.
    this.liveCategoryDaoProvider = dagger.internal.DoubleCheck.provider(DatabaseModule_ProvideLiveCategoryDaoFactory.create(builder.defaultModule, appDatabaseProvider));
    this.categoryViewModelFactory = ps.intro.aylpro.database.category.CategoryViewModel_Factory.create(liveCategoryDaoProvider);
    // vodViewModelFactory asks this provider on every get(); the DoubleCheck wrapper makes each
    // answer the same DAO.
    this.vodStreamDaoProvider = dagger.internal.DoubleCheck.provider(DatabaseModule_ProvideVodStreamDaoFactory.create(builder.defaultModule, appDatabaseProvider));
    this.vodViewModelFactory =
        ps.intro.aylpro.database.vod.VodViewModel_Factory.create(vodStreamDaoProvider);
    // category2 DAO feeding categoryListViewModelFactory, keyed in the map by
    // CategoryListViewModel.
    this.vodCategoryDaoProvider = dagger.internal.DoubleCheck.provider(DatabaseModule_ProvideVodCategoryDaoFactory.create(builder.defaultModule, appDatabaseProvider));
    this.categoryListViewModelFactory =
        CategoryListViewModel_Factory.create(vodCategoryDaoProvider);
    // Series stream DAO feeding seriesViewModelFactory; distinct from vodStreamDaoProvider even
    // though both types are named StreamDao.
    this.seriesStreamDaoProvider = dagger.internal.DoubleCheck.provider(DatabaseModule_ProvideSeriesStreamDaoFactory.create(builder.defaultModule, appDatabaseProvider));
    this.seriesViewModelFactory = SeriesViewModel_Factory.create(seriesStreamDaoProvider);
    // SeriesCategoryViewModelFactory is created through the same static create() as the
    // underscore-named factories and goes into the map the same way.
    this.seriesCategoryDaoProvider = dagger.internal.DoubleCheck.provider(DatabaseModule_ProvideSeriesCategoryDaoFactory.create(builder.defaultModule, appDatabaseProvider));
    this.seriesCategoryViewModelFactory =
        SeriesCategoryViewModelFactory.create(seriesCategoryDaoProvider);
    // Last DAO; after this pair all seven ViewModel factories are ready for the map.
    this.itemSettingDaoProvider = dagger.internal.DoubleCheck.provider(DatabaseModule_ProvideItemSettingDaoFactory.create(builder.defaultModule, appDatabaseProvider));
    this.itemSettingViewModelFactory = ItemSettingViewModelFactory.create(itemSettingDaoProvider);
    // The argument 7 equals the number of entries added below. When a ViewModel is added or
    // removed, change both.
    dagger.internal.MapProviderFactory.Builder viewModelMapBuilder = dagger.internal.MapProviderFactory.builder(7);
    // Keys are ViewModel classes and values the matching factories built above; a ViewModel class
    // with no entry here has no factory in the map.
    viewModelMapBuilder.put(ChannelViewModel.class, channelViewModelFactory);
    viewModelMapBuilder.put(ps.intro.aylpro.database.category.CategoryViewModel.class, categoryViewModelFactory);
    viewModelMapBuilder.put(ps.intro.aylpro.database.vod.VodViewModel.class, vodViewModelFactory);
    viewModelMapBuilder.put(CategoryListViewModel.class, categoryListViewModelFactory);
    viewModelMapBuilder.put(SeriesViewModel.class, seriesViewModelFactory);
    viewModelMapBuilder.put(SeriesCategoryViewModel.class, seriesCategoryViewModelFactory);
    viewModelMapBuilder.put(ItemSettingViewModel.class, itemSettingViewModelFactory);
    // build() yields the Provider of the map; the builder is a local variable, so nothing can add
    // entries after this line.
    this.viewModelFactories = viewModelMapBuilder.build();
    // This is the only place the ViewModelFactory is created. Every subcomponent reads it through
    // viewModelFactoryProvider.get() rather than building its own, so this line must come after viewModelFactories
    // is assigned.
    this.viewModelFactoryProvider = dagger.internal.DoubleCheck.provider(ps.intro.aylpro.di.ViewModelFactoryProvider.create(viewModelFactories));

  }

  /**
   * A new injector is built on each call from a freshly made activity map. The second map passed
   * is always empty.
   */
  private dagger.android.DispatchingAndroidInjector<Activity> activityInjector() {
    // The second argument is the string-keyed map of dagger.android's DispatchingAndroidInjector,
    // so activities are matched by class key alone.
    return dagger.android.DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
  }

  /**
   * Installs the activity injector on the app. An activity class not listed in
   * activityInjectorMap() has no subcomponent builder here.
   */
  private QuickPlayerApp injectApp(QuickPlayerApp instance) {
    // The injector holds builder providers, not builders, so each later activity injection gets
    // its own new subcomponent builder.
    QuickPlayerAppInjector.injectActivityInjector(instance, activityInjector());
    return instance;
  }

  /**
   * Eleven entries, one per activity class, matching the argument 11. Keep the count and the
   * entries in step when adding an activity. Each value yields a new subcomponent builder on every
   * get().
   */
  private Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> activityInjectorMap() {
    // dagger.android looks up an activity by its exact runtime class, so a subclass of a listed
    // activity finds no entry here.
    dagger.internal.MapBuilder mapBuilder = dagger.internal.MapBuilder.newMapBuilder(11);
    // MainActivity is the one activity here whose subcomponent sets no fragment injector.
    mapBuilder.put(MainActivity.class, mainActivityBuilderProvider);
    mapBuilder.put(SplashScreen.class, splashScreenBuilderProvider);
    mapBuilder.put(StreamsActivity.class, streamsActivityBuilderProvider);
    mapBuilder.put(MovieDetailsActivity.class, movieDetailsActivityBuilderProvider);
    mapBuilder.put(SeriesDetailsActivity.class, seriesDetailsActivityBuilderProvider);
    // VodActivity and VodVlcActivity map to separate builders, but both subcomponents set only a
    // fragment injector.
    mapBuilder.put(VodActivity.class, vodActivityBuilderProvider);
    mapBuilder.put(VodVlcActivity.class, vodVlcActivityBuilderProvider);
    // The two Live activities both get a fragment injector and the shared ViewModelFactory.
    mapBuilder.put(LiveActivity.class, liveActivityBuilderProvider);
    mapBuilder.put(LiveActivityVlc.class, liveActivityVlcBuilderProvider);
    mapBuilder.put(SettingsActivity.class, settingsActivityBuilderProvider);
    mapBuilder.put(ExternalActivity.class, externalActivityBuilderProvider);
    return mapBuilder.build();
  }

  @Override
  public void inject(QuickPlayerApp application) {
    // Example: after inject(app), a LiveActivity injection goes through the injector set here:
    // LiveActivity.class selects liveActivityBuilderProvider, get() gives a new
    // LiveActivitySubcomponentBuilder, seeding and build() give a LiveActivitySubcomponent, and
    // its inject() sets a fresh fragment injector and the cached ViewModelFactory on the activity.
    // The app returned by injectApp is not used.
    injectApp(application);
  }

  /**
   * The constructor ignores its builder, so the fragment seeded there is only checked for
   * presence. The instance passed to inject() is the one that receives the factory.
   */
  private final class OnDemandFragmentSubcomponent implements ps.intro.aylpro.di2.OnDemandFragmentSubcomponent {
    /**
     * The constructor stores nothing, so this subcomponent holds no state beyond its link to the
     * enclosing component.
     */
    private OnDemandFragmentSubcomponent(OnDemandFragmentSubcomponentBuilder builder) {  }

    private OnDemandFragment injectOnDemandFragment(OnDemandFragment instance) {
      // The factory is the shared ViewModelFactory from viewModelFactoryProvider, not a per-fragment object.
      ps.intro.aylpro.fragment.OnDemandFragmentSetter.setViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(OnDemandFragment onDemandFragment) {
      // dagger.android calls this right after build(), with the same fragment that was seeded.
      injectOnDemandFragment(onDemandFragment);
    }
  }

  private final class OnDemandFragmentSubcomponentBuilder extends ps.intro.aylpro.di2.OnDemandFragmentSubcomponent.Builder {
    /**
     * Set only by seedInstance() and read only by the null check in build().
     */
    private OnDemandFragment onDemandFragment;

    @Override
    public ps.intro.aylpro.di2.OnDemandFragmentSubcomponent build() {
      // build() refuses to continue until seedInstance() has stored a fragment, and the exception
      // message names the missing class.
      if (onDemandFragment == null) {
        throw new IllegalStateException(OnDemandFragment.class.getCanonicalName() + " must be set");
      }
      // The builder passes itself, but the subcomponent constructor keeps nothing from it.
      return new OnDemandFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(OnDemandFragment fragment) {
      // Null is rejected here, so a null fragment fails at seeding and build() only throws when
      // seedInstance() was never called.
      dagger.internal.Preconditions.checkNotNull(fragment);
      this.onDemandFragment = fragment;
    }
  }

  /**
   * Same shape as the OnDemand subcomponent: the builder is ignored and the SeriesFragment passed
   * to inject() gets the shared factory from viewModelFactoryProvider.
   */
  private final class SeriesFragmentSubcomponent implements ps.intro.aylpro.di2.SeriesFragmentSubcomponent {
    private SeriesFragmentSubcomponent(SeriesFragmentSubcomponentBuilder builder) {  }

    private SeriesFragment injectSeriesFragment(SeriesFragment instance) {
      // Reads viewModelFactoryProvider on each injection; the DoubleCheck wrapper returns the one
      // instance every time.
      ps.intro.aylpro.fragment.SeriesFragmentSetter.setViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SeriesFragment seriesFragment) {
      injectSeriesFragment(seriesFragment);
    }
  }

  private final class SeriesFragmentSubcomponentBuilder extends ps.intro.aylpro.di2.SeriesFragmentSubcomponent.Builder {
    private SeriesFragment seriesFragment;

    @Override
    public ps.intro.aylpro.di2.SeriesFragmentSubcomponent build() {
      // A build() without a prior seedInstance() throws IllegalStateException.
      if (seriesFragment == null) {
        throw new IllegalStateException(SeriesFragment.class.getCanonicalName() + " must be set");
      }
      return new SeriesFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(SeriesFragment fragment) {
      // Storing the fragment is all seeding does; it is kept only for the null check in build().
      dagger.internal.Preconditions.checkNotNull(fragment);
      this.seriesFragment = fragment;
    }
  }

  /**
   * Same shape as the other fragment subcomponents: only the instance given to inject() is
   * touched.
   */
  private final class MoviesFragmentSubcomponent implements ps.intro.aylpro.di.module.MoviesFragmentSubcomponent {
    private MoviesFragmentSubcomponent(MoviesFragmentSubcomponentBuilder builder) {  }

    private MoviesFragment injectMoviesFragment(MoviesFragment instance) {
      // The same shared factory that SeriesFragment and OnDemandFragment receive.
      ps.intro.aylpro.fragment.MoviesFragmentSetter.setViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(MoviesFragment moviesFragment) {
      injectMoviesFragment(moviesFragment);
    }
  }

  private final class MoviesFragmentSubcomponentBuilder extends ps.intro.aylpro.di.module.MoviesFragmentSubcomponent.Builder {
    private MoviesFragment moviesFragment;

    @Override
    public ps.intro.aylpro.di.module.MoviesFragmentSubcomponent build() {
      // A build() without a prior seedInstance() throws IllegalStateException.
      if (moviesFragment == null) {
        throw new IllegalStateException(MoviesFragment.class.getCanonicalName() + " must be set");
      }
      return new MoviesFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(MoviesFragment fragment) {
      // A second seedInstance() on one builder replaces the stored fragment; the check in build()
      // needs only one.
      dagger.internal.Preconditions.checkNotNull(fragment);
      this.moviesFragment = fragment;
    }
  }

  /**
   * Gets a fragment injector and a ViewModelFactory, both supplied from this component.
   */
  private final class ExternalActivitySubcomponent implements ps.intro.aylpro.di.module.ExternalActivitySubcomponent {
    /**
     * The builder and its seeded activity are dropped; inject() receives the activity to fill.
     */
    private ExternalActivitySubcomponent(ExternalActivitySubcomponentBuilder builder) {  }

    /**
     * A new injector on each call, built from a fresh fragment map and an empty second map.
     */
    private dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorMap(), Collections.emptyMap());
    }

    /**
     * Every activity subcomponent that has a fragment injector registers the same three fragment
     * classes, all backed by the component-level builder providers. A fragment is therefore
     * injected the same way whichever of these activities hosts it. The argument 3 equals the
     * entry count, and the map is rebuilt on every fragmentInjector() call.
     */
    private Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> fragmentInjectorMap(
        ) {
      dagger.internal.MapBuilder mapBuilder = dagger.internal.MapBuilder.newMapBuilder(3);
      // Example: a MoviesFragment inside ExternalActivity is matched by MoviesFragment.class,
      // moviesBuilderProvider yields a new MoviesFragmentSubcomponentBuilder, and the built
      // subcomponent sets the cached ViewModelFactory on that fragment.
      mapBuilder.put(MoviesFragment.class, moviesBuilderProvider);
      mapBuilder.put(SeriesFragment.class, seriesBuilderProvider);
      mapBuilder.put(OnDemandFragment.class, onDemandBuilderProvider);
      return mapBuilder.build();
    }

    private ExternalActivity injectExternalActivity(ExternalActivity instance) {
      // The fragment injector is set before the ViewModelFactory. The ViewModelFactory is the shared
      // one held by viewModelFactoryProvider.
      FragmentInjectorSetter.setFragmentInjector(instance, fragmentInjector());
      ExternalActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ExternalActivity externalActivity) {
      injectExternalActivity(externalActivity);
    }
  }

  /**
   * Activity builders follow the same rule as fragment builders: seedInstance() must run before
   * build(), or build() throws IllegalStateException naming the activity class.
   */
  private final class ExternalActivitySubcomponentBuilder extends ps.intro.aylpro.di.module.ExternalActivitySubcomponent.Builder {
    /**
     * Held only for the check in build(); the subcomponent never reads it.
     */
    private ExternalActivity externalActivity;

    @Override
    public ps.intro.aylpro.di.module.ExternalActivitySubcomponent build() {
      if (externalActivity == null) {
        throw new IllegalStateException(ExternalActivity.class.getCanonicalName() + " must be set");
      }
      // Each build() makes a new subcomponent, so two ExternalActivity injections never share one.
      return new ExternalActivitySubcomponent(this);
    }

    @Override
    public void seedInstance(ExternalActivity activity) {
      // Rejects null up front, so a null activity fails here rather than at build().
      dagger.internal.Preconditions.checkNotNull(activity);
      this.externalActivity = activity;
    }
  }

  /**
   * SettingsActivity receives only a fragment injector; no ViewModelFactory is injected into it.
   */
  private final class SettingsActivitySubcomponent implements ps.intro.aylpro.di.module.SettingsSubcomponent {
    /**
     * Like the ExternalActivity subcomponent, it ignores its builder and keeps no fields.
     */
    private SettingsActivitySubcomponent(SettingsActivitySubcomponentBuilder builder) {  }

    private dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector() {
      // Builds a new dispatching injector from the three fragment builder providers; the map
      // content is identical across all ten activity subcomponents that define one.
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorMap(), Collections.emptyMap());
    }

    private Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> fragmentInjectorMap(
        ) {
      dagger.internal.MapBuilder mapBuilder = dagger.internal.MapBuilder.newMapBuilder(3);
      mapBuilder.put(MoviesFragment.class, moviesBuilderProvider);
      mapBuilder.put(SeriesFragment.class, seriesBuilderProvider);
      mapBuilder.put(OnDemandFragment.class, onDemandBuilderProvider);
      return mapBuilder.build();
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      // The only thing this subcomponent injects, whereas injectExternalActivity also sets the
      // ViewModelFactory.
      FragmentInjectorSetter.setFragmentInjector(instance, fragmentInjector());
      return instance;
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }
  }

  private final class SettingsActivitySubcomponentBuilder extends ps.intro.aylpro.di.module.SettingsSubcomponent.Builder {
    /**
     * Same role as the other builders' seeded fields: a presence check only.
     */
    private SettingsActivity settingsActivity;

    @Override
    public ps.intro.aylpro.di.module.SettingsSubcomponent build() {
      if (settingsActivity == null) {
        throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
      }
      // A new subcomponent per build(), so no state carries between SettingsActivity injections.
      return new SettingsActivitySubcomponent(this);
    }

    @Override
    public void seedInstance(SettingsActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      this.settingsActivity = activity;
    }
  }

  /**
   * Gets both a fragment injector and the shared ViewModelFactory from viewModelFactoryProvider.
   */
  private final class LiveActivityVlcSubcomponent implements ps.intro.aylpro.di.module.LiveVlcActivitySubcomponent {
    /**
     * Stores nothing from the builder; the activity instance arrives through inject().
     */
    private LiveActivityVlcSubcomponent(LiveActivityVlcSubcomponentBuilder builder) {  }

    private dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector() {
      // A fresh injector per injection, so two LiveActivityVlc instances get separate injector
      // objects backed by the same builder providers.
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorMap(), Collections.emptyMap());
    }

    private Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> fragmentInjectorMap(
        ) {
      dagger.internal.MapBuilder mapBuilder = dagger.internal.MapBuilder.newMapBuilder(3);
      mapBuilder.put(MoviesFragment.class, moviesBuilderProvider);
      mapBuilder.put(SeriesFragment.class, seriesBuilderProvider);
      mapBuilder.put(OnDemandFragment.class, onDemandBuilderProvider);
      return mapBuilder.build();
    }

    private LiveActivityVlc injectLiveActivityVlc(LiveActivityVlc instance) {
      // The fragment injector is set before the ViewModelFactory, the same order ExternalActivity
      // uses.
      FragmentInjectorSetter.setFragmentInjector(instance, fragmentInjector());
      LiveActivityVlcInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(LiveActivityVlc liveActivityVlc) {
      injectLiveActivityVlc(liveActivityVlc);
    }
  }

  private final class LiveActivityVlcSubcomponentBuilder extends ps.intro.aylpro.di.module.LiveVlcActivitySubcomponent.Builder {
    private LiveActivityVlc liveActivityVlc;

    @Override
    public ps.intro.aylpro.di.module.LiveVlcActivitySubcomponent build() {
      if (liveActivityVlc == null) {
        throw new IllegalStateException(LiveActivityVlc.class.getCanonicalName() + " must be set");
      }
      return new LiveActivityVlcSubcomponent(this);
    }

    @Override
    public void seedInstance(LiveActivityVlc activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      this.liveActivityVlc = activity;
    }
  }

  /**
   * Gets both a fragment injector and the shared ViewModelFactory from viewModelFactoryProvider.
   */
  private final class LiveActivitySubcomponent implements ps.intro.aylpro.di.module.LiveActivitySubcomponent {
    private LiveActivitySubcomponent(LiveActivitySubcomponentBuilder builder) {  }

    private dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector() {
      // Each call also calls fragmentInjectorMap(), so the three-entry map is rebuilt for every
      // LiveActivity injection.
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorMap(), Collections.emptyMap());
    }

    private Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> fragmentInjectorMap(
        ) {
      dagger.internal.MapBuilder mapBuilder = dagger.internal.MapBuilder.newMapBuilder(3);
      mapBuilder.put(MoviesFragment.class, moviesBuilderProvider);
      mapBuilder.put(SeriesFragment.class, seriesBuilderProvider);
      mapBuilder.put(OnDemandFragment.class, onDemandBuilderProvider);
      return mapBuilder.build();
    }

    private LiveActivity injectLiveActivity(LiveActivity instance) {
      FragmentInjectorSetter.setFragmentInjector(instance, fragmentInjector());
      // The same cached ViewModelFactory that LiveActivityVlc and the three fragments receive.
      LiveActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(LiveActivity liveActivity) {
      injectLiveActivity(liveActivity);
    }
  }

  private final class LiveActivitySubcomponentBuilder extends ps.intro.aylpro.di.module.LiveActivitySubcomponent.Builder {
    private LiveActivity liveActivity;

    @Override
    public ps.intro.aylpro.di.module.LiveActivitySubcomponent build() {
      if (liveActivity == null) {
        throw new IllegalStateException(LiveActivity.class.getCanonicalName() + " must be set");
      }
      return new LiveActivitySubcomponent(this);
    }

    @Override
    public void seedInstance(LiveActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      this.liveActivity = activity;
    }
  }

  /**
   * VodVlcActivity receives only a fragment injector, with no ViewModelFactory.
   */
  private final class VodVlcActivitySubcomponent implements ps.intro.aylpro.di.module.VodVlcSubcomponent {
    private VodVlcActivitySubcomponent(VodVlcActivitySubcomponentBuilder builder) {  }

    private dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorMap(), Collections.emptyMap());
    }

    private Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> fragmentInjectorMap(
        ) {
      dagger.internal.MapBuilder mapBuilder = dagger.internal.MapBuilder.newMapBuilder(3);
      mapBuilder.put(MoviesFragment.class, moviesBuilderProvider);
      mapBuilder.put(SeriesFragment.class, seriesBuilderProvider);
      mapBuilder.put(OnDemandFragment.class, onDemandBuilderProvider);
      return mapBuilder.build();
    }

    private VodVlcActivity injectVodVlcActivity(VodVlcActivity instance) {
      // No ViewModelFactory follows; the activity gets only this injector.
      FragmentInjectorSetter.setFragmentInjector(instance, fragmentInjector());
      return instance;
    }

    @Override
    public void inject(VodVlcActivity vodVlcActivity) {
      injectVodVlcActivity(vodVlcActivity);
    }
  }

  private final class VodVlcActivitySubcomponentBuilder extends ps.intro.aylpro.di.module.VodVlcSubcomponent.Builder {
    private VodVlcActivity vodVlcActivity;

    @Override
    public ps.intro.aylpro.di.module.VodVlcSubcomponent build() {
      if (vodVlcActivity == null) {
        throw new IllegalStateException(VodVlcActivity.class.getCanonicalName() + " must be set");
      }
      return new VodVlcActivitySubcomponent(this);
    }

    @Override
    public void seedInstance(VodVlcActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      this.vodVlcActivity = activity;
    }
  }

  /**
   * VodActivity receives only a fragment injector, with no ViewModelFactory.
   */
  private final class VodActivitySubcomponent implements ps.intro.aylpro.di.module.VodSubcomponent {
    private VodActivitySubcomponent(VodActivitySubcomponentBuilder builder) {  }

    private dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorMap(), Collections.emptyMap());
    }

    private Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> fragmentInjectorMap(
        ) {
      dagger.internal.MapBuilder mapBuilder = dagger.internal.MapBuilder.newMapBuilder(3);
      mapBuilder.put(MoviesFragment.class, moviesBuilderProvider);
      mapBuilder.put(SeriesFragment.class, seriesBuilderProvider);
      mapBuilder.put(OnDemandFragment.class, onDemandBuilderProvider);
      return mapBuilder.build();
    }

    private VodActivity injectVodActivity(VodActivity instance) {
      // The same single step as VodVlcActivity: only the fragment injector is set.
      FragmentInjectorSetter.setFragmentInjector(instance, fragmentInjector());
      return instance;
    }

    @Override
    public void inject(VodActivity vodActivity) {
      injectVodActivity(vodActivity);
    }
  }

  private final class VodActivitySubcomponentBuilder extends ps.intro.aylpro.di.module.VodSubcomponent.Builder {
    private VodActivity vodActivity;

    @Override
    public ps.intro.aylpro.di.module.VodSubcomponent build() {
      if (vodActivity == null) {
        throw new IllegalStateException(VodActivity.class.getCanonicalName() + " must be set");
      }
      return new VodActivitySubcomponent(this);
    }

    @Override
    public void seedInstance(VodActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      this.vodActivity = activity;
    }
  }

  /**
   * Gets both a fragment injector and the shared ViewModelFactory from viewModelFactoryProvider.
   */
  private final class SeriesDetailsActivitySubcomponent implements ps.intro.aylpro.di.module.SeriesDetailsSubcomponent {
    private SeriesDetailsActivitySubcomponent(SeriesDetailsActivitySubcomponentBuilder builder) {  }

    private dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector() {
      // Built at injection time, so this subcomponent holds no injector between injections.
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorMap(), Collections.emptyMap());
    }

    private Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> fragmentInjectorMap(
        ) {
      dagger.internal.MapBuilder mapBuilder = dagger.internal.MapBuilder.newMapBuilder(3);
      mapBuilder.put(MoviesFragment.class, moviesBuilderProvider);
      mapBuilder.put(SeriesFragment.class, seriesBuilderProvider);
      mapBuilder.put(OnDemandFragment.class, onDemandBuilderProvider);
      return mapBuilder.build();
    }

    private SeriesDetailsActivity injectSeriesDetailsActivity(SeriesDetailsActivity instance) {
      FragmentInjectorSetter.setFragmentInjector(instance, fragmentInjector());
      SeriesDetailsActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SeriesDetailsActivity seriesDetailsActivity) {
      injectSeriesDetailsActivity(seriesDetailsActivity);
    }
  }

  private final class SeriesDetailsActivitySubcomponentBuilder extends ps.intro.aylpro.di.module.SeriesDetailsSubcomponent.Builder {
    private SeriesDetailsActivity seriesDetailsActivity;

    @Override
    public ps.intro.aylpro.di.module.SeriesDetailsSubcomponent build() {
      if (seriesDetailsActivity == null) {
        throw new IllegalStateException(SeriesDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new SeriesDetailsActivitySubcomponent(this);
    }

    @Override
    public void seedInstance(SeriesDetailsActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      this.seriesDetailsActivity = activity;
    }
  }

  /**
   * Gets both a fragment injector and the shared ViewModelFactory from viewModelFactoryProvider.
   */
  private final class MovieDetailsActivitySubcomponent implements ps.intro.aylpro.di.module.MovieDetailsSubcomponent {
    private MovieDetailsActivitySubcomponent(MovieDetailsActivitySubcomponentBuilder builder) {  }

    private dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorMap(), Collections.emptyMap());
    }

    private Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> fragmentInjectorMap(
        ) {
      dagger.internal.MapBuilder mapBuilder = dagger.internal.MapBuilder.newMapBuilder(3);
      mapBuilder.put(MoviesFragment.class, moviesBuilderProvider);
      mapBuilder.put(SeriesFragment.class, seriesBuilderProvider);
      mapBuilder.put(OnDemandFragment.class, onDemandBuilderProvider);
      return mapBuilder.build();
    }

    private MovieDetailsActivity injectMovieDetailsActivity(MovieDetailsActivity instance) {
      FragmentInjectorSetter.setFragmentInjector(instance, fragmentInjector());
      // MovieDetailsActivityInjector sets the same ViewModelFactory object that
      // SeriesDetailsActivity receives.
      MovieDetailsActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(MovieDetailsActivity movieDetailsActivity) {
      injectMovieDetailsActivity(movieDetailsActivity);
    }
  }

  private final class MovieDetailsActivitySubcomponentBuilder extends ps.intro.aylpro.di.module.MovieDetailsSubcomponent.Builder {
    private MovieDetailsActivity movieDetailsActivity;

    @Override
    public ps.intro.aylpro.di.module.MovieDetailsSubcomponent build() {
      if (movieDetailsActivity == null) {
        throw new IllegalStateException(MovieDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new MovieDetailsActivitySubcomponent(this);
    }

    @Override
    public void seedInstance(MovieDetailsActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      this.movieDetailsActivity = activity;
    }
  }

  /**
   * Injects StreamsActivity with fragment injectors only, through two setters:
   * FragmentInjectorSetter and StreamsActivityInjector each receive their own call to
   * fragmentInjector(). No ViewModelFactory is set, and like the other subcomponents it keeps
   * nothing from its builder.
   */
  private final class StreamsActivitySubcomponent implements ps.intro.aylpro.di.module.StreamsSubcomponent {
    private StreamsActivitySubcomponent(StreamsActivitySubcomponentBuilder builder) {  }

    private dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorMap(), Collections.emptyMap());
    }

    private Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> fragmentInjectorMap(
        ) {
      dagger.internal.MapBuilder mapBuilder = dagger.internal.MapBuilder.newMapBuilder(3);
      mapBuilder.put(MoviesFragment.class, moviesBuilderProvider);
      mapBuilder.put(SeriesFragment.class, seriesBuilderProvider);
      mapBuilder.put(OnDemandFragment.class, onDemandBuilderProvider);
      return mapBuilder.build();
    }

    private StreamsActivity injectStreamsActivity(StreamsActivity instance) {
      FragmentInjectorSetter.setFragmentInjector(instance, fragmentInjector());
      // fragmentInjector() runs again here, so this is a second injector object, separate from the
      // one set on the line above but dispatching through the same three builder providers.
      StreamsActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      return instance;
    }

    @Override
    public void inject(StreamsActivity streamsActivity) {
      injectStreamsActivity(streamsActivity);
    }
  }

  private final class StreamsActivitySubcomponentBuilder extends ps.intro.aylpro.di.module.StreamsSubcomponent.Builder {
    private StreamsActivity streamsActivity;

    @Override
    public ps.intro.aylpro.di.module.StreamsSubcomponent build() {
      if (streamsActivity == null) {
        throw new IllegalStateException(StreamsActivity.class.getCanonicalName() + " must be set");
      }
      return new StreamsActivitySubcomponent(this);
    }

    @Override
    public void seedInstance(StreamsActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      this.streamsActivity = activity;
    }
  }

  /**
   * Gets both a fragment injector and the shared ViewModelFactory from viewModelFactoryProvider.
   */
  private final class SplashScreenSubcomponent implements ps.intro.aylpro.di.module.SplashScreenSubcomponent {
    private SplashScreenSubcomponent(SplashScreenSubcomponentBuilder builder) {  }

    private dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorMap(), Collections.emptyMap());
    }

    private Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> fragmentInjectorMap(
        ) {
      dagger.internal.MapBuilder mapBuilder = dagger.internal.MapBuilder.newMapBuilder(3);
      mapBuilder.put(MoviesFragment.class, moviesBuilderProvider);
      mapBuilder.put(SeriesFragment.class, seriesBuilderProvider);
      mapBuilder.put(OnDemandFragment.class, onDemandBuilderProvider);
      return mapBuilder.build();
    }

    private SplashScreen injectSplashScreen(SplashScreen instance) {
      FragmentInjectorSetter.setFragmentInjector(instance, fragmentInjector());
      // SplashScreen is one of six activities, with ExternalActivity, both Live activities and
      // both detail activities, that get the ViewModelFactory alongside a fragment injector.
      SplashScreenInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SplashScreen splashScreen) {
      injectSplashScreen(splashScreen);
    }
  }

  private final class SplashScreenSubcomponentBuilder extends ps.intro.aylpro.di.module.SplashScreenSubcomponent.Builder {
    private SplashScreen splashScreen;

    @Override
    public ps.intro.aylpro.di.module.SplashScreenSubcomponent build() {
      if (splashScreen == null) {
        throw new IllegalStateException(SplashScreen.class.getCanonicalName() + " must be set");
      }
      return new SplashScreenSubcomponent(this);
    }

    @Override
    public void seedInstance(SplashScreen activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      this.splashScreen = activity;
    }
  }

  /**
   * MainActivity receives only the ViewModelFactory. It has no fragment injector, so the three fragment
   * classes are not registered for it here.
   */
  private final class MainActivitySubcomponent implements ps.intro.aylpro.di.module.MainActivitySubcomponent {
    private MainActivitySubcomponent(MainActivitySubcomponentBuilder builder) {  }

    private MainActivity injectMainActivity(MainActivity instance) {
      // The only injection for MainActivity; with no fragmentInjector() method here, fragments
      // inside it are not injected by this subcomponent.
      MainActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }
  }

  private final class MainActivitySubcomponentBuilder extends ps.intro.aylpro.di.module.MainActivitySubcomponent.Builder {
    private MainActivity mainActivity;

    @Override
    public ps.intro.aylpro.di.module.MainActivitySubcomponent build() {
      if (mainActivity == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      // Built like the rest even though its inject() sets a single field.
      return new MainActivitySubcomponent(this);
    }

    @Override
    public void seedInstance(MainActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      this.mainActivity = activity;
    }
  }

  /**
   * application and module must both be set before build(). defaultModule has no setter and is
   * only ever created inside build().
   */
  private static final class AppComponentBuilder implements AppComponent.Builder {
    /**
     * Filled in by build() when still null, then read by initialize() for every module-backed
     * provider.
     */
    private DatabaseModule defaultModule;

    /**
     * Set through application() or setApplication(); wrapped by applicationProvider in
     * initialize().
     */
    private Application application;

    // Bound instance that must be supplied; the providers use defaultModule.
    private DatabaseModule module;

    @Override
    public AppComponent.Builder application(Application builderApplication) {
      // Delegates so that both entry points share one null check.
      setApplication(builderApplication);
      return this;
    }

    @Override
    public AppComponent.Builder module(DatabaseModule builderModule) {
      // Delegates to setModule(), which does the null check.
      setModule(builderModule);
      return this;
    }

    @Override
    public AppComponent build() {
      // defaultModule is made on the first build() and kept. A second build() on the same builder
      // yields a new graph with its own providers that shares this DatabaseModule.
      if (defaultModule == null) {
        // This runs before the checks below, so a build() that throws still leaves defaultModule
        // set, and a later build() made once the missing value is supplied reuses it.
        this.defaultModule = new DatabaseModule();
      }
      // No DaggerAppComponent is constructed until both required values pass their checks. Each check
      // throws IllegalStateException naming the missing type.
      if (application == null) {
        // Checked before module, so with both missing the message names Application.
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // module must be non-null to pass, yet its value goes no further than this check.
      if (module == null) {
        throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
      }
      // Of the three fields, initialize() reads application and defaultModule.
      return new DaggerAppComponent(this);
    }

    /**
     * Returns the concrete builder so calls can be chained. The interface method application()
     * delegates here.
     */
    public AppComponentBuilder setApplication(Application application) {
      // A null application fails here with a NullPointerException, before build() could report it.
      dagger.internal.Preconditions.checkNotNull(application);
      this.application = application;
      return this;
    }

    /**
     * The interface method module() delegates here and returns the interface type instead.
     */
    public AppComponentBuilder setModule(DatabaseModule module) {
      // Null fails here with a NullPointerException, so the check in build() only catches a module
      // that was never set; a later call replaces an earlier module.
      dagger.internal.Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }
  }
}
