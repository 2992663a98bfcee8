/*
 * Shows movies grouped by category. Categories arrive from CategoryListViewModel and become radio
 * buttons, and checking a button loads that category, or favourites for id "-1", from VodViewModel
 * into a grid. Typing in the search view replaces the grid with search results, and clearing the
 * text reloads the checked category. Dagger injection in onCreate must happen before onViewCreated
 * fetches both view models, and the adapter must exist before the first category is checked.
 */
package ps.intro.aylpro.fragment;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import ps.intro.aylpro.R;
import ps.intro.aylpro.activities.MovieDetailsActivity;
import ps.intro.aylpro.adapter.MovieAdapter;
import ps.intro.aylpro.models.VodCategory;
import ps.intro.aylpro.model.Movie;
import ps.intro.aylpro.database.category2.CategoryListViewModel;
import ps.intro.aylpro.database.vod.VodViewModel;
import ps.intro.aylpro.di.ViewModelFactory;
import ps.intro.aylpro.utils.GridLayoutManager;
import ps.intro.aylpro.utils.PrefsUtils;

public class MoviesFragment extends BindingFragment implements MovieAdapter.OnItemClickListener {
    @BindView(R.id.rv_movies)
    RecyclerView mMoviesRV;
    @BindView(R.id.pac_content)
    RadioGroup radioGroup;

    @BindView(R.id.search_view)
    SearchView searchView;

    /**
     * Has no initializer here, so it must be assigned before onViewCreated(View, Bundle) uses it.
     */
    ViewModelFactory viewModelFactory;


    private MovieAdapter movieAdapter;
    private VodViewModel movieViewModel;
    private CategoryListViewModel categoryViewModel;
    /**
     * Set by the radio group listener; an emptied search text reloads this category.
     */
    private String selectedCategoryId;

    @Override
    public int getLayoutId() {
        return R.layout.fragmen_movies;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreate has already run injection, so the factory is set. Both view models are scoped
        // to this fragment.
        movieViewModel = ViewModelProviders.of(this, viewModelFactory).get(VodViewModel.class);

        categoryViewModel = ViewModelProviders.of(this, viewModelFactory).get(CategoryListViewModel.class);

        // The adapter must exist before observeCategories, because checking the first category can
        // deliver movies to it at once.
        setupRecyclerView();
        setupSearchView();
        observeCategories();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Injected after super.onCreate and before any view is created, so onViewCreated finds
        // viewModelFactory set.
        dagger.android.support.AndroidSupportInjection.inject(this);

    }

