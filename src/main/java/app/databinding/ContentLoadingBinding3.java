/*
 * Abstract data-binding base for a dashboard screen with a loading indicator, a retry button, a
 * message, a main content loading container plus four numbered ones, and three image views, all
 * bound to a CreditLimitDashboardContract model. It only holds the view references; subclasses
 * implement setModel and the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galnobex.core.ui.view.content_loading_container.ContentLoadingContainer;

import credit.limit.dashboard.CreditLimitDashboardContract;

public abstract class ContentLoadingBinding3 extends ViewDataBinding {

   public static final int UNSET;

   static {
      UNSET = 0;
   }

   public final Button retryButton;
   public CreditLimitDashboardContract model;
   public final ContentLoadingContainer contentContainer;
   public final CircularProgressIndicator loadingIndicator;
   public final ContentLoadingContainer contentContainerOne;
   public final ContentLoadingContainer contentContainerTwo;
   public final ImageView ivTwo;
   public final ImageView ivOne;
   public final ImageView ivThree;
   public final ContentLoadingContainer contentContainerThree;
   public final ContentLoadingContainer contentContainerFour;
   public final TextView messageText;

   /**
    * Parameter order differs from field order: ivTwo comes before ivOne, and the four numbered
    * containers follow the images. Callers must pass views in the order listed here, not as
    * declared above.
    */
   public ContentLoadingBinding3(Object bindingComponent, View root, Button retryButton, ContentLoadingContainer contentContainer, CircularProgressIndicator loadingIndicator, ImageView ivTwo, ImageView ivOne, ImageView ivThree, ContentLoadingContainer contentContainerOne, ContentLoadingContainer contentContainerTwo, ContentLoadingContainer contentContainerThree, ContentLoadingContainer contentContainerFour, TextView messageText) {
      // Fourteen local field slots are reserved for the subclass to observe model fields.
      super(bindingComponent, root, 14);
      this.retryButton = retryButton;
      this.contentContainer = contentContainer;
      this.loadingIndicator = loadingIndicator;
      this.ivTwo = ivTwo;
      this.ivOne = ivOne;
      this.ivThree = ivThree;
      this.contentContainerOne = contentContainerOne;
      this.contentContainerTwo = contentContainerTwo;
      this.contentContainerThree = contentContainerThree;
      this.contentContainerFour = contentContainerFour;
      this.messageText = messageText;
   }

   public abstract void setModel(CreditLimitDashboardContract model);
}
