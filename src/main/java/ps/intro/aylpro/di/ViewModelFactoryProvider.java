/*
 * Supplies a ViewModelFactory to Dagger from a provider of the class-to-Provider map; each get
 * call reads the map again and builds a new factory around it.
 */
package ps.intro.aylpro.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

public final class ViewModelFactoryProvider implements Factory<ViewModelFactory> {
    private final javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider;

    public ViewModelFactoryProvider(
            javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }

    public static ViewModelFactoryProvider create(
            javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider
    ) {
        return new ViewModelFactoryProvider(creatorsProvider);
    }

    public static ViewModelFactory createFactory(
            javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider
    ) {
        // The map is taken from the provider at this point, not when this factory object was made.
        return new ViewModelFactory(creatorsProvider.get());
    }

    @Override
    public ViewModelFactory get() {
        return createFactory(creatorsProvider);
    }
}
