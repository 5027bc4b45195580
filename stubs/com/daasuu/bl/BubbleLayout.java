// Stand-in for BubbleLayout's com.daasuu.bl.BubbleLayout (the library is not served here): a plain
// FrameLayout holding its children, without the bubble outline and arrow the library draws.
package com.daasuu.bl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    public BubbleLayout(Context context) {
        super(context);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
