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
import ps.intro.aylpro.model.Season;

/**
 * ListView adapter with one row per Season; the list passed in is kept by reference, not copied,
 * so later changes to it show on the next redraw.
 */
public class SeasonAdapter extends BaseAdapter
{

    class ViewHolder {
        @BindView(R.id.group_num) TextView seasonNum;
        @BindView(R.id.group_name) TextView seasonName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //Declare some variables
    private List<Season> seasons;
    private LayoutInflater inflater;

    public SeasonAdapter(Context context,List<Season> seasons)
    {
        inflater = (LayoutInflater) context.getSystemService     (
                Context.LAYOUT_INFLATER_SERVICE);
        this.seasons=seasons;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is ever requested and getItem never touches it.
        if (seasons != null) {
            return seasons.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return seasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Reuse the cached holder only when the recycled view carries one; otherwise inflate a
        // fresh row and tag it with a new holder.
        if (view != null && view.getTag() != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.live_group_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        // The cast holds because getItem returns entries of seasons, which holds only Season.
        Season season = (Season) getItem(position);

        holder.seasonName.setText(season.getTitle());
        holder.seasonNum.setText(season.getNumber());

        return view;
    }
}
