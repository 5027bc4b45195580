/*
 * Wires the seven view fields of a MoreInformationView from a source view and clears them again.
 * The constructor looks each id up under source and converts the view to the field's declared
 * class; unbind nulls every field and drops the target, and it can succeed only once per binding.
 */
package com.galnobex.ui.cards_2.card_details.view.custom_views.more_information;

import app.click.BindingUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnobex.R;

public class MoreInformationView_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the view; the first unbind sets it to null, which is how a second
   * call is detected.
   */
  public MoreInformationView target;

  /**
   * source must already hold the inflated more-information layout, since all seven ids are looked
   * up beneath it.
   */
  public MoreInformationView_ViewBinding(MoreInformationView target, View source) {
    this.target = target;

    // Each line finds the view by id, then converts it to the named class; the quoted text names
    // the field the view is meant for.
    target.mContentContainer = BindingUtils.findRequiredViewAsType(BindingUtils.findRequiredView(source, R.id.more_information_view_texts_container, "field 'mContentContainer'"), R.id.more_information_view_texts_container, "field 'mContentContainer'", LinearLayout.class);
    target.mInfoTextView = BindingUtils.findRequiredViewAsType(BindingUtils.findRequiredView(source, R.id.more_information_view_info_text_view, "field 'mInfoTextView'"), R.id.more_information_view_info_text_view, "field 'mInfoTextView'", TextView.class);
    target.mNotesTextView = BindingUtils.findRequiredViewAsType(BindingUtils.findRequiredView(source, R.id.more_information_notes_text_view, "field 'mNotesTextView'"), R.id.more_information_notes_text_view, "field 'mNotesTextView'", TextView.class);
    target.mInfoImageView = BindingUtils.findRequiredViewAsType(BindingUtils.findRequiredView(source, R.id.more_information_view_info_image_view, "field 'mInfoImageView'"), R.id.more_information_view_info_image_view, "field 'mInfoImageView'", ImageView.class);
    target.mLessMoreImageView = BindingUtils.findRequiredViewAsType(BindingUtils.findRequiredView(source, R.id.more_information_view_less_more_image_view, "field 'mLessMoreImageView'"), R.id.more_information_view_less_more_image_view, "field 'mLessMoreImageView'", ImageView.class);
    target.mInfoTitleTextView = BindingUtils.findRequiredViewAsType(BindingUtils.findRequiredView(source, R.id.more_information_view_info_title_text_view, "field 'mInfoTitleTextView'"), R.id.more_information_view_info_title_text_view, "field 'mInfoTitleTextView'", TextView.class);
    target.mNotesTitleTextView = BindingUtils.findRequiredViewAsType(BindingUtils.findRequiredView(source, R.id.more_information_view_notes_title_text_view, "field 'mNotesTitleTextView'"), R.id.more_information_view_notes_title_text_view, "field 'mNotesTitleTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    // Copied to a local before this.target is cleared, so the fields can still be reset after the
    // binding lets go of the view.
    MoreInformationView target = this.target;
    // A second unbind throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to its child views.
    target.mContentContainer = null;
    target.mInfoTextView = null;
    target.mNotesTextView = null;
    target.mInfoImageView = null;
    target.mLessMoreImageView = null;
    target.mInfoTitleTextView = null;
    target.mNotesTitleTextView = null;
  }
}
