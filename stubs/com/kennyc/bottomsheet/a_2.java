// Stand-in for Kennyc BottomSheet's menu sheet under its shortened name (not on Maven Central): a
// BottomSheet listing its builder's title and menu items; a tapped item goes to the builder's listener.
package com.kennyc.bottomsheet;

import android.content.Context;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import channels.ChannelHandler;

public class a_2 extends BottomSheet {

    public a_2(Context context, b_2 builder) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        if (builder.c != null) {
            TextView title = new TextView(context);
            title.setText(builder.c);
            list.addView(title);
        }
        for (MenuItem item : builder.f) {
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setOnClickListener(v -> {
                if (builder.i != null) builder.i.onChannelSelected(item);
                dismiss();
            });
            list.addView(row);
        }
        setContentView(list);
    }

    /** The sheet's builder: c title, e grid layout, f items, g sheet context, h context for strings, i listener. */
    public static class b_2 {
        public String c;
        public boolean e;
        public List<MenuItem> f = new ArrayList<>();
        public final Context g;
        public final Context h;
        public ChannelHandler i;

        public b_2(Context context) {
            g = context;
            h = context;
        }
    }
}
