// Stand-in for the context Glide hands to a transformation, under its shortened name: a ContextWrapper over that context.
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

public class d extends ContextWrapper {
    public d(Context base) {
        super(base);
    }
}
