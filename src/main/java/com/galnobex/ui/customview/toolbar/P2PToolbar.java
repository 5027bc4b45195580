/*
 * A toolbar with a home button and an underlined cancel-transfer button, both bound from its own
 * inflated layout. Taps do nothing until setClickListeners or setup runs. That call makes the
 * activity the home listener when it implements the interface, finishes the activity on home taps,
 * and hands cancel taps to CancelClickListener. resetToolbar restores the back arrow and hides the
 * cancel button.
 */
package com.galnobex.ui.customview.toolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnobex.R;

import app.p2p2.P2pCallback;

public class P2PToolbar extends ToolbarBase {

    @BindView(R.id.p2p_toolbar_home_image_button)
    ImageButton vHomeButton;
    @BindView(R.id.p2p_toolbar_cancel_transfer_button)
    Button vCancelButton;

    /**
     * Empty marker type, used as the declared type of CancelClickListener's callback field.
     */
    public interface CancelCallback {
    }

    public P2PToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.p2p_toolbar, this);
        // Binding has to happen before the line below touches vCancelButton, which is null until
        // then.
        ButterKnife.bind(this, this);

        // Underline the cancel button's text
        vCancelButton.setPaintFlags(vCancelButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public final void resetToolbar() {
        vHomeButton.setImageResource(R.drawable.ic_arrow_back_black_24dp);
        vCancelButton.setVisibility(GONE);
    }

    public final void setClickListeners(@NonNull Activity activity, @Nullable P2pCallback p2pCallback) {
        // An activity that does not implement the interface leaves any earlier listener in place.
        if (activity instanceof HomeButtonListener) {
            setHomeButtonListener((HomeButtonListener) activity);
        }

        vHomeButton.setOnClickListener(new HomeClickListener(this, activity));

        vCancelButton.setOnClickListener(new CancelClickListener(p2pCallback));
    }

    /**
     * Passes a null cancel callback, so the cancel button does nothing after this.
     */
    public void setup(@NonNull Activity activity) {
        setClickListeners(activity, null);
    }

}
