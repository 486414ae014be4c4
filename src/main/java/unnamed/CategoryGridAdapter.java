/*
 * Feeds a grid with one cell per category, showing each category's image through PicassoHelper and
 * falling back to the title text when no image loads. getView inflates a new cell or reuses a
 * recycled one, keeps its views in a GridViewHolder stored as the view's tag, resets the cell's
 * visibility, and then either starts an image load or clears the image. The adapter's holder field
 * always points at the cell being bound. GridImageStatusListener copies that field when it is
 * constructed, so the listener must be created only after the holder is set for that cell.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvatia.love.heartbreak.CategoryModelClass;
import com.galvatia.love.heartbreak.R;
import com.squareup.picasso.Picasso;
import com.winjit.musiclib.helper.PicassoHelper;
import com.winjit.musiclib.utilities.Utilities;

import java.util.ArrayList;

/**
 * This adapter display the image thumbnail after downloading from server
 * 
 */
public class CategoryGridAdapter extends BaseAdapter {
	ArrayList<CategoryModelClass> categories;
	Context context;
	LayoutInflater inflater;
	/**
	 * Overwritten on every getView call, so it only ever holds the cell currently being bound.
	 */
	GridViewHolder holder;
	Utilities utilities;

	public CategoryGridAdapter(Context context,
			ArrayList<CategoryModelClass> list) {
		super();
		this.context = context;
		this.categories = list;
		inflater = LayoutInflater.from(this.context);

	}

	@Override
	public int getCount() {
		// A null list gives an empty grid instead of failing.
		return categories != null ? categories.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an item's id changes when the list order changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Recycled cells reuse their tagged holder instead of repeating the findViewById lookups.
		if (convertView == null) {
			holder = new GridViewHolder();

			convertView = inflater.inflate(R.layout.grid_item, parent, false);
			holder.image = (ImageView) convertView
					.findViewById(R.id.ximgvwAlbum);
			holder.title = (TextView) convertView.findViewById(R.id.txtvwTitle);
			holder.background = (RelativeLayout) convertView
					.findViewById(R.id.rlhome_screen);
			utilities = new Utilities(context);

			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		// These are reset on every bind because a recycled cell may still carry visibility set by
		// an earlier image result.
		holder.image.setVisibility(View.VISIBLE);
		holder.background.setBackgroundColor(Color.TRANSPARENT);
		holder.title.setVisibility(View.GONE);
		holder.background.setVisibility(View.VISIBLE);
		if (!categories.get(position).getImageUrl().equals("")) {
			PicassoHelper helper = new PicassoHelper(context, holder.image,
					categories.get(position).getImageUrl());
			helper.setStatusListener(new GridImageStatusListener(this, position));
			helper.apply();
		} else {
			// Cancel any load still pending for this recycled ImageView so another category's
			// image cannot land here, then blank the image.
			Picasso.with(context).cancelRequest(holder.image);
			holder.image.setImageDrawable(null);
		}
		return convertView;
	}

	public class GridViewHolder {
		ImageView image;
		TextView title;
		RelativeLayout background;
	}

}
