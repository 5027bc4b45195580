/*
 * Tooltip in a bubble layout with a message text and a dismiss button. The binding class assigns
 * both fields and routes dismiss clicks to onDismissClicked, which hides the tooltip with GONE so
 * that it also stops taking up layout space.
 */
package com.galnobex.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.galnobex.R;

import butterknife.BindView;
import butterknife.OnClick;

public class PhyreChatTooltipView extends com.daasuu.bl.BubbleLayout {

    @BindView(R.id.phyre_chat_tooltip_message_text_view)
    TextView vMessageText;

    @BindView(R.id.phyre_chat_tooltip_dismiss_button)
    Button vDismissButton;

    @OnClick
    @SuppressWarnings("unused")
    public void onDismissClicked() {
        setVisibility(GONE);
    }

    @SuppressWarnings("unused")
    public void setOnDismissListener(DismissListener listener) {
    }

    protected PhyreChatTooltipView() {
        super(null);
    }

    public PhyreChatTooltipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface DismissListener {
    }
}
