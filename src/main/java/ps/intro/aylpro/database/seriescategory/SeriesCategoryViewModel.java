package ps.intro.aylpro.database.seriescategory;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p;
import androidx.lifecycle.w;

import g.a.a0.a;
import g.a.a0.b;

import java.util.List;

import ps.intro.aylpro.entity.Category2;

/**
 * Loads series categories and exposes them as LiveData.
 */
public class SeriesCategoryViewModel extends w {

    private final SeriesCategoryRepository repository;

    private a disposables;

    private p<List<Category2>> categoriesLiveData;


    public SeriesCategoryViewModel(SeriesCategoryDao dao) {

        this.repository = new SeriesCategoryRepository(dao);

        this.disposables = new a();

        this.categoriesLiveData = new p<>();


    }

public LiveData<List<Category2>> getCategories() {
        return categoriesLiveData;
        }

/**
 * Each call adds another subscription to disposables. Results go to postCategories, failures to
 * onError.
 */
public void loadCategories() {
        b disposable = repository.getAll()
        .b(g.a.h0.a.b())
        .a(g.a.z.b.a.a())
        .a(this::postCategories, this::onError);
        disposables.c(disposable);
        }

private void postCategories(List<Category2> data) {
        categoriesLiveData.a(data);
        }

/**
 * Runs the delete-then-insert synchronously on the calling thread; no scheduler is applied here.
 */
public void saveCategories(List<Category2> categories) {
        repository.saveAll(categories);
        }





private void onError(Throwable throwable) {
        throwable.getMessage();
        }

/**
 * disposables.a() runs after super.b().
 */
@Override
protected void b() {
        super.b();
        disposables.a();
        }

}
