/*
 * Placeholder panel that starts hidden and, through showMessage, hides a given set of other views
 * and shows itself, optionally with new message text. setEmptyState does the same while leaving
 * the current message unchanged.
 */
package com.galnobex.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnobex.R;

public class EmptyStateView extends RelativeLayout {
	@BindView(R.id.empty_state_layout_message_text_view)
	TextView mMessageTextView;

	public View[] hiddenViews = null;

	public EmptyStateView(final Context context, final AttributeSet set) {
		super(context, set);

		final LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.empty_state_layout, this);
		setVisibility(GONE);
		ButterKnife.bind(this, this);
	}

	/**
	 * Views hidden here are not made visible again by this class; hiddenViews only records the
	 * last set passed in.
	 */
	public final void showMessage(final String message, final View... views) {
		// Called with no views, varargs yields an empty array rather than null, so hiddenViews is
		// reset to that empty array; only an explicit null keeps the old value.
		if (views != null) {
			for (final View view : views) {
				view.setVisibility(GONE);
			}
			hiddenViews = views;
		}
		// A null message keeps whatever text the layout or an earlier call left.
		if (message != null) {
			mMessageTextView.setText(message);
		}
		setVisibility(VISIBLE);
	}

	public void setEmptyState(final View... views) {
		showMessage(null, views);
	}
}
