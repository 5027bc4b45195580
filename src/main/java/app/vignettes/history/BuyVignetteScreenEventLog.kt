package app.vignettes.history

import app.form.field.FieldBuilder

class BuyVignetteScreenEventLog(
    private val eventValue: String
) : (FieldBuilder) -> Unit {
    override fun invoke(builder: FieldBuilder) {
        // Uses the same key as BuyVignetteScreenAnalyticsEvent, so both entries report matching
        // names.
        builder.putEntry(FieldBuilder.stringValue(
            target = builder,
            name = "buy_vignette_screen",
            value = eventValue
        ))
    }
}
