/*
 * Runs a full-screen live TV player on libVLC, with a category list and a channel list fed by view
 * models, plus remote-key, touch, search, favourite and password-lock controls. onCreate builds
 * the player, view models, adapters, popups and search box, then calls loadCategories. Each
 * category update calls loadChannels, whose observer fills the channel adapter and, on the first
 * delivery only, calls playChannel to register the player event listener and attach the video
 * views. Later switches (list click, D-pad, typed digits, search results) go through
 * selectChannel, which swaps the media, calls showChannelInfo and from there loadEpg. The selected
 * indices, digitBuffer and the commitDigitTask timer field are shared by these paths, and the
 * player must exist before loadCategories runs because its observer can start playback.
 */
package ps.intro.aylpro.activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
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
import ps.intro.aylpro.model.ItemSetting;
import ps.intro.aylpro.model.EpgResponse;
import ps.intro.aylpro.network.PlayerApi;
import ps.intro.aylpro.network.RetrofitClient;
import ps.intro.aylpro.utils.PrefsUtils;
import ps.intro.aylpro.utils.UrlBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveActivityVlc extends FragmentInjectingActivity {
    private static final String TAG = LiveActivityVlc.class.getName();
    /**
     * Static, so every instance of this activity shares one cookie store; the static block sets
     * its policy once, when the class loads, and onCreate installs it as the process-wide default.
     */
    private static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Counts one-second passes of the digit-commit task since the last digit key; handleDigitInput
     * resets it to 0 and scheduleDigitCommit increments it.
     */
    private int keyInputTicks;
    private PopupWindow channelSettingsPopup;
    private ItemSettingViewModel itemSettingViewModel;
    private LiveAdapter channelAdapter;
    private LiveCatAdapter categoryAdapter;
    private ChannelViewModel channelViewModel;
    private CategoryViewModel categoryViewModel;
    private IVLCVout vlcVout;
    private PlayerApi epgService;
    /**
     * Position of the playing channel within the channel adapter's current list, not a stream id;
     * the D-pad handlers wrap it around the list ends and typed numbers set it to the number minus
     * one.
     */
    private int selectedChannelIndex = 0;
    /**
     * Position in the category adapter whose channels are shown; loadCategories and an emptied
     * search box both reload the channels of the category at this position.
     */
    private int selectedCategoryIndex = 0;
    /**
     * Digits typed on the remote, kept as text so keys join up in order, for example "1" then "2"
     * gives "12"; an unlocked selectChannel resets it to "".
     */
    private String digitBuffer = "";
    /**
     * One field serves two timers: the digit-commit task built in handleDigitInput and the task
     * that hides the channel details built in showChannelInfo and dispatchKeyEvent. Assigning one
     * replaces the other, and removeCallbacks cancels whichever is stored at that moment.
     */
    private Runnable commitDigitTask;
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * its posted tasks run on the main looper and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * True until the first channel list reaches a loadChannels observer; only that delivery
     * auto-plays a channel and registers the player event listener through playChannel.
     */
    private boolean firstLoad = true;
    private GestureDetector gestureDetector;
    private PopupWindow categorySettingsPopup;

    @BindView(R.id.channel_details_layout)
    ConstraintLayout channelDetailsLayout;
    @BindView(R.id.rv_channels)
    ListView channelsListView;
    @BindView(R.id.rv_packages)
    ListView categoriesListView;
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
    ConstraintLayout toolsLayout;
    Button favoriteButton;
    Button channelLockButton;
    @BindView(R.id.channel_search_view)
    SearchView searchView;
    @BindView(R.id.input_key)
    TextView typedNumberView;
    @BindView(R.id.track_selector)
    Button selectTracksButton;
    Button categoryLockButton;
    Button categoryUpButton;
    Button categoryDownButton;
    EditText searchEditText;
    ViewModelFactory viewModelFactory;
    /**
     * Holds the last Media handed to the player; it is released right after setMedia, but staying
     * non-null tells onResume that something has been played and may be resumed.
     */
    private Media media;
    private LibVLC libVlc = null;
    private MediaPlayer mediaPlayer = null;
    public DisplayManager displayManager;

    /**
     * Clearing the text goes through the query listener set in setupSearchView, whose empty-query
     * branch reloads the channels of the category at selectedCategoryIndex.
     */
    private void hideSearch() {
        searchView.setVisibility(View.GONE);
        searchEditText.setText("");
        searchView.clearFocus();
        categoriesListView.setVisibility(View.VISIBLE);
    }

    /**
     * Inflated once in onCreate; showCategoryMenu reuses this popup and its three buttons,
     * attaching fresh click listeners each time it is shown.
     */
    private void setupCategorySettingsPopup() {
        View view = getLayoutInflater().inflate(R.layout.category_settings, null, false);
        // The final true makes the popup focusable, so D-pad keys move between its buttons; the
        // transparent background lets an outside touch dismiss it.
        categorySettingsPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        categorySettingsPopup.setOutsideTouchable(true);
        categorySettingsPopup.setTouchable(true);
        categorySettingsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        categoryLockButton = view.findViewById(R.id.btn_lock);
        categoryUpButton = view.findViewById(R.id.button_up);
        categoryDownButton = view.findViewById(R.id.button_down);
    }

    /**
     * Inflated once in onCreate; showChannelMenu reuses the popup and sets labels and listeners on
     * its two buttons for the long-pressed channel.
     */
    private void setupChannelSettingsPopup() {
        View view = getLayoutInflater().inflate(R.layout.channel_settings, null, false);
        channelSettingsPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        channelSettingsPopup.setOutsideTouchable(true);
        channelSettingsPopup.setTouchable(true);
        channelSettingsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        favoriteButton = view.findViewById(R.id.btn_favorite);
        channelLockButton = view.findViewById(R.id.btn_lock);
    }

    /**
     * The inner EditText is found by the SearchView's own search_src_text id so its colours can be
     * changed and so hideSearch can clear its text.
     */
    private void setupSearchView() {
        searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white_color));
        searchEditText.setHintTextColor(getResources().getColor(R.color.grey_light));
        ImageView closeIcon = searchView.findViewById(R.id.search_close_btn);
        closeIcon.setImageResource(R.drawable.ic_close_white_24dp);
        ImageView searchIcon = searchView.findViewById(R.id.search_button);
        searchIcon.setImageResource(R.drawable.ic_search_white_24dp);
        // Expanding the view without keeping focus shows the text field straight away without
        // pulling focus from the lists until showSearch requests it.
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Each typed change runs a new search; any non-empty text, even one letter,
                // replaces the channel list with the search results.
                if (!query.isEmpty()) {
                    channelViewModel.searchChannels(query);
                    // Removing earlier observers first keeps a single observer on the search
                    // results, so the list is set once per change instead of once for every query
                    // typed so far.
                    channelViewModel.getSearchResults().removeObservers(LiveActivityVlc.this);
                    channelViewModel.getSearchResults().observe(LiveActivityVlc.this, new Observer<List<Channel>>() {
                        @Override
                        public void onChanged(List<Channel> searchResults) {
                            channelAdapter.setChannels(searchResults);
                        }
                    });
                } else {
                    // An emptied query returns to the channels of the selected category rather
                    // than leaving the last search results in the list.
                    loadChannels(categoryAdapter.getCategory(selectedCategoryIndex).getCategoryId());
                }
                // Returning false leaves the SearchView's default handling in place for both
                // change and submit.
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

    /**
     * Decides whether a lock or unlock first needs the create-password dialog: a stored password
     * of length 0 counts as no password.
     */
    private boolean isPasswordEmpty() {
        return PrefsUtils.getString("user_password").length() == 0;
    }

    private boolean isSearchVisible() {
        return searchView.getVisibility() == View.VISIBLE;
    }

    /**
     * Called after every digit key. Restarting the tick count means the commit waits about four
     * seconds after the latest key, not after the first one.
     */
    private void handleDigitInput() {
        keyInputTicks = 0;
        // A check still pending from the previous digit is cancelled, so only one check counts.
        if (digitBuffer.length() > 1) {
            handler.removeCallbacks(commitDigitTask);
        }
        // Run once immediately and then reposted every second by scheduleDigitCommit. Trace with
        // ticks starting at 0: runs at 0 s, 1 s, 2 s and 3 s see 0 to 3 and repost, raising the
        // count each time, and the run at 4 s sees 4 and commits.
        commitDigitTask = () -> {
            if (keyInputTicks > 3 && !digitBuffer.isEmpty()) {
                // Channels are numbered from 1 on screen but indexed from 0, so "07" parses to 7
                // and selects index 6.
                int channelIndex = Integer.parseInt(digitBuffer) - 1;
                // A number past the end of the list, such as "15" with 10 channels, empties the
                // buffer and hides the typed number without changing channel.
                if (channelIndex >= 0 && channelIndex < channelAdapter.getCount()) {
                    typedNumberView.setVisibility(View.GONE);
                    selectedChannelIndex = channelIndex;
                    onChannelChanged();
                    selectChannel(selectedChannelIndex);
                } else {
                    digitBuffer = "";
                    typedNumberView.setVisibility(View.GONE);
                }
            } else {
                scheduleDigitCommit();
            }
        };
        // The first run only schedules the next pass, because keyInputTicks was just set to 0.
        commitDigitTask.run();
    }

    /**
     * Each call adds one tick and queues commitDigitTask one second from now on the main handler.
     */
    private void scheduleDigitCommit() {
        keyInputTicks += 1;
        long scheduledTime = SystemClock.uptimeMillis() + 1000;
        handler.postAtTime(commitDigitTask, scheduledTime);
    }

    private void onChannelChanged() {
    }

    /**
     * The observer is added each time this method runs; it stays active for the activity's
     * lifecycle and receives every later category update.
     */
    private void loadCategories() {
        categoryViewModel.loadCategories();
        // Any change to the categories, including the reordering and lock changes saved by
        // saveCategoryOrder and saveCategory, reloads the channel list through this observer.
        categoryViewModel.getCategories().observe(LiveActivityVlc.this, new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {
                categoryAdapter.setCategories(categories);
                // Every category update reloads the channels of the category at selectedCategoryIndex.
                loadChannels(categoryAdapter.getCategory(selectedCategoryIndex).getCategoryId());
            }
        });
    }

    /**
     * Called from the player event listener while buffering stays below 100 percent; hideLoading
     * undoes it.
     */
    private void showLoading() {
        if (loadingProgress.getVisibility() == View.GONE) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Focus goes to the channel list and scrolls to the playing channel so the remote's D-pad
     * starts from that row.
     */
    private void showMenu() {
        menuLayout.setVisibility(View.VISIBLE);
        toolsLayout.setVisibility(View.VISIBLE);
        channelsListView.requestFocus();
        channelsListView.setSelection(selectedChannelIndex);
        channelsListView.smoothScrollToPosition(selectedChannelIndex);
    }

    /**
     * The category list is hidden while searching; hideSearch shows it again.
     */
    private void showSearch() {
        searchView.setVisibility(View.VISIBLE);
        searchView.requestFocus();
        categoriesListView.setVisibility(View.GONE);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void attachVideoViews() {
        // Puts the video into the layout through the DisplayManager, with subtitles on and a
        // SurfaceView rather than a TextureView; the screen is kept awake for as long as playback
        // is shown.
        mediaPlayer.attachViews(mVideoLayout, displayManager, true, false);
        mRootView.setKeepScreenOn(true);
        setVideoScale(MediaPlayer.ScaleType.SURFACE_FILL);
    }

    /**
     * Persists the category order after a move in showCategoryMenu: each category's new order is
     * simply its current position in the adapter's list.
     */
    private void saveCategoryOrder() {
        List<ItemSetting> categoryItems = new ArrayList<>();
        List<Category> categories = categoryAdapter.getCategories();
        for (int i = 0; i < categories.size(); i++) {
            // For [A, C, B] after moving C up, this builds settings with orders A 0, C 1, B 2; the
            // favourite flag is always true here and 2 is passed as the last argument, while
            // saveChannel passes 1.
            categoryItems.add(new ItemSetting(categories.get(i).getCategoryId(), i, true, categories.get(i).isLocked(), 2));
        }
        itemSettingViewModel.upsertAll(categoryItems);
        // Copies the saved order and lock state back onto the category objects by matching ids, so
        // the list given to replaceCategories agrees with what was upserted.
        for (ItemSetting item : categoryItems) {
            for (Category category : categories) {
                if (item.getEntityId().equals(category.getCategoryId())) {
                    category.setOrderId(item.getItemOrder());
                    category.setLocked(item.isLocked());
                }
            }
        }
        // Replacing the categories triggers the observer in loadCategories, which reloads the
        // channels of the category at selectedCategoryIndex.
        categoryViewModel.replaceCategories(categories);
    }

    private void setVideoScale(MediaPlayer.ScaleType type) {
        mediaPlayer.setVideoScale(type);
    }

    /**
     * Unlocks a category from its settings popup; on the right password the lock is cleared and
     * saved, and on a wrong one the category stays locked.
     */
    private void promptCategoryPassword(Category category) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LiveActivityVlc.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText passwordText = view.findViewById(R.id.password);
        Button enterButton = view.findViewById(R.id.enter_password);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = passwordText.getText().toString();
                String savedPassword = PrefsUtils.getString("user_password");
                // An empty entry is always refused, and the dialog closes after either outcome, so
                // a wrong password needs the lock button pressed again.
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
     * Opens a locked category from the category list without unlocking it; the lock stays and the
     * password is asked again the next time it is clicked.
     */
    private void promptCategoryPasswordSelect(Category category, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LiveActivityVlc.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText passwordText = view.findViewById(R.id.password);
        Button enterButton = view.findViewById(R.id.enter_password);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = passwordText.getText().toString();
                String savedPassword = PrefsUtils.getString("user_password");
                // The same steps as an unlocked click in onCategoryItemClick: the category becomes
                // selected, the channel index returns to 0 and its channels load.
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
     * Unlocks a channel from its settings popup; on success the channel is saved unlocked and the
     * popup is dismissed.
     */
    private void promptChannelPassword(Channel channel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LiveActivityVlc.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText passwordText = view.findViewById(R.id.password);
        Button enterButton = view.findViewById(R.id.enter_password);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
     * Fetches the short programme guide for one stream and shows only the first listing returned.
     */
    private void loadEpg(String streamId) {
        // The four fields are cleared before the request so a failed or empty response leaves them
        // blank instead of showing the previous channel's guide.
        epgStart.setText("");
        epgEnd.setText("");
        epgTitle.setText("");
        epgDescription.setText("");
        // enqueue runs the request in the background, and Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so the views can be set directly.
        epgService.fetchShortEpg(UrlBuilder.buildEpgParams(streamId)).enqueue(new Callback<EpgResponse>() {
            @Override
            public void onFailure(Call<EpgResponse> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<EpgResponse> call, Response<EpgResponse> response) {
                // Nothing is shown unless there is a body with at least one listing; a failed
                // request also leaves the cleared fields empty.
                if (response.body() != null && response.body().getEpgListings().size() > 0) {
                    epgStart.setText(SplashScreen.formatTimestamp(response.body().getEpgListings().get(0).getStartTimestamp(), "HH:mm"));
                    epgEnd.setText(SplashScreen.formatTimestamp(response.body().getEpgListings().get(0).getStopTimestamp(), "HH:mm"));
                    // Title and description arrive Base64-encoded and are decoded to bytes and
                    // then to text with the platform's default charset.
                    byte[] title = Base64.decode(response.body().getEpgListings().get(0).getTitle(), Base64.DEFAULT);
                    epgTitle.setText(new String(title));
                    byte[] description = Base64.decode(response.body().getEpgListings().get(0).getDescription(), Base64.DEFAULT);
                    epgDescription.setText(new String(description));
                }
            }
        });
    }

    /**
     * Saves the category both through the category view model and as an item setting keyed by its
     * id, then redraws the list so the new lock state shows.
     */
    private void saveCategory(Category category) {
        categoryViewModel.saveCategory(category);
        // Order comes from the category's stored order id, not its current list position as in
        // saveCategoryOrder.
        ItemSetting itemSetting = new ItemSetting(category.getCategoryId(), category.getOrderId(), true, category.isLocked(), 2);
        itemSettingViewModel.upsert(itemSetting);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Used only for the first automatic play; besides playing, it sets up the event listener and
     * attaches the video views that later switches rely on.
     */
    private void playChannel(Channel channel) {
        Uri channelUri = Uri.parse(UrlBuilder.buildStreamUrl("live", channel.getStreamId().toString() + ".ts"));
        // This listener is set only here, and playChannel runs only on the first automatic play in
        // loadChannels. Later channel switches in selectChannel and promptChannelPasswordSelect reuse the
        // listener registered then.
        mediaPlayer.setEventListener(new MediaPlayer.EventListener() {
            @Override
            public void onEvent(MediaPlayer.Event event) {
                switch (event.type) {
                    // While buffering the player is held paused and the spinner shown; at 100
                    // percent it hides the spinner and resumes. After this case control continues
                    // into the Playing case, which ends the switch.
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
                    // Playback errors stop the player and clear the spinner, then a long toast is
                    // shown.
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
        // Each stream URL is built from the "live" path and the stream id with a ".ts" suffix, for
        // example stream 123 gives "123.ts".
        media = new Media(libVlc, channelUri);
        mediaPlayer.setMedia(media);
        media.release();
        mediaPlayer.play();
        // Views are attached after play starts; selectChannel and promptChannelPasswordSelect skip
        // this step and use the views attached here or in onResume.
        attachVideoViews();
    }

    /**
     * Points the channel adapter at one category's channels and keeps the list focused; on the
     * very first list delivered it also starts playback.
     */
    private void loadChannels(String categoryId) {
        // The category id "-1" selects the favourite channel list rather than a category's own
        // channels.
        if (categoryId.equals("-1")) {
            try {
                channelViewModel.loadFavoriteChannels();
                // Observers are removed before observing so repeated calls keep a single observer
                // on each list.
                channelViewModel.getFavoriteChannels().removeObservers(LiveActivityVlc.this);
                channelViewModel.getFavoriteChannels().observe(LiveActivityVlc.this, new Observer<List<Channel>>() {
                    @Override
                    public void onChanged(List<Channel> channels) {
                        channelAdapter.setChannels(channels);
                        // Every new list resets the visible selection to the top, even though
                        // selectedChannelIndex is left as it was.
                        channelsListView.setSelectionAfterHeaderView();
                        channelsListView.setNextFocusLeftId(selectedCategoryIndex);
                        channelsListView.requestFocus();
                        // The first favourites list plays the channel at selectedChannelIndex, 0
                        // after onCreate; firstLoad is cleared only when playChannel returns
                        // without throwing.
                        if (firstLoad) {
                            try {
                                LiveActivityVlc.this.playChannel(channelAdapter.getChannel(selectedChannelIndex));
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
            // Category channels and favourites use separate LiveData sources, so switching
            // branches leaves the other source's observer in place.
            channelViewModel.getChannels().removeObservers(LiveActivityVlc.this);
            channelViewModel.getChannels().observe(LiveActivityVlc.this, new Observer<List<Channel>>() {
                @Override
                public void onChanged(List<Channel> channels) {
                    channelAdapter.setChannels(channels);
                    channelsListView.setSelectionAfterHeaderView();
                    channelsListView.setNextFocusLeftId(selectedCategoryIndex);
                    channelsListView.requestFocus();
                    // Unlike the favourite-channel branch, firstLoad is cleared here even if
                    // playChannel threw, so there is no retry.
                    if (firstLoad) {
                        try {
                            LiveActivityVlc.this.playChannel(channelAdapter.getChannel(selectedChannelIndex));
                        } catch (Exception ignored) {
                        }
                        firstLoad = false;
                    }
                }
            });
        }
    }

    /**
     * Labels are chosen from the channel's state when the popup opens, and the click listeners
     * capture this channel object, so the popup acts on the long-pressed channel.
     */
    private void showChannelMenu(final Channel channel) {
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
        // Toggles favourite and saves at once; no password is involved.
        favoriteButton.setOnClickListener(view -> {
            channel.setFavorite(!channel.isFavorite());
            saveChannel(channel);
            channelSettingsPopup.dismiss();
        });
        // Locking needs a stored password: with none the create dialog appears, a locked channel
        // needs the password to unlock, and an unlocked one is locked straight away.
        channelLockButton.setOnClickListener(view -> {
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
     * Asked when a locked channel is selected; the right password plays it without clearing the
     * lock.
     */
    private void promptChannelPasswordSelect(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LiveActivityVlc.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText passwordText = view.findViewById(R.id.password);
        Button enterButton = view.findViewById(R.id.enter_password);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = passwordText.getText().toString();
                String savedPassword = PrefsUtils.getString("user_password");
                if (!input.isEmpty() && input.equals(savedPassword)) {
                    // The channel stays locked, so it is played directly instead of asking again
                    Channel channel = channelAdapter.getChannel(position);
                    Uri channelUri = Uri.parse(UrlBuilder.buildStreamUrl("live", channel.getStreamId().toString() + ".ts"));
                    // These steps match selectChannel's unlocked path, but without the search
                    // check.
                    media = new Media(libVlc, channelUri);
                    mediaPlayer.setMedia(media);
                    media.release();
                    mediaPlayer.play();
                    showChannelInfo(position);
                    hideMenu();
                    digitBuffer = "";
                } else {
                    showToast("Wrong Password");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Writes the channel through its view model and as an item setting keyed by stream id,
     * carrying its position, favourite and lock flags, then redraws the list.
     */
    private void saveChannel(Channel channel) {
        channelViewModel.updateChannel(channel);
        ItemSetting itemSetting = new ItemSetting(channel.getStreamId().toString(), channel.getPosition(), channel.isFavorite(), channel.isLocked(), 1);
        itemSettingViewModel.upsert(itemSetting);
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * Central channel switch for list clicks, D-pad keys and typed numbers; a position with no
     * channel does nothing.
     */
    private void selectChannel(int position) {
        Channel selectedChannel = channelAdapter.getChannel(position);
        if (selectedChannel != null) {
            // Unlocked channels play straight away; locked ones go through
            // promptChannelPasswordSelect, which plays only after the right password.
            if (!selectedChannel.isLocked()) {
                Uri channelUri = Uri.parse(UrlBuilder.buildStreamUrl("live", selectedChannel.getStreamId().toString() + ".ts"));
                showChannelInfo(position);
                hideMenu();
                media = new Media(libVlc, channelUri);
                mediaPlayer.setMedia(media);
                media.release();
                mediaPlayer.play();
                digitBuffer = "";
                // Picking a search result closes the search and loads the result's own category so
                // the list shows its neighbours.
                if (isSearchVisible()) {
                    hideSearch();
                    loadChannels(selectedChannel.getCategoryId());
                }
            } else {
                promptChannelPasswordSelect(position);
            }
        }
    }

    /**
     * Shows the category popup for a long-pressed row and wires its move and lock buttons to that
     * row.
     */
    private void showCategoryMenu(final int position) {
        // A one-element array lets the click listeners update the row position as the category
        // moves: starting at 3, two presses of up leave it at 1.
        final int[] index = {position};
        categorySettingsPopup.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
        categoryUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving up stops at the first row and moving down at the last, so the index stays
                // within the adapter.
                if (index[0] > 0) {
                    categoryAdapter.moveUp(index[0]);
                    index[0]--;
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
                    index[0]++;
                    saveCategoryOrder();
                    categoriesListView.setSelection(index[0]);
                }
            }
        });
        // The label reflects the state at the original position; after moves the lock listener
        // reads the category at the updated index.
        if (categoryAdapter.getCategory(position).isLocked()) {
            categoryLockButton.setText(getResources().getString(R.string.remove_lock));
        } else {
            categoryLockButton.setText(getResources().getString(R.string.add_lock));
        }
        // Same lock rules as the channel popup: create a password first if none exists, unlock
        // with the password, lock without one.
        categoryLockButton.setOnClickListener(view -> {
            if (isPasswordEmpty()) {
                showCreatePasswordDialog();
            } else if (categoryAdapter.getCategory(index[0]).isLocked()) {
                promptCategoryPassword(categoryAdapter.getCategory(index[0]));
            } else {
                categoryAdapter.getCategory(index[0]).setLocked(true);
                saveCategory(categoryAdapter.getCategory(index[0]));
                categorySettingsPopup.dismiss();
            }
        });
    }

    /**
     * Shows number, name, category, logo and guide for a channel and hides the panel again eight
     * seconds later.
     */
    private void showChannelInfo(int position) {
        channelDetailsLayout.setVisibility(View.GONE);
        // Cancels the pending commitDigitTask, whether a digit commit or an earlier hide timer,
        // before this method stores its own hide task in the field.
        handler.removeCallbacks(commitDigitTask);
        // Channel numbers are shown one-based with three digits: position 0 gives "001", position
        // 41 gives "042".
        mChannelNumber.setText(String.format(Locale.ENGLISH, "%03d", position + 1));
        mChannelName.setText(channelAdapter.getChannel(position).getName());
        mChannelGroup.setText(categoryAdapter.getCategory(selectedCategoryIndex).getCategoryName());
        String logoUrl = channelAdapter.getChannel(position).getStreamIcon();
        // The no_image drawable is shown while the logo loads and if it fails to load.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.no_image).error(R.drawable.no_image).centerCrop();
        Glide.with(getApplicationContext()).load(logoUrl).apply(options).into(mChannelImage);
        channelDetailsLayout.setVisibility(View.VISIBLE);
        loadEpg(channelAdapter.getChannel(position).getStreamId().toString());
        // Replaces commitDigitTask with the hide task, so the next removeCallbacks cancels this
        // timer.
        commitDigitTask = () -> channelDetailsLayout.setVisibility(View.GONE);
        handler.postDelayed(commitDigitTask, 8000);
    }

    private void hideLoading() {
        if (loadingProgress.getVisibility() == View.VISIBLE) {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    private void hideMenu() {
        menuLayout.setVisibility(View.GONE);
        toolsLayout.setVisibility(View.GONE);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles remote-control keys on key down; back, menu keys, D-pad up and down, and digits are
     * consumed, while other keys, left and right included, go on to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back first closes search, then the menu; only with neither showing does it stop
            // playback and finish the activity through onBackPressed.
            if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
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
            // Since && binds tighter than ||, this reads as centre or enter while the menu is
            // hidden; either one opens the menu.
            if (KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode() && !isMenuVisible() || KeyEvent.KEYCODE_ENTER == event.getKeyCode() && !isMenuVisible()) {
                showMenu();
                return true;
            }
            // Left or right while playing re-shows the channel details for eight seconds if they
            // are hidden, replacing any pending commitDigitTask.
            if (KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode() && !isMenuVisible() || KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode() && !isMenuVisible()) {
                if (channelDetailsLayout.getVisibility() == View.GONE) {
                    channelDetailsLayout.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(commitDigitTask);
                    commitDigitTask = () -> channelDetailsLayout.setVisibility(View.GONE);
                    handler.postDelayed(commitDigitTask, 8000);
                }
            }

            if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode() && !isMenuVisible()) {
                // Down steps to the previous channel and wraps: with 10 channels, index 0 becomes
                // 10 and then 9, while index 4 becomes 3.
                selectedChannelIndex = selectedChannelIndex == 0 ? channelAdapter.getCount() : selectedChannelIndex;
                selectedChannelIndex -= 1;
                selectChannel(selectedChannelIndex);
                onChannelChanged();
                return true;
            }
            if (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode() && !isMenuVisible()) {
                // Up steps to the next channel and wraps: with 10 channels, index 9 goes to 0 and
                // index 4 to 5.
                selectedChannelIndex = selectedChannelIndex == channelAdapter.getCount() - 1 ? 0 : selectedChannelIndex + 1;
                selectChannel(selectedChannelIndex);
                onChannelChanged();
                return true;
            }
            // Digits only count while the menu is hidden; each key appends to digitBuffer, shows
            // it and restarts the commit wait in handleDigitInput.
            if (KeyEvent.KEYCODE_0 == event.getKeyCode() && !isMenuVisible()) {
                if (typedNumberView.getVisibility() == View.GONE) {
                    typedNumberView.setVisibility(View.VISIBLE);
                }
                digitBuffer += "0";
                typedNumberView.setText(digitBuffer);
                // The typed digits build up one key at a time. With 10 channels, "1" maps to index
                // 0 and is accepted, while "12" maps to index 11 and only shows the message. In
                // that case digitBuffer is kept until the check drops it after the last key.
                if ((Integer.parseInt(digitBuffer) - 1) > channelAdapter.getCount() - 1) {
                    typedNumberView.setText("No exist data");
                    handleDigitInput();
                } else {
                    handleDigitInput();
                }
                return true;
            }
            // The keys 1 to 9 below follow the same steps as the 0 key, each appending its own
            // digit.
            if (KeyEvent.KEYCODE_1 == event.getKeyCode() && !isMenuVisible()) {
                if (typedNumberView.getVisibility() == View.GONE) {
                    typedNumberView.setVisibility(View.VISIBLE);
                }
                digitBuffer += "1";
                typedNumberView.setText(digitBuffer);
                if ((Integer.parseInt(digitBuffer) - 1) > channelAdapter.getCount() - 1) {
                    typedNumberView.setText("No exist data");
                    handleDigitInput();
                } else {
                    handleDigitInput();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_2 == event.getKeyCode() && !isMenuVisible()) {
                if (typedNumberView.getVisibility() == View.GONE) {
                    typedNumberView.setVisibility(View.VISIBLE);
                }
                digitBuffer += "2";
                typedNumberView.setText(digitBuffer);
                if ((Integer.parseInt(digitBuffer) - 1) > channelAdapter.getCount() - 1) {
                    typedNumberView.setText("No exist data");
                    handleDigitInput();
                } else {
                    handleDigitInput();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_3 == event.getKeyCode() && !isMenuVisible()) {
                if (typedNumberView.getVisibility() == View.GONE) {
                    typedNumberView.setVisibility(View.VISIBLE);
                }
                digitBuffer += "3";
                typedNumberView.setText(digitBuffer);
                if ((Integer.parseInt(digitBuffer) - 1) > channelAdapter.getCount() - 1) {
                    typedNumberView.setText("No exist data");
                    handleDigitInput();
                } else {
                    handleDigitInput();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_4 == event.getKeyCode() && !isMenuVisible()) {
                if (typedNumberView.getVisibility() == View.GONE) {
                    typedNumberView.setVisibility(View.VISIBLE);
                }
                digitBuffer += "4";
                typedNumberView.setText(digitBuffer);
                if ((Integer.parseInt(digitBuffer) - 1) > channelAdapter.getCount() - 1) {
                    typedNumberView.setText("No exist data");
                    handleDigitInput();
                } else {
                    handleDigitInput();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_5 == event.getKeyCode() && !isMenuVisible()) {
                if (typedNumberView.getVisibility() == View.GONE) {
                    typedNumberView.setVisibility(View.VISIBLE);
                }
                digitBuffer += "5";
                typedNumberView.setText(digitBuffer);
                if ((Integer.parseInt(digitBuffer) - 1) > channelAdapter.getCount() - 1) {
                    typedNumberView.setText("No exist data");
                    handleDigitInput();
                } else {
                    handleDigitInput();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_6 == event.getKeyCode() && !isMenuVisible()) {
                if (typedNumberView.getVisibility() == View.GONE) {
                    typedNumberView.setVisibility(View.VISIBLE);
                }
                digitBuffer += "6";
                typedNumberView.setText(digitBuffer);
                if ((Integer.parseInt(digitBuffer) - 1) > channelAdapter.getCount() - 1) {
                    typedNumberView.setText("No exist data");
                    handleDigitInput();
                } else {
                    handleDigitInput();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_7 == event.getKeyCode() && !isMenuVisible()) {
                if (typedNumberView.getVisibility() == View.GONE) {
                    typedNumberView.setVisibility(View.VISIBLE);
                }
                digitBuffer += "7";
                typedNumberView.setText(digitBuffer);
                if ((Integer.parseInt(digitBuffer) - 1) > channelAdapter.getCount() - 1) {
                    typedNumberView.setText("No exist data");
                    handleDigitInput();
                } else {
                    handleDigitInput();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_8 == event.getKeyCode() && !isMenuVisible()) {
                if (typedNumberView.getVisibility() == View.GONE) {
                    typedNumberView.setVisibility(View.VISIBLE);
                }
                digitBuffer += "8";
                typedNumberView.setText(digitBuffer);
                if ((Integer.parseInt(digitBuffer) - 1) > channelAdapter.getCount() - 1) {
                    typedNumberView.setText("No exist data");
                    handleDigitInput();
                } else {
                    handleDigitInput();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_9 == event.getKeyCode() && !isMenuVisible()) {
                if (typedNumberView.getVisibility() == View.GONE) {
                    typedNumberView.setVisibility(View.VISIBLE);
                }
                digitBuffer += "9";
                typedNumberView.setText(digitBuffer);
                if ((Integer.parseInt(digitBuffer) - 1) > channelAdapter.getCount() - 1) {
                    typedNumberView.setText("No exist data");
                    handleDigitInput();
                } else {
                    handleDigitInput();
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Same order as the back key: close search, then the menu, and only then stop the player and
     * finish.
     */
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

    /**
     * Records the clicked position before selectChannel, so later D-pad steps continue from the
     * clicked row even if the channel turns out to be locked.
     */
    @OnItemClick
    public void onChannelItemClick(AdapterView<?> parent, int position) {
        selectedChannelIndex = position;
        onChannelChanged();
        selectChannel(position);
    }

    /**
     * Steps run in a fixed order: layout before ButterKnife binding, player before loadCategories
     * (its observer can start playback), and adapters and popups before any list data arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_vlc);
        Logger.attach(this);
        dagger.android.AndroidInjection.inject(this);
        ButterKnife.bind(this);
        epgService = RetrofitClient.getRetrofit().create(PlayerApi.class);
        // The default handler is process-wide; it is set only when another handler is installed,
        // checked by identity.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        final ArrayList<String> args = new ArrayList<String>();
        args.add("-vvv");
        // The display manager is built before the player and is passed to every attachViews call
        // in attachVideoViews.
        displayManager = new DisplayManager(this, null, false, false, false);
        libVlc = new LibVLC(this, args);
        mediaPlayer = new MediaPlayer(libVlc);
        vlcVout = mediaPlayer.getVLCVout();
        try {
            selectedChannelIndex = 0;
            // The first category load opens the category at position 1, the second row of the
            // category list, starting from its first channel.
            selectedCategoryIndex = 1;
        } catch (Exception ignored) {
        }
        channelViewModel = ViewModelProviders.of(this, viewModelFactory).get(ChannelViewModel.class);
        // categoryViewModel is obtained only when the package name contains "ylp"; loadCategories
        // at the end of this method and the other category methods use this field.
        if (getPackageName().contains("ylp")) {
            categoryViewModel = ViewModelProviders.of(this, viewModelFactory).get(CategoryViewModel.class);
        }
        itemSettingViewModel = ViewModelProviders.of(this, viewModelFactory).get(ItemSettingViewModel.class);
        channelAdapter = new LiveAdapter(this);
        categoryAdapter = new LiveCatAdapter(this);
        channelsListView.setAdapter(channelAdapter);
        categoriesListView.setAdapter(categoryAdapter);
        gestureDetector = new GestureDetector(this, new GestureListener());
        setupChannelSettingsPopup();
        setupCategorySettingsPopup();
        setupSearchView();
        // Starts the chain that fills both lists and plays the first channel.
        loadCategories();
    }

    /**
     * Releases the player and the libVLC instance, and detaches the views, when the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            vlcVout.detachViews();
            libVlc.release();
        }
    }

    /**
     * Long-press on a category opens its settings popup; returning true consumes the press so no
     * click follows.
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
     * Click on a category: unlocked ones open at once, locked ones need a password, and with no
     * password stored the create dialog is shown instead.
     */
    @OnItemClick
    public void onCategoryItemClick(AdapterView<?> parent, int position) {
        Category selectedCategory = categoryAdapter.getCategory(position);
        // Opening a category moves selection to its first channel and gives focus to the channel
        // list for D-pad use.
        if (!selectedCategory.isLocked()) {
            selectedCategoryIndex = position;
            selectedChannelIndex = 0;
            loadChannels(selectedCategory.getCategoryId());
            onChannelChanged();
            channelsListView.requestFocus();
            channelsListView.setSelection(0);
        } else if (isPasswordEmpty()) {
            showCreatePasswordDialog();
        } else {
            promptCategoryPasswordSelect(selectedCategory, position);
        }
    }

    /**
     * Only an actually playing player is paused and detached; if it is not playing, nothing
     * changes until onStop.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            vlcVout.detachViews();
        }
    }

    @OnClick
    public void onSearchButtonClick() {
        showSearch();
    }

    /**
     * media being non-null means a stream has been set at least once, which keeps onResume from
     * trying to play before the first channel loads.
     */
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
        // Stopping and detaching here is what onResume checks, through areViewsAttached, to
        // restart the last media.
        mediaPlayer.stop();
        mediaPlayer.getVLCVout().detachViews();
    }

    /**
     * Touches not taken by a child view go to the gesture detector first; anything it does not
     * handle goes to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        return super.onTouchEvent(event);
    }

    public void onSwipeDown() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeUp() {
    }

    /**
     * Turns taps and flings on the activity into menu toggling and swipe callbacks.
     */
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Both thresholds are in pixels: a swipe needs more than 100 px of travel and more than
         * 100 px per second along its main axis.
         */
        private static final int SWIPE_DISTANCE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        /**
         * Returning true for the down event lets the detector report the start of every gesture as
         * handled, so taps and flings that follow are recognised.
         */
        @Override
        public boolean onDown(MotionEvent event) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // A single tap toggles the channel and category menu.
            if (!isMenuVisible()) {
                showMenu();
            } else {
                hideMenu();
            }
            return true;
        }

        /**
         * Reports a swipe only when it clears both thresholds on its dominant axis, and returns
         * whether one was reported.
         */
        @Override
        public boolean onFling(MotionEvent firstTouch, MotionEvent secondTouch, float velocityX, float velocityY) {
            boolean handled = false;
            try {
                float distanceY = secondTouch.getY() - firstTouch.getY();
                float distanceX = secondTouch.getX() - firstTouch.getX();
                // The axis with the larger travel decides the direction: dx 150 and dy 40 at 300
                // px/s is a right swipe, while dx -80 is under the distance threshold and is not
                // handled.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    if (Math.abs(distanceX) > SWIPE_DISTANCE_THRESHOLD
                            && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        // Screen coordinates grow to the right and downward, so positive dx is a
                        // right swipe and positive dy a down swipe.
                        if (distanceX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        handled = true;
                    }
                } else if (Math.abs(distanceY) > SWIPE_DISTANCE_THRESHOLD
                        && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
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

    /**
     * Creates the password used by every channel and category lock; nothing is saved until both
     * fields pass all three checks.
     */
    public void showCreatePasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LiveActivityVlc.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_new_password, null);
        final TextView title = view.findViewById(R.id.dialog_title);
        title.setText(getResources().getString(R.string.create_pass));
        final EditText passwordText = view.findViewById(R.id.password);
        final EditText confirmPasswordText = view.findViewById(R.id.confirm_password);
        Button saveButton = view.findViewById(R.id.save_password);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        passwordText.requestFocus();
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newPassword = passwordText.getText().toString();
                String repeatedPassword = confirmPasswordText.getText().toString();
                // Checks run in order and stop at the first failure: empty fields, then length
                // under five, then mismatch; "1234" twice gets the length message.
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
                // Stored under the same "user_password" key that isPasswordEmpty and the password
                // prompts read back.
                PrefsUtils.putString("user_password", newPassword);
                dialog.dismiss();
            }
        });
    }
}
