/*
 * Lists series in a two-span horizontal grid, together with category radio buttons and a search
 * field. Every source writes into the one SeriesAdapter, so the list delivered last is the one
 * shown. onViewCreated gets both view models from the injected factory, sets up the grid and
 * search, then starts loading all series and the categories. When categories arrive, radio buttons
 * are built and one is checked, which runs loadSeriesByCategory and replaces the list with that
 * category's series or the favorites. A query swaps in search results, emptying it brings back all
 * series, and tapping a poster opens SeriesDetailsActivity.
 */
package ps.intro.aylpro.fragment;

import android.app.ActivityOptions;
import android.content.Context;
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

import javax.inject.Inject;

import ps.intro.aylpro.R;
import ps.intro.aylpro.activities.SeriesDetailsActivity;
import ps.intro.aylpro.adapter.SeriesAdapter;
import ps.intro.aylpro.database.series.SeriesViewModel;
import ps.intro.aylpro.database.seriescategory.SeriesCategoryViewModel;
import ps.intro.aylpro.di.ViewModelFactory;
import ps.intro.aylpro.entity.SeriesCategory;
import ps.intro.aylpro.model.Series;
import ps.intro.aylpro.utils.GridLayoutManager;
import ps.intro.aylpro.utils.PrefsUtils;

public class SeriesFragment extends BindingFragment implements SeriesAdapter.SeriesItemClickListener {

    @BindView(R.id.rv_movies)
    RecyclerView mSeriesRV;

    @BindView(R.id.pac_content)
    RadioGroup radioGroup;

    @BindView(R.id.search_view)
    SearchView searchView;

    /**
     * Injected in onCreate, before onViewCreated creates both view models with it.
     */
    @Inject
    ViewModelFactory viewModelFactory;

    private SeriesViewModel seriesViewModel;
    private SeriesCategoryViewModel categoryViewModel;
    private SeriesAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragmen_movies;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        seriesViewModel = ViewModelProviders.of(this, viewModelFactory).get(SeriesViewModel.class);
        categoryViewModel = ViewModelProviders.of(this, viewModelFactory).get(SeriesCategoryViewModel.class);

