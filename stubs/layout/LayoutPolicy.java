// Stand-in for Compose's MeasurePolicy under the name the lowered Layout calls use: the real androidx.compose.ui.layout.MeasurePolicy.
package layout;

import androidx.compose.ui.layout.MeasurePolicy;

public interface LayoutPolicy extends MeasurePolicy {
}
