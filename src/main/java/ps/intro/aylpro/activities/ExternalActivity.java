/*
 * Fills one ListView with live categories and a second with the chosen category's channels, both
 * fed by LiveData from ViewModels made with the injected factory. Tapping a category switches
 * which LiveData feeds the channel adapter. Tapping a channel builds the stream address with
 * UrlBuilder and passes it to an external player app, or offers a store page when that app is
 * missing. Both taps first go through runUnlocked, so the parental password guards locked rows in
 * either list.
 */
package ps.intro.aylpro.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import dagger.android.AndroidInjection;

import java.util.List;

import ps.intro.aylpro.R;
import ps.intro.aylpro.adapter.LiveAdapter;
import ps.intro.aylpro.adapter.LiveCatAdapter;
import ps.intro.aylpro.database.category.CategoryViewModel;
import ps.intro.aylpro.database.items.ChannelViewModel;
import ps.intro.aylpro.di.ViewModelFactory;
import ps.intro.aylpro.model.Category;
import ps.intro.aylpro.model.Channel;
import ps.intro.aylpro.utils.PrefsUtils;
import ps.intro.aylpro.utils.UrlBuilder;

/**
 * Live TV for the external player setting (live_player 2, "MX Player"). It lists the live
 * categories and their channels as LiveActivity does, and hands the chosen channel's stream to MX
 * Player. When MX Player is not installed, a dialog offers its store page instead, as in
 * MovieDetailsActivity. Locked categories and channels ask for the parental password first.
 */
public class ExternalActivity extends FragmentInjectingActivity {
    /**
     * The external player's package id, used both for the install check and as the explicit target
     * of the view intent and the store link.
     */
    private static final String MX_PLAYER_PACKAGE = "com.mxtech.videoplayer.ad";

