/*
 * Activity base that gives its fragments an injector through HasSupportFragmentInjector. The
 * fragmentInjector field is set from outside this class and stays null until then.
 */
package ps.intro.aylpro.activities;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

public class FragmentInjectingActivity extends AppCompatActivity implements HasSupportFragmentInjector {

    DispatchingAndroidInjector<Fragment>    fragmentInjector;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
