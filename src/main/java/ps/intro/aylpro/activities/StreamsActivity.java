package ps.intro.aylpro.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.u;

import f.a.c_2;

import ps.intro.aylpro.R;
import ps.intro.aylpro.fragment.MoviesFragment;
import ps.intro.aylpro.fragment.OnDemandFragment;
import ps.intro.aylpro.fragment.SeriesFragment;

public class StreamsActivity extends FragmentInjectingActivity implements f.a.f.b {

    private String streamType;

    c_2<Fragment> fragmentInjector;

    private void showFragment(Fragment fragment) {
        u transaction = i().b();
        transaction.a(R.id.content, fragment);
        transaction.a();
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
    public c_2<Fragment> d() {
        return fragmentInjector;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        f.a.a.a(this);
        setContentView(R.layout.activity_streams);
        loadStreamFragment();
    }
}
