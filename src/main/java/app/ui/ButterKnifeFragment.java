/*
 * Binds fields through ButterKnife when LayoutFragment hands over the inflated view, and unbinds
 * them when the view is destroyed. The null check covers a view destroyed before bindViews ran.
 */
package app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

@Deprecated
public abstract class ButterKnifeFragment extends LayoutFragment {

    public Unbinder unbinder;

    @Override
    public void bindViews(View parent) {
        unbinder = ButterKnife.bind(this, parent);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
