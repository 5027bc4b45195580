package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

/**
 * Plain view holder for a pager screen. Unlike the data-binding classes it has no dirty flags and
 * never rebinds.
 */
public final class PagerScreenBinding implements e6.a_2 {

  public final ConstraintLayout root;

  public final Button positiveButton;
  public final Button negativeButton;

  public final TextView titleText;
  public final TextView messageText;
  public final ViewPager pager;

  public final View topDivider;
  public final View bottomDivider;
  public final View leftArrow;
  public final View rightArrow;
  public final View indicatorView;

  public final View overlayView;

  public PagerScreenBinding(
      ConstraintLayout root,
      Button positiveButton,
      Button negativeButton,
      TextView titleText,
      TextView messageText,
      ViewPager pager,
      View topDivider,
      View bottomDivider,
      View leftArrow,
      View rightArrow,
      View indicatorView,
      View overlayView
  ) {
    this.root = root;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.pager = pager;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.indicatorView = indicatorView;
    this.overlayView = overlayView;
  }

  /**
   * Returns the root ConstraintLayout given to the constructor.
   */
  @Override
  public final View getRoot() {
    return root;
  }
}