    /**
     * Written by ExternalActivityInjector, so it cannot be private.
     */
    ViewModelFactory viewModelFactory;
    ListView categoriesListView;
    ListView channelsListView;
    private ChannelViewModel channelViewModel;
    private CategoryViewModel categoryViewModel;
    private LiveCatAdapter categoryAdapter;
    private LiveAdapter channelAdapter;
    /**
     * The LiveData that currently feeds channelAdapter. It is kept so that the next category
     * switch can detach it before observing another one.
     */
    private LiveData<List<Channel>> shownChannels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external);
        AndroidInjection.inject(this);
        categoriesListView = findViewById(R.id.rv_packages);
        channelsListView = findViewById(R.id.rv_channels);
        // Scoped to this activity, so both ViewModels survive a configuration change along with
        // the LiveData they hold.
        channelViewModel = ViewModelProviders.of(this, viewModelFactory).get(ChannelViewModel.class);
        categoryViewModel = ViewModelProviders.of(this, viewModelFactory).get(CategoryViewModel.class);
        categoryAdapter = new LiveCatAdapter(this);
        channelAdapter = new LiveAdapter(this);
        categoriesListView.setAdapter(categoryAdapter);
        channelsListView.setAdapter(channelAdapter);
        categoriesListView.setOnItemClickListener((parent, view, position, id) -> {
            Category category = categoryAdapter.getCategory(position);
            // The lambda captures this category, so a password entered later still loads the row
            // that was tapped.
            runUnlocked(category.isLocked(), () -> loadChannels(category.getCategoryId()));
        });
        channelsListView.setOnItemClickListener((parent, view, position, id) -> {
            Channel channel = channelAdapter.getChannel(position);
            runUnlocked(channel.isLocked(), () -> openInMxPlayer(channel));
        });
        categoryViewModel.loadCategories();
        // This fires on every new category list, and each time it reselects the default category
        // and reloads its channels.
        categoryViewModel.getCategories().observe(this, categories -> {
            categoryAdapter.setCategories(categories);
            // Like LiveActivity, the list opens on the second category, the first after "Favorite".
            if (categoryAdapter.getCount() > 0) {
                // With 5 categories, min(1, 4) gives index 1. With a single category, min(1, 0)
                // gives index 0. An empty list skips the load.
                loadChannels(categoryAdapter.getCategory(Math.min(1, categoryAdapter.getCount() - 1)).getCategoryId());
            }
        });
    }

    /**
     * "-1" is the Favorite category; any other id lists the channels of that category.
     */
    private void loadChannels(String categoryId) {
        // Without this, an earlier category's LiveData (or the favorites LiveData) would keep
        // pushing its lists into the same adapter.
        if (shownChannels != null) {
            shownChannels.removeObservers(this);
        }
        if (categoryId.equals("-1")) {
            channelViewModel.loadFavoriteChannels();
            shownChannels = channelViewModel.getFavoriteChannels();
        } else {
            channelViewModel.loadCategoryChannels(categoryId);
            shownChannels = channelViewModel.getChannels();
        }
        // Observing with this activity as owner ties delivery to its lifecycle, so updates stop
        // when it is destroyed.
        shownChannels.observe(this, channelAdapter::setChannels);
    }

    /**
     * Runs the action at once when not locked; otherwise only after the stored parental password
     * has been entered. An empty entry is always rejected.
     */
    private void runUnlocked(boolean locked, Runnable action) {
        if (!locked) {
            action.run();
            return;
        }
        // It is inflated without a parent, because the dialog supplies the layout's container.
        View view = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText passwordText = view.findViewById(R.id.password);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.show();
        // The action is run only from this button. Closing the dialog any other way never runs it.
        view.findViewById(R.id.enter_password).setOnClickListener(v -> {
            String text = passwordText.getText().toString();
            if (!text.isEmpty() && text.equals(PrefsUtils.getString("user_password"))) {
                action.run();
            } else {
                Toast.makeText(this, "Wrong Password", Toast.LENGTH_SHORT).show();
            }
            // The dialog closes after both right and wrong entries, so a retry means tapping the
            // row again.
            dialog.dismiss();
        });
    }

    private void openInMxPlayer(Channel channel) {
        // The stream id gets a ".ts" suffix (id 42 is passed as "42.ts") and is combined with
        // "live" by UrlBuilder.
        Uri streamUri = Uri.parse(UrlBuilder.buildStreamUrl("live", channel.getStreamId() + ".ts"));
        if (isPackageInstalled(MX_PLAYER_PACKAGE)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The same MIME type and package as MovieDetailsActivity sends to MX Player.
            intent.setDataAndType(streamUri, "application/x-mpegURL");
            // Setting the package sends the intent only to that app, not to a chooser of every app
            // that views this type.
            intent.setPackage(MX_PLAYER_PACKAGE);
            startActivity(intent);
        } else {
            showDownloadDialog(getString(R.string.mx_player), MX_PLAYER_PACKAGE);
        }
    }

    /**
     * Only existence is tested. getPackageInfo throws NameNotFoundException for an absent package,
     * and that becomes false.
     */
    private boolean isPackageInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * The install prompt of MovieDetailsActivity: the Play Store app first, the web store page
     * when no app handles market: links.
     */
    private void showDownloadDialog(String appName, String packageName) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_message, null);
        Button yesBtn = dialogView.findViewById(R.id.yes_button);
        Button cancelBtn = dialogView.findViewById(R.id.cancel_button);
        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        TextView dialogText = dialogView.findViewById(R.id.dialog_text);
        yesBtn.setText(getResources().getString(R.string.download));
        cancelBtn.setText(getResources().getString(R.string.cancel));
        // download_msg is a format string, and appName fills its placeholder.
        dialogText.setText(getString(R.string.download_msg, appName));
        dialogTitle.setText(getResources().getString(R.string.important));
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
        dialog.show();
        // Only Cancel dismisses the dialog. Yes leaves it open behind the store screen.
        yesBtn.setOnClickListener(v -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            }
        });
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
    }
}
