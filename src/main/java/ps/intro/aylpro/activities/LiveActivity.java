/*
 * A full-screen live TV player. The activity lists categories, and the channels of one category,
 * from view models, and plays the chosen channel's stream in an ExoPlayer. When a channel starts,
 * a channel-info overlay appears and the program guide is fetched after a short delay. Remote keys
 * drive the screen: D-pad up and down switch channels with wrap-around, typed digits jump to a
 * channel number after a pause, and Enter or a tap opens the menu. Long presses open popups that
 * mark channels as favourite or locked and that move or lock categories; each change is written
 * both to its view model and as an ItemSetting. Locked items ask for a password kept in
 * preferences, and the player is released and rebuilt around the lifecycle through the saved
 * playing channel.
 */
package ps.intro.aylpro.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ps.intro.aylpro.QuickPlayerApp;
import ps.intro.aylpro.R;
import ps.intro.aylpro.adapter.LiveAdapter;
import ps.intro.aylpro.adapter.LiveCatAdapter;
import ps.intro.aylpro.model.Category;
import ps.intro.aylpro.model.Channel;
import ps.intro.aylpro.model.ItemSetting;
import ps.intro.aylpro.database.category.CategoryViewModel;
import ps.intro.aylpro.database.items.ChannelViewModel;
import ps.intro.aylpro.database.settings.ItemSettingViewModel;
import ps.intro.aylpro.di.ViewModelFactory;
import ps.intro.aylpro.model.EpgResponse;
import ps.intro.aylpro.network.PlayerApi;
import ps.intro.aylpro.network.RetrofitClient;
import ps.intro.aylpro.utils.PrefsUtils;
import ps.intro.aylpro.utils.TrackSelectionUtils;
import ps.intro.aylpro.utils.UrlBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields are null until onCreate runs ButterKnife.bind. The two index fields point into
 * whatever lists the adapters hold at that moment, so every reload of the adapters changes what
 * they refer to.
 */
public class LiveActivity extends FragmentInjectingActivity {
    @BindView(R.id.rv_channels)
    ListView channelsListView;
    @BindView(R.id.rv_packages)
    ListView categoriesListView;
    @BindView(R.id.channel_search_view)
    SearchView searchView;
    /**
     * Not bound by annotation: setupSearchView takes it from inside the SearchView.
     */
    EditText searchEditText;
    @BindView(R.id.channelNumber)
    TextView mChannelNumber;
    @BindView(R.id.channelName)
    TextView mChannelName;
    @BindView(R.id.channelGroup)
    TextView mChannelGroup;
    @BindView(R.id.iv_channel_image)
    ImageView mChannelImage;
    @BindView(R.id.egp_title)
    TextView epgTitle;
    @BindView(R.id.egp_description)
    TextView epgDescription;
    @BindView(R.id.epg_start)
    TextView epgStart;
    @BindView(R.id.epg_end)
    TextView epgEnd;
    @BindView(R.id.menu_layout)
    ConstraintLayout menuLayout, toolsLayout, channelDetailsLayout;
    @BindView(R.id.player_view)
    PlayerView playerView;
    /**
     * These buttons belong to the two settings popups, not to the activity layout, so the popup
     * setup methods assign them rather than ButterKnife.
     */
    Button favoriteButton, channelLockButton, categoryLockButton, categoryUpButton, categoryDownButton;
    @BindView(R.id.input_key)
    TextView typedNumberView;
    @BindView(R.id.track_selector)
    Button selectTracksButton;
    /**
     * Zero-based position in channelAdapter's current list. The overlay and number entry show it
     * as position plus one.
     */
    private int selectedChannelIndex = 0;
    /**
     * Position in categoryAdapter's list. onCreate starts it at 1, and showChannelInfo reads it
     * for the group name.
     */
    private int selectedCategoryIndex = 0;
    /**
     * Digits typed on the remote so far. Selecting a channel clears it, and so does committing a
     * number that is out of range.
     */
    private String digitBuffer = "";
    /**
     * Passed to ViewModelProviders in onCreate to build all three view models.
     */
    ViewModelFactory viewModelFactory;
    private ChannelViewModel channelViewModel;
    private CategoryViewModel categoryViewModel;
    private SimpleExoPlayer player;
    // The channel last played, played again when the screen returns after its player was released.
    private Channel playingChannel;
    /**
     * Rebuilt by every playChannel call. createMediaSource reads it, so it has to be set before
     * that call.
     */
    DataSource.Factory dataSourceFactory;
    private com.google.android.exoplayer2.source.MediaSource mediaSource;
    private PopupWindow channelSettingsPopup;
    private LiveAdapter channelAdapter;
    private LiveCatAdapter categoryAdapter;
    private ItemSettingViewModel itemSettingViewModel;
    private PopupWindow categorySettingsPopup;
    /**
     * Counts the one-second reschedules since the last digit. Each new digit resets it to 0, and
     * the commit fires once it passes 3.
     */
    private int keyInputTicks;
    /**
     * Created with the activity, so it posts to the main thread's looper, and every runnable below
     * touches views safely there.
     */
    private Handler handler = new Handler();
    /**
     * Shared by two jobs. Number entry stores its commit chain here, and showChannelInfo and the
     * left or right key store the overlay-hiding timer. removeCallbacks cancels only the runnable
     * stored here at that moment.
     */
    private Runnable commitDigitTask;
    /**
     * Makes only the first channel list delivered after launch start playback by itself; later
     * lists only refresh the view.
     */
    private boolean firstLoad = true;
    /**
     * One cookie store for the whole process. onCreate installs it as the default CookieHandler if
     * another handler is set.
     */
    private static final CookieManager cookieManager = new CookieManager();
    private DefaultTrackSelector trackSelector;
    /**
     * Outlives the player. saveTrackSelection copies the selector's parameters here before a
     * release, and playChannel applies them to each new selector, so track choices carry over
     * between channels.
     */
    private DefaultTrackSelector.Parameters trackParameters;
    /**
     * Set while the track dialog is open so a second press cannot stack a second dialog; the
     * dialog's dismiss callback clears it.
     */
    private boolean trackSelectionPending;
    /**
     * The pending delayed EPG fetch for the channel shown last. showChannelInfo cancels it before
     * scheduling a new one.
     */
    private Runnable loadEpgTask;
    private PlayerApi epgService;
    /**
     * Fed by onTouchEvent; turns taps and flings on the screen into menu toggles and swipe
     * callbacks.
     */
    private GestureDetector gestureDetector;

