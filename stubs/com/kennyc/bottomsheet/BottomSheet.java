// Stand-in for Kennyc's BottomSheet (not on Maven Central): a Material BottomSheetDialog that shows the view its builder is given.
package com.kennyc.bottomsheet;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheet extends BottomSheetDialog {

    public BottomSheet(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public BottomSheet create() {
            BottomSheet sheet = new BottomSheet(context);
            if (view != null) {
                sheet.setContentView(view);
            }
            return sheet;
        }
    }
}
