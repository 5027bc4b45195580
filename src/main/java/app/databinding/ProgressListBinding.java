/*
 * Holds the views of a list screen as a plain view binding: header, footer, a RecyclerView, and
 * loading, empty and progress indicators. getRoot returns rootLayout, and nothing is bound or
 * observed.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import androidx.viewbinding.ViewBinding;

public final class ProgressListBinding implements ViewBinding {
  public final ConstraintLayout contentLayout;

  public final LottieAnimationView lottieEmpty;

  public final LottieAnimationView lottieLoading;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters come in a different order from the fields: rootView is stored as rootLayout and
   * contentLayout is a separate argument. Callers must follow this signature's order, because
   * several parameters share a type and a swap would still compile.
   */
  public ProgressListBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView lottieEmpty,
      @NonNull LottieAnimationView lottieLoading, @NonNull LinearLayout footerLayout,
      @NonNull LinearLayout headerLayout, @NonNull RecyclerView recyclerView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView actionText, @NonNull TextView messageText,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootLayout = rootView;
    this.contentLayout = contentLayout;
    this.actionText = actionText;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.lottieEmpty = lottieEmpty;
    this.lottieLoading = lottieLoading;
    this.messageText = messageText;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    // Returns the ConstraintLayout passed as rootView, not contentLayout.
    return rootLayout;
  }

}
