// Stand-in for captain_miao's OptRoundCardView (not served): a card that rounds only the chosen
// corners; c(...) picks them, as the library's showCorner does.
package com.github.captain_miao.optroundcardview;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.ShapeAppearanceModel;

public class OptRoundCardView extends MaterialCardView {

    public OptRoundCardView(Context context) {
        super(context);
    }

    public OptRoundCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rounds the left-top, right-top, left-bottom and right-bottom corners that are true. */
    public void c(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        float r = getRadius();
        setShapeAppearanceModel(ShapeAppearanceModel.builder()
                .setTopLeftCornerSize(leftTop ? r : 0f)
                .setTopRightCornerSize(rightTop ? r : 0f)
                .setBottomLeftCornerSize(leftBottom ? r : 0f)
                .setBottomRightCornerSize(rightBottom ? r : 0f)
                .build());
    }
}
