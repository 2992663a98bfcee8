/*
 * Shows Channel items in a RecyclerView as a poster and a title. setChannels replaces the list and
 * redraws every row. onBindViewHolder loads each poster with Glide from the channel's stream icon.
 * A tap on a row reports the view and its adapter position to the optional listener, and getItem
 * lets that listener map the position back to a Channel.
 */
package ps.intro.aylpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import ps.intro.aylpro.R;
import ps.intro.aylpro.model.Channel;

/**
 * RecyclerView adapter showing Channel items as posters with titles; views are looked up directly
 * rather than through generated bindings.
 */
public class OnDemandAdapter extends RecyclerView.Adapter<OnDemandAdapter.ChannelViewHolder> {
    /**
     * Interface to handle onClick events of view's children.
     */
    public interface ChannelItemClickListener {
        /**
         * Called when an item is clicked
         * @param view - RecyclerView Item view
         * @param position - RecyclerView Item position
         */
        public void onItemClick(View view, int position);
    }

    /**
     * ViewHolder to cache rowView elements
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView poster;
        TextView title;

        public ChannelViewHolder(View view) {
            super(view);
            // movie_item must contain iv_poster as an ImageView and movie_name as a TextView, or
            // these assignments fail.
            poster = view.findViewById(R.id.iv_poster);
            title = view.findViewById(R.id.movie_name);
            view.setOnClickListener(this);
            // The title's selected state follows the item's focus, so only the focused item's
            // title is selected.
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    title.setSelected(hasFocus);
                }
            });

        }

        @Override
        public void onClick(View view) {
            // Listener is optional; a null one makes taps do nothing.
            if(listener != null) {
                // The position can be RecyclerView.NO_POSITION (-1) when the row is tapped while
                // the data is changing, so getItem(position) would then throw.
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    // data source
    private List<Channel> channels = null;
    private LayoutInflater inflater;
    /**
     * It is set only in the constructor, and every holder's click handler reads it.
     */
    private ChannelItemClickListener listener;
    private Context context;


    /**
     * The context creates the inflater here and is kept for Glide requests in onBindViewHolder.
     */
    public OnDemandAdapter(Context context, ChannelItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Zero items until setChannels has received a non-null list.
        return (channels == null) ? 0 : channels.size();
    }


    public void setChannels(List<Channel> channels) {
        // A null list is ignored and the previous channels stay, but the refresh call below still
        // runs.
        if(channels != null) {
            // The caller's list is stored by reference, so later changes to that list show up at
            // the next redraw.
            this.channels = channels;
        }
        // This refreshes every row, not just the changed ones, so each visible row is rebound.
        this.notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final ChannelViewHolder holder, int position) {
        // This is only reached for positions below getItemCount, so the list is non-null here.
        final Channel channel = this.channels.get(position);
        // Reset to no_image first so a recycled holder does not keep the previous channel's poster
        // if the request below throws.
        holder.poster.setImageResource(R.drawable.no_image);
        // Any exception while building or starting the image request is swallowed; the title is
        // still set afterwards.
        try{
            final int placeholder = R.drawable.no_image;
            // Each poster is decoded at 300 by 250 and cropped to fill the view. Both the original
            // and the resized image go into the disk cache, and the request is queued at high
            // priority.
            final RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .override(300, 250)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(com.bumptech.glide.Priority.HIGH);
            Glide.with(context)
                    .load(channel.getStreamIcon())
                    .apply(options)
                    .into(holder.poster);
        }catch (Exception e){
            // the placeholder image stays
        }
        // Placed after the image block so it runs even when the image request throws.
        holder.title.setText(channel.getName());
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false lets RecyclerView add the row itself while the parent still supplies its
        // layout params.
        View channelView = inflater.inflate(R.layout.movie_item, viewGroup, false);
        return new ChannelViewHolder(channelView);
    }

    /**
     * Returns data item associated with the specified position
     * in the data set
     * @param position - Position of the item whose data we want
     * @return Channel
     */
    public Channel getItem(int position) {
        // Throws if position is out of range, or if setChannels never received a non-null list.
        return this.channels.get(position);
    }
}
