/*
 * Card details panel, a RelativeLayout with info and notes sections whose child views are assigned
 * to the annotated fields by MoreInformationView_ViewBinding. setupRootView inflates the layout
 * into this view on a white background, and setupListeners attaches one shared click listener to
 * the root and to the text container plus a gesture listener for touches. setupListeners reads
 * mContentContainer, so it needs the bindings in place, and they in turn need the inflated layout.
 */
package com.galnobex.ui.cards_2.card_details.view.custom_views.more_information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galnobex.R;

import gesture.GestureListener;

import androidx.core.content.ContextCompat;

public class MoreInformationView extends RelativeLayout {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.more_information_view_info_image_view)
    ImageView mInfoImageView;

    @BindView(R.id.more_information_view_info_text_view)
    TextView mInfoTextView;

    @BindView(R.id.more_information_notes_text_view)
    TextView mNotesTextView;

    @BindView(R.id.more_information_view_less_more_image_view)
    ImageView mLessMoreImageView;

    @BindView(R.id.more_information_view_notes_title_text_view)
    TextView mNotesTitleTextView;

    @BindView(R.id.more_information_view_info_title_text_view)
    TextView mInfoTitleTextView;

    @BindView(R.id.more_information_view_texts_container)
    LinearLayout mContentContainer;

    private void setupListeners(View view) {
        // One listener instance serves both the root and the content container, so taps on either
        // reach the same handler.
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                throw new NullPointerException();
            }
        };

        // Android calls the touch listener before the view's own click handling, so what this
        // listener returns from onTouch decides whether the click listener still runs on the root.
        GestureListener gestureListener = new GestureListener(getContext()) {
            @Override
            public void onSwipe() {
                throw new NullPointerException();
            }

            @Override
            public void onTap() {
                throw new NullPointerException();
            }
        };

        this.setOnClickListener(clickListener);
        mContentContainer.setOnClickListener(clickListener);
        this.setOnTouchListener(gestureListener);
    }


    private void setupRootView(Context context) {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        // Inflating with this as the root attaches the layout's children directly under this view,
        // where the binding class looks them up by id.
        LayoutInflater.from(context).inflate(R.layout.more_information_view_layout, this);
    }

    protected MoreInformationView() {
        super(null);
    }

}
