/*
 * Account screen that, each time its view is created, binds its text views and fills them from
 * stored string preferences, plus a fixed app version label.
 */
package ps.intro.aylpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import ps.intro.aylpro.R;
import ps.intro.aylpro.utils.PrefsUtils;

public class UserInfoFragment extends Fragment {

    @BindView(R.id.tv_userCode)TextView mUserCode;
    @BindView(R.id.tv_expireDate)TextView mExpireDate;
    @BindView(R.id.tv_createDate)TextView mCreateDate;
    @BindView(R.id.tv_isTrial)TextView mIsTrial;
    @BindView(R.id.tv_macAddress)TextView mMacAddress;
    @BindView(R.id.tv_version)TextView mVersion;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info, container, false);
        // The fields must be bound before populateUserInfo writes to them.
        ButterKnife.bind(this, view);
        populateUserInfo();
        return view;
    }

    public void populateUserInfo() {
        // Each value is read by key from PrefsUtils at call time, so calling this again shows the
        // current stored values.
        mUserCode.setText(PrefsUtils.getString("username"));
        mExpireDate.setText(PrefsUtils.getString("exp_date"));
        mCreateDate.setText(PrefsUtils.getString("created_at"));
        mIsTrial.setText(PrefsUtils.getString("is_trial"));
        mVersion.setText("1.1.1");

    }
}
