package ps.intro.aylpro.activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import common.android.Logger;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.DisplayManager;
import org.videolan.libvlc.util.VLCVideoLayout;

import ps.intro.aylpro.R;
import ps.intro.aylpro.adapter.LiveAdapter;
import ps.intro.aylpro.adapter.LiveCatAdapter;
import ps.intro.aylpro.database.category.CategoryViewModel;
import ps.intro.aylpro.database.items.ChannelViewModel;
import ps.intro.aylpro.database.settings.ItemSettingViewModel;
import ps.intro.aylpro.di.ViewModelFactory;
import ps.intro.aylpro.model.Category;
import ps.intro.aylpro.model.Channel;
import ps.intro.aylpro.model.ChannelItem;
import ps.intro.aylpro.model.EpgResponse;
import ps.intro.aylpro.network.PlayerApi;
import ps.intro.aylpro.network.RetrofitClient;
import ps.intro.aylpro.utils.PrefsUtils;
import ps.intro.aylpro.utils.UrlBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A full-screen live TV player built on libVLC, with a category list, a channel list and an info
 * panel. It supports number-key channel entry, favourites, and password locks on channels and
 * categories.
 */
public class LiveActivityVlc extends FragmentInjectingActivity {
    private static final String TAG = LiveActivityVlc.class.getName();
    /**
     * A single cookie manager is shared by every instance. It only accepts cookies from the server
     * that set them.
     */
    private static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private int digitPressCount;
    private PopupWindow channelSettingsPopup;
    private ItemSettingViewModel favoriteViewModel;
    private LiveAdapter liveAdapter;
    private LiveCatAdapter liveCatAdapter;
    private ChannelViewModel channelViewModel;
    private CategoryViewModel categoryViewModel;
    private IVLCVout vlcVout;
    private PlayerApi apiService;
    private int channelIndex = 0;
    private int categoryIndex = 0;
    private String digitInput = "";
    private Runnable hideInfoRunnable;
    private Handler handler = new Handler();
    private boolean firstLoad = true;
    private GestureDetector gestureDetector;
    private PopupWindow categorySettingsPopup;

    @BindView(R.id.channel_details_layout)
    ConstraintLayout channelDetailsLayout;
    @BindView(R.id.rv_channels)
    ListView channelsRV;
    @BindView(R.id.rv_packages)
    ListView packagesRV;
    @BindView(R.id.egp_description)
    TextView epgDescription;
    @BindView(R.id.epg_end)
    TextView epgEnd;
    @BindView(R.id.epg_start)
    TextView epgStart;
    @BindView(R.id.channelGroup)
    TextView mChannelGroup;
    @BindView(R.id.iv_channel_image)
    ImageView mChannelImage;
    @BindView(R.id.channelNumber)
    TextView mChannelNumber;
    @BindView(R.id.loading)
    ProgressBar loadingProgress;
    @BindView(R.id.egp_title)
    TextView epgTitle;
    @BindView(R.id.channelName)
    TextView mChannelName;
    @BindView(R.id.player_root)
    View mRootView;
    @BindView(R.id.video_layout)
    VLCVideoLayout mVideoLayout;
    @BindView(R.id.menu_layout)
    ConstraintLayout menuLayout;
    @BindView(R.id.tools_layout)
    ConstraintLayout menuLayout2;
    Button favoriteButton;
    Button channelLockButton;
    @BindView(R.id.channel_search_view)
    SearchView searchView;
    @BindView(R.id.input_key)
    TextView search_key;
    @BindView(R.id.track_selector)
    Button selectTracksButton;
    Button categoryLockButton;
    Button moveUpButton;
    Button moveDownButton;
    EditText searchEditText;
    ViewModelFactory viewModelFactory;
    private Media media;
    private LibVLC libVlc = null;
    private MediaPlayer mediaPlayer = null;
    public DisplayManager displayManager;

    private void hideSearch() {
        searchView.setVisibility(View.GONE);
        // Closing the search clears its text and shows the category list again in its place.
        searchEditText.setText("");
        searchView.clearFocus();
        packagesRV.setVisibility(View.VISIBLE);
    }

    private void initCategoryPopup() {
        View view = getLayoutInflater().inflate(R.layout.category_settings, null, false);
        categorySettingsPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        categorySettingsPopup.setOutsideTouchable(true);
        categorySettingsPopup.setTouchable(true);
        categorySettingsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        categoryLockButton = view.findViewById(R.id.btn_lock);
        moveUpButton = view.findViewById(R.id.button_up);
        moveDownButton = view.findViewById(R.id.button_down);
    }

