/*
 * An abstract data binding base for a one-title header. Instances come from DataBindingUtil, which
 * supplies the layout's concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

/**
 * Section header with one title text and nothing bound.
 */
public abstract class SectionHeaderBinding2 extends ViewDataBinding {

    public final TextView title;

    public SectionHeaderBinding2(Object bindingComponent, View root, TextView title) {
        // 0 is the count of observed fields, since nothing is bound.
        super(bindingComponent, root, 0);
        this.title = title;
    }

    public static SectionHeaderBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The result is cast to the declared return type, so the layout's binding must be a
        // SectionHeaderBinding2.
        return DataBindingUtil.inflate(inflater, R.layout.layout_section_header, parent, attachToParent);
    }
}
