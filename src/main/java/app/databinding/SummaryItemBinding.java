/*
 * Holds an icon, a title and a subtitle view for a summary item. Public fields hold the title,
 * subtitle and count values, and the matching setters are left abstract for a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SummaryItemBinding extends ViewDataBinding {

    public final ImageView mIconView;
    public final TextView mTitleText;
    public final TextView mSubtitleText;
    public String mTitle;
    public String mSubtitle;
    /**
     * Unlike the title and subtitle, the count has no view field of its own here.
     */
    public int mCount;

    public SummaryItemBinding(Object bindingComponent, View root, ImageView iconView, TextView titleText, TextView subtitleText) {
        // ViewDataBinding is told to observe no local fields.
        super(bindingComponent, root, 0);
        mIconView = iconView;
        mTitleText = titleText;
        mSubtitleText = subtitleText;
    }

    public abstract void setCount(int count);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);
}
