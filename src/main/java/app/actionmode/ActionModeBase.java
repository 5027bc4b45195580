/*
 * Defines the contract for a contextual action mode: implementations handle title, subtitle,
 * custom view, menu and inflater, and report menu creation, preparation, item clicks and teardown
 * back through ActionModeCallback.
 */
package app.actionmode;

import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

public abstract class ActionModeBase {
    public Object tag;
    /**
     * Backing flag that implementations can keep in step with their view; ToolbarActionMode writes
     * it in setTitleOptional.
     */
    public boolean titleOptional;

    /**
     * Each method receives the mode itself, so one callback object can serve and tell apart
     * several modes.
     */
    public interface ActionModeCallback {
        boolean onActionItemClicked(ActionModeBase mode, MenuItem item);

        boolean onCreateActionMode(ActionModeBase mode, MenuBuilder menu);

        void onDestroyActionMode(ActionModeBase mode);

        boolean onPrepareActionMode(ActionModeBase mode, MenuBuilder menu);
    }

    public abstract void finish();

    public abstract View getCustomView();

    public abstract MenuBuilder getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    public abstract void invalidate();

    public abstract boolean isTitleOptional();

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(CharSequence charSequence);

    public abstract void setSubtitle(int resId);

    public abstract void setTitle(CharSequence charSequence);

    public abstract void setTitle(int resId);

    public abstract void setTitleOptional(boolean titleOptional);
}
