package ps.intro.aylpro.database.vod;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p;
import androidx.lifecycle.w;

import g.a.a0.a;
import g.a.a0.b;
import g.a.u;

import java.util.List;

import ps.intro.aylpro.models.Movie;

/**
 * Loads Movie lists from VodRepository and exposes each one through its own getter. Each query has
 * a separate holder, so one result never overwrites another. Every holder carries Movie values,
 * including the ones named for categories.
 */
public class CategoryViewModel extends w {
    private final VodRepository repository;
    private a disposables;

    private p<List<Movie>> categories;
    private p<List<Movie>> filteredCategories;
    private p<List<Movie>> categoryList;
    private p<Movie> selectedCategory;
    private p<List<Movie>> sortedCategories;

    public CategoryViewModel(StreamDao streamDao) {
        this.repository = new VodRepository(streamDao);
        disposables = new a();
        this.categories = new p<>();
        this.filteredCategories = new p<>();
        new p<>();
        this.categoryList = new p<>();
        this.selectedCategory = new p<>();
        this.sortedCategories = new p<>();
    }

    private void onError(Throwable e) {
        String message = e.getMessage();
    }

    private void postSelectedCategory(Movie category) {
        selectedCategory.a(category);
    }

    private void postCategoryList(List<Movie> categories) {
        categoryList.a(categories);
    }

    private void postSortedCategories(List<Movie> categoryList) {
        sortedCategories.a(categoryList);
    }


    private void postCategories(List<Movie> categoryList) {
        categories.a(categoryList);
    }

    private void postFilteredCategories(List<Movie> categoryList) {
        filteredCategories.b(categoryList);
    }

    public void saveCategories(List<Movie> categories) {
        repository.insertAll(categories);
        filteredCategories = new p<>();
    }

    // Disposes pending subscriptions when the view model is cleared.
    @Override
    protected void b() {
        super.b();
        disposables.a();
    }

    /**
     * A categoryId of "0" selects vods with no category, and any other value filters by that id. A
     * null categoryId throws NullPointerException at equals.
     */
    public void fetchCategories(String categoryId) {

        u<List<Movie>> single = categoryId.equals("0") ? repository.getVodsWithoutCategory()
                .b(g.a.h0.a.b())
                .a(g.a.z.b.a.a()) :
                repository.getVodsByCategory(categoryId)
                        .b(g.a.h0.a.b())
                        .a(g.a.z.b.a.a());

        // The list replaces whatever an earlier fetch posted to categoryList.
        b disposable = single.a(
                this::postCategoryList,
                this::onError
        );

        disposables.c(disposable);
    }

    public LiveData<List<Movie>> getCategoryList() {
        return this.categoryList;
    }

    /**
     * Each call subscribes anew, so the same term typed twice runs the query twice.
     */
    public void searchCategories(String term) {
        b disposable = repository.searchByName(term).b(g.a.h0.a.b()).a(g.a.z.b.a.a()).a(
                this::postFilteredCategories,
                this::onError
        );
        disposables.c(disposable);
    }



    public LiveData<List<Movie>> getSortedCategories() {
        return sortedCategories;
    }

    public LiveData<Movie> getSelectedCategory() {
        return selectedCategory;
    }

    public LiveData<List<Movie>> getCategories() {
        return categories;
    }

    public LiveData<List<Movie>> getFilteredCategories() {
        return filteredCategories;
    }

    /**
     * sortedCategories is filled from getFavorites, not by sorting another list held here.
     */
    public void loadSortedCategories() {
        b disposable = repository.getFavorites().b(g.a.h0.a.b()).a(g.a.z.b.a.a()).a(
                this::postSortedCategories,
                this::onError
        );
        disposables.c(disposable);

    }

    /**
     * Posts the single Movie from getLatestVod into selectedCategory.
     */
    public void loadSelectedCategory() {
        b disposable = repository.getLatestVod().b(g.a.h0.a.b()).a(g.a.z.b.a.a()).a(
                this::postSelectedCategory,
                this::onError
        );
        disposables.c(disposable);
    }



    public void loadCategories() {
        b disposable = repository
                .getRecentVods()
                .b(g.a.h0.a.b())
                .a(g.a.z.b.a.a())
                .a(
                        this::postCategories,
                        this::onError);

        disposables.c(disposable);
    }
}