    private void initChannelPopup() {
        View view = getLayoutInflater().inflate(R.layout.channel_settings, null, false);
        channelSettingsPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        channelSettingsPopup.setOutsideTouchable(true);
        channelSettingsPopup.setTouchable(true);
        channelSettingsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        favoriteButton = view.findViewById(R.id.btn_favorite);
        channelLockButton = view.findViewById(R.id.btn_lock);
    }

    private void initSearchView() {
        searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white_color));
        searchEditText.setHintTextColor(getResources().getColor(R.color.grey_light));
        ImageView closeIcon = searchView.findViewById(R.id.search_close_btn);
        closeIcon.setImageResource(R.drawable.ic_close_white_24dp);
        ImageView searchIcon = searchView.findViewById(R.id.search_button);
        searchIcon.setImageResource(R.drawable.ic_search_white_24dp);
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String key) {
                if (!key.isEmpty()) {
                    channelViewModel.search(key);
                    channelViewModel.getSearchResults().removeObservers(LiveActivityVlc.this);
                    channelViewModel.getSearchResults().observe(LiveActivityVlc.this, new Observer<List<Channel>>() {
                        @Override
                        public void onChanged(List<Channel> channels) {
                            liveAdapter.setChannels(channels);
                        }
                    });
                } else {
                    loadChannels(liveCatAdapter.getCategory(categoryIndex).getCategoryId());
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String text) {
                return false;
            }
        });
    }

    private boolean isMenuVisible() {
        return menuLayout.getVisibility() == View.VISIBLE;
    }

    private boolean isPasswordEmpty() {
        // The password is kept in preferences under "user_password". An empty value means no
        // password has been created yet.
        return PrefsUtils.getString("user_password").length() == 0;
    }

    private boolean isSearchVisible() {
        return searchView.getVisibility() == View.VISIBLE;
    }

    /**
     * Starts the delay before a typed channel number is acted on. The counter is reset, and the
     * check then re-posts itself every second. After four one-second polls the counter passes 3
     * and the typed number is used. With a single pending check, that is about four seconds after
     * the last digit.
     */
    private void jumpToTypedChannel() {
        digitPressCount = 0;
        // A check still pending from the previous digit is cancelled, so only one check counts.
        if (digitInput.length() > 1) {
            handler.removeCallbacks(hideInfoRunnable);
        }
        // The same field also holds the info-panel hide task set in showChannelInfo. Whichever
        // task was assigned last is the one that removeCallbacks will cancel.
        hideInfoRunnable = () -> {
            if (digitPressCount > 3 && !digitInput.isEmpty()) {
                // Channel numbers are one-based on screen, so a typed "12" selects list index 11.
                int channelIdx = Integer.parseInt(digitInput) - 1;
                if (channelIdx >= 0 && channelIdx < liveAdapter.getCount()) {
                    search_key.setVisibility(View.GONE);
                    channelIndex = channelIdx;
                    onChannelSelectionChanged();
                    selectChannel(channelIndex);
                } else {
                    digitInput = "";
                    search_key.setVisibility(View.GONE);
                }
            } else {
                scheduleDigitCheck();
            }
        };
        hideInfoRunnable.run();
    }

    private void scheduleDigitCheck() {
        digitPressCount += 1;
        long j = SystemClock.uptimeMillis() + 1000;
        handler.postAtTime(hideInfoRunnable, j);
    }

    private void onChannelSelectionChanged() {
    }

    private void loadCategories() {
        categoryViewModel.loadCategories();
        categoryViewModel.getCategories().observe(LiveActivityVlc.this, new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {
                liveCatAdapter.setCategories(categories);
                // Every category update reloads the channels of the category at categoryIndex.
                loadChannels(liveCatAdapter.getCategory(categoryIndex).getCategoryId());
            }
        });
    }

    private void showLoading() {
        if (loadingProgress.getVisibility() == View.GONE) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    private void showMenu() {
        menuLayout.setVisibility(View.VISIBLE);
        menuLayout2.setVisibility(View.VISIBLE);
        channelsRV.requestFocus();
        // The menu opens on the playing channel, with the channel list focused so the remote can
        // move through it at once.
        channelsRV.setSelection(channelIndex);
        channelsRV.smoothScrollToPosition(channelIndex);
    }

    private void showSearch() {
        searchView.setVisibility(View.VISIBLE);
        searchView.requestFocus();
        packagesRV.setVisibility(View.GONE);
    }

    @TargetApi(17)
    private void attachVideoViews() {
        // Video is attached to the layout with the shared DisplayManager.
        mediaPlayer.attachViews(mVideoLayout, displayManager, true, false);
        mRootView.setKeepScreenOn(true);
        setVideoScale(MediaPlayer.ScaleType.SURFACE_FILL);
    }

    private void saveCategoryOrder() {
        List<ChannelItem> categoryItems = new ArrayList();
        List<Category> categories = liveCatAdapter.getCategories();
        for (int i = 0; i < categories.size(); i++) {
            // Each category is written with its list index as its position, with true as the third
            // argument and 2 as the kind. Channels are written with 1 (see saveChannel). If a
            // category moves from index 3 to 2, every position is rewritten as 0..n-1.
            categoryItems.add(new ChannelItem(categories.get(i).getCategoryId(), i, true, categories.get(i).isLocked(), 2));
        }
        favoriteViewModel.upsertAll(categoryItems);
        // This copies the stored position and lock state back onto the adapter's categories before
        // they replace the saved list. Item i always matches category i, so a category's position
        // always equals its index.
        for (ChannelItem item : categoryItems) {
            for (Category category : categories) {
                if (item.getEntityId().equals(category.getCategoryId())) {
                    category.setPosition(item.getPosition());
                    category.setLocked(item.isLocked());
                }
            }
        }
        categoryViewModel.replaceCategories(categories);
    }

    private void setVideoScale(MediaPlayer.ScaleType type) {
        mediaPlayer.setVideoScale(type);
    }

    private void promptCategoryPassword(Category category) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(LiveActivityVlc.this);
        View popupView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText passwordField = popupView.findViewById(R.id.password);
        Button submitButton = popupView.findViewById(R.id.enter_password);
        dialogBuilder.setView(popupView);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                String input = passwordField.getText().toString();
                String savedPassword = PrefsUtils.getString("user_password");
                // An empty entry is always rejected, even when it would match the saved value. The
                // dialog closes after both a correct and a wrong password.
                if (!input.isEmpty() && input.equals(savedPassword)) {
                    category.setLocked(false);
                    persistCategory(category);
                    categorySettingsPopup.dismiss();
                } else {
                    showToast("Wrong Password");
                }
                alertDialog.dismiss();
            }
        });
    }

    private void promptCategoryUnlock(Category category, int idx) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(LiveActivityVlc.this);
        View popupView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText passwordField = popupView.findViewById(R.id.password);
        Button submitButton = popupView.findViewById(R.id.enter_password);
        dialogBuilder.setView(popupView);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                String input = passwordField.getText().toString();
                String savedPassword = PrefsUtils.getString("user_password");
                // The category stays locked. A correct password only opens its channels this time,
                // and the index resets to the first channel.
                if (!input.isEmpty() && input.equals(savedPassword)) {
                    categoryIndex = idx;
                    channelIndex = 0;
                    loadChannels(category.getCategoryId());
                    onChannelSelectionChanged();
                    channelsRV.requestFocus();
                    channelsRV.setSelection(0);
                } else {
                    showToast("Wrong Password");
                }
                alertDialog.dismiss();
            }
        });
    }

    private void promptChannelPassword(Channel channel) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(LiveActivityVlc.this);
        View popupView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText passwordField = popupView.findViewById(R.id.password);
        Button submitButton = popupView.findViewById(R.id.enter_password);
        dialogBuilder.setView(popupView);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                String input = passwordField.getText().toString();
                String savedPassword = PrefsUtils.getString("user_password");
                // A correct password clears the channel's lock permanently and saves it.
                if (!input.isEmpty() && input.equals(savedPassword)) {
                    channel.setLocked(false);
                    saveChannel(channel);
                    channelSettingsPopup.dismiss();
                } else {
                    showToast("Wrong Password");
                }
                alertDialog.dismiss();
            }
        });
    }

    private void loadEpg(String streamId) {
        // The fields are cleared before the request so that the previous channel's programme never
        // stays on screen for the new one.
        epgStart.setText("");
        epgEnd.setText("");
        epgTitle.setText("");
        epgDescription.setText("");
        java.util.Map<String, String> epgUrl = UrlBuilder.buildEpgParams(streamId);
        apiService.fetchShortEpg(epgUrl).enqueue(new Callback<EpgResponse>() {
            @Override
            public void onFailure(Call<EpgResponse> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<EpgResponse> call, Response<EpgResponse> response) {
                // Only the first EPG listing is shown. An empty list, a null body or a failed
                // request leaves the four fields blank.
                if (response.body() != null && response.body().getEpgListings().size() > 0) {
                    epgStart.setText(SplashScreen.formatTimestamp(response.body().getEpgListings().get(0).getStartTimestamp(), "HH:mm"));
                    epgEnd.setText(SplashScreen.formatTimestamp(response.body().getEpgListings().get(0).getStopTimestamp(), "HH:mm"));
                    // The title and description arrive Base64 encoded. They are decoded and turned
                    // into text with the platform default charset, which is UTF-8 on Android.
                    byte[] title = Base64.decode(response.body().getEpgListings().get(0).getTitle(), Base64.DEFAULT);
                    epgTitle.setText(new String(title));
                    byte[] description = Base64.decode(response.body().getEpgListings().get(0).getDescription(), Base64.DEFAULT);
                    epgDescription.setText(new String(description));
                }
            }
        });
    }

    private void persistCategory(Category category) {
        categoryViewModel.saveCategory(category);
        ChannelItem channelItem = new ChannelItem(category.getCategoryId(), category.getPosition(), true, category.isLocked(), 2);
        favoriteViewModel.upsert(channelItem);
        liveCatAdapter.notifyDataSetChanged();
    }

    private void playChannel(Channel channel) {
        Uri videoUri = Uri.parse(UrlBuilder.buildStreamUrl("live", channel.getStreamId().toString() + ".ts"));
        // This listener is set only here, and playChannel runs only on the first automatic play in
        // loadChannels. Later channel switches in selectChannel and promptChannelUnlock reuse the
        // listener registered then.
        mediaPlayer.setEventListener(new MediaPlayer.EventListener() {
            @Override
            public void onEvent(MediaPlayer.Event event) {
                switch (event.type) {
                    // Playback is held while VLC reports buffering below 100 percent, and playback
                    // resumes once the buffer reaches 100. This case has no break, so it falls
                    // through to Playing, which only breaks.
                    case MediaPlayer.Event.Buffering:
                        float bufferingValue = event.getBuffering();
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                        if (bufferingValue >= 100.0f) {
                            hideLoading();
                            mediaPlayer.play();
                        } else {
                            showLoading();
                        }
                    case MediaPlayer.Event.Playing:
                        break;
                    case MediaPlayer.Event.EncounteredError:
                        mediaPlayer.stop();
                        hideLoading();
                        Toast.makeText(LiveActivityVlc.this, "Play error！", Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
            }
        });
        media = new Media(libVlc, videoUri);
        mediaPlayer.setMedia(media);
        media.release();
        mediaPlayer.play();
        // Views are attached after play() has been called on the new media. This also keeps the
        // screen on and stretches the video to fill the surface.
        attachVideoViews();
    }

    private void loadChannels(String categoryId) {
        // The category id "-1" selects the default channel list rather than a category's own
        // channels.
        if (categoryId.equals("-1")) {
            try {
                channelViewModel.loadFavoriteChannels();
                channelViewModel.getFavoriteChannels().removeObservers(LiveActivityVlc.this);
                channelViewModel.getFavoriteChannels().observe(LiveActivityVlc.this, new Observer<List<Channel>>() {
                    @Override
                    public void onChanged(List<Channel> channels) {
                        liveAdapter.setChannels(channels);
                        channelsRV.setSelectionAfterHeaderView();
                        channelsRV.setNextFocusLeftId(categoryIndex);
                        channelsRV.requestFocus();
                        // Only the first channel list to arrive starts playback automatically. In
                        // this branch, firstLoad is cleared only when playChannel returns without
                        // throwing, so a failed first play is tried again on the next emission.
                        if (firstLoad) {
                            try {
                                LiveActivityVlc.this.playChannel(liveAdapter.getChannel(channelIndex));
                                firstLoad = false;
                            } catch (Exception ignored) {

                            }
                        }
                    }
                });
            } catch (Exception ignored) {
            }
        } else {
            channelViewModel.loadCategoryChannels(categoryId);
            channelViewModel.getCategoryChannels().removeObservers(LiveActivityVlc.this);
            channelViewModel.getCategoryChannels().observe(LiveActivityVlc.this, new Observer<List<Channel>>() {
                @Override
                public void onChanged(List<Channel> channels) {
                    liveAdapter.setChannels(channels);
                    channelsRV.setSelectionAfterHeaderView();
                    channelsRV.setNextFocusLeftId(categoryIndex);
                    channelsRV.requestFocus();
                    // Unlike the default-channel branch, firstLoad is cleared here even if
                    // playChannel threw, so there is no retry.
                    if (firstLoad) {
                        try {
                            LiveActivityVlc.this.playChannel(liveAdapter.getChannel(channelIndex));
                        } catch (Exception e) {
                        }
                        firstLoad = false;
                    }
                }
            });
        }
    }

    private void showChannelOptions(final Channel channel) {
        channelSettingsPopup.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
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
        // The favourite toggle is saved and the list is refreshed before the popup closes.
        favoriteButton.setOnClickListener(v -> {
            channel.setFavorite(!channel.isFavorite());
            saveChannel(channel);
            channelSettingsPopup.dismiss();
        });
        // Same rule as for categories: no password means create one first, unlocking asks for the
        // password, and locking happens at once.
        channelLockButton.setOnClickListener(v -> {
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

    private void promptChannelUnlock(int idx) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(LiveActivityVlc.this);
        View popupView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText passwordField = popupView.findViewById(R.id.password);
        Button submitButton = popupView.findViewById(R.id.enter_password);
        dialogBuilder.setView(popupView);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                String input = passwordField.getText().toString();
                String savedPassword = PrefsUtils.getString("user_password");
                if (!input.isEmpty() && input.equals(savedPassword)) {
                    // The channel stays locked, so it is played directly instead of asking again
                    Channel unlockedChannel = liveAdapter.getChannel(idx);
                    Uri videoUri = Uri.parse(UrlBuilder.buildStreamUrl("live", unlockedChannel.getStreamId().toString() + ".ts"));
                    media = new Media(libVlc, videoUri);
                    mediaPlayer.setMedia(media);
                    media.release();
                    mediaPlayer.play();
                    showChannelInfo(idx);
                    hideMenu();
                    digitInput = "";
                } else {
                    showToast("Wrong Password");
                }
                alertDialog.dismiss();
            }
        });
    }

    private void saveChannel(Channel channel) {
        channelViewModel.saveChannel(channel);
        // Channel settings are keyed by stream id, with kind 1. Categories use their id and kind
        // 2.
        ChannelItem channelItem = new ChannelItem(channel.getStreamId().toString(), channel.getPosition(), channel.isFavorite(), channel.isLocked(), 1);
        favoriteViewModel.upsert(channelItem);
        liveAdapter.notifyDataSetChanged();
    }

    private void selectChannel(int idx) {
        Channel selectedChannel = liveAdapter.getChannel(idx);
        // A null channel from the adapter is ignored. A locked channel is not played here and goes
        // through the password prompt instead.
        if (selectedChannel != null) {
            if (!selectedChannel.isLocked()) {
                Uri videoUri = Uri.parse(UrlBuilder.buildStreamUrl("live", selectedChannel.getStreamId().toString() + ".ts"));
                showChannelInfo(idx);
                hideMenu();
                media = new Media(libVlc, videoUri);
                mediaPlayer.setMedia(media);
                media.release();
                mediaPlayer.play();
                digitInput = "";
                // Choosing a channel from search results closes the search and loads that
                // channel's own category into the list.
                if (isSearchVisible()) {
                    hideSearch();
                    loadChannels(selectedChannel.getCategoryId());
                }
            } else {
                promptChannelUnlock(idx);
            }
        }
    }

    private void showCategoryOptions(final int op) {
        // A one-element array is used so the click lambdas can update the index as the category
        // moves. Repeated up or down presses then keep following the same category.
        final int[] position = {op};
        categorySettingsPopup.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
        moveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The category cannot move above index 0 or below the last index. Presses at
                // either end are ignored.
                if (position[0] > 0) {
                    liveCatAdapter.moveUp(position[0]);
                    position[0]--;
                    saveCategoryOrder();
                    packagesRV.setSelection(position[0]);
                }
            }
        });
        moveDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position[0] < liveCatAdapter.getCount() - 1) {
                    liveCatAdapter.moveDown(position[0]);
                    position[0]++;
                    saveCategoryOrder();
                    packagesRV.setSelection(position[0]);
                }
            }
        });
        // The popup's buttons are shared and reused. Their labels and listeners are set again
        // every time the popup opens, so they act on the category that was long-pressed.
        if (liveCatAdapter.getCategory(op).isLocked()) {
            categoryLockButton.setText(getResources().getString(R.string.remove_lock));
        } else {
            categoryLockButton.setText(getResources().getString(R.string.add_lock));
        }
        // Without a saved password, the lock button opens the create-password dialog instead. A
        // locked category needs the password to unlock, but locking one needs none.
        categoryLockButton.setOnClickListener(v -> {
            if (isPasswordEmpty()) {
                showCreatePasswordDialog();
            } else if (liveCatAdapter.getCategory(position[0]).isLocked()) {
                promptCategoryPassword(liveCatAdapter.getCategory(position[0]));
            } else {
                liveCatAdapter.getCategory(position[0]).setLocked(true);
                persistCategory(liveCatAdapter.getCategory(position[0]));
                categorySettingsPopup.dismiss();
            }
        });
    }

    private void showChannelInfo(int idx) {
        // The panel is hidden before its fields change and shown again afterwards. Any earlier
        // hide task is cancelled, so the 8000 ms timer restarts on each channel change.
        channelDetailsLayout.setVisibility(View.GONE);
        handler.removeCallbacks(hideInfoRunnable);
        // The panel shows a three-digit, one-based number, so index 6 shows "007". Locale.ENGLISH
        // keeps the digits ASCII.
        mChannelNumber.setText(String.format(Locale.ENGLISH, "%03d", idx + 1));
        mChannelName.setText(liveAdapter.getChannel(idx).getName());
        mChannelGroup.setText(liveCatAdapter.getCategory(categoryIndex).getName());
        String logoUrl = liveAdapter.getChannel(idx).getLogoUrl();
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.no_image).error(R.drawable.no_image).centerCrop();
        Glide.with(getApplicationContext()).load(logoUrl).apply(options).into(mChannelImage);
        channelDetailsLayout.setVisibility(View.VISIBLE);
        loadEpg(liveAdapter.getChannel(idx).getStreamId().toString());
        hideInfoRunnable = () -> channelDetailsLayout.setVisibility(View.GONE);
        handler.postDelayed(hideInfoRunnable, 8000);
    }

    private void hideLoading() {
        if (loadingProgress.getVisibility() == View.VISIBLE) {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    private void hideMenu() {
        menuLayout.setVisibility(View.GONE);
        menuLayout2.setVisibility(View.GONE);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only key-down events are handled here, and everything else goes to the superclass. Most
        // keys below act only while the menu is hidden. With the menu open they fall through, so
        // the lists handle navigation.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // Back closes the search first, then the menu, and only after both are closed does it
            // stop playback and leave.
            if (KeyEvent.KEYCODE_BACK == keyEvent.getKeyCode()) {
                if (isSearchVisible()) {
                    hideSearch();
                    return true;
                } else if (isMenuVisible()) {
                    hideMenu();
                    return true;
                } else {
                    onBackPressed();
                }
            }
            // Centre or Enter opens the menu only while it is hidden. When the menu is open, these
            // keys reach the list so it can select an item.
            if (KeyEvent.KEYCODE_DPAD_CENTER == keyEvent.getKeyCode() && !isMenuVisible() || KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && !isMenuVisible()) {
                showMenu();
                return true;
            }
            // Left and Right only bring the info panel back for another 8000 ms. They do not
            // return, so the event still reaches the superclass.
            if (KeyEvent.KEYCODE_DPAD_LEFT == keyEvent.getKeyCode() && !isMenuVisible() || KeyEvent.KEYCODE_DPAD_RIGHT == keyEvent.getKeyCode() && !isMenuVisible()) {
                if (channelDetailsLayout.getVisibility() == View.GONE) {
                    channelDetailsLayout.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(hideInfoRunnable);
                    hideInfoRunnable = () -> channelDetailsLayout.setVisibility(View.GONE);
                    handler.postDelayed(hideInfoRunnable, 8000);
                }
            }

            if (KeyEvent.KEYCODE_DPAD_DOWN == keyEvent.getKeyCode() && !isMenuVisible()) {
                // DPAD_DOWN steps back through the list and wraps from the first channel to the
                // last. With 5 channels, index 0 becomes 4.
                channelIndex = channelIndex == 0 ? liveAdapter.getCount() : channelIndex;
                channelIndex -= 1;
                selectChannel(channelIndex);
                onChannelSelectionChanged();
                return true;
            }
            if (KeyEvent.KEYCODE_DPAD_UP == keyEvent.getKeyCode() && !isMenuVisible()) {
                // DPAD_UP steps forward and wraps from the last channel to the first. With 5
                // channels, index 4 becomes 0.
                channelIndex = channelIndex == liveAdapter.getCount() - 1 ? 0 : channelIndex + 1;
                selectChannel(channelIndex);
                onChannelSelectionChanged();
                return true;
            }
            if (KeyEvent.KEYCODE_0 == keyEvent.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitInput += "0";
                search_key.setText(digitInput);
                // The typed digits build up one key at a time. With 10 channels, "1" maps to index
                // 0 and is accepted, while "12" maps to index 11 and only shows the message. In
                // that case digitInput is kept until the check drops it after the last key.
                if ((Integer.parseInt(digitInput) - 1) > liveAdapter.getCount() - 1) {
                    search_key.setText("No exist data");
                    jumpToTypedChannel();
                } else {
                    jumpToTypedChannel();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_1 == keyEvent.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitInput += "1";
                search_key.setText(digitInput);
                if ((Integer.parseInt(digitInput) - 1) > liveAdapter.getCount() - 1) {
                    search_key.setText("No exist data");
                    jumpToTypedChannel();
                } else {
                    jumpToTypedChannel();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_2 == keyEvent.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitInput += "2";
                search_key.setText(digitInput);
                if ((Integer.parseInt(digitInput) - 1) > liveAdapter.getCount() - 1) {
                    search_key.setText("No exist data");
                    jumpToTypedChannel();
                } else {
                    jumpToTypedChannel();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_3 == keyEvent.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitInput += "3";
                search_key.setText(digitInput);
                if ((Integer.parseInt(digitInput) - 1) > liveAdapter.getCount() - 1) {
                    search_key.setText("No exist data");
                    jumpToTypedChannel();
                } else {
                    jumpToTypedChannel();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_4 == keyEvent.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitInput += "4";
                search_key.setText(digitInput);
                if ((Integer.parseInt(digitInput) - 1) > liveAdapter.getCount() - 1) {
                    search_key.setText("No exist data");
                    jumpToTypedChannel();
                } else {
                    jumpToTypedChannel();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_5 == keyEvent.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitInput += "5";
                search_key.setText(digitInput);
                if ((Integer.parseInt(digitInput) - 1) > liveAdapter.getCount() - 1) {
                    search_key.setText("No exist data");
                    jumpToTypedChannel();
                } else {
                    jumpToTypedChannel();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_6 == keyEvent.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitInput += "6";
                search_key.setText(digitInput);
                if ((Integer.parseInt(digitInput) - 1) > liveAdapter.getCount() - 1) {
                    search_key.setText("No exist data");
                    jumpToTypedChannel();
                } else {
                    jumpToTypedChannel();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_7 == keyEvent.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitInput += "7";
                search_key.setText(digitInput);
                if ((Integer.parseInt(digitInput) - 1) > liveAdapter.getCount() - 1) {
                    search_key.setText("No exist data");
                    jumpToTypedChannel();
                } else {
                    jumpToTypedChannel();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_8 == keyEvent.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitInput += "8";
                search_key.setText(digitInput);
                if ((Integer.parseInt(digitInput) - 1) > liveAdapter.getCount() - 1) {
                    search_key.setText("No exist data");
                    jumpToTypedChannel();
                } else {
                    jumpToTypedChannel();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_9 == keyEvent.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitInput += "9";
                search_key.setText(digitInput);
                if ((Integer.parseInt(digitInput) - 1) > liveAdapter.getCount() - 1) {
                    search_key.setText("No exist data");
                    jumpToTypedChannel();
                } else {
                    jumpToTypedChannel();
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void onBackPressed() {
        if (isSearchVisible()) {
            hideSearch();
        } else if (isMenuVisible()) {
            hideMenu();
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            finish();
        }
    }

    @OnItemClick
    public void onChannelItemClick(AdapterView<?> adapterView, int index) {
        // The index is set first because selectChannel and the info panel read the list position.
        channelIndex = index;
        onChannelSelectionChanged();
        selectChannel(index);
    }

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.activity_live_vlc);
        Logger.attach(this);
        dagger.android.AndroidInjection.inject(this);
        ButterKnife.bind(this);
        apiService = RetrofitClient.getRetrofit().create(PlayerApi.class);
        // It is installed as the process default only once, so a second instance of the activity
        // does not replace it.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        final ArrayList<String> args = new ArrayList<String>();
        // This is libVLC's verbose logging option.
        args.add("-vvv");
        displayManager = new DisplayManager(this, null, false, false, false);
        libVlc = new LibVLC(this, args);
        mediaPlayer = new MediaPlayer(libVlc);
        vlcVout = mediaPlayer.getVLCVout();
        try {
            channelIndex = 0;
            // The first load opens the category at index 1 and plays its first channel.
            categoryIndex = 1;
        } catch (Exception e) {
        }
        channelViewModel = ViewModelProviders.of(this, viewModelFactory).get(ChannelViewModel.class);
        // The category view model is only created when the package name contains "ylp".
        // loadCategories at the end of onCreate uses it.
        if (getPackageName().contains("ylp")) {
            categoryViewModel = ViewModelProviders.of(this, viewModelFactory).get(CategoryViewModel.class);
        }
        favoriteViewModel = ViewModelProviders.of(this, viewModelFactory).get(ItemSettingViewModel.class);
        liveAdapter = new LiveAdapter(this);
        liveCatAdapter = new LiveCatAdapter(this);
        channelsRV.setAdapter(liveAdapter);
        packagesRV.setAdapter(liveCatAdapter);
        gestureDetector = new GestureDetector(this, new GestureListener());
        initChannelPopup();
        initCategoryPopup();
        initSearchView();
        // Loading categories also loads the current category's channels, and that starts the first
        // playback. This is why it comes last, after the adapters and view models exist.
        loadCategories();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released before the libVLC instance it was created from.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            vlcVout.detachViews();
            libVlc.release();
        }
    }

    /**
     * Returning true consumes the long press, so the item click does not also fire.
     */
    @OnItemLongClick
    public boolean onLongCategoryItemClick(AdapterView<?> adapterView, int i2) {
        showCategoryOptions(i2);
        return true;
    }

    @OnItemLongClick
    public boolean onLongChannelItemClick(AdapterView<?> adapterView, int i2) {
        showChannelOptions(liveAdapter.getChannel(i2));
        return true;
    }

    @OnItemClick
    public void onPackageItemClick(AdapterView<?> adapterView, int index) {
        // A locked category with no password set opens the create-password dialog. Once a password
        // exists, the next click asks for it.
        Category originalCategory = liveCatAdapter.getCategory(index);
        if (!originalCategory.isLocked()) {
            categoryIndex = index;
            channelIndex = 0;
            loadChannels(originalCategory.getCategoryId());
            onChannelSelectionChanged();
            channelsRV.requestFocus();
            channelsRV.setSelection(0);
        } else if (isPasswordEmpty()) {
            showCreatePasswordDialog();
        } else {
            promptCategoryUnlock(originalCategory, index);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Views are only detached here when something was playing. onStop always stops playback
        // and detaches.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            vlcVout.detachViews();
        }
    }

    @OnClick
    public void onSearchButtonClick() {
        showSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback that onPause or onStop paused or stopped, detaching the views, starts again.
        if (media != null && !vlcVout.areViewsAttached()) {
            attachVideoViews();
            mediaPlayer.play();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mediaPlayer.stop();
        mediaPlayer.getVLCVout().detachViews();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (gestureDetector.onTouchEvent(motionEvent)) {
            return true;
        }

        return super.onTouchEvent(motionEvent);
    }

    public void onSwipeDown() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeUp() {
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final int SWIPE_DISTANCE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        /**
         * Returning true from onDown is what lets GestureDetector deliver the later tap and fling
         * callbacks.
         */
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A single tap toggles the menu.
            if (!isMenuVisible()) {
                showMenu();
            } else {
                hideMenu();
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent firstTouch, MotionEvent secondTouch, float velX, float velY) {
            boolean handled = false;
            try {
                float distanceY = secondTouch.getY() - firstTouch.getY();
                float distanceX = secondTouch.getX() - firstTouch.getX();
                // The longer axis decides the direction. A swipe needs more than 100 px of travel
                // and more than 100 px/s along that axis.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    if (Math.abs(distanceX) > SWIPE_DISTANCE_THRESHOLD
                            && Math.abs(velX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (distanceX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        handled = true;
                    }
                } else if (Math.abs(distanceY) > SWIPE_DISTANCE_THRESHOLD
                        && Math.abs(velY) > SWIPE_VELOCITY_THRESHOLD) {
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
    }

    public void showCreatePasswordDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(LiveActivityVlc.this);
        View popupView = getLayoutInflater().inflate(R.layout.dialog_new_password, null);
        final TextView dialogTitle = popupView.findViewById(R.id.dialog_title);
        dialogTitle.setText(getResources().getString(R.string.create_pass));
        final EditText passwordField = popupView.findViewById(R.id.password);
        final EditText confirmPasswordField = popupView.findViewById(R.id.confirm_password);
        Button saveButton = popupView.findViewById(R.id.save_password);
        dialogBuilder.setView(popupView);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        passwordField.requestFocus();
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                String newPassword = passwordField.getText().toString();
                String repeatedPassword = confirmPasswordField.getText().toString();
                // The two entries must both be non-empty, at least 5 characters long and
                // identical. Only the length is checked, so any characters pass.
                if (newPassword.isEmpty() || repeatedPassword.isEmpty()) {
                    showToast(getString(R.string.pass_not_empty));
                    return;
                }
                if (newPassword.length() < 5 || repeatedPassword.length() < 5) {
                    showToast(getString(R.string.pass_only_5_digits));
                    return;
                }
                if (!newPassword.equals(repeatedPassword)) {
                    showToast(getString(R.string.pass_must_be_same));
                    return;
                }
                showToast(getString(R.string.password_saved));
                // The new password replaces any earlier value and immediately controls every lock
                // prompt.
                PrefsUtils.putString("user_password", newPassword);
                alertDialog.dismiss();
            }
        });
    }
}
