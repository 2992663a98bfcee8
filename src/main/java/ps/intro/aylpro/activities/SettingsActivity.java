/*
 * Settings screen that shows one page at a time in fragment_container. It opens on the user info
 * page and swaps pages when a navigation menu item is picked. Each pick builds a new fragment
 * instance that replaces the current one.
 */
package ps.intro.aylpro.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;

import ps.intro.aylpro.R;
import ps.intro.aylpro.fragment.PlayerFragment;
import ps.intro.aylpro.fragment.UserInfoFragment;
import ps.intro.aylpro.fragment.UserSettingsFragment;

public class SettingsActivity extends FragmentInjectingActivity {

    @BindView(R.id.settings_navigation)
    NavigationView settingsNavigation;

    /**
     * Returns true only when a transaction was committed, and the navigation listener passes that
     * result on. A null fragment commits nothing.
     */
    private boolean showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
            return true;
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        dagger.android.AndroidInjection.inject(this);
        // Must run before settingsNavigation is used below, because the field stays null until
        // views are bound.
        ButterKnife.bind(this);

        // Runs on every onCreate, even when savedInstanceState is non-null, so the first page is
        // always user info.
        showFragment(new UserInfoFragment());
        settingsNavigation.setNavigationItemSelectedListener(menuItem -> {
            Fragment fragment;
            switch (menuItem.getItemId()) {
                case R.id.menu_user_info:
                    fragment = new UserInfoFragment();
                    break;

                case R.id.menu_player:
                    fragment = new PlayerFragment();
                    break;

                case R.id.menu_user_settings:
                    fragment = new UserSettingsFragment();
                    break;

                default:
                    // Unknown menu ids give null, so showFragment returns false and the current
                    // page stays.
                    fragment = null;
                    break;
            }

            return showFragment(fragment);
        });
    }
}
