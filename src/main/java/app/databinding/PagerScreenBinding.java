/*
 * Plain view-binding holder for a screen with a constraint-layout root, positive and negative
 * buttons, a title, a message, a ViewPager and six dot views. It does no data binding, observing
 * or rebinding, and only stores the views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

public final class PagerScreenBinding implements ViewBinding {

  public final ConstraintLayout root;

  public final Button positiveButton;
  public final Button negativeButton;

  public final TextView titleText;
  public final TextView messageText;
  public final ViewPager pager;

  /**
   * Each of the six dots has its own field, so changing the number of dots means changing the
   * fields and the constructor.
   */
  public final View vwDot1;
  public final View vwDot2;
  public final View vwDot3;
  public final View vwDot4;
  public final View vwDot5;

  public final View vwDot6;

  public PagerScreenBinding(
      ConstraintLayout root,
      Button positiveButton,
      Button negativeButton,
      TextView titleText,
      TextView messageText,
      ViewPager pager,
      View vwDot1,
      View vwDot2,
      View vwDot3,
      View vwDot4,
      View vwDot5,
      View vwDot6
  ) {
    this.root = root;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.pager = pager;
    this.vwDot1 = vwDot1;
    this.vwDot2 = vwDot2;
    this.vwDot3 = vwDot3;
    this.vwDot4 = vwDot4;
    this.vwDot5 = vwDot5;
    this.vwDot6 = vwDot6;
  }

  @Override
  public final View getRoot() {
    // Returns the root layout passed in, as ViewBinding requires.
    return root;
  }
}
