/*
 * Adapts a list of news items into RecyclerView rows built from the retailer item layout, sharing
 * one set of Glide image loaders and one love listener. onCreateViewHolder builds the views and
 * onBindViewHolder fills them, resetting each recycled holder before it binds the item at that
 * position.
 */
package app.news.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnobex.R;
import com.galnobex.ui.save.news.base.adapters.viewholders.RetailerNewViewHolder;
import com.galnobex.ui.save.news.base.custom_views.PostView;

import app.news.base.BaseNewsAdapter;
import newsmodel.NewsItem;

import glide.image.GlideImageLoaders;

public final class RetailerNewsAdapter extends BaseNewsAdapter {
	public final PostView.PostLoveListener clickListener;

	/**
	 * The loaders go to the base class, and onBindViewHolder reads them back from bindHelper.
	 */
	public RetailerNewsAdapter(Context context, GlideImageLoaders glideImageLoaders, PostView.PostLoveListener clickListener) {
		super(context, glideImageLoaders);
		this.clickListener = clickListener;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
		RetailerNewViewHolder retailerNewViewHolder = (RetailerNewViewHolder) holder;
		// Clearing the recycled holder first keeps state from an earlier item out of the new
		// binding.
		retailerNewViewHolder.resetState();
		// Both casts assume items holds only NewsItem and bindHelper the loaders from the
		// constructor.
		retailerNewViewHolder.bindPost((NewsItem) items.get(i), (GlideImageLoaders) bindHelper);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.adapter_retailer_new_item, parent, false);
		return new RetailerNewViewHolder(
				context,
				items,
				view,
				clickListener
		);
	}
}
