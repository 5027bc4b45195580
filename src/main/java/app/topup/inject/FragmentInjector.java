/*
 * Injects a TopUpPromptFragment; InjectedFragment casts its component to this type.
 */
package app.topup.inject;

import com.galnobex.top_up_prompt.ui.TopUpPromptFragment;

public interface FragmentInjector {
    void inject(TopUpPromptFragment fragment);
}
