package app.ui.injection;

import com.galnobex.loyalty_cards.template.ui.PrideRelTemplatesFragment;

/**
 * Component view that CydeTo casts its generated component to before injecting.
 */
public interface PrideRelTemplatesInjector {
    void injectPrideRelTemplates(PrideRelTemplatesFragment fragment);
}
