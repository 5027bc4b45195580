/*
 * Button whose touch filter passes an event only when the overlay check in CryptoUtils, given
 * GalnoBex.instance, and the platform's own security filter both return true; && runs the platform
 * filter only after the overlay check passes.
 */
package com.galnobex.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import app.crypto.CryptoUtils;

import com.galnobex.GalnoBex;

public class SecureButton extends AppCompatButton {

	public SecureButton(final Context context) {
		super(context);
	}

	public SecureButton(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final boolean onFilterTouchEventForSecurity(final MotionEvent event) {
		return CryptoUtils.filterOverlayTouch(GalnoBex.instance, event) && super.onFilterTouchEventForSecurity(event);
	}
}