    private void showCategories(final List<VodCategory> categories) {

        // A list delivered again (e.g. to a view built anew) replaces the buttons shown before.
        radioGroup.setOnCheckedChangeListener(null);
        // The listener is detached before clearing, so the clear and the removal fire no callback
        // with a stale or -1 id.
        radioGroup.clearCheck();
        radioGroup.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {

            RadioButton button = (RadioButton) LayoutInflater
                    .from(getActivity())
                    .inflate(R.layout.package_item, radioGroup, false);
            button.setText(categories.get(i).getCategoryName());
            // The button id equals its list index, so the listener maps checkedId straight back
            // with categories.get. Example: the third category gets id 2.
            button.setId(i);
            RadioGroup.LayoutParams layoutParams =
                    new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            // 3dp margins on the left, top and right, and none at the bottom.
            layoutParams
                    .setMargins(PrefsUtils.dpToPx(getActivity(), 3),
                            PrefsUtils.dpToPx(getActivity(), 3),
                            PrefsUtils.dpToPx(getActivity(), 3),
                            0);


            radioGroup.addView(button, layoutParams);

        }

        // Attached only after all buttons exist, so building the group fires no loads.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VodCategory category = categories.get(checkedId);
                selectedCategoryId = category.getCategoryId();
                loadMovies(selectedCategoryId);

            }
        });
        if (categories.size() > 0) {
            // Checks the button with id 1, the second category in the list. This fires the
            // listener above, which loads that category's movies.
            radioGroup.check(1);
            radioGroup.requestFocus();
        }


    }

    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }


    /**
     * categoryId must not be null, since equals is called on it. "-1" takes the favourites path;
     * any other id loads that category.
     */
    private void loadMovies(String categoryId) {
        // "-1" takes the favourites path; any other id loads that category.
        if (categoryId.equals("-1")) {
            try {
                movieViewModel.loadFavorites();
                // Old observers are removed before observing again, so repeated selections do not
                // stack observers on the same LiveData.
                movieViewModel.getFavoriteMovies().removeObservers(this);

                movieViewModel

                        .getFavoriteMovies()
                        .observe(this, new Observer<List<Movie>>() {
                            @Override
                            public void onChanged(List<Movie> movies) {
                                movieAdapter.setMovies(movies);
                                // After each update the grid scrolls back to its first item.
                                mMoviesRV.smoothScrollToPosition(0);
                            }
                        });
            } catch (Exception e) {

            }
        } else {
            movieViewModel.loadByCategory(categoryId);
            // Same removal as on the favourites path, for the category LiveData.
            movieViewModel.getCategoryMovies().removeObservers(this);

            movieViewModel
                    .getCategoryMovies()
                    .observe(this, new Observer<List<Movie>>() {
                        @Override
                        public void onChanged(List<Movie> movies) {
                            movieAdapter.setMovies(movies);
                            mMoviesRV.smoothScrollToPosition(0);
                        }
                    });
        }
    }


    private void setupSearchView() {


        // The SearchView's inner text field, restyled and given a click handler that opens the
        // keyboard.
        EditText queryEditText = searchView
                .findViewById(R.id.search_src_text);
        queryEditText.setTextColor(getResources().getColor(R.color.colorPrimary));
        queryEditText.setHintTextColor(getResources().getColor(R.color.grey_light));

        queryEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard(v);
            }
        });

        ImageView closeIcon = searchView
                .findViewById(R.id.search_close_btn);
        ImageView searchIcon = searchView
                .findViewById(R.id.search_button);

        closeIcon.setImageResource(R.drawable.ic_close_white_24dp);
        searchIcon.setImageResource(R.drawable.ic_search_white_24dp);


        // setIconified(false) keeps the field expanded, and clearFocus stops it from taking focus
        // and opening the keyboard on its own.
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {


                // Each non-empty change starts a new search. An empty query brings back the
                // checked category's movies.
                if (!query.isEmpty()) {
                    movieViewModel.searchMovies(query);
                    // These observers are tied to the view's lifecycle rather than the fragment's,
                    // and the old one is removed before each new search.
                    movieViewModel.getSearchResults().removeObservers(getViewLifecycleOwner());
                    movieViewModel.getSearchResults().observe(getViewLifecycleOwner(), new Observer<List<Movie>>() {
                        @Override
                        public void onChanged(List<Movie> movieList) {
                            movieAdapter.setMovies(movieList);

                        }
                    });
                } else {
                    loadMovies(selectedCategoryId);
                }
                // Returning false leaves default handling of the change to the SearchView.
                return false;

            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });


    }


    private void observeCategories() {

        // Starts the load before observing; the first list is delivered once the view model posts
        // it.
        categoryViewModel.loadCategories();

        categoryViewModel.getCategories()
                .observe(this, new Observer<List<VodCategory>>() {
                    @Override
                    public void onChanged(List<VodCategory> categories) {

                        // A null list is skipped, so the existing buttons stay.
                        if (categories != null) {
                            showCategories(categories);
                        }
                    }
                });


    }


    public void setupRecyclerView() {
        GridLayoutManager layoutManager = new
                GridLayoutManager(getActivity(), 2, RecyclerView.HORIZONTAL, false);
        mMoviesRV.setLayoutManager(layoutManager);
        mMoviesRV.setHasFixedSize(true);
        // The fragment is passed as the click listener, so item taps arrive at onMovieItemClick.
        movieAdapter = new MovieAdapter(getActivity(), this);
        mMoviesRV.setAdapter(movieAdapter);
    }


    @Override
    public void onMovieItemClick(View view, int position) {

        // position indexes the adapter's current list, which search or category loads may have
        // replaced.
        Movie movie = movieAdapter.getMovie(position);
        Intent intent = new Intent(getActivity(), MovieDetailsActivity.class);
        // The stream id is sent as a string extra under the key "id".
        intent.putExtra("id", movie.getStreamId().toString());

        // From Lollipop on, the clicked item's poster view is used as a shared element under the
        // transition name from resources. Older devices get a plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(getActivity(), view.findViewById(R.id.iv_poster), getString(R.string.transition_poster));


            startActivity(intent, activityOptions.toBundle());
        } else {
            startActivity(intent);
        }


    }

}
