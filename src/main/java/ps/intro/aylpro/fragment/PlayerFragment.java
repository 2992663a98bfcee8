/*
 * Settings screen with four spinners that pick a player for live, movies, series and catch-up
 * content. Each spinner lists the same three entries and starts at the position stored under its
 * preference key, which defaults to 1. It writes the new position back under that key whenever the
 * selection changes. The stored numbers are list positions, and OnDemandFragment reads
 * "ondemand_player" to decide how to play a stream.
 */
package ps.intro.aylpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ps.intro.aylpro.R;
import ps.intro.aylpro.utils.PrefsUtils;

public class PlayerFragment extends Fragment {

    @BindView(R.id.spinner_live) Spinner mLiveSpinner;
    @BindView(R.id.spinner_movies) Spinner mMoviesSpinner;
    @BindView(R.id.spinner_series) Spinner mSeriesSpinner;
    @BindView(R.id.spinner_ondemand) Spinner mOnDemandSpinner;

    /**
     * All four adapters are built over this one list object.
     */
    private List<String> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player, container, false);
        // Binding must come before populateSpinners, which uses the spinner fields.
        ButterKnife.bind(this, view);
        populateSpinners();
        return view;
    }

    private void populateSpinners() {
        // Keep this order: stored positions map 0 to VLC, 1 to ExoPlayer and 2 to MX Player.
        // A view built again starts from an empty list.
        items.clear();
        items.add("VLC Player");
        items.add("EXOPlayer");
        items.add("MX Player");
        ArrayAdapter<String> adapter;
        // Each spinner gets its own adapter, although all four show the same entries.
        adapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_item, items);
        mLiveSpinner.setAdapter(adapter);
        adapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_item, items);
        mMoviesSpinner.setAdapter(adapter);
        adapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_item, items);
        mSeriesSpinner.setAdapter(adapter);
        adapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_item, items);
        mOnDemandSpinner.setAdapter(adapter);
        // Selections are restored only after every adapter is set, because setSelection picks a
        // position in the adapter's data.
        restoreSpinnerSelections();

    }

    private void restoreSpinnerSelections() {
        // Each key falls back to 1 when nothing is stored yet.
        int livePref = PrefsUtils.preferences.getInt("live_player", 1);
        int moviesPref = PrefsUtils.preferences.getInt("movies_player", 1);
        int seriesPref = PrefsUtils.preferences.getInt("series_player", 1);
        int ondemandPref = PrefsUtils.preferences.getInt("ondemand_player", 1);


        // Stored values are used directly as list positions, and they are applied before any
        // listener is attached.
        mLiveSpinner.setSelection(livePref);
        mMoviesSpinner.setSelection(moviesPref);
        mSeriesSpinner.setSelection(seriesPref);
        mOnDemandSpinner.setSelection(ondemandPref);

        mLiveSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Saves the position as the live player choice.
                PrefsUtils.putInt("live_player", position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mMoviesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                PrefsUtils.putInt("movies_player", position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mSeriesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                PrefsUtils.putInt("series_player", position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mOnDemandSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // This is the key OnDemandFragment reads when its view is created.
                PrefsUtils.putInt("ondemand_player", position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Initial focus goes to the first spinner.
        mLiveSpinner.requestFocus();

    }


}
