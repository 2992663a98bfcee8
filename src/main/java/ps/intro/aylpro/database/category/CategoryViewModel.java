package ps.intro.aylpro.database.category;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.p;

import g.a.a0.a;
import g.a.a0.b;

import java.util.List;

import ps.intro.aylpro.model.Category;

public class CategoryViewModel extends ViewModel {

    private final CategoryRepository repository;
    private final p<List<Category>> categories;
    private a disposables;

    public CategoryViewModel(CategoryDao dao) {
        this.repository = new CategoryRepository(dao);
        this.disposables = new a();
        this.categories = new p<>();
    }

    private void onError(Throwable throwable) {
        throwable.getMessage();
    }

    private void onSuccess(List<Category> data) {
        categories.a(data);
    }

    /**
     * This runs on the calling thread, since no scheduler is applied here.
     */
    public void replaceCategories(List<Category> data) {
        repository.replaceAll(data);
    }

    public void saveCategory(Category data) {
        repository.insert(data);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.a();

    }

    // receive on UI
    public LiveData<List<Category>> getCategories() {
        return categories;
    }

    // fetch from database
    public void loadCategories() {
        b subscription = repository.getAll()
                .b(g.a.h0.a.b())
                .a(g.a.z.b.a.a())
                .a(this::onSuccess, this::onError);

        disposables.c(subscription);
    }
}
