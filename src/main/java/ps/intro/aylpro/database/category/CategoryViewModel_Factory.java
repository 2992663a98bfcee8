package ps.intro.aylpro.database.category;

import javax.inject.Provider;

/**
 * Each get() builds a new CategoryViewModel.
 */
public final class CategoryViewModel_Factory implements dagger.internal.Factory<CategoryViewModel> {
    private final Provider<CategoryDao> daoProvider;

    public CategoryViewModel_Factory(Provider<CategoryDao> daoProvider) {
        this.daoProvider = daoProvider;
    }

    @Override
    public CategoryViewModel get() {
        return newInstance(daoProvider);
    }

    public static CategoryViewModel_Factory create(Provider<CategoryDao> daoProvider) {
        return new CategoryViewModel_Factory(daoProvider);
    }

    /**
     * daoProvider.get() is called once for each view model built, and its result goes to the
     * constructor.
     */
    public static CategoryViewModel newInstance(Provider<CategoryDao> daoProvider) {
        return new CategoryViewModel(daoProvider.get());
    }
}
