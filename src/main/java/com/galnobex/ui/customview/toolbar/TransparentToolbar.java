/*
 * A toolbar with a home button and a title, switched to a dark icon and dark title text when its
 * first styleable attribute is true. setup, setupWithTitle and setupTopUp all wire the home
 * button. That wiring makes the activity the home listener if it implements the interface. A home
 * tap then notifies the listener with true and either finishes the activity or calls
 * onBackPressed, depending on closeOnBack. The other methods change the title text, the title
 * colour and the home button's visibility.
 */
package com.galnobex.ui.customview.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnobex.R;

import androidx.core.content.ContextCompat;

public class TransparentToolbar extends ToolbarBase {

    @BindView(R.id.transparent_toolbar_home_image_button)
    ImageButton vHomeButton;
    @BindView(R.id.transparent_toolbar_title_text_view)
    TextView vTitleText;

    /**
     * Read at tap time, so a change after setup still decides between finishing and going back.
     */
    public boolean closeOnBack = false;

    public TransparentToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.transparent_toolbar_layout, this);
        // Binding must happen before the theme code below, which touches both bound views.
        ButterKnife.bind(this, this);

        TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.TransparentToolbar);
        try {
            // Index 0 is the first attribute in the TransparentToolbar styleable array. The
            // default of false keeps the layout's own icon and title colour.
            boolean useDarkTheme = a.getBoolean(0, false);
            if (useDarkTheme) {
                vHomeButton.setImageResource(R.drawable.ic_arrow_back_black_24dp);
                vTitleText.setTextColor(ContextCompat.getColor(context, R.color.grey900));
            }
        } finally {
            // Recycled in finally, so the TypedArray is released even if a view update throws.
            a.recycle();
        }
    }

    /**
     * This private overload takes an Activity and calls the inherited setHomeButtonListener only
     * when the activity implements the interface.
     */
    private void setHomeButtonListener(@NonNull Activity activity) {
        if (activity instanceof HomeButtonListener) {
            setHomeButtonListener((HomeButtonListener) activity);
        }
        // Each call replaces the previous click listener, so calling setup more than once is
        // harmless.
        vHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time and may still be null if the activity does not
                // implement the interface.
                if (homeButtonListener != null) {
                    homeButtonListener.onHomePressed(true);
                }
                if (closeOnBack) {
                    activity.finish();
                } else {
                    // onBackPressed lets the activity's own back handling decide what happens,
                    // instead of always closing it.
                    activity.onBackPressed();
                }
            }
        });
    }

    public final void setupWithTitle(final @NonNull Activity activity, final String title) {
        vTitleText.setText(title);
        setHomeButtonListener(activity);
    }

    public final void setupTopUp(final @NonNull Activity activity) {
        vTitleText.setText(R.string.activity_top_up);
        setHomeButtonListener(activity);
    }

    public void setTitle(@StringRes int resId) {
        vTitleText.setText(resId);
    }

    public void setTitle(String title) {
        vTitleText.setText(title);
    }

    public void setTitleColor(@ColorRes int color) {
        vTitleText.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setup(@NonNull Activity activity) {
        setHomeButtonListener(activity);
    }

    /** Whether the back (home) button shows. */
    public boolean getShowHomeAsUp() {
        // Only VISIBLE counts as shown, so an INVISIBLE button also returns false.
        return vHomeButton.getVisibility() == VISIBLE;
    }

    public void setShowHomeAsUp(boolean show) {
        // GONE removes the button from the layout rather than leaving an empty gap.
        vHomeButton.setVisibility(show ? VISIBLE : GONE);
    }
    
}
