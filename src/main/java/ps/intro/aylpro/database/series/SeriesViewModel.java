package ps.intro.aylpro.database.series;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p;
import androidx.lifecycle.w;

import g.a.a0.a;
import g.a.a0.b;

import java.util.List;

import ps.intro.aylpro.model.Series;

/**
 * Holds one LiveData per query. Each load method posts its result into its own field only.
 */
public class SeriesViewModel extends w {

    private final SeriesRepository repository;
    private a disposables;
    private p<List<Series>> recentSeries;
    private p<List<Series>> allSeries;
    private p<List<Series>> categorySeries;
    private p<List<Series>> favoriteSeries;
    private p<List<Series>> searchResults;

    public SeriesViewModel(StreamDao seriesDao) {
        this.repository = new SeriesRepository(seriesDao);
        this.disposables = new a();
        recentSeries = new p<>();
        allSeries = new p<>();
        searchResults = new p<>();
        categorySeries = new p<>();
        favoriteSeries = new p<>();
    }

    public LiveData<List<Series>> getRecentSeries() {
        return recentSeries;
    }

    public void loadRecent() {
        // Every load follows the same chain. Calling a load again adds one more subscription to
        // disposables and leaves the earlier ones in place.
        b disposable = repository.getRecent().b(g.a.h0.a.b())
                .a(g.a.z.b.a.a()).a(
                        this::postRecentSeries, this::handleError);
        disposables.c(disposable);
    }

    private void postRecentSeries(List<Series> series) {
        recentSeries.a(series);
    }

    public LiveData<List<Series>> getFavoriteSeries() {
        return favoriteSeries;
    }

    public void loadFavorites() {
        b disposable = repository.getFavorites().b(g.a.h0.a.b())
                .a(g.a.z.b.a.a()).a(
                        this::postFavorites, this::handleError);
        disposables.c(disposable);
    }

    private void postFavorites(List<Series> series) {
        favoriteSeries.a(series);
    }

    public LiveData<List<Series>> getAllSeries() {
        return allSeries;
    }

    public void loadAllSeries() {
        b disposable = repository.getAll().b(g.a.h0.a.b())
                .a(g.a.z.b.a.a())
                .a(this::postAllSeries, this::handleError);
        disposables.c(disposable);
    }

    private void postAllSeries(List<Series> series) {
        allSeries.a(series);
    }

    /**
     * Calls straight into the repository with no scheduler, so the write runs on the calling
     * thread.
     */
    public void saveSeries(List<Series> series) {
        repository.insert(series);
    }

    public void searchSeries(String keyword) {
        b disposable = repository.searchByName(keyword).b(g.a.h0.a.b())
                .a(g.a.z.b.a.a()).a(
                        this::postSearchResults, this::handleError);
        disposables.c(disposable);
    }

    public LiveData<List<Series>> getCategorySeries() {
        return categorySeries;
    }

    public void loadByCategory(String categoryId) {
        b disposable = repository.getByCategory(categoryId).b(g.a.h0.a.b())
                .a(g.a.z.b.a.a()).a(
                        this::postCategorySeries, this::handleError);
        disposables.c(disposable);
    }

    private void postCategorySeries(List<Series> series) {
        categorySeries.a(series);
    }

    public LiveData<List<Series>> getSearchResults() {
        return searchResults;
    }

    private void postSearchResults(List<Series> series) {
        // Search results are passed to b(), while every other result goes through a().
        searchResults.b(series);
    }

    private void handleError(Throwable throwable) {
        // The error goes no further, so the matching LiveData keeps its previous value.
        throwable.getMessage();
    }

    @Override
    protected void b() {
        super.b();
        // Every subscription made by the load methods was added to disposables, so this a() call
        // covers all of them.
        disposables.a();
    }
}
