package app.news.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnobex.R;
import com.galnobex.ui.save.news.base.adapters.viewholders.NewViewHolder;
import com.galnobex.ui.save.news.base.custom_views.PostView;
import com.galnobex.ui.save.news.base.data.base.New;

import imageloading.ImageLoader;
import app.news.base.BaseNewsAdapter;

public final class NewsAdapter extends BaseNewsAdapter {
	public final PostView.PostLoveListener clickListener;

	/**
	 * The second argument goes to the base class; onBindViewHolder later casts bindHelper back to
	 * ImageLoader.
	 */
	public NewsAdapter(Context context, ImageLoader<String> keyPairProvider, PostView.PostLoveListener clickListener) {
		super(context, keyPairProvider);
		this.clickListener = clickListener;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
		NewViewHolder new_Holder = (NewViewHolder) holder;
		// Recycled holders keep state from their previous item, so clear it before binding the new
		// post.
		new_Holder.resetState();
		New new_ = (New) items.get(i);
		// This cast only holds while bindHelper carries the image loader passed to the
		// constructor.
		new_Holder.bindPost(new_, (ImageLoader<String>) bindHelper);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the item view to the parent itself.
		View view = inflater.inflate(R.layout.adapter_new_item, parent, false);
		return new NewViewHolder(
				context,
				items,
				view,
				clickListener
		);
	}
}
