package ps.intro.aylpro.di;

import androidx.lifecycle.w;

import f.b.c_2;

import java.util.Map;

/**
 * Provider of ViewModelFactory instances built from the creator map.
 */
public final class ViewModelFactoryProvider implements c_2<ViewModelFactory> {
    private final h.a.a<Map<Class<? extends w>, h.a.a<w>>> creatorsProvider;

    public ViewModelFactoryProvider(
            h.a.a<Map<Class<? extends w>, h.a.a<w>>> creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }

    public static ViewModelFactoryProvider create(
            h.a.a<Map<Class<? extends w>, h.a.a<w>>> creatorsProvider
    ) {
        return new ViewModelFactoryProvider(creatorsProvider);
    }

    public static ViewModelFactory createFactory(
            h.a.a<Map<Class<? extends w>, h.a.a<w>>> creatorsProvider
    ) {
        return new ViewModelFactory(creatorsProvider.get());
    }

    @Override
    public ViewModelFactory get() {
        // Builds a new ViewModelFactory on every call and reads the map from creatorsProvider
        // again; nothing is cached.
        return createFactory(creatorsProvider);
    }
}
