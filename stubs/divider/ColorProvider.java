// Stand-in for RecyclerView-FlexibleDivider's ColorProvider under its shortened name: one colour for every divider.
package divider;

import androidx.recyclerview.widget.RecyclerView;

public class ColorProvider {
    public final int color;

    public ColorProvider(int color) {
        this.color = color;
    }

    public int dividerColor(int position, RecyclerView parent) {
        return color;
    }
}
