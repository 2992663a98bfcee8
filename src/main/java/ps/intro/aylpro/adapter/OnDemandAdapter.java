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
public class OnDemandAdapter extends RecyclerView.Adapter<OnDemandAdapter.MovieViewHolder> {
    /**
     * Interface to handle onClick events of view's children.
     */
    public interface MovieItemClickListener {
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
    public class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView poster;
        TextView title;

        public MovieViewHolder(View view) {
            super(view);
            // movie_item must contain iv_poster as an ImageView and movie_name as a TextView, or
            // these casts fail.
            poster = (ImageView) view.findViewById(R.id.iv_poster);
            title = (TextView) view.findViewById(R.id.movie_name);
            view.setOnClickListener(this);
            // The title's selected state follows the item's focus, so only the focused item's
            // title is selected.
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    title.setSelected(b);
                }
            });

        }

        @Override
        public void onClick(View view) {
            // Listener is optional; a null one makes taps do nothing.
            if(listener != null) {
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    // data source
    private List<Channel> movies = null;
    private LayoutInflater inflater;
    private MovieItemClickListener listener;
    private Context context;


    public OnDemandAdapter(Context context, MovieItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Zero items until setMovies has received a non-null list.
        return (movies == null) ? 0 : movies.size();
    }


    public void setMovies(List<Channel> list) {
        // A null list is ignored and the previous movies stay, but the refresh call below still
        // runs.
        if(list != null) {
            this.movies = list;
        }
        this.notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final MovieViewHolder premiumHolder, int index) {
        final Channel movie = this.movies.get(index);
        // Reset to no_image first so a recycled holder does not keep the previous channel's poster
        // if the request below throws.
        premiumHolder.poster.setImageResource(R.drawable.no_image);
        // Any exception while building or starting the image request is swallowed; the title is
        // still set afterwards.
        try{
            final int placeholder = R.drawable.no_image;
            final RequestOptions options = (RequestOptions) ((RequestOptions) new RequestOptions()
                    .centerCrop()
                    .override(300, 250)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .priority(com.bumptech.glide.Priority.HIGH);
            Glide.with(context)
                    .load(movie.getIcon())
                    .apply(options)
                    .into(premiumHolder.poster);
        }catch (Exception e){
            // the placeholder image stays
        }
        // Placed after the image block so it runs even when the image request throws.
        premiumHolder.title.setText(movie.getName());
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup viewGroup, int index) {
        View movieView = inflater.inflate(R.layout.movie_item, viewGroup, false);
        MovieViewHolder viewHolder = new MovieViewHolder(movieView);
        return viewHolder;
    }

    /**
     * Returns data item associated with the specified position
     * in the data set
     * @param position - Position of the item whose data we want
     * @return Channel
     */
    public Channel getItem(int position) {
        // Throws if position is out of range, or if setMovies never received a non-null list.
        return this.movies.get(position);
    }
}
