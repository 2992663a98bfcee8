/*
 * Shows a list of Series as RecyclerView rows inflated from movie_item, each with a title and a
 * cover image that Glide loads. Row clicks go to a SeriesItemClickListener along with the adapter
 * position. The list arrives through setItems, which swaps the reference and redraws all rows;
 * until then getItemCount reports 0. The Context and listener are fixed at construction, and Glide
 * loads against that Context.
 */
package ps.intro.aylpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import ps.intro.aylpro.R;
import ps.intro.aylpro.model.Series;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder> {

    public interface SeriesItemClickListener {
        /**
         * Called when an item is clicked
         * @param view - RecyclerView Item view
         * @param position - RecyclerView Item position
         */
        public void onItemClick(View view, int position);
    }

    private Context context;
    private List<Series> items;
    /**
     * This may be null; clicks are then ignored.
     */
    private SeriesItemClickListener listener;

    class SeriesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.movie_name) TextView seriesTitle;
        @BindView(R.id.iv_poster) ImageView seriesImageView;

        public SeriesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // The title's selected state follows row focus, so only the focused row shows
                    // its selected-state styling.
                    seriesTitle.setSelected(hasFocus);
                }
            });
        }

        @Override
        public void onClick(View view) {
            if(listener != null) {
                // The position is read at click time, so it reflects moves since binding; during a
                // pending removal it can be RecyclerView.NO_POSITION.
                listener.onItemClick(view, this.getAdapterPosition());
            }
        }
    }

    public SeriesAdapter(Context context, SeriesItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return (this.items == null) ? 0 : this.items.size();
    }

    public void setItems(List<Series> items) {
        this.items = items;
        // Every row is redrawn, since no per-item change is reported.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SeriesViewHolder viewHolder, int position) {
        Series entry = this.items.get(position);
        viewHolder.seriesTitle.setText(entry.getName());
        viewHolder.seriesTitle.setVisibility(View.VISIBLE);
        final String coverUrl = entry.getCover();
        final int placeholder = R.drawable.no_image;
        // Each bind crops to 300x250 pixels and shows no_image while loading and when the load
        // fails, for example with a missing cover URL.
        final RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(300, 250)
                .placeholder(placeholder)
                .error(placeholder);
        Glide.with(context)
                .load(coverUrl)
                .apply(options)
                .into(viewHolder.seriesImageView);
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.movie_item, viewGroup, false);
        return new SeriesViewHolder(view);
    }

    /**
     * Throws if items is null or index is not below the count from getItemCount().
     */
    public Series getItem(int index) {
        return items.get(index);
    }
}
