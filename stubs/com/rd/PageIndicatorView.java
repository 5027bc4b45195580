// Stand-in for PageIndicatorView's view (not on the class path): a View that com/rd/a_2 redraws through its owner interface.
package com.rd;

import android.content.Context;
import android.view.View;

public class PageIndicatorView extends View implements a_2.a_3 {
    public PageIndicatorView(Context context) {
        super(context);
    }
}
