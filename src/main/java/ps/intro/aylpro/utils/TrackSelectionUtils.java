/*
 * hasTrackSelection lets a player screen decide whether to offer a track choice, and
 * createTrackDialog builds the dialog that offers it. Both rely on the same isSelectable test, so
 * the dialog shows exactly the renderers that made hasTrackSelection true. The dialog reads the
 * selector's mapped tracks and parameters when it is built and keeps one TrackSelectionView per
 * shown renderer, keyed by renderer index. On OK it writes every view's state back as new
 * parameters; Cancel or any other dismissal leaves the selector unchanged.
 */
package ps.intro.aylpro.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.TrackSelectionView;

import java.util.Collections;
import java.util.List;

/**
 * The track choice of the ExoPlayer screens: whether the current stream has video, audio or text
 * tracks to choose from, and a dialog with ExoPlayer UI's track selection view for each of them,
 * whose choice is applied to the track selector on OK.
 */
public final class TrackSelectionUtils {

    private TrackSelectionUtils() {
    }

    /**
     * True when the selector (null once the player is released) has mapped a video, audio or text
     * renderer that has tracks.
     */
    public static boolean hasTrackSelection(DefaultTrackSelector trackSelector) {
        if (trackSelector == null) {
            return false;
        }
        // Stays null until the selector has mapped tracks for a prepared stream, so a player that
        // is still loading offers no choice.
        MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return false;
        }
        // Returns at the first selectable renderer. E.g. a video renderer with one track group and
        // an audio renderer with none gives true at the video renderer.
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (isSelectable(mappedTrackInfo, i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The dialog for the selector's current tracks; the listener hears when it is dismissed.
     */
    public static DialogFragment createTrackDialog(DefaultTrackSelector trackSelector,
                                                   DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        // Both are plain fields, not fragment arguments. onCreateDialog reads trackSelector
        // without a null check, so it must be set before the dialog is shown.
        dialog.trackSelector = trackSelector;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    private static boolean isSelectable(MappedTrackInfo mappedTrackInfo, int rendererIndex) {
        // A renderer with no track groups has nothing to pick, e.g. an audio renderer for a stream
        // without audio.
        if (mappedTrackInfo.getTrackGroups(rendererIndex).length == 0) {
            return false;
        }
        int type = mappedTrackInfo.getRendererType(rendererIndex);
        // Other types, such as metadata, are never offered.
        return type == C.TRACK_TYPE_VIDEO || type == C.TRACK_TYPE_AUDIO || type == C.TRACK_TYPE_TEXT;
    }

    public static class TrackSelectionDialog extends DialogFragment {

        DefaultTrackSelector trackSelector;
        DialogInterface.OnDismissListener onDismissListener;
        /**
         * Kept from the build, so applySelection uses the same track groups the views were built
         * from, even if the selector maps new tracks meanwhile.
         */
        private MappedTrackInfo mappedTrackInfo;
        /**
         * Holds entries only for selectable renderers, so its keys can skip indices, e.g. 0 and 2
         * with 1 absent; applySelection walks it by position and reads each key.
         */
        private final SparseArray<TrackSelectionView> trackViews = new SparseArray<>();

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = requireContext();
            mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            // Each build starts empty, so views from an earlier build of this fragment are never
            // applied on OK.
            trackViews.clear();
            // The null check in the condition leaves only the buttons when nothing is mapped yet,
            // and applySelection then changes nothing but rebuilds the same parameters.
            for (int i = 0; mappedTrackInfo != null && i < mappedTrackInfo.getRendererCount(); i++) {
                if (!isSelectable(mappedTrackInfo, i)) {
                    continue;
                }
                TextView title = new TextView(context);
                title.setText(getTitle(mappedTrackInfo.getRendererType(i)));
                content.addView(title);
                DefaultTrackSelector.SelectionOverride override =
                        parameters.getSelectionOverride(i, mappedTrackInfo.getTrackGroups(i));
                List<DefaultTrackSelector.SelectionOverride> overrides = override == null
                        ? Collections.<DefaultTrackSelector.SelectionOverride>emptyList()
                        : Collections.singletonList(override);
                TrackSelectionView trackView = new TrackSelectionView(context);
                // Adds a "None" option, whose state getIsDisabled later reports.
                trackView.setShowDisableOption(true);
                // The renderer's disabled flag and at most one override seed the view. The two
                // nulls pass no format comparator and no listener, so the view just holds its
                // state until applySelection reads it.
                trackView.init(mappedTrackInfo, i, parameters.getRendererDisabled(i), overrides, null, null);
                content.addView(trackView);
                trackViews.put(i, trackView);
            }
            // The ScrollView keeps long lists of audio or text tracks reachable on short screens.
            ScrollView scrollView = new ScrollView(context);
            scrollView.addView(content);
            return new AlertDialog.Builder(context)
                    .setView(scrollView)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only OK applies the choices; Cancel has a null listener and just
                            // dismisses.
                            applySelection();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // Null when createTrackDialog was given no listener.
            if (onDismissListener != null) {
                onDismissListener.onDismiss(dialog);
            }
        }

        private void applySelection() {
            // Starts from the current parameters, so settings for renderers not shown in the
            // dialog are kept.
            DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters();
            for (int i = 0; i < trackViews.size(); i++) {
                int rendererIndex = trackViews.keyAt(i);
                TrackSelectionView trackView = trackViews.valueAt(i);
                // Clearing first drops every earlier override for this renderer, so a view with no
                // override returns the renderer to the selector's default choice.
                builder.clearSelectionOverrides(rendererIndex)
                        .setRendererDisabled(rendererIndex, trackView.getIsDisabled());
                List<DefaultTrackSelector.SelectionOverride> overrides = trackView.getOverrides();
                // Empty when the user chose the default or "None". Without multiple overrides
                // allowed, the view returns at most one override, so the first one is the whole
                // choice.
                if (!overrides.isEmpty()) {
                    builder.setSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex),
                            overrides.get(0));
                }
            }
            // One setParameters call, so the selector reselects tracks once for all renderers
            // rather than once per view.
            trackSelector.setParameters(builder);
        }

        private static int getTitle(int trackType) {
            switch (trackType) {
                case C.TRACK_TYPE_VIDEO:
                    return com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_video;
                case C.TRACK_TYPE_AUDIO:
                    return com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_audio;
                // Text is the fallback because isSelectable lets only video, audio and text
                // through, so any other type reaching here is text.
                default:
                    return com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_text;
            }
        }
    }
}
