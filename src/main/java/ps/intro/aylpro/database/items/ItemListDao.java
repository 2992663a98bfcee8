/*
 * Declares storage operations for channels (bulk and single insert, clearing, and Single-returning
 * queries by category, name, catch-up and favorites) plus one concrete method that swaps the
 * stored list.
 */
package ps.intro.aylpro.database.items;

import io.reactivex.Single;

import java.util.List;

import ps.intro.aylpro.model.Channel;

public abstract class ItemListDao {
    abstract void insertAll(List<Channel> list);

    abstract void insert(Channel item);

    abstract Single<List<Channel>> observeByCategory(String categoryId);

    abstract Single<List<Channel>> observeByName(String name);

    abstract Single<List<Channel>> observeCatchUp();

    abstract Single<List<Channel>> observeFavorites();

    abstract void deleteAll();

    // Replaces the whole table content with the given list.
    void replaceAll(List<Channel> list) {
        // Clearing first means the new list replaces the old rows instead of being merged with
        // them.
        deleteAll();
        insertAll(list);
    }
}
