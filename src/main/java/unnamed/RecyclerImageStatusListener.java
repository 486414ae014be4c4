/*
 * Switches a recycler cell between its image and its title once the image load finishes. The
 * holder is passed in directly, and on error only visibility changes because bindHolder has
 * already set the title text.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.winjit.musiclib.helper.PicassoHelper;

class RecyclerImageStatusListener implements PicassoHelper.StatusListener {

    final CategoryRecyclerAdapter adapter;
    final CategoryRecyclerAdapter.RecyclerViewHolder holder;

    RecyclerImageStatusListener(CategoryRecyclerAdapter adapter, CategoryRecyclerAdapter.RecyclerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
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
    }

}