        // The adapter must exist before loadAllSeries and observeCategories, whose observers write
        // into it.
        setupRecyclerView();
        setupSearchView();
        loadAllSeries();
        observeCategories();
    }

    private void observeCategories() {
        categoryViewModel.loadCategories();
        categoryViewModel.getCategories().observe(this, new Observer<List<SeriesCategory>>() {
            @Override
            public void onChanged(List<SeriesCategory> categories) {
                // A null list leaves the current buttons in place.
                if (categories != null){
                    addCategoryRadioButtons(categories);
                }
            }
        });

    }

    private void loadAllSeries() {
        seriesViewModel.loadAllSeries();
        // Removing earlier observers first keeps a single observer on this list, even though the
        // method runs again each time the query is emptied.
        seriesViewModel.getAllSeries().removeObservers(this);
        seriesViewModel.getAllSeries().observe(this, new Observer<List<Series>>() {
            @Override
            public void onChanged(List<Series> series) {
                adapter.setItems(series);
            }
        });
    }

    private void setupSearchView() {
        // These ids belong to the SearchView's own layout: its text field, its close icon and its
        // search icon.
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.colorPrimary));
        searchEditText.setHintTextColor(getResources().getColor(R.color.grey_light));
        // A tap on the field shows the keyboard, since clearFocus below leaves the field unfocused
        // at the start.
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard(view);
            }
        });
        ImageView closeButtonImage = searchView.findViewById(R.id.search_close_btn);
        closeButtonImage.setImageResource(R.drawable.ic_close_white_24dp);
        ImageView searchButtonImage = searchView.findViewById(R.id.search_button);
        searchButtonImage.setImageResource(R.drawable.ic_search_white_24dp);
        // Expands the field instead of showing only the icon, and clearFocus then keeps it from
        // taking focus and raising the keyboard on open.
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Each non-empty change starts a new search; its results observer is tied to the
                // view lifecycle, and earlier ones are removed so only one writes to the adapter.
                if (!query.isEmpty()){
                    seriesViewModel.searchSeries(query);
                    seriesViewModel.getSearchResults().removeObservers(getViewLifecycleOwner());
                    seriesViewModel.getSearchResults().observe(getViewLifecycleOwner(), new Observer<List<Series>>() {
                        @Override
                        public void onChanged(List<Series> series) {
                            adapter.setItems(series);
                        }
                    });
                } else {
                    // An empty query shows all series again, not the checked category.
                    loadAllSeries();
                }
                // Returning false leaves the default handling to the SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }

    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // When no input service is returned, the tap does nothing.
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    private void addCategoryRadioButtons(final List<SeriesCategory> categories){
        // A list delivered again (e.g. to a view built anew) replaces the buttons shown before.
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.clearCheck();
        radioGroup.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            RadioButton button = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.package_item, radioGroup, false);
            button.setText(categories.get(i).getCategoryName());
            // The id equals the button's index in categories, which is how the listener finds the
            // category; for example, checking the third button gives checkedId 2 and
            // categories.get(2).
            button.setId(i);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            // Margins of 3dp on the left, top and right and none at the bottom, converted to
            // pixels for this screen.
            params.setMargins(PrefsUtils.dpToPx(getActivity(), 3.0F), PrefsUtils.dpToPx(getActivity(), 3.0F), PrefsUtils.dpToPx(getActivity(), 3.0F), 0);

            radioGroup.addView(button, params);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Uses the list passed to this call, so ids always index the list these buttons
                // were built from.
                SeriesCategory category = categories.get(checkedId);
                loadSeriesByCategory(category.getCategoryId());
            }
        });

        if (categories.size() > 0){
            // Checks the button with id 1, the second category, which loads its series through the
            // listener above.
            // A list of one ("Favorite" alone) checks that one.
            radioGroup.check(Math.min(1, categories.size() - 1));
            // Gives focus to the category group once a button is checked.
            radioGroup.requestFocus();
        }
    }

    private void loadSeriesByCategory(String categoryId) {
        // "-1" stands for the favorites category
        if (categoryId.equals("-1")){
            try {
                // Favorites and categories use separate LiveData, so each branch removes only its
                // own earlier observer.
                seriesViewModel.loadFavorites();
                seriesViewModel.getFavoriteSeries().removeObservers(this);
                seriesViewModel.getFavoriteSeries().observe(this, new Observer<List<Series>>() {
                    @Override
                    public void onChanged(List<Series> series) {
                        adapter.setItems(series);
                        // Scrolls back to the first item so the new list starts at its beginning.
                        mSeriesRV.smoothScrollToPosition(0);
                    }
                });
            }catch (Exception e) {
                // errors while loading favorites are ignored
            }
        } else {
            seriesViewModel.loadByCategory(categoryId);
            seriesViewModel.getCategorySeries().removeObservers(this);
                seriesViewModel.getCategorySeries().observe(this, new Observer<List<Series>>() {
                    @Override
                    public void onChanged(List<Series> series) {
                        adapter.setItems(series);
                        mSeriesRV.smoothScrollToPosition(0);

                    }
                });
        }
    }

    public void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.HORIZONTAL, false);
        mSeriesRV.setLayoutManager(layoutManager);
        mSeriesRV.setHasFixedSize(true);
        // The adapter reports taps to onItemClick through this fragment.
        adapter = new SeriesAdapter(getActivity(), this);
        mSeriesRV.setAdapter(adapter);

    }

    @Override
    public void onItemClick(View v, int position) {
        Series series = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), SeriesDetailsActivity.class);
        // The series id is sent as text under the key "id".
        intent.putExtra("id", series.getSeriesId().toString());
        // Scene transitions need API 21; on those versions the poster view inside the tapped item
        // is shared with the details screen under the transition_poster name, and older versions
        // open the screen without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation(getActivity(),
                            v.findViewById(R.id.iv_poster),
                            getString(R.string.transition_poster))
                            .toBundle());
        } else {
            startActivity(intent);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate and before onViewCreated reads viewModelFactory.
        dagger.android.support.AndroidSupportInjection.inject(this);
    }

}
