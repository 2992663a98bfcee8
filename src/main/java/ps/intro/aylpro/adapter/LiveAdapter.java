/*
 * Feeds a list view with channel rows. setChannels swaps in a list owned by the caller and
 * refreshes. getView inflates or reuses a row, numbers it by position, and fills in the name, the
 * favorite and lock icons, and the stream icon. Rows are recycled through a ViewHolder stored as
 * the view's tag, so each row's child views are looked up once, when the row is inflated.
 */
package ps.intro.aylpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Locale;

import ps.intro.aylpro.R;
import ps.intro.aylpro.model.Channel;

public class LiveAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied. It is null until setChannels receives a non-null list; until
     * then getCount reports zero.
     */
    private List<Channel> channels;

    public LiveAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns null while the list is null or empty; otherwise, a position outside the list throws
     * from List.get.
     */
    public Channel getChannel(int position) {
        if (channels == null || channels.isEmpty())
            return null;
        return channels.get(position);
    }

    public void setChannels(List<Channel> channels) {
        // A null argument is ignored: the previous list stays in place and no refresh is
        // triggered.
        if (channels != null) {
            this.channels = channels;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (channels == null)
            return 0;
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Channel channel = getChannel(position);

        // A reused view always carries a ViewHolder tag, because every newly inflated row is
        // tagged here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.channel_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (channel.isFavorite())
            holder.channelFav.setVisibility(View.VISIBLE);
        else
            holder.channelFav.setVisibility(View.GONE);

        if (channel.isLocked())
            holder.channelLock.setVisibility(View.VISIBLE);
        else
            holder.channelLock.setVisibility(View.GONE);

        // Position is zero-based, so position 4 shows "005". Three digits is only a minimum width:
        // position 999 shows "1000". Locale.ENGLISH keeps the digits ASCII.
        String channelNum = String.format(Locale.ENGLISH, "%03d", position + 1);
        holder.channelNumber.setText(channelNum);
        holder.channelName.setText(channel.getName());

        // Any exception thrown while building or starting the image load is caught and discarded,
        // so the row is still returned with its text set.
        try {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.app_logo)
                    .error(R.drawable.app_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);

            Glide.with(context).load(channel.getStreamIcon()).apply(requestOptions).into(holder.channelImage);
        } catch (Exception e) {
        }


        return convertView;
    }


    public class ViewHolder {
        @BindView(R.id.tv_channel_number)
        TextView channelNumber;
        @BindView(R.id.tv_channel_name)
        TextView channelName;
        @BindView(R.id.iv_channel_image)
        ImageView channelImage;
        @BindView(R.id.iv_channel_fav)
        ImageView channelFav;
        @BindView(R.id.iv_channel_lock)
        ImageView channelLock;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
