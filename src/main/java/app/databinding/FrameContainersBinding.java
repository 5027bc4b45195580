/*
 * Abstract data binding for the generic state template layout that exposes three FrameLayouts as
 * top, middle and bottom containers. inflate builds the concrete binding through DataBindingUtil,
 * using the given parent and attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainersBinding extends ViewDataBinding {
    public static final int sDefaultTag;
    public final FrameLayout clTop;
    public final FrameLayout clMiddle;
    public final FrameLayout clBottom;
    
    public FrameContainersBinding(final Object o, final View view, final FrameLayout leftFrame, final FrameLayout middleFrame, final FrameLayout rightFrame) {
        super(o, view, 0);
        // The constructor's left, middle and right frames land in clTop, clMiddle and clBottom, in
        // that order.
        this.clTop = leftFrame;
        this.clMiddle = middleFrame;
        this.clBottom = rightFrame;
    }
    
    static {
        sDefaultTag = 0;
    }

    public static FrameContainersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_generic_state_template, parent, attachToParent);
    }
}
