/*
 * Startup screen that either restores a saved login or shows an activation form, then downloads
 * the catalogue and opens MainActivity. onCreate sets up the view models and PrefsUtils, and then
 * (after the permission result on API 23 and above) initMacAddress picks a MAC and decideNextStep
 * chooses a path. The activation-code path runs activateDevice, which exchanges the code for a
 * username and password; the account path runs loadSavedCredentials and then verifyActivation. A
 * successful account check stores the user info and calls loadLiveData, which saves six lists and
 * ends by starting MainActivity. Every network failure falls back to showActivationForm.
 */
package ps.intro.aylpro.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ps.intro.aylpro.R;
import ps.intro.aylpro.model.ItemSetting;
import ps.intro.aylpro.model.Category;
import ps.intro.aylpro.model.Channel;
import ps.intro.aylpro.entity.SeriesCategory;
import ps.intro.aylpro.models.VodCategory;
import ps.intro.aylpro.database.category.CategoryViewModel;
import ps.intro.aylpro.database.category2.CategoryListViewModel;
import ps.intro.aylpro.database.items.ChannelViewModel;
import ps.intro.aylpro.database.series.SeriesViewModel;
import ps.intro.aylpro.database.seriescategory.SeriesCategoryViewModel;
import ps.intro.aylpro.database.settings.ItemSettingViewModel;
import ps.intro.aylpro.database.vod.VodViewModel;
import ps.intro.aylpro.di.ViewModelFactory;
import ps.intro.aylpro.model.AccountResponse;
import ps.intro.aylpro.network.ContentLists;
import ps.intro.aylpro.network.PlayerApi;
import ps.intro.aylpro.network.RetrofitClient;
import ps.intro.aylpro.utils.ApiRequester;
import ps.intro.aylpro.utils.PrefsUtils;
import ps.intro.aylpro.utils.UrlBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreen extends FragmentInjectingActivity {
    /**
     * Fallback returned by both MAC lookups when no matching interface is found or enumeration
     * throws; getDeviceMacAddress compares against it to tell whether a lookup succeeded.
     */
    public static String DEFAULT_MAC = "02:00:00:00:00:00";

    static {
        // Runs once when the class is first loaded, so the native setTimeZone is available before
        // any instance method can call it.
        System.loadLibrary("native-lib");
    }

    /**
     * Created in onCreate; verifyActivation and loadLiveData both use it, so neither may run
     * before onCreate.
     */
    private PlayerApi apiService;

    /**
     * Supplied by the Dagger injection in onCreate; every ViewModelProviders lookup in this class
     * depends on it, so injection must come before those lookups.
     */
    ViewModelFactory viewModelFactory;
    /**
     * Spinner entries: index 0 is activation-code mode and index 1 is account mode, matching the
     * activation_type_id preference and the position checks in startActivate and the spinner
     * listener.
     */
    private List<String> activationOptions = new ArrayList<>();
    /**
     * Set by initMacAddress and sent as both mac and sn by activateDevice.
     */
    private String macAddress;
    /**
     * Kept from loadLiveData so onDestroy can dispose it if the activity goes away while downloads
     * are running.
     */
    private Disposable contentDisposable;

    CategoryViewModel categoryViewModel;
    ChannelViewModel channelViewModel;
    VodViewModel movieViewModel;
    CategoryListViewModel vodCategoryViewModel;
    /**
     * Starts as the shared instance that saveCategories observes; saveChannels replaces it with a
     * separately keyed instance.
     */
    ItemSettingViewModel itemSettingViewModel;
    SeriesCategoryViewModel seriesCategoryViewModel;
    SeriesViewModel seriesViewModel;

    @BindView(R.id.activate_btn)
    Button activateButton;

    @BindView(R.id.activation_layout)
    ConstraintLayout activationLayout;

    @BindView(R.id.activation_message)
    TextView messageTxtView;

    @BindView(R.id.loading)
    ProgressBar mLoading;

    @BindView(R.id.spinner_activation)
    Spinner mActivationSpinner;

    @BindView(R.id.username_editText)
    EditText usernameEditBox;

    @BindView(R.id.password_editText)
    EditText passwordEditBox;

    @BindView(R.id.showPassword)
    CheckBox showPassword;

    /**
     * Treats str as Unix seconds and formats it with pattern str2 in the device's default time
     * zone; the value is multiplied by 1000 because Calendar takes milliseconds. Long.parseLong
     * throws NumberFormatException on empty or non-numeric input.
     */
    public static String formatTimestamp(String str, String str2) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str2, Locale.ENGLISH);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(Long.parseLong(str) * 1000);
        return simpleDateFormat.format(instance.getTime());
    }

    // Prefers the Wi-Fi address, then the Ethernet one.
    public static String getDeviceMacAddress() {
        String wifiMacAddress = getWifiMacAddress();
        String ethernetMacAddress = getEthernetMacAddress();
        return !wifiMacAddress.equals(DEFAULT_MAC) ? wifiMacAddress : !ethernetMacAddress.equals(DEFAULT_MAC) ? ethernetMacAddress : DEFAULT_MAC;
    }

    /**
     * Scans interfaces for one named eth0, ignoring case, and renders its hardware address as
     * lower-case hex pairs joined by colons, e.g. bytes 0x0A, 0xFF give "0a:ff". Returns an empty
     * string when that interface has no hardware address, and DEFAULT_MAC when no interface
     * matches or enumeration throws.
     */
    public static String getEthernetMacAddress() {
        try {
            for (NetworkInterface next : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (next.getName().equalsIgnoreCase("eth0")) {
                    byte[] hardwareAddress = next.getHardwareAddress();
                    if (hardwareAddress == null) {
                        return "";
                    }
                    StringBuilder builder = new StringBuilder();
                    for (byte b : hardwareAddress) {
                        // Masking with 255 turns a negative byte such as -1 into 255, so it prints
                        // as "ff" rather than a sign-extended value; single digits get a leading
                        // zero to keep two characters per byte.
                        String hexString = Integer.toHexString(b & 255);
                        if (hexString.length() == 1) {
                            hexString = "0" + hexString;
                        }
                        builder.append(hexString + ":");
                    }
                    // Drops the trailing colon left by the loop.
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    return builder.toString();
                }
            }
        } catch (Exception e2) {
            e2.getMessage();
        }
        return DEFAULT_MAC;
    }

    /**
     * Same formatting and fallbacks as getEthernetMacAddress, but for the interface named wlan0.
     */
    public static String getWifiMacAddress() {
        try {
            for (NetworkInterface next : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (next.getName().equalsIgnoreCase("wlan0")) {
                    byte[] hardwareAddress = next.getHardwareAddress();
                    if (hardwareAddress == null) {
                        return "";
                    }
                    StringBuilder builder = new StringBuilder();
                    for (byte b : hardwareAddress) {
                        String hexString = Integer.toHexString(b & 255);
                        if (hexString.length() == 1) {
                            hexString = "0" + hexString;
                        }
                        builder.append(hexString + ":");
                    }
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    return builder.toString();
                }
            }
        } catch (Exception e2) {
            e2.getMessage();
        }
        return DEFAULT_MAC;
    }

    /**
     * Requests the three listed permissions with request code 1; onRequestPermissionsResult
     * continues start-up only when that code comes back.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.RECEIVE_BOOT_COMPLETED"}, 1);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.RECEIVE_BOOT_COMPLETED"}, 1);
        }
    }

    /**
     * Counterpart of showLoading; every failure path ends here so the user can enter a code or
     * credentials again.
     */
    private void showActivationForm() {
        this.mLoading.setVisibility(View.GONE);
        activationLayout.setVisibility(View.VISIBLE);
        usernameEditBox.requestFocus();
    }

    private void showKeyboard(View view) {
        // showSoftInput is skipped when the input service is unavailable.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    private void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
        mLoading.requestFocus();
        activationLayout.setVisibility(View.GONE);
    }

    private void showMessage(String message) {
        this.messageTxtView.setText(message);
        this.messageTxtView.setVisibility(View.VISIBLE);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves the MAC once and stores it under mac_address, so later launches reuse the stored
     * value instead of querying interfaces again. It then restores the saved activation mode in
     * the spinner and continues start-up.
     */
    private void initMacAddress() {
        if (PrefsUtils.getString("mac_address").length() == 0) {
            String macAddress2 = getDeviceMacAddress();
            this.macAddress = macAddress2;
            PrefsUtils.putString("mac_address", macAddress2);
        } else {
            this.macAddress = PrefsUtils.getString("mac_address");
        }
        this.mActivationSpinner.setSelection(PrefsUtils.preferences.getInt("activation_type_id", 0));
        decideNextStep();
    }

    private void decideNextStep() {
        // Takes the activation-code path only when a code is saved and the saved mode is 0;
        // otherwise it tries the stored username and password. E.g. a saved code with
        // activation_type_id 1 still goes to loadSavedCredentials.
        if (PrefsUtils.getString("Active code").length() == 0 || PrefsUtils.preferences.getInt("activation_type_id", 0) != 0) {
            loadSavedCredentials();
        } else {
            activateDevice();
        }
    }

    private void loadSavedCredentials() {
        // With no stored username there is nothing to verify, so the form is shown; otherwise the
        // fields are pre-filled, so a failed check leaves them ready for editing.
        if (PrefsUtils.getString("username").length() == 0) {
            showActivationForm();
            return;
        }
        this.usernameEditBox.setText(PrefsUtils.getString("username"));
        this.passwordEditBox.setText(PrefsUtils.getString("password"));
        showLoading();
        verifyActivation();
    }

    /**
     * Implemented in native-lib; called with the full request URL after a successful account
     * check.
     */
    public static native void setTimeZone(String str);

    /**
     * Requests account info from the URL given by UrlBuilder.build() and routes the reply. A
     * transport failure or a missing body shows a toast and the form, and auth other than "1"
     * reports a missing account. Otherwise the status decides between storing the account and
     * loading content, or showing an expired, disabled or banned message.
     */
    private void verifyActivation() {
        apiService.fetchAccountInfo(UrlBuilder.build()).enqueue(new Callback<AccountResponse>() {

            @Override
            public void onFailure(Call<AccountResponse> call, Throwable th) {
                th.getLocalizedMessage();
                showToast(getString(R.string.not_online));
                showActivationForm();
            }

            @Override
            public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                if (response.body() == null) {
                    showToast(getString(R.string.not_online));
                    showActivationForm();
                } else if (response.body().getUserInfo().getAuth().equals("1")) {
                    // Maps the account status onto a code handled below.
                    String status = response.body().getUserInfo().getStatus();
                    switch (status) {
                        case "Disabled":
                            status = "2";
                            break;
                        case "Expired":
                            status = "1";
                            break;
                        case "Active":
                            status = "0";
                            break;
                        case "Banned":
                            status = "3";
                            break;
                        default:
                            status = "-1";
                    }
                    // Only code 0 continues to loading; the default case, -1 for an unknown
                    // status, returns without switching views.
                    switch (status) {
                        case "0":
                            PrefsUtils.putString("status", response.body().getUserInfo().getStatus());
                            PrefsUtils.putString("username", response.body().getUserInfo().getUsername());
                            PrefsUtils.putString("password", response.body().getUserInfo().getPassword());
                            // Passes the request URL, read from the raw OkHttp response, to the
                            // native setTimeZone.
                            setTimeZone(response.raw().request().url().toString());
                            PrefsUtils.putString("message", response.body().getUserInfo().getMessage());
                            // An empty expiry is stored as "Forever" and exp_date_long is left as
                            // it was; otherwise both the formatted date and the raw seconds are
                            // kept.
                            if (response.body().getUserInfo().getExpDate().equals("")) {
                                PrefsUtils.putString("exp_date", "Forever");
                            } else {
                                PrefsUtils.putString("exp_date", formatTimestamp(response.body().getUserInfo().getExpDate(), "yyyy/MM/dd"));
                                PrefsUtils.putString("exp_date_long", response.body().getUserInfo().getExpDate());
                            }
                            PrefsUtils.putString("created_at", formatTimestamp(response.body().getUserInfo().getCreatedAt(), "yyyy/MM/dd"));
                            PrefsUtils.putString("created_at_long", response.body().getUserInfo().getCreatedAt());
                            // is_trial is stored as "no" only for "0"; any other value becomes
                            // "yes".
                            PrefsUtils.putString("is_trial", response.body().getUserInfo().getIsTrial().equals("0") ? "no" : "yes");
                            // Content download starts only after every account field has been
                            // stored.
                            loadLiveData();
                            return;
                        case "1":
                            showMessage(getResources().getString(R.string.activate_expired));
                            showActivationForm();
                            return;
                        case "2":
                            showMessage(getResources().getString(R.string.activate_disabled));
                            showActivationForm();
                            return;
                        case "3":
                            showMessage(getResources().getString(R.string.activate_banned));
                            showActivationForm();
                            return;
                        default:
                            return;
                    }
                } else {
                    showMessage(getResources().getString(R.string.account_notexist));
                    showActivationForm();
                }
            }
        });
    }

    @OnClick({R.id.password_editText})
    public void onPasswordClicked(View view) {
        showKeyboard(view);
    }

    @Override
    public void onRequestPermissionsResult(int i2, String[] strArr, int[] iArr) {
        // Only request code 1 is handled. An empty result, or a first result other than 0
        // (PERMISSION_GRANTED), closes the activity; otherwise start-up continues with
        // initMacAddress. Only the first entry is checked.
        if (i2 == 1) {
            if (iArr.length <= 0 || iArr[0] != 0) {
                finish();
            } else {
                initMacAddress();
            }
        }
    }

    @OnClick({R.id.username_editText})
    public void onUsernameClicked(View view) {
        showKeyboard(view);
    }

    public void loadLiveData() {
        // zip waits for one item from each of the six requests and combines them through the
        // ContentLists constructor, so onNext runs once with everything and any single failure
        // goes to onError instead. Requests are subscribed on a new thread and results delivered
        // on the main thread, where the view models and LiveData observers are used.
        Observable.zip(this.apiService.fetchChannels(UrlBuilder.build("get_live_streams")), this.apiService.fetchLiveCategories(UrlBuilder.build("get_live_categories")), this.apiService.fetchMovies(UrlBuilder.build("get_vod_streams")), this.apiService.fetchVodCategories(UrlBuilder.build("get_vod_categories")), this.apiService.fetchSeries(UrlBuilder.build("get_series")), this.apiService.fetchSeriesCategories(UrlBuilder.build("get_series_categories")), ContentLists::new).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new io.reactivex.Observer<ContentLists>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
                th.getLocalizedMessage();
                showToast(getString(R.string.not_online));
                showActivationForm();
            }

            @Override
            public void onNext(ContentLists contentLists) {
                movieViewModel.saveMovies(contentLists.getMovies());
                // Before saving, Favorite (id -1) is inserted first and UNCATEGORIZED (id 0) is
                // appended last; the response lists are modified in place.
                VodCategory favoriteCategory = new VodCategory("-1", "Favorite", 0);
                VodCategory uncategorizedCategory = new VodCategory("0", "UNCATEGORIZED", 0);
                SeriesCategory seriesFavoriteCategory = new SeriesCategory("-1", "Favorite", 0);
                contentLists.getVodCategories().add(0, favoriteCategory);
                contentLists.getVodCategories().add(uncategorizedCategory);
                vodCategoryViewModel.saveCategories(contentLists.getVodCategories());
                seriesViewModel.saveSeries(contentLists.getSeriesList());
                // Series categories get only the Favorite entry at the front.
                contentLists.getSeriesCategories().add(0, seriesFavoriteCategory);
                seriesCategoryViewModel.saveCategories(contentLists.getSeriesCategories());
                // Live content goes last because saveChannels is what opens MainActivity.
                saveStreamBundle(contentLists);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                contentDisposable = disposable;
            }
        });
    }

    /**
     * Saves live categories first, then waits one second on the main thread before saving
     * channels. The category observer must be registered on the shared itemSettingViewModel before
     * saveChannels swaps that field.
     */
    private void saveStreamBundle(ContentLists contentLists) {
        saveCategories(contentLists.getLiveCategories());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                saveChannels(contentLists.getStreams());
            }
        }, 1000);
    }

    private void saveChannels(List<Channel> channels) {
        // Its own instance: the shared one still holds the categories' list, which would reach this observer at once.
        this.itemSettingViewModel = ViewModelProviders.of(this, viewModelFactory).get("channels", ItemSettingViewModel.class);
        // Loads settings for origin 1 (channels); the loop below also applies only items with
        // origin 1.
        this.itemSettingViewModel.loadItems(1);
        this.itemSettingViewModel.getItems().observe(this, new Observer<List<ItemSetting>>() {
            @Override
            public void onChanged(List<ItemSetting> list) {
                if (list != null) {
                    for (ItemSetting item : list) {
                        for (Channel channel : channels) {
                            // Matches each setting to a channel by the stream id as text and
                            // copies its favorite and locked flags; the nested loops cost settings
                            // times channels.
                            if (item.getEntityId().equals(channel.getStreamId().toString()) && item.getOrigin() == 1) {
                                channel.setFavorite(item.isFavorite());
                                channel.setLocked(item.isLocked());
                            }
                        }
                    }
                }
                // Runs on every emission of the settings list; the first one replaces all
                // channels, starts MainActivity and finishes this screen.
                channelViewModel.replaceAll(channels);
                startActivity(new Intent(SplashScreen.this, MainActivity.class));
                finish();
            }
        });
    }

    /**
     * Prepends a Favorite category with id -1, loads origin-2 settings on the shared
     * itemSettingViewModel and, whenever they arrive, copies stored order and lock state by
     * category id before replacing all categories. The caller's list is modified in place and
     * gains the Favorite entry.
     */
    private void saveCategories(List<Category> categories) {
        categories.add(0, new Category("-1", "Favorite", 0, false, 0));
        this.itemSettingViewModel.loadItems(2);
        this.itemSettingViewModel.getItems().observe(this, new Observer<List<ItemSetting>>() {
            @Override
            public void onChanged(List<ItemSetting> list) {
                if (list != null) {
                    for (ItemSetting item : list) {
                        for (Category category : categories) {
                            if (item.getEntityId().equals(category.getCategoryId()) && item.getOrigin() == 2) {
                                category.setOrderId(item.getItemOrder());
                                category.setLocked(item.isLocked());
                            }
                        }
                    }
                }
                categoryViewModel.replaceCategories(categories);
            }
        });
    }

    @OnClick({R.id.activate_btn})
    public void startActivate() {
        // Mode 1 needs both trimmed fields non-empty; it stores the credentials, marks account
        // mode and verifies. Mode 0 needs only the first field, stores it as the activation code
        // and activates. Input that fails these checks does nothing and shows no message.
        int selectedItemPosition = this.mActivationSpinner.getSelectedItemPosition();
        if (selectedItemPosition != 0) {
            if (selectedItemPosition == 1 && !this.usernameEditBox.getText().toString().trim().isEmpty() && !this.passwordEditBox.getText().toString().trim().isEmpty()) {
                PrefsUtils.putString("username", this.usernameEditBox.getText().toString().trim());
                PrefsUtils.putString("password", this.passwordEditBox.getText().toString().trim());
                PrefsUtils.putInt("activation_type_id", 1);
                PrefsUtils.putBoolean("activation_type", true);
                PrefsUtils.putBoolean("runOnStartUp", false);
                showLoading();
                showMessage(getResources().getString(R.string.loading));
                verifyActivation();
            }
        } else if (!this.usernameEditBox.getText().toString().trim().isEmpty()) {
            showLoading();
            showMessage(getResources().getString(R.string.loading));
            PrefsUtils.putInt("activation_type_id", 0);
            PrefsUtils.putString("Active code", this.usernameEditBox.getText().toString().trim());
            PrefsUtils.putBoolean("runOnStartUp", false);
            activateDevice();
        }
    }

    /**
     * Builds a JSON request with the saved code, the MAC as both mac and sn, the device name and
     * group 2, and sends it through ApiRequester. this.macAddress must already be set by
     * initMacAddress.
     */
    private void activateDevice() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("mode", "active");
            jSONObject.put("code", PrefsUtils.getString("Active code"));
            jSONObject.put("mac", this.macAddress);
            jSONObject.put("sn", this.macAddress);
            jSONObject.put("model", Build.DEVICE);
            jSONObject.put("group", 2);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        ApiRequester.getInstance().request(jSONObject, new ApiRequester.ApiCallback() {

            @Override
            public void onError(com.android.volley.VolleyError error) {
                error.printStackTrace();
                showToast(getString(R.string.not_online));
                showActivationForm();
            }

            @Override
            public void onSuccess(JSONObject jSONObject) {
                try {
                    int i2 = jSONObject.getInt("status");
                    // A missing status, message or credential field throws JSONException, which
                    // the catch below handles.
                    String str = "" + jSONObject.getString("message");
                    // Status 100 or 101 stores the returned username and password, and
                    // loadSavedCredentials then verifies them; any other status shows the form
                    // with the server message.
                    if (i2 == 100 || i2 == 101) {
                        PrefsUtils.putString("username", jSONObject.getString("username"));
                        PrefsUtils.putString("password", jSONObject.getString("password"));
                        loadSavedCredentials();
                        return;
                    }
                    showActivationForm();
                    showMessage(str);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_screen);
        // Binding fills the view fields before the spinner setup below uses them.
        ButterKnife.bind(this);
        // Injection supplies viewModelFactory, which the lookups below need.
        dagger.android.AndroidInjection.inject(this);
        apiService = RetrofitClient.getRetrofit().create(PlayerApi.class);
        channelViewModel = ViewModelProviders.of(this, viewModelFactory).get(ChannelViewModel.class);
        categoryViewModel = ViewModelProviders.of(this, viewModelFactory).get(CategoryViewModel.class);
        movieViewModel = ViewModelProviders.of(this, viewModelFactory).get(VodViewModel.class);
        vodCategoryViewModel = ViewModelProviders.of(this, viewModelFactory).get(CategoryListViewModel.class);
        seriesCategoryViewModel = ViewModelProviders.of(this, viewModelFactory).get(SeriesCategoryViewModel.class);
        seriesViewModel = ViewModelProviders.of(this, viewModelFactory).get(SeriesViewModel.class);
        itemSettingViewModel = ViewModelProviders.of(this, viewModelFactory).get(ItemSettingViewModel.class);
        SharedPreferences sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        // PrefsUtils keeps these as static fields; every PrefsUtils read in this class depends on
        // this assignment happening first.
        PrefsUtils.preferences = sharedPreferences;
        PrefsUtils.editor = sharedPreferences.edit();
        this.activationOptions.add("Active code");
        this.activationOptions.add("Account");
        this.mActivationSpinner.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, this.activationOptions));
        this.mActivationSpinner.setSelection(PrefsUtils.preferences.getInt("activation_type_id", 0));
        this.mActivationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 1 shows the username, password and show-password views; position 0
                // reuses the username box for the activation code and hides the rest. Any other
                // position is ignored.
                if (position != 0) {
                    if (position != 1) {
                        return;
                    }
                    usernameEditBox.setVisibility(View.VISIBLE);
                    passwordEditBox.setVisibility(View.VISIBLE);
                    showPassword.setVisibility(View.VISIBLE);
                    usernameEditBox.setHint(getResources().getString(R.string.username));
                } else {
                    usernameEditBox.setVisibility(View.VISIBLE);
                    usernameEditBox.setHint(getResources().getString(R.string.active_code));
                    passwordEditBox.setVisibility(View.GONE);
                    showPassword.setVisibility(View.GONE);
                }
                usernameEditBox.requestFocus();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        this.showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                passwordEditBox.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            }
        });
        // On API 23 and above, start-up waits for the permission callback; older versions continue
        // straight away.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions();
        } else {
            initMacAddress();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops delivery to the observer once the activity is gone; the field is null if
        // loadLiveData never subscribed.
        if (contentDisposable != null) {
            contentDisposable.dispose();
        }
        super.onDestroy();
    }
}
