/*
 * Runs a contextual action mode by forwarding title, subtitle, custom view and title-optional
 * state to an ActionBarContextView. It also owns a MenuBuilder whose item selections and mode
 * changes it relays to the ActionModeCallback. The constructor registers this object as the menu's
 * callback, so those events arrive in onMenuItemSelected and onMenuModeChange.
 */
package app.actionmode;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ToolbarActionMode extends ActionModeBase implements MenuBuilder.Callback {
    /**
     * Context used only by the int overloads of setTitle and setSubtitle to resolve string
     * resources.
     */
    public final Context actionBar;
    public final ActionModeBase.ActionModeCallback callback;
    public WeakReference<View> customViewRef;
    public final ActionBarContextView delegate;
    public boolean finished;
    public final MenuBuilder menu;

    public ToolbarActionMode(Context context, ActionBarContextView delegate2, ActionModeBase.ActionModeCallback callback2) {
        this.actionBar = context;
        this.delegate = delegate2;
        this.callback = callback2;
        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items added later default to appearing in the
        // bar when space allows.
        MenuBuilder defaultShowAsAction = new MenuBuilder(delegate2.getContext()).setDefaultShowAsAction(1);
        this.menu = defaultShowAsAction;
        defaultShowAsAction.setCallback(this);
    }

    public final void finish() {
        // The finished flag makes onDestroyActionMode fire at most once, however often finish is
        // called.
        if (!this.finished) {
            this.finished = true;
            this.callback.onDestroyActionMode(this);
        }
    }

    public final View getCustomView() {
        WeakReference<View> weakReference = this.customViewRef;
        // The view is held weakly, so this returns null both when none was set and when it has
        // been garbage collected.
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public final MenuBuilder getMenu() {
        return this.menu;
    }

    public final MenuInflater getMenuInflater() {
        return new ActionModeMenuInflater(this.delegate.getContext());
    }

    public final CharSequence getSubtitle() {
        return this.delegate.getSubtitle();
    }

    public final CharSequence getTitle() {
        return this.delegate.getTitle();
    }

    public final void invalidate() {
        // The callback's boolean result is ignored; this only re-runs preparation on the existing
        // menu.
        this.callback.onPrepareActionMode(this, this.menu);
    }

    public final boolean isTitleOptional() {
        return this.delegate.isTitleOptional();
    }

    public final void setCustomView(View view) {
        this.delegate.setCustomView(view);
        // A null view clears the reference instead of wrapping null.
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    public final void setSubtitle(int resId) {
        setSubtitle(this.actionBar.getString(resId));
    }

    public final void setSubtitle(CharSequence subtitle) {
        this.delegate.setSubtitle(subtitle);
    }

    public final void setTitle(int resId) {
        setTitle(this.actionBar.getString(resId));
    }

    public final void setTitle(CharSequence title) {
        this.delegate.setTitle(title);
    }

    public final void setTitleOptional(boolean titleOptional) {
        this.titleOptional = titleOptional;
        this.delegate.setTitleOptional(titleOptional);
    }

    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return this.callback.onActionItemClicked(this, item);
    }

    public final void onMenuModeChange(MenuBuilder menu) {
        // Re-prepare the menu before opening the overflow, so the overflow shows the current
        // items.
        invalidate();
        this.delegate.showOverflowMenu();
    }
}
