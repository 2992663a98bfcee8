/*
 * Supplies a RecyclerView with movie cards. Each holder shows a title and a poster loaded with
 * Glide, and reports clicks through OnItemClickListener with the item view and its adapter
 * position. The movie list is held by reference and replaced through setMovies.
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
import ps.intro.aylpro.model.Movie;

public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieViewHolder> {
    private Context context;
    private List<Movie> movies;
    private OnItemClickListener listener;

    public MovieAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (movies == null)
            return 0;
        return movies.size();
    }

    /**
     * A null argument keeps the current list, but the refresh still runs in both cases.
     */
    public void setMovies(List<Movie> movies) {
        if (movies != null) {
            this.movies = movies;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {
        Movie movie = movies.get(position);
        holder.movieTitle.setText(movie.getName());
        String imagePoster = movie.getStreamIcon();

        // Posters are decoded at 300 by 250 pixels and center-cropped; no_image is shown while
        // loading and again if the load fails.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .override(300, 250)
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image);
        Glide.with(context)
                .load(imagePoster)
                .apply(requestOptions)
                .into(holder.movieImageView);
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.movie_item, parent, false);
        return new MovieViewHolder(view);
    }

    /**
     * Precondition: setMovies has supplied a list and position lies within it.
     */
    public Movie getMovie(int position) {
        return movies.get(position);
    }

    public interface OnItemClickListener {
        void onMovieItemClick(View view, int position);
    }

    class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.movie_name)
        TextView movieTitle;
        @BindView(R.id.iv_poster)
        ImageView movieImageView;

        public MovieViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // The title's selected state follows focus, so any selected-state styling applies only
            // to the focused card.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    movieTitle.setSelected(hasFocus);
                }
            });
        }

        @Override
        public void onClick(View view) {
            // With a null listener, clicks do nothing. The position passed on comes from
            // getAdapterPosition(), which RecyclerView can report as NO_POSITION (-1) while an
            // update is pending.
            if (listener != null) {
                listener.onMovieItemClick(view, getAdapterPosition());
            }
        }
    }

}
