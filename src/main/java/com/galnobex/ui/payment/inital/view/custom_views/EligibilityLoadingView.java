/*
 * Shows the eligibility loading state as a vertical, centred LinearLayout. All of its content
 * comes from the inflated loading layout, and it keeps no state or methods of its own.
 */
package com.galnobex.ui.payment.inital.view.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.galnobex.R;

public class EligibilityLoadingView extends LinearLayout {

    public EligibilityLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        View.inflate(context, R.layout.eligibility_loading_view, this);
    }

}
