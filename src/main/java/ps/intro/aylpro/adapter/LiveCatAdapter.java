/*
 * Shows categories in rows that reuse the channel row layout, using only the number, name and lock
 * icon. The favorite and image views are hidden once, when each row's holder is built. moveUp and
 * moveDown swap two neighbouring entries in the backing list, set their order ids to their new
 * indices, and refresh the view.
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

import java.util.List;
import java.util.Locale;

import ps.intro.aylpro.R;
import ps.intro.aylpro.model.Category;

public class LiveCatAdapter extends BaseAdapter {

    private Context context;
    private List<Category> categories;

    public LiveCatAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns null for an empty list. Otherwise it returns the adapter's own list by reference, so
     * any edit made by the caller changes what is shown.
     */
    public List<Category> getCategories() {
        if (categories.isEmpty())
            return null;
        return categories;
    }

    public Category getCategory(int position) {
        if (categories == null)
            return null;
        return categories.get(position);
    }

    /**
     * Stores the list by reference, even when it is null, and refreshes every time.
     */
    public void setCategories(List<Category> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    /**
     * Requires position + 1 to be a valid index. Example: with position 2, the category at index 2
     * moves to index 3 and gets order id 3, while the former index-3 item takes index 2 and order
     * id 2.
     */
    public void moveDown(int position) {
        Category category = categories.get(position);
        Category nextCategory = categories.get(position + 1);
        category.setOrderId(position + 1);
        nextCategory.setOrderId(position);
        categories.set(position + 1, category);
        categories.set(position, nextCategory);
        notifyDataSetChanged();
    }

    /**
     * Mirror image of moveDown: position must be at least 1, or get(position - 1) throws.
     */
    public void moveUp(int position) {
        Category category = categories.get(position);
        Category previousCategory = categories.get(position - 1);
        category.setOrderId(position - 1);
        previousCategory.setOrderId(position);
        categories.set(position - 1, category);
        categories.set(position, previousCategory);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (categories == null)
            return 0;
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.channel_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Category category = categories.get(position);

        // Minimum width of two digits: position 0 shows "01" and position 99 shows "100".
        String categoryNum = String.format(Locale.ENGLISH, "%02d", position + 1);
        holder.channelNumber.setText(categoryNum);
        holder.channelName.setText(category.getCategoryName());

        if (category.isLocked())
            holder.channelLock.setVisibility(View.VISIBLE);
        else
            holder.channelLock.setVisibility(View.GONE);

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
            // These two views are hidden only here. getView never changes them, so a recycled row
            // keeps them hidden.
            channelFav.setVisibility(View.GONE);
            channelImage.setVisibility(View.GONE);
        }
    }
}
