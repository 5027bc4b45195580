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

    @BindView
    ImageView mInfoImageView;

    @BindView
    TextView mInfoTextView;

    @BindView
    TextView mNotesTextView;

    @BindView
    ImageView mLessMoreImageView;

    @BindView
    TextView mNotesTitleTextView;

    @BindView
    TextView mInfoTitleTextView;

    @BindView
    LinearLayout mContentContainer;

    /**
     * One click listener serves both the root and the content container; the gesture listener
     * takes raw touches on the root.
     */
    private void setupListeners(View view) {
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                throw new NullPointerException();
            }
        };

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


    /**
     * Inflates into this view as parent, so the layout's views become direct children on a white
     * background.
     */
    private void setupRootView(Context context) {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        LayoutInflater.from(context).inflate(R.layout.more_information_view_layout, this);
    }

    protected MoreInformationView() {
        super(null);
    }

}
