/*
 * Binds a promo-code entry screen that has no expressions. Nine child views found by id are passed
 * to the ProfileEditBinding base. The constructor maps the views, clears the root's tag and
 * schedules a first pass, which only clears one initial flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.galnobex.R;

public final class PromoCodeBinding extends ProfileEditBinding  {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Every child is found by id: slots 1 to 9 run from the toolbar to the promo-code button, and
    // slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    // This id came from coil.gif.R (not on the classpath); the app's merged R holds the same title
    // id, and it is matched by value against the view's id.
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.subtitle, 3);
    sViewsWithIds.put(R.id.progressBar, 4);
    sViewsWithIds.put(R.id.promocode_image_view, 5);
    sViewsWithIds.put(R.id.message_unknown_error, 6);
    sViewsWithIds.put(R.id.promocode_edit_text_layout, 7);
    sViewsWithIds.put(R.id.promocode_edit_text, 8);
    sViewsWithIds.put(R.id.buttonPromoCode, 9);
  }

  public PromoCodeBinding(DataBindingComponent bindingComponent, View root) {
    // Ten slots, indexes 0 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private PromoCodeBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base takes these views in a different order from their slots, starting with the button
    // in slot 9. Keep this list and the id map in step when the layout changes.
    super(bindingComponent, root
        , (Button) bindings[9]
        , (TextView) bindings[6]
        , (CircularProgressIndicator) bindings[4]
        , (AppCompatEditText) bindings[8]
        , (TextInputLayout) bindings[7]
        , (ImageView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (Toolbar) bindings[1]
        );
    ((RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    // Single initial bit. It replaces the all-ones start value during construction.
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // With no expressions, the pass only clears the flag.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id is rejected.
    return false;
  }
}
