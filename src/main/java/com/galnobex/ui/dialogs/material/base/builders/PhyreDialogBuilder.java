/*
 * A MaterialDialog.Builder that inflates its own layout, binds its views and installs it as the
 * custom view without scroll wrapping. It also sets the title, content and button colours. Later
 * methods edit the bound views directly. Input fields are added with a tag, and setInputText,
 * setInputType2 and limitNameLength find a field by that tag, so the matching addInputField call
 * must come first. The other methods set the message, swap the title for an error icon, or show a
 * start-aligned title.
 */
package com.galnobex.ui.dialogs.material.base.builders;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galnobex.R;

import drawables.DrawableFactory;

import androidx.core.content.ContextCompat;

import callbacks.InputCallback;

import watchers.TextChangeWatcher;

import com.afollestad.materialdialogs.GravityEnum;

public class PhyreDialogBuilder extends MaterialDialog.Builder {

    /**
     * Stays true until the first input field is added. It chooses the first-field layout and
     * whether an earlier field's margin needs changing.
     */
    public boolean firstInput = true;

    @BindView(R.id.phyre_dialog_root_view)
    LinearLayout vRoot;
    @BindView(R.id.phyre_dialog_header_title_text_view)
    TextView vTitleText;
    @BindView(R.id.phyre_dialog_image_view)
    ImageView vImage;
    @BindView(R.id.phyre_dialog_context_text_view)
    TextView vContentText;
    @BindView(R.id.phyre_dialog_bottom_divider)
    View vBottomDivider;

    public PhyreDialogBuilder(@NonNull Context context) {
        super(context);
        // Inflated with no parent, so the root takes no layout params from a container.
        View view = LayoutInflater.from(context).inflate(R.layout.phyre_dialog_view, null);
        ButterKnife.bind(this, view);
        // Rejects a builder that already has content or a progress setting, since the custom view
        // is set directly into the builder's fields below.
        if (content != null) {
            throw new IllegalStateException("You cannot use customView() when you have content set.");
        } else if (progress > -2 || indeterminateProgress) {
            throw new IllegalStateException("You cannot use customView() with a progress dialog");
        }
        if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        customView = view;
        // Scroll wrapping is off, so the custom view is used as inflated.
        wrapCustomViewInScroll = false;

        vTitleText.setTextColor(ContextCompat.getColor(context, R.color.white));
        vContentText.setTextColor(ContextCompat.getColor(context, R.color.grey900));

        positiveColor(ContextCompat.getColor(context, R.color.primary));
        negativeColor(ContextCompat.getColor(context, R.color.primary));
        // The neutral button gets a ripple drawable built from the primary colour, stored directly
        // together with its set flag.
        neutralColor = DrawableFactory.createRipple(ContextCompat.getColor(context, R.color.primary), context);
        neutralColorSet = true;
    }

    /**
     * Adds one text field tagged for later lookup, and hides the content text and the bottom
     * divider.
     */
    public final void addInputField(int hintStringId, String tag, InputCallback callback) {
        final Context context = this.context;

        String hint = context.getString(hintStringId);
        // Hide the content prompt
        vContentText.setVisibility(View.GONE);
        // Hide the divider above the buttons
        vBottomDivider.setVisibility(View.GONE);
        // Inflate the input field layout
        LayoutInflater.from(context).inflate(firstInput ? R.layout.phyre_dialog_first_input_item : R.layout.phyre_dialog_input_item, vRoot);
        // Get the field from the root layout
        EditText field = (EditText) vRoot.getChildAt(vRoot.getChildCount() - 1);
        // Later setters look fields up by this tag. findViewWithTag returns the first match, so
        // with duplicate tags they act on the earliest field.
        field.setTag(tag);
        field.setHint(hint);
        // Set text change listener
        field.addTextChangedListener(new TextChangeWatcher(callback));
        // For example, the first call inflates the first-input layout and clears the flag. The
        // second call inflates the regular item and gives the first field the small bottom margin.
        // Third and later calls set that same margin again.
        if (firstInput) {
            firstInput = false;
        } else {
            // Set the first input item's bottom margin
            View firstInputField = vRoot.findViewById(R.id.phyre_dialog_first_input_item);
            // getDimension returns pixels as a float, and the cast truncates them.
            int margin = (int) context.getResources().getDimension(R.dimen.phyre_dialog_content_bottom_margin_small);
            ViewGroup.LayoutParams layoutParams = firstInputField.getLayoutParams();
            // The margin is only changed when the field's params support margins. Otherwise it
            // stays as inflated.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = margin;
            }
        }
    }

    /**
     * Sets the builder's content colour and its flag as well as the bound text view, replacing the
     * grey900 set in the constructor with grey700.
     */
    public final void setMessage(String content) {
        int contentColor = ContextCompat.getColor(this.context, R.color.grey700);
        this.contentColor = contentColor;
        contentColorSet = true;
        vContentText.setTextColor(contentColor);

        vContentText.setText(content);
    }

    public final void showErrorIcon() {
        // The header title is hidden and the error image is shown in its place.
        vTitleText.setVisibility(View.GONE);
        vImage.setImageResource(R.drawable.ic_error_white_48dp);
        vImage.setVisibility(View.VISIBLE);
    }

    public final void limitNameLength() {
        // Needs a field added with the tag "name_field". It caps input at 26 characters and
        // replaces any filters already set.
        EditText field = (EditText) vRoot.findViewWithTag("name_field");
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(26)});
    }

    public final void setInputText(String fieldTag, String text) {
        EditText field = (EditText) vRoot.findViewWithTag(fieldTag);
        field.setText(text);
        // Moves the cursor to the end of the new text.
        field.setSelection(field.getText().length());
    }

    public final void setInputType2(int inputType, String fieldTag) {
        EditText field = (EditText) vRoot.findViewWithTag(fieldTag);
        field.setInputType(inputType);
    }

    /**
     * Sets the title both through the builder and on the bound header view, start-aligned and in
     * grey900.
     */
    public final void setTitleStart(int title) {
        title(title);
        titleGravity = GravityEnum.START;

        String titleString = this.context.getString(title);
        vTitleText.setText(titleString);
        vTitleText.setVisibility(View.VISIBLE);
        titleColor = ContextCompat.getColor(this.context, R.color.grey900);
        titleColorSet = true;
    }

}
