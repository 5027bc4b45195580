/*
 * Compound view that pairs a CheckBox with a terms text whose link part opens a URL. The
 * constructor inflates the layout, binds the two children, and reads the styleable attributes:
 * link start index, terms text, URL, link text and the two colours. Only when a link start
 * position is known does it apply the hyperlink and install the toggle, checked-state and click
 * listeners. setTermsText later rebuilds the text from a format string and lays a clickable span
 * over the link text.
 */
package com.galnobex.ui.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.events.EventDate;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnobex.R;

import app.ui.click.ScreenClickDispatcher;
import app.ui.click.ViewClickListener;

import checkbox.CheckboxStateListener;

public class CheckboxTextView extends ConstraintLayout{

	/**
	 * Callback for changes to the checked state; the registered instance is kept in
	 * checkedListener.
	 */
	public interface CheckedChangeListener{
		void onCheckedChanged(boolean checked);
	}

	@BindView(R.id.checkbox_text_view_checkbox)
	CheckBox vCheckbox;
	@BindView(R.id.checkbox_text_view_terms_and_conditions_view)
	TermsAndConditionsTextView vTermsAndCond;

	public EventDate linkOpened;

	public CheckedChangeListener checkedListener;
	public int linkStartIndex;
	public String termsText;
	public String url;

	public CheckboxTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		inflate(context, R.layout.checkbox_text_view, this);

		// Binding has to follow inflate, because the bound ids exist only once the layout has been
		// added.
		ButterKnife.bind(this, this);
		// The array is read by position below, so indices 0 to 5 must match the order of the
		// attributes declared for CheckboxTextView.
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckboxTextView);

		try {
			final int index = typedArray.getInteger(1, -1);

			linkStartIndex = index;
			// The terms view first receives the raw attribute value, which may be -1; the derived
			// index is written to it again below when the link is set up.
			vTermsAndCond.setHyperLinkStartIndex(index);
			// A missing resource falls back to R.string.empty, so termsText and url end up as
			// strings rather than null.
			termsText = context.getString(typedArray.getResourceId(4, R.string.empty));
			url = context.getString(typedArray.getResourceId(3, R.string.empty));

			// Without an explicit start index, the link starts where the link text occurs
			if (index == -1) {
				final String linkText = context.getString(typedArray.getResourceId(2, R.string.empty));
				linkStartIndex = termsText.indexOf(linkText);
			}

			// Both colours are optional; a null ColorStateList keeps the colour the layout set.
			final ColorStateList tncColor = typedArray.getColorStateList(5);
			if (tncColor != null) {
				vTermsAndCond.setTextColor(tncColor);
			}

			final ColorStateList checkBoxColor = typedArray.getColorStateList(0);
			if (checkBoxColor != null) {
				vCheckbox.setButtonTintList(checkBoxColor);
			}
		} finally {
			// Recycling in finally returns the TypedArray even when a lookup throws; the array
			// must not be read after this.
			typedArray.recycle();
		}

		// With no start position the text, hyperlink and listeners are left unset, and the terms
		// view keeps its inflated content.
		if (linkStartIndex != -1) {
			vTermsAndCond.setText(termsText);
			vTermsAndCond.linkStartIndex = linkStartIndex;
			vTermsAndCond.applyHyperLink();
			vTermsAndCond.setOnActionListener(new CheckboxToggleListener(this));
			vCheckbox.setOnCheckedChangeListener(new CheckboxStateListener(this));
			setOnClickListener(new ScreenClickDispatcher(this,8));
		}
	}

	public EventDate getLinkOpened() {
		return linkOpened;
	}

	public void setCheckBoxCheckedListener(CheckedChangeListener listener) {
		checkedListener = listener;
	}

	/**
	 * Static, so any instance can be passed in; it flips the state, and the CheckBox then notifies
	 * its own change listener of the change.
	 */
	public static void toggleCheckBox(final CheckboxTextView checkboxTextView) {
		checkboxTextView.vCheckbox.setChecked(!checkboxTextView.vCheckbox.isChecked());
	}

	public final boolean isChecked() {
		return vCheckbox.isChecked();
	}

	public String getUrl() {
		return url;
	}

	/**
	 * The span built below reports clicks through termsView.linkClickListener, which is set here
	 * along with the url.
	 */
	public final void setTermsText(final String text, final String linkText, final String url) {
		this.url = url;
		final TermsAndConditionsTextView termsView = vTermsAndCond;
		termsView.linkClickListener = new TermsUrlClickListener(this);
		termsView.linkStartIndex = linkStartIndex;
		final String formatted = termsView.getContext().getString(R.string.rewardsDetailsTAndC, text, linkText);
		// linkText must occur in the formatted string, since a start of -1 makes setSpan throw; if
		// it also occurs earlier, inside text, the span lands on that earlier copy.
		final int linkStart = formatted.indexOf(linkText);
		final SpannableString spannable = new SpannableString(formatted);
		spannable.setSpan(new TermsHyperlinkSpan(termsView), linkStart, linkText.length() + linkStart,
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		// LinkMovementMethod routes taps on the ClickableSpan to its onClick; without it the span
		// would only be drawn.
		termsView.setMovementMethod(LinkMovementMethod.getInstance());
		termsView.setText(spannable);
		termsView.setOnClickListener(new ViewClickListener(termsView, 10));
	}
}
