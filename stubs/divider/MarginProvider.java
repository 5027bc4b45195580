// Stand-in for RecyclerView-FlexibleDivider's MarginProvider under its shortened name: the same left/right margins for every divider.
package divider;

import androidx.recyclerview.widget.RecyclerView;

public class MarginProvider {
    public final int left;
    public final int right;

    public MarginProvider(int left, int right) {
        this.left = left;
        this.right = right;
    }

    public int dividerLeftMargin(int position, RecyclerView parent) {
        return left;
    }

    public int dividerRightMargin(int position, RecyclerView parent) {
        return right;
    }
}
