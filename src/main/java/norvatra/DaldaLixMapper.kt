/*
 * Copies a DaldaLixValues onto a builder: an ErrorDialogBuilder for dialogs or a
 * SuccessStateBuilder for views. Both extensions first run applyValues for the shared
 * DaldaLixBuilder fields, then set the fields only their own builder has, and return the builder
 * unbuilt.
 */
package norvatra

import android.content.Context
import com.galnobex.core.daldalix.ErrorDialogBuilder
import com.galnobex.core.daldalix.DaldaLixBuilder
import com.galnobex.core.daldalix.SuccessStateBuilder

/**
 * Copies a field only when it is set: null strings, null actions and resource id 0 leave the
 * builder unchanged, and when a string and its id are both set, both are copied.
 */
internal fun applyValues(builder: DaldaLixBuilder, values: DaldaLixValues) {
    values.primaryMessage?.let {
        builder.primaryMessage = it
    }
    if (values.primaryMessageRes != 0) {
        builder.primaryMessageRes = values.primaryMessageRes
    }
    // Secondary text already on the builder wins over the values.
    values.secondaryMessage?.let {
        // Should only be set if not already set.
        if (builder.secondaryMessage == null) {
            builder.secondaryMessage = it
        }
    }
    if (values.secondaryMessageRes != 0) {
        builder.secondaryMessageRes = values.secondaryMessageRes
    }
    if (values.imageRes != 0) {
        builder.imageRes = values.imageRes
    }
    values.primaryButton?.let {
        builder.primaryButtonText = it
    }
    if (values.primaryButtonRes != 0) {
        builder.primaryButtonTextRes = values.primaryButtonRes
    }
    values.primaryClickAction?.let {
        builder.primaryListener = PrimaryButtonListener(action = it)
    }
    values.secondaryButton?.let {
        // Should only be set if not already set.
        if (builder.secondaryButtonText == null) {
            builder.secondaryButtonText = it
        }
    }
    if (values.secondaryButtonRes != 0) {
        builder.secondaryButtonTextRes = values.secondaryButtonRes
    }
    values.secondaryClickAction?.let {
        builder.secondaryListener = SecondaryButtonListener(action = it)
    }
    // Copied unconditionally, so false always overrides the builder.
    builder.closeOnPrimaryClick = values.closeOnPrimaryClick
}

internal fun DaldaLixValues.toDaldaLixDialog(context: Context) : ErrorDialogBuilder {
    val builder = ErrorDialogBuilder(context)
    // Apply values to builder
    applyValues(builder, this)
    navigationIconRes.let {
        // Id 0 hides the icon; any other id shows it.
        builder.navigationIconVisible = it != 0
        builder.navigationIconRes = it
    }
    builder.onCancelCallback = onNavigationClick

    return builder
}

internal fun DaldaLixValues.toDaldaLixView(context: Context) : SuccessStateBuilder {
    val builder = SuccessStateBuilder(context)
    // Apply values to builder
    applyValues(builder, this)
    aboveButtonMessage?.let {
        builder.textAboveButton = it
    }
    builder.autoClose = autoDismiss
    dismissCondition?.let {
        // The builder gets a reference to invoke, so it calls the condition itself each time.
        builder.autoCloseAction = it::invoke
    }
    // Always set, even when autoDismiss is false.
    builder.autoCloseDelay = autoDismissDelay
    navigationIconRes.let {
        builder.navigationIconVisible = it != 0
        builder.navigationIconRes = it
    }
    builder.onCancelCallback = onNavigationClick

    return builder
}
