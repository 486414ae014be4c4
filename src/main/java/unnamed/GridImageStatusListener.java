/*
 * Reacts to the result of one grid cell's image load. On success it shows the image; on error it
 * hides the image and shows the category title. It works on the holder and position captured when
 * the load began, not on whichever cell the adapter is binding at that moment.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.winjit.musiclib.helper.PicassoHelper;

class GridImageStatusListener implements PicassoHelper.StatusListener {

    final CategoryGridAdapter adapter;
    final int position;
    // the holder of the cell whose image this is; the adapter's field moves on to later cells
    final CategoryGridAdapter.GridViewHolder holder;

    GridImageStatusListener(CategoryGridAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
        this.holder = adapter.holder;
    }

    @Override
    public void onSuccess(ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        this.holder.title.setVisibility(View.GONE);
    }

    @Override
    public void onError(ImageView imageView) {
        imageView.setVisibility(View.GONE);
        this.holder.title.setVisibility(View.VISIBLE);
        // The title is looked up in the adapter's current list at the captured position.
        this.holder.title.setText(this.adapter.categories
                .get(this.position).getTitle());
    }

}
