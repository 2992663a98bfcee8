package ps.intro.aylpro.database.category;

import javax.inject.Provider;

/**
 * Each get() builds a new CategoryViewModel.
 */
public final class CategoryViewModel_Factory implements dagger.internal.Factory<CategoryViewModel> {
    private final Provider<CategoryDao> providerProvider;

    public CategoryViewModel_Factory(Provider<CategoryDao> providerProvider) {
        this.providerProvider = providerProvider;
    }

    @Override
    public CategoryViewModel get() {
        return newInstance(providerProvider);
    }

    public static CategoryViewModel_Factory create(Provider<CategoryDao> providerProvider) {
        return new CategoryViewModel_Factory(providerProvider);
    }

    /**
     * providerProvider.get() is called once for each view model built, and its result goes to the
     * constructor.
     */
    public static CategoryViewModel newInstance(Provider<CategoryDao> providerProvider) {
        return new CategoryViewModel(providerProvider.get());
    }
}
