package com.galnobex.ui.customview;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Chat tooltip bubble that hides itself when its dismiss button is clicked.
 */
public class PhyreChatTooltipView extends com.daasuu.bl.BubbleLayout {

    @BindView
    TextView vMessageText;

    @BindView
    Button vDismissButton;

    @OnClick
    @SuppressWarnings("unused")
    public void onDismissClicked() {
        // Only hides the bubble; it stays attached to the layout.
        setVisibility(GONE);
    }

    @SuppressWarnings("unused")
    public void setOnDismissListener(DismissListener listener) {
    }

    protected PhyreChatTooltipView() {
        super(null);
    }

    public interface DismissListener {
    }
}
