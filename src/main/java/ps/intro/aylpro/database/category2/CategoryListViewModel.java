package ps.intro.aylpro.database.category2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p;
import androidx.lifecycle.w;

import g.a.a0.a;
import g.a.a0.b;

import java.util.List;

import ps.intro.aylpro.models.LiveCategory;

/**
 * Serves the category list from CategoryLocalRepository to observers through getCategories.
 */
public class CategoryListViewModel extends w {
    private final CategoryLocalRepository repository;
    private a disposables;

    private p<List<LiveCategory>> categories;

    public CategoryListViewModel(CategoryDao categoryDao) {
        this.repository = new CategoryLocalRepository(categoryDao);
        disposables = new a();
        this.categories = new p<>();
    }

    private void onError(Throwable e) {
        String message = e.getMessage();
    }

    private void postCategories(List<LiveCategory> categoryList) {
        categories.a(categoryList);
    }

    /**
     * Runs on the calling thread, unlike loadCategories, which routes its query through the b()
     * and a() scheduler calls.
     */
    public void saveCategories(List<LiveCategory> categories) {
        repository.saveCategories(categories);
    }

    // Disposes pending subscriptions when the view model is cleared.
    @Override
    protected void b() {
        super.b();
        disposables.a();
    }

    public LiveData<List<LiveCategory>> getCategories() {
        return categories;
    }

    /**
     * Each call subscribes anew and posts its result through postCategories.
     */
    public void loadCategories() {
        b disposable = repository
                .getCategories()
                .b(g.a.h0.a.b())
                .a(g.a.z.b.a.a())
                .a(
                        this::postCategories,
                        this::onError);

        disposables.c(disposable);
    }
}
