package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.winjit.musiclib.helper.PicassoHelper;

class GridImageStatusListener implements PicassoHelper.StatusListener {

    final CategoryGridAdapter adapter;
    final int position;

    GridImageStatusListener(CategoryGridAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        this.adapter.holder.title.setVisibility(View.GONE);
    }

    @Override
    public void onError(ImageView imageView) {
        imageView.setVisibility(View.GONE);
        this.adapter.holder.title.setText(this.adapter.categories
                .get(this.position).getTitle());
    }

}
