package ps.intro.aylpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ps.intro.aylpro.R;
import ps.intro.aylpro.model.Episode;

/**
 * List adapter over Episode items; it keeps the caller's list by reference and does not copy it.
 */
public class EpisodeAdapter extends BaseAdapter {
    private List<Episode> episodes;
    private LayoutInflater inflater;

    public EpisodeAdapter(Context context, List<Episode> episodes) {
        this.inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.episodes = episodes;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        if (episodes!=null)
            return episodes.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        // Position must be below getCount(); with a null list there is no valid position.
        return episodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        ViewHolder holder;

        // When convertView is not null and carries a ViewHolder tag, we can reuse it directly,
        // there is no need to re-inflate it. We only inflate a new View when the view supplied
        // by ListView is null or has no tag.
        if (convertView == null || convertView.getTag() == null) {
            // Inflated with no parent, so the root's XML layout params are not applied.
            convertView = inflater.inflate(R.layout.live_group_item, null);

            // Creates a ViewHolder and store references to the two children views
            // we want to bind data to.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder)convertView.getTag();
        }
        Episode episode = (Episode) getItem(position);
        holder.episodeName.setText(episode.getTitle());
        holder.episodeNum.setText(episode.getNumber());
        return convertView;
    }

    /**
     * The fields are filled by the generated binding class when ButterKnife.bind runs.
     */
    class ViewHolder {
        @BindView(R.id.group_num) TextView episodeNum;
        @BindView(R.id.group_name) TextView episodeName;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this,itemView);
        }
    }
}
