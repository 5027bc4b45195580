/*
 * Feeds a RecyclerView with rows built from the RetailerState objects in items, and picks for each
 * row either a retailer layout or an empty placeholder layout depending on whether the state has a
 * retailer. getItemViewType chooses the type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills only retailer rows. A tap on a retailer row goes through the holder's
 * click handler to the presenter of the listener, which is cast to RetailersFragment.
 */
package com.galnobex.ui.save.news.retailers.view.adapters;

import android.content.Context;
import android.melon.com.database.entity.RetailerEntity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.retailer.state.RetailerState;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnobex.R;
import com.galnobex.ui.save.news.retailers.view.RetailersFragment;
import com.galnobex.ui.save.news.retailers.view.customviews.RetailerView;

import java.util.ArrayList;

import retailersview.RetailerClickListener;

public final class RetailersRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    public final RetailerClickListener listener;

    /**
     * This raw list is assigned from outside the adapter. Every element is read as a
     * RetailerState, and a null list gives zero rows.
     */
    public ArrayList items;

    public RetailersRecyclerViewAdapter(Context context, RetailerClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        RetailerState item = (RetailerState) items.get(position);
        // A state whose retailer is null gets the empty type, so its row never reaches
        // RetailerView.bindItem, which reads the retailer without a check.
        return (item.retailer == null)
                ? VIEW_TYPE_ITEM_RETAILER_EMPTY
                : VIEW_TYPE_ITEM_RETAILER;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RetailerState item = (RetailerState) items.get(position);
        if (holder instanceof RetailerViewHolder) {
            ((RetailerViewHolder) holder).mRetailerView.bindItem(item);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM_RETAILER) {
            return new RetailerViewHolder(inflater.inflate(R.layout.adapter_retailer_item, parent, false));
        }

        // Any view type other than the retailer one falls through to the empty layout, including
        // the empty type 24.
        return new EmptyViewHolder(inflater.inflate(R.layout.adapter_retailer_empty_item, parent, false));
    }

    private static final int VIEW_TYPE_ITEM_RETAILER = 23;

    private static final int VIEW_TYPE_ITEM_RETAILER_EMPTY = 24;

    public final class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class RetailerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.retailer_item_retailer_view)
        RetailerView mRetailerView;

        public RetailerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click listener goes on the RetailerView's root layout rather than on itemView,
            // so only taps inside that layout count.
            mRetailerView.getRootLayout().setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION means the row has no current adapter position, so the tap is dropped
            // instead of indexing items with -1.
            if (position != RecyclerView.NO_POSITION) {
                // The listener must be a RetailersFragment whose presenter is set, because the
                // selected retailer is passed straight to that presenter and any other
                // RetailerClickListener fails the cast.
                RetailerEntity retailer = ((RetailerState) items.get(position)).retailer;
                ((RetailersFragment) listener).presenter.onRetailerSelected(retailer);
            }
        }
    }
}
