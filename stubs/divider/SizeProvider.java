// Stand-in for RecyclerView-FlexibleDivider's SizeProvider under its shortened name: one height in pixels for every divider.
package divider;

import androidx.recyclerview.widget.RecyclerView;

public class SizeProvider {
    public final int size;

    public SizeProvider(int size) {
        this.size = size;
    }

    public int dividerSize(int position, RecyclerView parent) {
        return size;
    }
}
