// Stand-in for RecyclerView-FlexibleDivider's HorizontalDividerItemDecoration (and its Builder) under
// its shortened name: a line under each row but the last, in the builder's colour, margins and size.
package divider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * This Builder is only public fields set directly, unlike the library's, which has setters
     * such as color and margin plus build.
     */
    public static class Builder {
        public final Context context;
        public final Resources resources;
        public ColorProvider colorProvider;
        public MarginProvider marginProvider;
        public SizeProvider sizeProvider;

        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
        }
    }

    private final ColorProvider colorProvider;
    private final MarginProvider marginProvider;
    private final SizeProvider sizeProvider;
    private final Paint paint = new Paint();

    public DividerDecoration(Builder builder) {
        // Unset providers give an opaque black two-pixel line without margins, where the library
        // falls back to the theme's list divider drawable.
        colorProvider = builder.colorProvider != null ? builder.colorProvider : new ColorProvider(0xFF000000);
        marginProvider = builder.marginProvider != null ? builder.marginProvider : new MarginProvider(0, 0);
        sizeProvider = builder.sizeProvider != null ? builder.sizeProvider : new SizeProvider(2);
    }

    private boolean hasDivider(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, hasDivider(position, parent) ? sizeProvider.dividerSize(position, parent) : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, parent)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + (int) child.getTranslationY();
            int left = parent.getPaddingLeft() + marginProvider.dividerLeftMargin(position, parent);
            int right = parent.getWidth() - parent.getPaddingRight() - marginProvider.dividerRightMargin(position, parent);
            paint.setColor(colorProvider.dividerColor(position, parent));
            canvas.drawRect(left, top, right, top + sizeProvider.dividerSize(position, parent), paint);
        }
    }
}
