/*
 * Hosts one content fragment chosen by the "id" extra: "movie" gives MoviesFragment, "series"
 * gives SeriesFragment, and any other value gives OnDemandFragment. onCreate injects dependencies,
 * sets the layout and adds the fragment into R.id.content. fragmentInjector is handed to Dagger so
 * the hosted fragments can be injected.
 */
package ps.intro.aylpro.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import dagger.android.DispatchingAndroidInjector;

import ps.intro.aylpro.R;
import ps.intro.aylpro.fragment.MoviesFragment;
import ps.intro.aylpro.fragment.OnDemandFragment;
import ps.intro.aylpro.fragment.SeriesFragment;

public class StreamsActivity extends FragmentInjectingActivity implements dagger.android.support.HasSupportFragmentInjector {

    private String streamType;

    DispatchingAndroidInjector<Fragment> fragmentInjector;

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Uses add rather than replace, so each call places another fragment in the container.
        transaction.add(R.id.content, fragment);
        transaction.commit();
    }

    private void loadStreamFragment() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("id")) {
            streamType = extras.getString("id");
        }

        Fragment fragment;
        if(streamType.equals("movie"))
            fragment = new MoviesFragment();
        else if(streamType.equals("series"))
            fragment = new SeriesFragment();
        else
            fragment = new OnDemandFragment();

        showFragment(fragment);
    }

    @Override
    public DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dagger.android.AndroidInjection.inject(this);
        setContentView(R.layout.activity_streams);
        loadStreamFragment();
    }
}
