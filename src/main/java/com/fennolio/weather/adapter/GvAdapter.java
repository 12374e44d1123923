/*
 * Backs an image-picking grid with one cell per ImageItem plus a trailing cell that shows the add
 * icon. getItemCount reports the count and also caches it in mMaxPosition, and onBindViewHolder
 * uses that cache to find the add cell, so the count must be read before binding, as RecyclerView
 * does. Image cells store their list index as the tag of the delete icon. Taps on a cell and on
 * the delete icon are reported through onItemClickListener, and a delete first removes the entry
 * from the shared list.
 */
package com.fennolio.weather.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolio.weather.R;
import com.fennolio.weather.databinding.ItemGdBinding;
import com.bumptech.glide.Glide;
import com.jy.utils.call.NoDoubleClick;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class GvAdapter extends RecyclerView.Adapter<GvAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ImageItem> list;
    /**
     * Count from the last getItemCount call, that is the list size plus one for the add cell; it
     * stays zero until that call.
     */
    private int mMaxPosition;
    public AdapterView.OnItemClickListener onItemClickListener;

    public GvAdapter(Context context, ArrayList<ImageItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add cell; for example, three images give a count of 4 with the add
        // cell at position 3.
        mMaxPosition = list.size() + 1;
        return mMaxPosition;
    }

    public int getMaxPosition() {
        return mMaxPosition;
    }

    public void setList(ArrayList<ImageItem> list) {
        this.list = list;
    }

    public void setOnItemClick(@NotNull AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ItemGdBinding binding = ItemGdBinding.bind(holder.itemView);
        (holder.itemView).setOnClickListener(new NoDoubleClick() {
            @Override
            public void noDoubleCall(View view) {
                // For an image cell the tag is the list index set further down; a holder that has
                // never been bound as an image cell has no tag, so 0 is sent. The current count
                // goes in the id argument.
                Object tag = holder.itemView.findViewById(R.id.deleteImg).getTag();
                if (tag == null) tag = 0;
                onItemClickListener.onItemClick(null, holder.itemView, (Integer) tag, getItemCount());
            }
        });

        // The last cell is the "add image" button
        if (position == mMaxPosition - 1) {
            Glide.with(context).
                    load(R.drawable.add_img_icon).dontAnimate().
                    centerCrop().
                    into(binding.img);
            binding.img.setVisibility(View.VISIBLE);
            binding.deleteImg.setVisibility(View.GONE);
            // With four images the add cell sits at position 4 and its icon is hidden, so no
            // further add button is offered.
            if (position == 4) binding.img.setVisibility(View.GONE);
            return;
        }
        binding.deleteImg.setVisibility(View.VISIBLE);
        Glide.with(context).
                load(list.get(position).path).
                into(binding.img);
        // Stored so the click handlers can tell which list entry this cell shows.
        binding.deleteImg.setTag(position);

        // Tints the delete icon black; if the view has no drawable, the call throws and the icon
        // is left as it is.
        try {
            binding.deleteImg.getDrawable().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        } catch (Exception ignored) {
        }
        // Upload state 3 shows the progress bar labelled with the item's percentage out of 100;
        // any other state hides it.
        if (list.get(position).uploadResult == 3) {
            binding.progress.setVisibility(View.VISIBLE);
            binding.progress.setProgress(list.get(position).progress, list.get(position).progress + "", "100");
        } else {
            binding.progress.setVisibility(View.GONE);
        }
        binding.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object tag = view.getTag();
                try {
                    // The int cast selects remove by index rather than remove by object; an index
                    // no longer in the list throws, and then the refresh is skipped.
                    list.remove((int) tag);
                    notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                // -22 tells the listener that an image was deleted
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(null, holder.itemView, -22, getItemCount());
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so they shift when an item is removed.
        return position;
    }

    @NonNull
    @Override
    public GvAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the RecyclerView does not supply layout params for
        // the item root.
        return new GvAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gd, null));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public ImageView demimg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
