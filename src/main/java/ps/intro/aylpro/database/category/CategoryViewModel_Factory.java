package ps.intro.aylpro.database.category;

import h.a.a;

/**
 * Each get() builds a new CategoryViewModel.
 */
public final class CategoryViewModel_Factory implements f.b.c_2<CategoryViewModel> {
    private final a<CategoryDao> providerProvider;

    public CategoryViewModel_Factory(a<CategoryDao> providerProvider) {
        this.providerProvider = providerProvider;
    }

    @Override
    public CategoryViewModel get() {
        return newInstance(providerProvider);
    }

    public static CategoryViewModel_Factory create(a<CategoryDao> providerProvider) {
        return new CategoryViewModel_Factory(providerProvider);
    }

    /**
     * providerProvider.get() is called once for each view model built, and its result goes to the
     * constructor.
     */
    public static CategoryViewModel newInstance(a<CategoryDao> providerProvider) {
        return new CategoryViewModel(providerProvider.get());
    }
}
