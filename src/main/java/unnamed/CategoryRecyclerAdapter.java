/*
 * Binds categories to RecyclerView cells, each showing a title and an image fetched through
 * PicassoHelper. onCreateViewHolder and onBindViewHolder pass the work to createHolder and
 * bindHolder, which use the concrete RecyclerViewHolder because the adapter extends the raw
 * RecyclerView.Adapter type. Image results go to RecyclerImageStatusListener, which switches
 * between the image and the title of the holder it was given. Clicks on every cell go to one
 * static listener, so the last listener set serves every instance of this adapter.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvatia.love.heartbreak.CategoryModelClass;
import com.galvatia.love.heartbreak.R;
import com.winjit.musiclib.helper.PicassoHelper;

import java.util.ArrayList;

/**
 * This adapter display the image thumbnail after downloading from server
 *
 */
public class CategoryRecyclerAdapter extends RecyclerView.Adapter {

    ArrayList<CategoryModelClass> categories;
    Context context;
    LayoutInflater inflater;

    /**
     * Static, so one listener is shared by all adapter instances.
     */
    private static OnItemClickListener itemClickListener;
    RecyclerViewHolder lastHolder;

    public CategoryRecyclerAdapter(Context context, ArrayList<CategoryModelClass> categories) {
        super();
        this.context = context;
        this.categories = categories;
        inflater = LayoutInflater.from(this.context);

    }


    public RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item, null);

        // create ViewHolder

        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);

        return viewHolder;
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Registers itself as the click handler for the whole cell view and reports the cell's
     * position to the shared listener.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        TextView title;

        RecyclerViewHolder(View view) {
            super(view);

            image = (ImageView) view.findViewById(R.id.ximgvwAlbum);
            title = (TextView) view.findViewById(R.id.txtvwTitle);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(getPosition(), v);
        }
    }

    public void bindHolder(RecyclerViewHolder holder, int position) {

        // The title text is set first so it is ready whenever the image fails or is missing.
        holder.title.setText(categories.get(position).getTitle());
        // A null URL and an empty URL are both treated as no image.
        if (categories.get(position).getImageUrl() != null && !categories.get(position).getImageUrl().equalsIgnoreCase("")) {

            PicassoHelper helper = new PicassoHelper(context, holder.image,
                    categories.get(position).getImageUrl());
            helper.setStatusListener(new RecyclerImageStatusListener(this, holder));
            helper.apply();
        } else {

            // With no URL, the launcher icon is shown in place of the image and the title is made
            // visible.
            holder.image.setImageResource(com.winjit.dm.R.drawable.ic_launcher);
            holder.title.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items.
        int count = 0;
        if (categories != null) {
            count = categories.size();
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, View v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates a RecyclerViewHolder.
        bindHolder((RecyclerViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

}
