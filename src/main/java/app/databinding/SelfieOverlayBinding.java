/*
 * Binds a selfie-capture overlay layout that has no variables and no observed data: four black
 * overlay views, a document-info text, a blinking dot and an overlay image are only located by id.
 * The dirty flags exist only so the base class sees one pending pass after construction, which
 * executeBindings clears without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class SelfieOverlayBinding extends ConstraintRowBinding {

   /**
    * Layout ids mapped to slots 1 to 7 of the array that mapBindings fills; slot 0 is the root.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.vBlackOverlaySelfie1, 1);
      sViewsWithIds.put(R.id.vBlackOverlaySelfie2, 2);
      sViewsWithIds.put(R.id.vBlackOverlaySelfie3, 3);
      sViewsWithIds.put(R.id.tvDocumentInfo, 4);
      sViewsWithIds.put(R.id.ivBlinkDot, 5);
      sViewsWithIds.put(R.id.ivOverlay, 6);
      sViewsWithIds.put(R.id.vBlackOverlaySelfie4, 7);
   }

   public SelfieOverlayBinding(DataBindingComponent component, View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds));
   }

   private SelfieOverlayBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (ConstraintLayout) bindings[0], (ImageView) bindings[5], (TextView) bindings[4]);
      ImageView overlayImage = (ImageView) bindings[6];
      View firstOverlay = (View) bindings[1];
      View secondOverlay = (View) bindings[2];
      View thirdOverlay = (View) bindings[3];
      View fourthOverlay = (View) bindings[7];
      this.rootLayout.setTag(null);
      view.setTag(androidx.databinding.library.R.id.dataBinding, this);
      this.invalidateAll();
   }

   /**
    * No view depends on data, so a pass only resets the flags to 0.
    */
   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Bit 1 has no meaning beyond making hasPendingBindings return true until the next pass.
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