    static {
        // Cookies are kept only when they come from the same host that served the response.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Built once in onCreate and reused for every channel long press. The true flag makes the
     * popup focusable so remote keys reach its buttons, and the transparent background works with
     * setOutsideTouchable so a touch outside closes it.
     */
    private void setupChannelSettingsPopup() {
        View view = getLayoutInflater().inflate(R.layout.channel_settings, null, false);
        channelSettingsPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        channelSettingsPopup.setOutsideTouchable(true);
        channelSettingsPopup.setTouchable(true);
        channelSettingsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only the views are looked up here; showChannelMenu attaches new listeners each time it
        // opens, bound to the pressed channel.
        favoriteButton = view.findViewById(R.id.btn_favorite);
        channelLockButton = view.findViewById(R.id.btn_lock);
    }

    private void setupSearchView() {
        // search_src_text is the id of the text field inside the AppCompat SearchView, which gives
        // direct access to its colors, click handling and text.
        searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white_color));
        searchEditText.setHintTextColor(getResources().getColor(R.color.grey_light));
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard appears only after the field is tapped on purpose, not whenever
                // focus lands on it while moving with the D-pad.
                searchEditText.setShowSoftInputOnFocus(true);
                showKeyboard(view);
            }
        });
        ImageView closeIcon = searchView.findViewById(R.id.search_close_btn);
        closeIcon.setImageResource(R.drawable.ic_close_white_24dp);
        ImageView searchIcon = searchView.findViewById(R.id.search_button);
        searchIcon.setImageResource(R.drawable.ic_search_white_24dp);
        // Expanding the view and then clearing focus shows the field open without taking focus or
        // opening the keyboard when the screen loads.
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Each keystroke starts a new search. Old observers are removed first, so only one
                // observer writes results into the adapter however many keys were typed.
                if (!query.isEmpty()) {
                    channelViewModel.searchChannels(query);
                    channelViewModel.getSearchResults().removeObservers(LiveActivity.this);
                    channelViewModel.getSearchResults().observe(LiveActivity.this, new Observer<List<Channel>>() {
                        @Override
                        public void onChanged(List<Channel> searchResults) {
                            channelAdapter.setChannels(searchResults);
                        }
                    });
                } else {
                    // An empty query, such as after the text is cleared, brings back the channels
                    // of the selected category.
                    loadChannels(categoryAdapter.getCategory(selectedCategoryIndex).getCategoryId());
                }
                // Returning false leaves the SearchView to carry out its default handling as well.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }

    private boolean isMenuVisible() {
        return menuLayout.getVisibility() == View.VISIBLE;
    }

    // True when no password has been stored yet.
    private boolean isPasswordEmpty() {
        return PrefsUtils.getString("user_password").length() == 0;
    }

    private boolean isSearchVisible() {
        return searchView.getVisibility() == View.VISIBLE;
    }

    /**
     * Starts or restarts the commit timer after a digit is typed. The task runs once at once with
     * the counter at 0 and reschedules itself every second, so the number commits about four
     * seconds after the last digit. Example: a digit at t=0 sets the counter to 1, then 2, 3 and 4
     * at t=1, t=2 and t=3, and the run at t=4 sees 4 > 3 and commits.
     */
    private void handleDigitInput() {
        keyInputTicks = 0;
        // A chain still pending from the previous digit is cancelled, so only one chain counts.
        if (digitBuffer.length() > 1) {
            handler.removeCallbacks(commitDigitTask);
        }
        commitDigitTask = () -> {
            // The empty check covers a buffer already cleared by a channel selection while the
            // chain was still pending.
            if (keyInputTicks > 3 && !digitBuffer.isEmpty()) {
                // The buffer holds the number as the user sees it, one-based: "12" becomes index
                // 11.
                int channelIndex = Integer.parseInt(digitBuffer) - 1;
                // Checked against the count of the list on screen now, which may be a category,
                // favourites or search results.
                if (channelIndex >= 0 && channelIndex < channelAdapter.getCount()) {
                    typedNumberView.setVisibility(View.GONE);
                    selectedChannelIndex = channelIndex;
                    onChannelChanged();
                    selectChannel(selectedChannelIndex);
                } else {
                    // A number outside the list is dropped, so the next digit starts a fresh
                    // number.
                    digitBuffer = "";
                    typedNumberView.setVisibility(View.GONE);
                }
            } else {
                scheduleDigitCommit();
            }
        };
        commitDigitTask.run();
    }

    /**
     * Can be called more than once: with no player it does nothing. Leaving player null is the
     * signal onStart and onResume check before rebuilding from playingChannel.
     */
    private void releasePlayer() {
        if (player != null) {
            // Runs before release so the selector's parameters are copied while it still exists.
            saveTrackSelection();
            player.release();
            player = null;
            mediaSource = null;
            trackSelector = null;
        }
    }

    /**
     * Posting at uptime plus 1000 ms runs the task again one second from now, the same delay
     * postDelayed would give.
     */
    private void scheduleDigitCommit() {
        keyInputTicks++;
        long scheduledTime = SystemClock.uptimeMillis() + 1000;
        handler.postAtTime(commitDigitTask, scheduledTime);
    }

    private void onChannelChanged() {
    }

    /**
     * Called once, from onCreate. Every category list the view model delivers refills the adapter
     * and reloads the channels of the category at selectedCategoryIndex.
     */
    private void loadCategories() {
        categoryViewModel.loadCategories();
        categoryViewModel.getCategories().observe(this, new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {
                categoryAdapter.setCategories(categories);
                loadChannels(categoryAdapter.getCategory(selectedCategoryIndex).getCategoryId());
            }
        });
    }

    /**
     * Focusing the channel list and scrolling to the playing index lets the D-pad continue from
     * the current channel.
     */
    private void showMenu() {
        menuLayout.setVisibility(View.VISIBLE);
        toolsLayout.setVisibility(View.VISIBLE);
        channelsListView.requestFocus();
        channelsListView.setSelection(selectedChannelIndex);
        channelsListView.smoothScrollToPosition(selectedChannelIndex);
    }

    /**
     * The category list is hidden while searching, so the channel list shows only search results.
     */
    private void showSearch() {
        searchView.setVisibility(View.VISIBLE);
        searchView.requestFocus();
        categoriesListView.setVisibility(View.GONE);
    }

    /**
     * Enabled only when a player exists and its selector offers tracks. playChannel and every
     * player state change call this.
     */
    private void updateTrackButton() {
        selectTracksButton.setEnabled(player != null && TrackSelectionUtils.hasTrackSelection(trackSelector));
    }

    /**
     * Rebuilds the stored order from the adapter's current positions: each category gets its index
     * as order id. Example: after moving the category at index 3 up, it is stored with order 2 and
     * the one it passed with order 3.
     */
    private void saveCategoryOrder() {
        List<ItemSetting> categoryItems = new ArrayList<>();
        List<Category> categories = categoryAdapter.getCategories();
        for (int i = 0; i < categories.size(); i++) {
            // All categories are written with the same flag and the same last value, 2, that
            // saveCategory uses; only the id, position and lock state vary.
            categoryItems.add(new ItemSetting(categories.get(i).getCategoryId(), i, true, categories.get(i).isLocked(), 2));
        }
        itemSettingViewModel.upsertAll(categoryItems);
        // The item at index i was built from the category at index i, so each match copies that
        // category's own new position and lock flag back onto it before the full list is replaced.
        for (ItemSetting item : categoryItems) {
            for (Category category : categories) {
                if (item.getEntityId().equals(category.getCategoryId())) {
                    category.setOrderId(item.getItemOrder());
                    category.setLocked(item.isLocked());
                }
            }
        }
        categoryViewModel.replaceCategories(categories);
    }

    private com.google.android.exoplayer2.source.MediaSource createMediaSource(Uri uri) {
        // A download request registered for the URI takes precedence over the type-based
        // factories below.
        DownloadRequest downloadRequest = ((QuickPlayerApp) getApplication())
                .getDownloadTracker()
                .getDownloadRequest(uri);
        // When the URL ends in .ts, as playChannel builds it, Util.inferContentType returns
        // TYPE_OTHER, so live channels take the progressive branch.
        if (downloadRequest != null) {
            return com.google.android.exoplayer2.offline.DownloadHelper.createMediaSource(downloadRequest, dataSourceFactory);
        }
        // Only DASH, SS, HLS and TYPE_OTHER have a factory. Any other value throws IllegalStateException, which
        // selectChannel's catch swallows, so nothing plays.
        int type = Util.inferContentType(uri);
        switch (type) {
            case com.google.android.exoplayer2.C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case com.google.android.exoplayer2.C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case com.google.android.exoplayer2.C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case com.google.android.exoplayer2.C.TYPE_OTHER:
                return new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Used only by releasePlayer, so the parameters are saved exactly when a selector is about to
     * be discarded.
     */
    private void saveTrackSelection() {
        if (trackSelector != null) {
            trackParameters = trackSelector.getParameters();
        }
    }

    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The manager is looked up as a system service and may be missing, so the null check skips
        // showing the keyboard instead of crashing.
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Used to remove a category's lock from the settings popup. The right password unlocks the
     * category, saves it and closes the popup; the dialog closes in either case, so a wrong try
     * means opening the menu again.
     */
    private void promptCategoryPassword(final Category category) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        final EditText passwordText = view.findViewById(R.id.password);
        // With soft input turned off on focus and the window set to keep the keyboard hidden, the
        // keyboard opens only when the field is tapped.
        passwordText.setShowSoftInputOnFocus(false);
        passwordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard(view);
            }
        });
        Button enterButton = view.findViewById(R.id.enter_password);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The dialog is shown before the listener is attached; the button already exists in the
        // inflated view, so the order makes no difference.
        dialog.show();
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = passwordText.getText().toString();
                String savedPassword = PrefsUtils.getString("user_password");
                // An empty entry is rejected on its own, even before it is compared with the
                // stored password.
                if (!input.isEmpty() && input.equals(savedPassword)) {
                    category.setLocked(false);
                    saveCategory(category);
                    categorySettingsPopup.dismiss();
                } else {
                    showToast("Wrong Password");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens a locked category for browsing without clearing its lock. On success it does the same
     * steps as onCategoryItemClick does for an unlocked category.
     */
    private void promptCategoryPasswordSelect(final Category category, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        final EditText passwordText = view.findViewById(R.id.password);
        passwordText.setShowSoftInputOnFocus(false);
        passwordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard(view);
            }
        });
        Button enterButton = view.findViewById(R.id.enter_password);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = passwordText.getText().toString();
                String savedPassword = PrefsUtils.getString("user_password");
                if (!input.isEmpty() && input.equals(savedPassword)) {
                    selectedCategoryIndex = position;
                    selectedChannelIndex = 0;
                    loadChannels(category.getCategoryId());
                    onChannelChanged();
                    channelsListView.requestFocus();
                    channelsListView.setSelection(0);
                } else {
                    showToast("Wrong Password");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Removes a channel's lock from the channel settings popup. The matching password clears the
     * flag, saves it and closes the popup.
     */
    private void promptChannelPassword(final Channel channel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        final EditText passwordText = view.findViewById(R.id.password);
        passwordText.setShowSoftInputOnFocus(false);
        passwordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard(view);
            }
        });
        Button enterButton = view.findViewById(R.id.enter_password);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = passwordText.getText().toString();
                String savedPassword = PrefsUtils.getString("user_password");
                if (!input.isEmpty() && input.equals(savedPassword)) {
                    channel.setLocked(false);
                    saveChannel(channel);
                    channelSettingsPopup.dismiss();
                } else {
                    showToast("Wrong Password");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Plays a locked channel once after the password is checked, without clearing its lock. On
     * success it repeats selectChannel's unlocked branch, including leaving search and reloading
     * the channel's category.
     */
    private void promptChannelPasswordSelect(final Channel channel, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        final EditText passwordText = view.findViewById(R.id.password);
        passwordText.setShowSoftInputOnFocus(false);
        passwordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard(view);
            }
        });
        Button enterButton = view.findViewById(R.id.enter_password);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = passwordText.getText().toString();
                String savedPassword = PrefsUtils.getString("user_password");
                if (!input.isEmpty() && input.equals(savedPassword)) {
                    playChannel(channel);
                    showChannelInfo(position);
                    hideMenu();
                    digitBuffer = "";
                    if (isSearchVisible()) {
                        hideSearch();
                        loadChannels(channel.getCategoryId());
                    }
                } else {
                    showToast("Wrong Password");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Asynchronous: Retrofit delivers the callback on the main thread, so the views are updated
     * there. Only the first listing, the current program, is shown.
     */
    private void loadEpg(String streamId) {
        epgService.fetchShortEpg(UrlBuilder.buildEpgParams(streamId)).enqueue(new Callback<EpgResponse>() {
            @Override
            public void onResponse(Call<EpgResponse> call, Response<EpgResponse> response) {
                // A missing body or an empty list leaves the fields blank, as showChannelInfo
                // cleared them.
                if (response.body() != null && response.body().getEpgListings().size() > 0) {
                    epgStart.setText(SplashScreen.formatTimestamp((response.body().getEpgListings().get(0).getStartTimestamp()), "HH:mm"));
                    epgEnd.setText(SplashScreen.formatTimestamp((response.body().getEpgListings().get(0).getStopTimestamp()), "HH:mm"));
                    // The title and description arrive Base64 encoded and are decoded to bytes,
                    // then to text in the platform's default charset.
                    byte[] title = Base64.decode(response.body().getEpgListings().get(0).getTitle(), Base64.DEFAULT);
                    epgTitle.setText(new String(title));
                    byte[] description = Base64.decode(response.body().getEpgListings().get(0).getDescription(), Base64.DEFAULT);
                    epgDescription.setText(new String(description));
                }
            }

            // A failed request is ignored; the overlay keeps its empty guide fields.
            @Override
            public void onFailure(Call<EpgResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Saves the category and its ItemSetting with its current order and lock state, then redraws
     * the list so the lock mark updates.
     */
    private void saveCategory(Category category) {
        categoryViewModel.saveCategory(category);
        ItemSetting itemSetting = new ItemSetting(category.getCategoryId(), category.getOrderId(), true, category.isLocked(), 2);
        itemSettingViewModel.upsert(itemSetting);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Every call tears down the old player and builds a new one. releasePlayer leaves player null,
     * so the block below runs on every call.
     */
    private void playChannel(Channel channel) {
        releasePlayer();
        // Recorded before building, so the lifecycle methods can replay this channel even if
        // building fails.
        playingChannel = channel;
        if (player == null) {
            // The stream URL comes from the channel's stream id with a .ts ending, under the live
            // path.
            Uri channelUri = Uri.parse(UrlBuilder.buildStreamUrl("live", channel.getStreamId().toString() + ".ts"));
            dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(this, Util.getUserAgent(this, "aylpro"));
            com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
            RenderersFactory renderersFactory = ((QuickPlayerApp) getApplication()).getRenderersFactory(true);
            trackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);
            // Applies the track choices kept from the last player, or the default ones set in
            // onCreate.
            trackSelector.setParameters(trackParameters);
            player = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).build();
            player.addListener(new PlayerEventListener());
            player.setPlayWhenReady(true);
            // The player is attached to the view only when the package name contains "ylp".
            if (getPackageName().contains("ylp")) {
                playerView.setPlayer(player);
            }
            playerView.setUseController(false);
            playerView.setErrorMessageProvider(new PlayerErrorMessageProvider());
            playerView.setKeepScreenOn(true);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            // REPEAT_MODE_ONE makes the player start the item again when it ends.
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            // A source type with no factory throws here, after the player is built but before
            // prepare, and the exception reaches the caller.
            mediaSource = createMediaSource(channelUri);
            player.prepare(mediaSource);
            updateTrackButton();
        }
    }

    /**
     * Switches the channel list to one category or to favourites. The previous observer on the
     * same LiveData is removed before a new one is added, so loading again does not stack
     * observers that each rewrite the adapter.
     */
    private void loadChannels(String categoryId) {
        // "-1" is the Favorite category: it lists the favourite channels instead of one category.
        boolean showFavorites = categoryId.equals("-1");
        try {
            if (showFavorites) {
                channelViewModel.loadFavoriteChannels();
                channelViewModel.getFavoriteChannels().removeObservers(LiveActivity.this);
                channelViewModel.getFavoriteChannels().observe(LiveActivity.this, new Observer<List<Channel>>() {
                    @Override
                    public void onChanged(List<Channel> channels) {
                        channelAdapter.setChannels(channels);
                        // Each new list puts the selection back at the top and gives focus to the
                        // channel list.
                        channelsListView.setSelectionAfterHeaderView();
                        // The category index is passed as the id of the view that D-pad left moves
                        // to.
                        channelsListView.setNextFocusLeftId(selectedCategoryIndex);
                        channelsListView.requestFocus();
                        if (firstLoad) {
                            selectChannel(selectedChannelIndex);
                            firstLoad = false;
                        }
                    }
                });
            } else {
                channelViewModel.loadCategoryChannels(categoryId);
                channelViewModel.getChannels().removeObservers(LiveActivity.this);
                channelViewModel.getChannels().observe(LiveActivity.this, new Observer<List<Channel>>() {
                    @Override
                    public void onChanged(List<Channel> channels) {
                        channelAdapter.setChannels(channels);
                        channelsListView.setSelectionAfterHeaderView();
                        channelsListView.setNextFocusLeftId(selectedCategoryIndex);
                        channelsListView.requestFocus();
                        if (firstLoad) {
                            selectChannel(selectedChannelIndex);
                            firstLoad = false;
                        }
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Labels are chosen from the channel's current state each time the popup opens, and the
     * listeners are replaced so they act on this channel.
     */
    private void showChannelMenu(final Channel channel) {
        channelSettingsPopup.showAtLocation(playerView, Gravity.CENTER, 0, 0);
        if (channel.isFavorite()) {
            favoriteButton.setText(getResources().getString(R.string.remove_fav));
        } else {
            favoriteButton.setText(getResources().getString(R.string.add_fav));
        }
        if (channel.isLocked()) {
            channelLockButton.setText(getResources().getString(R.string.remove_lock));
        } else {
            channelLockButton.setText(getResources().getString(R.string.add_lock));
        }
        favoriteButton.setOnClickListener(view -> {
            // Favourite switches with no password and is saved right away.
            channel.setFavorite(!channel.isFavorite());
            saveChannel(channel);
            channelSettingsPopup.dismiss();
        });
        channelLockButton.setOnClickListener(view -> {
            // Locking needs a stored password first; without one the create dialog opens and the
            // channel stays unlocked. Removing a lock asks for the password, while adding one does
            // not.
            if (isPasswordEmpty()) {
                showCreatePasswordDialog();
            } else if (channel.isLocked()) {
                promptChannelPassword(channel);
            } else {
                channel.setLocked(true);
                saveChannel(channel);
                channelSettingsPopup.dismiss();
            }
        });
    }

    /**
     * Saves the channel, then writes its ItemSetting keyed by the stream id as a string, with its
     * position, favourite and lock flags and 1 as the last value.
     */
    private void saveChannel(Channel channel) {
        channelViewModel.updateChannel(channel);
        ItemSetting itemSetting = new ItemSetting(channel.getStreamId().toString(), channel.getPosition(), channel.isFavorite(), channel.isLocked(), 1);
        itemSettingViewModel.upsert(itemSetting);
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * Common path for every way of choosing a channel: click, number entry and the D-pad. When the
     * adapter returns no channel for the position, nothing happens.
     */
    private void selectChannel(int position) {
        Channel selectedChannel = channelAdapter.getChannel(position);
        if (selectedChannel != null) {
            try {
                if (!selectedChannel.isLocked()) {
                    playChannel(selectedChannel);
                    showChannelInfo(position);
                    hideMenu();
                    // Clearing the buffer stops a pending number entry from committing again.
                    digitBuffer = "";
                    // Leaving search takes the list back to the channel's own category, so it no
                    // longer shows search results.
                    if (isSearchVisible()) {
                        hideSearch();
                        loadChannels(selectedChannel.getCategoryId());
                    }
                } else {
                    // A locked channel plays only through the password dialog, which runs the same
                    // steps on success.
                    promptChannelPasswordSelect(selectedChannel, position);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The position sits in a one-element array so the inner listeners can change it, and it
     * follows the category as it moves. Example: opened at 2, Up twice reaches 0, and a third Up
     * is ignored by the bounds check.
     */
    private void showCategoryMenu(final int position) {
        final int[] index = {position};
        categorySettingsPopup.showAtLocation(playerView, Gravity.CENTER, 0, 0);
        categoryUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (index[0] > 0) {
                    categoryAdapter.moveUp(index[0]);
                    index[0] = index[0] - 1;
                    // Each single move is saved at once, so closing the popup at any time keeps
                    // the order shown.
                    saveCategoryOrder();
                    categoriesListView.setSelection(index[0]);
                }
            }
        });
        categoryDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (index[0] < categoryAdapter.getCount() - 1) {
                    categoryAdapter.moveDown(index[0]);
                    index[0] = index[0] + 1;
                    saveCategoryOrder();
                    categoriesListView.setSelection(index[0]);
                }
            }
        });
        // The label reflects the category at the position the popup opened at. The lock button
        // below acts on the category at the current index, after any moves.
        if (categoryAdapter.getCategory(position).isLocked()) {
            categoryLockButton.setText(getResources().getString(R.string.remove_lock));
        } else {
            categoryLockButton.setText(getResources().getString(R.string.add_lock));
        }
        categoryLockButton.setOnClickListener(view -> {
            if (isPasswordEmpty()) {
                showCreatePasswordDialog();
            } else {
                if (categoryAdapter.getCategory(index[0]).isLocked()) {
                    promptCategoryPassword(categoryAdapter.getCategory(index[0]));
                } else {
                    categoryAdapter.getCategory(index[0]).setLocked(true);
                    saveCategory(categoryAdapter.getCategory(index[0]));
                    categorySettingsPopup.dismiss();
                }
            }
        });
    }

    /**
     * Refreshes the channel-info overlay. Removing both callbacks first cancels the previous hide
     * timer, any number-entry chain and any guide fetch not yet sent, so quick zapping leaves only
     * the last channel's tasks running.
     */
    private void showChannelInfo(int position) {
        channelDetailsLayout.setVisibility(View.GONE);
        handler.removeCallbacks(commitDigitTask);
        handler.removeCallbacks(loadEpgTask);
        // Locale.ENGLISH keeps the digits ASCII. %03d pads to at least three places: position 4
        // shows "005", and position 1233 shows "1234".
        mChannelNumber.setText(String.format(Locale.ENGLISH, "%03d", position + 1));
        mChannelName.setText(channelAdapter.getChannel(position).getName());
        // The group name comes from selectedCategoryIndex, not from the channel itself.
        mChannelGroup.setText(categoryAdapter.getCategory(selectedCategoryIndex).getCategoryName());
        String logoUrl = channelAdapter.getChannel(position).getStreamIcon();
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .centerCrop();
        // Glide loads the logo in the background with the application context, showing the
        // placeholder image while loading and if it fails.
        com.bumptech.glide.Glide.with(getApplicationContext())
                .load(logoUrl)
                .apply(options)
                .into(mChannelImage);
        channelDetailsLayout.setVisibility(View.VISIBLE);
        // The fetch waits 1.5 seconds and is cancelled if another channel is shown first, so only
        // a channel the user stops on triggers a request.
        loadEpgTask = () -> loadEpg(channelAdapter.getChannel(position).getStreamId().toString());
        epgStart.setText("");
        epgEnd.setText("");
        epgTitle.setText("");
        epgDescription.setText("");
        handler.postDelayed(loadEpgTask, 1500);
        // Takes over commitDigitTask for the hide timer, so the overlay closes eight seconds after
        // showing.
        commitDigitTask = () -> channelDetailsLayout.setVisibility(View.GONE);
        handler.postDelayed(commitDigitTask, 8000);
    }

    private void hideMenu() {
        menuLayout.setVisibility(View.GONE);
        toolsLayout.setVisibility(View.GONE);
    }

    /**
     * When the query was non-empty, clearing the text reaches the query listener as an empty
     * query, which reloads the selected category's channels.
     */
    private void hideSearch() {
        searchView.setVisibility(View.GONE);
        searchEditText.setText("");
        searchView.clearFocus();
        categoriesListView.setVisibility(View.VISIBLE);
    }

    /**
     * Built once in onCreate; showCategoryMenu attaches new listeners to these buttons for each
     * category it opens.
     */
    private void setupCategorySettingsPopup() {
        View view = getLayoutInflater().inflate(R.layout.category_settings, null, false);
        categorySettingsPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        categorySettingsPopup.setOutsideTouchable(true);
        categorySettingsPopup.setTouchable(true);
        categorySettingsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        categoryLockButton = view.findViewById(R.id.btn_lock);
        categoryUpButton = view.findViewById(R.id.button_up);
        categoryDownButton = view.findViewById(R.id.button_down);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only key-down events are handled here; key-up and every key not handled below go to the
     * default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        // Back closes, in order, the search field, then the menu, and only then releases the
        // player and finishes the activity.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (isSearchVisible()) {
                hideSearch();
                return true;
            }
            if (isMenuVisible()) {
                hideMenu();
                return true;
            }
            if (playerView != null) {
                releasePlayer();
            }
            finish();
        }
        // Enter or centre opens the menu when it is hidden. While it is shown the key passes on,
        // so the focused list item receives the click.
        if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() || KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode()) {
            if (!isMenuVisible()) {
                showMenu();
                return true;
            }
        }
        // Left or right with the menu hidden only shows the overlay again for eight seconds; the
        // event still passes on afterwards.
        if ((KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode() || KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode()) && !isMenuVisible()) {
            if (channelDetailsLayout.getVisibility() == View.GONE) {
                channelDetailsLayout.setVisibility(View.VISIBLE);
                handler.removeCallbacks(commitDigitTask);
                commitDigitTask = () -> channelDetailsLayout.setVisibility(View.GONE);
                handler.postDelayed(commitDigitTask, 8000);
            }
        }
        if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode() && !isMenuVisible()) {
            // DPAD_DOWN moves to the previous channel and wraps from the first to the last. With
            // 50 channels, index 0 becomes 49.
            selectedChannelIndex = selectedChannelIndex == 0 ? channelAdapter.getCount() - 1 : selectedChannelIndex - 1;
            selectChannel(selectedChannelIndex);
            onChannelChanged();
            return true;
        }
        if (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode() && !isMenuVisible()) {
            // DPAD_UP moves to the next channel and wraps from the last to the first. With 50
            // channels, index 49 becomes 0.
            selectedChannelIndex = selectedChannelIndex == channelAdapter.getCount() - 1 ? 0 : selectedChannelIndex + 1;
            selectChannel(selectedChannelIndex);
            onChannelChanged();
            return true;
        }
        // The ten digit keys below all follow the same steps, each adding its own digit. They act
        // only while the menu is hidden.
        if ((KeyEvent.KEYCODE_0 == event.getKeyCode()) && !isMenuVisible()) {
            // The overlay shows the buffer as typed. A number larger than the list shows the
            // message instead, and its commit drops it.
            if (typedNumberView.getVisibility() == View.GONE) {
                typedNumberView.setVisibility(View.VISIBLE);
            }
            digitBuffer += "0";
            typedNumberView.setText(digitBuffer);
            // Compares the one-based number with the list size. With 120 channels, typing 1, 2, 5
            // gives 124 > 119, so the message is shown instead of the digits.
            if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                typedNumberView.setText("No exist data");
                handleDigitInput();
            } else {
                handleDigitInput();
            }
            // Consuming the digit keeps the default dispatch from also acting on it.
            return true;
        }
        if ((KeyEvent.KEYCODE_1 == event.getKeyCode()) && !isMenuVisible()) {
            if (typedNumberView.getVisibility() == View.GONE) {
                typedNumberView.setVisibility(View.VISIBLE);
            }
            digitBuffer += "1";
            typedNumberView.setText(digitBuffer);
            if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                typedNumberView.setText("No exist data");
                handleDigitInput();
            } else {
                handleDigitInput();
            }
            return true;
        }
        if ((KeyEvent.KEYCODE_2 == event.getKeyCode()) && !isMenuVisible()) {
            if (typedNumberView.getVisibility() == View.GONE) {
                typedNumberView.setVisibility(View.VISIBLE);
            }
            digitBuffer += "2";
            typedNumberView.setText(digitBuffer);
            if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                typedNumberView.setText("No exist data");
                handleDigitInput();
            } else {
                handleDigitInput();
            }
            return true;
        }
        if ((KeyEvent.KEYCODE_3 == event.getKeyCode()) && !isMenuVisible()) {
            if (typedNumberView.getVisibility() == View.GONE) {
                typedNumberView.setVisibility(View.VISIBLE);
            }
            digitBuffer += "3";
            typedNumberView.setText(digitBuffer);
            if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                typedNumberView.setText("No exist data");
                handleDigitInput();
            } else {
                handleDigitInput();
            }
            return true;
        }
        if ((KeyEvent.KEYCODE_4 == event.getKeyCode()) && !isMenuVisible()) {
            if (typedNumberView.getVisibility() == View.GONE) {
                typedNumberView.setVisibility(View.VISIBLE);
            }
            digitBuffer += "4";
            typedNumberView.setText(digitBuffer);
            if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                typedNumberView.setText("No exist data");
                handleDigitInput();
            } else {
                handleDigitInput();
            }
            return true;
        }
        if ((KeyEvent.KEYCODE_5 == event.getKeyCode()) && !isMenuVisible()) {
            if (typedNumberView.getVisibility() == View.GONE) {
                typedNumberView.setVisibility(View.VISIBLE);
            }
            digitBuffer += "5";
            typedNumberView.setText(digitBuffer);
            if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                typedNumberView.setText("No exist data");
                handleDigitInput();
            } else {
                handleDigitInput();
            }
            return true;
        }
        if ((KeyEvent.KEYCODE_6 == event.getKeyCode()) && !isMenuVisible()) {
            if (typedNumberView.getVisibility() == View.GONE) {
                typedNumberView.setVisibility(View.VISIBLE);
            }
            digitBuffer += "6";
            typedNumberView.setText(digitBuffer);
            if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                typedNumberView.setText("No exist data");
                handleDigitInput();
            } else {
                handleDigitInput();
            }
            return true;
        }
        if ((KeyEvent.KEYCODE_7 == event.getKeyCode()) && !isMenuVisible()) {
            if (typedNumberView.getVisibility() == View.GONE) {
                typedNumberView.setVisibility(View.VISIBLE);
            }
            digitBuffer += "7";
            typedNumberView.setText(digitBuffer);
            if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                typedNumberView.setText("No exist data");
                handleDigitInput();
            } else {
                handleDigitInput();
            }
            return true;
        }
        if ((KeyEvent.KEYCODE_8 == event.getKeyCode()) && !isMenuVisible()) {
            if (typedNumberView.getVisibility() == View.GONE) {
                typedNumberView.setVisibility(View.VISIBLE);
            }
            digitBuffer += "8";
            typedNumberView.setText(digitBuffer);
            if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                typedNumberView.setText("No exist data");
                handleDigitInput();
            } else {
                handleDigitInput();
            }
            return true;
        }
        if ((KeyEvent.KEYCODE_9 == event.getKeyCode()) && !isMenuVisible()) {
            if (typedNumberView.getVisibility() == View.GONE) {
                typedNumberView.setVisibility(View.VISIBLE);
            }
            digitBuffer += "9";
            typedNumberView.setText(digitBuffer);
            if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                typedNumberView.setText("No exist data");
                handleDigitInput();
            } else {
                handleDigitInput();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Follows the same order as the back key in dispatchKeyEvent: search first, then the menu,
     * then release and finish.
     */
    @Override
    public void onBackPressed() {
        if (isSearchVisible()) {
            hideSearch();
            return;
        }
        if (isMenuVisible()) {
            hideMenu();
        } else {
            if (playerView != null) {
                releasePlayer();
            }
            finish();
        }
    }

    /**
     * Clicking a channel row updates the index first, then goes through selectChannel so the lock
     * check applies.
     */
    @OnItemClick
    public void onChannelItemClick(AdapterView<?> parent, int position) {
        selectedChannelIndex = position;
        onChannelChanged();
        selectChannel(position);
    }

    /**
     * Order matters here. The layout is set before binding so the views exist, injection runs
     * before the view model lookups that use the factory, and the adapters are attached before
     * loadCategories. LiveData delivers only once the activity is started, so the popups and the
     * search view are ready before any data arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        dagger.android.AndroidInjection.inject(this);
        ButterKnife.bind(this);
        epgService = RetrofitClient.getRetrofit().create(PlayerApi.class);
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        try {
            selectedChannelIndex = 0;
            // Starts on the second category in the adapter.
            selectedCategoryIndex = 1;
        } catch (Exception ignored) {
        }
        // Default parameters, so the first playChannel has something to apply to its new selector.
        trackParameters = new DefaultTrackSelector.ParametersBuilder().build();
        channelViewModel = ViewModelProviders.of(this, viewModelFactory).get(ChannelViewModel.class);
        // The category view model is obtained only when the package name contains "ylp".
        if (getPackageName().contains("ylp")) {
            categoryViewModel = ViewModelProviders.of(this, viewModelFactory).get(CategoryViewModel.class);
        }
        itemSettingViewModel = ViewModelProviders.of(this, viewModelFactory).get(ItemSettingViewModel.class);
        channelAdapter = new LiveAdapter(this);
        categoryAdapter = new LiveCatAdapter(this);
        channelsListView.setAdapter(channelAdapter);
        categoriesListView.setAdapter(categoryAdapter);
        // The listener is an inner class and reaches the activity's menu and swipe methods.
        gestureDetector = new GestureDetector(this, new GestureListener());
        loadCategories();
        setupChannelSettingsPopup();
        setupCategorySettingsPopup();
        setupSearchView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning true consumes the long press, so no ordinary click follows it.
     */
    @OnItemLongClick
    public boolean onLongCategoryItemClick(AdapterView<?> parent, int position) {
        showCategoryMenu(position);
        return true;
    }

    @OnItemLongClick
    public boolean onLongChannelItemClick(AdapterView<?> parent, int position) {
        showChannelMenu(channelAdapter.getChannel(position));
        return true;
    }

    /**
     * A locked category asks for the password when one exists; with none stored it opens the
     * create dialog and stays closed until tapped again.
     */
    @OnItemClick
    public void onCategoryItemClick(AdapterView<?> parent, int position) {
        Category selectedCategory = categoryAdapter.getCategory(position);
        if (!selectedCategory.isLocked()) {
            selectedCategoryIndex = position;
            // Switching category restarts at the first channel; the new list loads asynchronously
            // through loadChannels.
            selectedChannelIndex = 0;
            loadChannels(selectedCategory.getCategoryId());
            onChannelChanged();
            channelsListView.requestFocus();
            channelsListView.setSelection(0);
        } else if (!isPasswordEmpty()) {
            promptCategoryPasswordSelect(selectedCategory, position);
        } else {
            showCreatePasswordDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause releases the player only when Util.SDK_INT <= 23, and onStop only when it is greater.
        // For any value, exactly one of the two does it.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @OnClick
    public void onSearchButtonClick() {
        showSearch();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the same condition as onStop, which calls playerView.onPause() and releases the player.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.onResume();
            }
            // Rebuilds only if a channel has played before; on first launch the first channel list
            // starts playback instead.
            if (player == null && playingChannel != null) {
                playChannel(playingChannel);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On older devices onPause released the player: it comes back here, as in onStart on newer ones.
        if (Util.SDK_INT <= Build.VERSION_CODES.M && player == null && playingChannel != null) {
            playChannel(playingChannel);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // From API 24 an activity can be paused while still visible in multi-window, so on those
        // versions the player keeps running until onStop.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches go to the gesture detector first; touches it does not handle fall back to the
        // default handling.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void onSwipeDown() {

    }

    @OnClick
    public void onSelectTracksButtonClick(View view) {
        // Opens the track dialog only from its own button, only when no dialog is already open and
        // only when the selector offers tracks.
        if (view == selectTracksButton
                && !trackSelectionPending
                && TrackSelectionUtils.hasTrackSelection(trackSelector)) {
            trackSelectionPending = true;
            TrackSelectionUtils.createTrackDialog(trackSelector, dismissedDialog -> trackSelectionPending = false)
                    .show(getSupportFragmentManager(), null);
        }
    }

    // Cycles through the player's resize modes, wrapping back to the first one.
    @OnClick
    public void setVideoAspectSize() {
        // Uses the ExoPlayer resize-mode constants, which run from FIT (0) to ZOOM (4) in order.
        // Example: FILL, the mode playChannel sets, goes to ZOOM and then back to FIT.
        int resizeMode = playerView.getResizeMode();
        if (resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        } else {
            playerView.setResizeMode(resizeMode + 1);
        }
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeUp() {

    }

    /**
     * Sets the password that the lock prompts compare against. Unlike them, this dialog stays open
     * after a failed check so the user can fix the input, and it closes only once the password is
     * saved.
     */
    public void showCreatePasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_new_password, null);
        TextView title = view.findViewById(R.id.dialog_title);
        title.setText(getResources().getString(R.string.create_pass));
        final EditText passwordText = view.findViewById(R.id.password);
        final EditText confirmPasswordText = view.findViewById(R.id.confirm_password);
        passwordText.setShowSoftInputOnFocus(false);
        confirmPasswordText.setShowSoftInputOnFocus(false);
        passwordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard(view);
            }
        });
        confirmPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard(view);
            }
        });
        Button saveButton = view.findViewById(R.id.save_password);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
        // Focus moves to the first field after showing; the keyboard still waits for a tap because
        // soft input on focus is off.
        passwordText.requestFocus();
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newPassword = passwordText.getText().toString();
                String repeatedPassword = confirmPasswordText.getText().toString();
                // Checked in order: both fields filled, each at least five characters of any kind,
                // then equal. Only the last case stores the value under user_password.
                if (newPassword.isEmpty() || repeatedPassword.isEmpty()) {
                    showToast(getString(R.string.pass_not_empty));
                } else if (newPassword.length() < 5 || repeatedPassword.length() < 5) {
                    showToast(getString(R.string.pass_only_5_digits));
                } else if (newPassword.equals(repeatedPassword)) {
                    showToast(getString(R.string.password_saved));
                    PrefsUtils.putString("user_password", newPassword);
                    dialog.dismiss();
                } else {
                    showToast(getString(R.string.pass_must_be_same));
                }
            }
        });
    }

    /**
     * Turns raw touches on the activity into a tap that toggles the menu and four swipe
     * directions.
     */
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent event) {
            // Returning true from onDown is needed for the detector to follow the gesture and
            // later report the fling or the tap.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent firstTouch, MotionEvent secondTouch,
                               float velocityX, float velocityY) {
            boolean handled = false;
            try {
                float distanceY = secondTouch.getY() - firstTouch.getY();
                float distanceX = secondTouch.getX() - firstTouch.getX();
                // The axis that moved farther decides the direction. A swipe needs over 100 pixels
                // of travel and over 100 pixels per second. Example: dx = -250, dy = 40 and
                // velocityX = -900 give a left swipe.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    if (Math.abs(distanceX) > 100 && Math.abs(velocityX) > 100) {
                        if (distanceX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        handled = true;
                    }
                } else if (Math.abs(distanceY) > 100 && Math.abs(velocityY) > 100) {
                    if (distanceY > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                    handled = true;
                }
            } catch (Exception exception) {
                exception.getMessage();
                exception.printStackTrace();
            }
            return handled;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // A single tap opens the menu when it is hidden and closes it when it is shown.
            if (!isMenuVisible()) {
                showMenu();
            } else {
                hideMenu();
            }
            return true;
        }
    }

    /**
     * Keeps playback going: an error is retried at once with the same prepared source, and a
     * position jump while an error is still recorded retries too.
     */
    private class PlayerEventListener implements Player.EventListener {
        @Override
        public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
            player.retry();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            if (player.getPlayerError() != null) {
                player.retry();
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Player state changes can add or remove tracks, so the track button's enabled state
            // is checked again.
            updateTrackButton();
        }
    }

    /**
     * Turns renderer errors into messages for the PlayerView. A decoder that could not start gets
     * a specific message, and every other error gets the generic one.
     */
    private class PlayerErrorMessageProvider implements ErrorMessageProvider<com.google.android.exoplayer2.ExoPlaybackException> {
        @Override
        public Pair<Integer, String> getErrorMessage(com.google.android.exoplayer2.ExoPlaybackException error) {
            String errorString = getString(R.string.error_generic);
            if (error.type == com.google.android.exoplayer2.ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = error.getRendererException();
                if (cause instanceof com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException) {
                    com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException decoderInitializationException = (com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException) cause;
                    // No codec info means no decoder was chosen at all: the failure came from
                    // querying decoders, from needing a secure decoder, or from having no decoder
                    // for the MIME type. With codec info present, the named decoder was found but
                    // could not be created.
                    if (decoderInitializationException.codecInfo == null) {
                        if (decoderInitializationException.getCause() instanceof com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException) {
                            errorString = getString(R.string.error_querying_decoders);
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errorString = getString(R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                        } else {
                            errorString = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                        }
                    } else {
                        errorString = getString(R.string.error_instantiating_decoder, decoderInitializationException.codecInfo.name);
                    }
                }
            }
            return Pair.create(0, errorString);
        }
    }
}
