/*
 * Shows recipe items in a RecyclerView, one row per ItemModel, each with a title and a favourite
 * icon. Each row's ViewHolder handles two taps. Tapping the icon area flips the favourite flag on
 * the model, the icon and the database row together. Tapping the row opens ItemDetailActivity with
 * the item's id and the list selection. The adapter keeps the caller's list, so getItemCount and
 * binding always read its current contents.
 */
package com.belvetix.eggrecipes.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvetix.eggrecipes.ItemDetailActivity;
import com.belvetix.eggrecipes.R;
import com.belvetix.eggrecipes.helper.DataBaseHelper;
import com.belvetix.eggrecipes.interfaces.Extras;
import com.belvetix.eggrecipes.models.ItemModel;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    /**
     * Assigned directly from the constructor argument, not copied.
     */
    private final ArrayList<ItemModel> items;
    private final OnItemClickListener listener = null;
    private int lastPosition = -1;
    Context context;
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Forwarded unchanged as the SELECTION extra. DataBaseHelper's next and previous lookups treat
     * Extras.FAVOURITE_LIST as limiting them to favourites.
     */
    private int mSelection;

    public ItemAdapter(Context ctx, ArrayList<ItemModel> items, int selection) {
        context = ctx;
        this.items = items;
        mSelection = selection;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ItemModel item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView image;
        private LinearLayout ll_favourite;
        /**
         * Each holder builds its own helper from the adapter's context. Toggles go through
         * updateFavourite, which reopens the database handle shared by all helpers.
         */
        final DataBaseHelper db = new DataBaseHelper(context);

        public ViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.tvTitle);
            image = itemView.findViewById(R.id.ivFavorite);
            ll_favourite = itemView.findViewById(R.id.llFavoriteClcik);

        }

        public void bind(final ItemModel item, final OnItemClickListener listener) {
            // Both branches set the icon because a recycled holder still shows the previous item's
            // state.
            if (item.isFavorite()) {
                image.setImageResource(R.drawable.ic_detail_favourite_icon);
            } else {
                image.setImageResource(R.drawable.ic_detail_unfavourite_icon);
            }

            // The listener is replaced on every bind, so it always acts on the item currently
            // bound to this holder.
            ll_favourite.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The model, the icon and the database are updated in one step, so the row
                    // stays correct without a rebind. The stored value becomes "1" or "0".
                    if (item.isFavorite()) {
                        image.setImageResource(R.drawable.ic_detail_unfavourite_icon);
                        item.setFavorite(false);
                        db.updateFavourite(item.getId(), false);
                    } else {
                        image.setImageResource(R.drawable.ic_detail_favourite_icon);
                        item.setFavorite(true);
                        db.updateFavourite(item.getId(), true);
                    }

                }
            });
            name.setText(item.getTitle());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ItemDetailActivity.class);
                    // The adapter's context may not be an Activity, and starting an activity from
                    // such a context needs a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Sends the item's id text, which DataBaseHelper.getRecordUsingid can look up.
                    intent.putExtra(Extras.DATA, item.getId());
                    intent.putExtra(Extras.SELECTION, mSelection);
                    context.startActivity(intent);
                }

            });
        }
    }
}
