/*
 * Builds a text field in two layers: every parameter is first resolved against its default, then
 * value, onValueChange and the resolved settings go to d1.e_2.a together with decorationBox, which
 * wraps the inner field in a call to a on n6_2.a with the icons and box colors. Change tracking
 * uses two Int bit sets. dirty covers the first ten parameters and dirty1 covers colors and
 * visualTransformation, with three bits per parameter. When the skip test passes, the arguments
 * are kept as passed and no content call is made. Finally, a restart lambda is stored on the scope
 * returned by X().
 */
package app.bottomsheet

import androidx.compose.runtime.internal.composableLambda
import l1.*
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.Modifier
import f1.n6_2
import l1.a2_2
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import x2.d

fun DesignTextField(
    modifier: Modifier?,
    value: String,
    onValueChange: ((String) -> Unit)?,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: VisualTransformation?,
    interactionSource: MutableInteractionSource?,
    leadingIcon: ((l1.h_2, Int) -> Unit)?,
    trailingIcon: ((l1.h_2, Int) -> Unit)?,
    shape: x2.z_2?,
    colors: PaddingValues?,
    visualTransformation: KeyboardOptions?,
    composer: l1.h_2,
    changed: Int,
    changed1: Int,
    defaultsChanged: Int
) {
    // Parameter i owns bits 3i+1 to 3i+3 of dirty. For example, modifier is 0xe, value is 0x70 and
    // shape is 0x70000000.
    var dirty = changed
    val startedComposer = composer.h(-617723444)

    // Bit k of defaultsChanged marks parameter k as defaulted. The bits run 1 for modifier, 2 for
    // value, 4 for onValueChange, 8 for enabled, and so on up to 0x800 for visualTransformation.
    val modifierDefault = defaultsChanged and 1
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if (changed and 0xe == 0) {
        // A defaulted parameter gets field value 6. Otherwise a caller field of 0 becomes 4 if J
        // returns true and 2 if it does not, and any nonzero caller field is kept. For example,
        // with changed 0 and J false, dirty becomes 2.
        dirty = (if (startedComposer.J(modifier)) 4 else 2) or changed
    }

    if (defaultsChanged and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x70 == 0) {
        dirty = dirty or (if (startedComposer.J(value)) 32 else 16)
    }

    val onValueChangeDefault = defaultsChanged and 4
    var onValueChange1 = onValueChange
    if (onValueChangeDefault != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x380 == 0) {
        // Lambda parameters are checked with x, Booleans with a and other objects with J.
        dirty = dirty or (if (startedComposer.x(onValueChange)) 256 else 128)
    }

    val enabledDefault = defaultsChanged and 8
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0x1c00 == 0) {
        dirty = dirty or (if (startedComposer.a(enabled)) 2048 else 1024)
    }

    val readOnlyDefault = defaultsChanged and 0x10
    if (readOnlyDefault != 0) {
        dirty = dirty or 0x6000
    } else if (changed and 0xe000 == 0) {
        dirty = dirty or (if (startedComposer.a(readOnly)) 16384 else 8192)
    }

    val textStyleDefault = defaultsChanged and 0x20
    if (textStyleDefault != 0) {
        dirty = dirty or 0x30000
    } else if (changed and 0x70000 == 0) {
        dirty = dirty or (if (startedComposer.J(textStyle)) 131072 else 65536)
    }

    val interactionSourceDefault = defaultsChanged and 0x40
    var interactionSource1 = interactionSource
    if (interactionSourceDefault != 0) {
        dirty = dirty or 0x180000
    } else if (changed and 0x380000 == 0) {
        dirty = dirty or (if (startedComposer.J(interactionSource)) 1048576 else 524288)
    }

    val leadingIconDefault = defaultsChanged and 0x80
    if (leadingIconDefault != 0) {
        dirty = dirty or 0xc00000
    } else if (changed and 0x1c00000 == 0) {
        dirty = dirty or (if (startedComposer.x(leadingIcon)) 8388608 else 4194304)
    }

    val trailingIconDefault = defaultsChanged and 0x100
    if (trailingIconDefault != 0) {
        dirty = dirty or 0x6000000
    } else if (changed and 0xe000000 == 0) {
        dirty = dirty or (if (startedComposer.x(trailingIcon)) 67108864 else 33554432)
    }

    val shapeDefault = defaultsChanged and 0x200
    if (shapeDefault != 0) {
        dirty = dirty or 0x30000000
    } else if (changed and 0x70000000 == 0) {
        dirty = dirty or (if (startedComposer.J(shape)) 536870912 else 268435456)
    }

    // dirty1 follows the same rules, with colors in bits 1-3 and visualTransformation in bits 4-6.
    val colorsDefault = defaultsChanged and 0x400
    var dirty1: Int
    if (colorsDefault != 0) {
        dirty1 = changed1 or 6
    } else if (changed1 and 0xe == 0) {
        dirty1 = changed1 or (if (startedComposer.J(colors)) 4 else 2)
    } else {
        dirty1 = changed1
    }

    val visualTransformationDefault = defaultsChanged and 0x800
    if (visualTransformationDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if (changed1 and 0x70 == 0) {
        dirty1 = dirty1 or (if (startedComposer.J(visualTransformation)) 32 else 16)
    }

    val modifier1: Modifier?
    var enabled1 = enabled
    var readOnly1 = readOnly
    val textStyle1: VisualTransformation?
    val leadingIcon1: ((l1.h_2, Int) -> Unit)?
    val trailingIcon1: ((l1.h_2, Int) -> Unit)?
    val shape1: x2.z_2?
    val colors1: PaddingValues?
    val visualTransformation1: KeyboardOptions?

    if (dirty and 0x5b6db6db == 306783378 && dirty1 and 0x5b == 18 && startedComposer.i()) {
        // This is reached only when dirty under mask 0x5b6db6db equals 306783378 (0x12492492, a 2
        // in each of the ten fields), dirty1 under 0x5b equals 18 (a 2 in both fields) and i()
        // returns true.
        startedComposer.E()
        modifier1 = modifier
        textStyle1 = textStyle
        leadingIcon1 = leadingIcon
        shape1 = shape
        colors1 = colors
        trailingIcon1 = trailingIcon
        visualTransformation1 = visualTransformation
    } else {
        if (modifierDefault != 0) {
            modifier1 = Modifier
        } else {
            modifier1 = modifier
        }

        // onValueChange1 starts as the argument and is replaced only here, so the skip branch and
        // the restart lambda keep the caller's callback.
        if (onValueChangeDefault != 0) {
            onValueChange1 = IgnoredStringCallback
        }

        // With the defaults, enabled is true and readOnly is false.
        if (enabledDefault != 0) {
            enabled1 = true
        }

        if (readOnlyDefault != 0) {
            readOnly1 = false
        }

        if (textStyleDefault != 0) {
            textStyle1 = VisualTransformation.None
        } else {
            textStyle1 = textStyle
        }

        if (interactionSourceDefault != 0) {
            // A new MutableInteractionSource is built only when the slot read back is the marker object. Later
            // passes reuse the stored instance, so the interaction source stays the same across
            // passes.
            startedComposer.u(-492369756)
            var remembered: Any? = startedComposer.e0()
            if (remembered === l1.h_2.a_2.a) {
                remembered = MutableInteractionSource()
                startedComposer.J0(remembered)
            }
            startedComposer.U(false)
            interactionSource1 = remembered as MutableInteractionSource?
        }

        if (leadingIconDefault != 0) {
            leadingIcon1 = null
        } else {
            leadingIcon1 = leadingIcon
        }

        if (trailingIconDefault != 0) {
            trailingIcon1 = null
        } else {
            trailingIcon1 = trailingIcon
        }

        if (shapeDefault != 0) {
            shape1 = x2.z_2.d
        } else {
            shape1 = shape
        }

        if (colorsDefault != 0) {
            colors1 = null
        } else {
            colors1 = colors
        }

        if (visualTransformationDefault != 0) {
            visualTransformation1 = KeyboardOptions.Default
        } else {
            visualTransformation1 = visualTransformation
        }

        val flags = dirty

        // innerTextField is tracked in the low field of innerDirty using the same 4-or-2 rule as
        // the outer parameters. The body is skipped when that field reads 2 and i() returns true.
        val decoration: ((l1.h_2, Int) -> Unit, l1.h_2, Int) -> Unit = { innerTextField, innerComposer, innerChanged ->
            var innerDirty = innerChanged
            if (innerDirty and 0xe == 0) {
                innerDirty = innerDirty or (if (innerComposer.x(innerTextField)) 4 else 2)
            }
            if (innerDirty and 0x5b == 18 && innerComposer.i()) {
                innerComposer.E()
            } else {
                val textFieldDefaults = n6_2.a
                var boxColors = colors1
                if (boxColors == null) {
                    // Without explicit colors, the variant depends on whether a leading icon is present
                    if (leadingIcon1 == null) {
                        boxColors = n6_2.d(textFieldDefaults)
                    } else {
                        boxColors = n6_2.c(textFieldDefaults)
                    }
                }
                // Each argument's field is moved to its slot in the call. flags shr 3 brings value
                // from bits 4-6 to bits 1-3 and moves enabled, readOnly, textStyle and
                // interactionSource down one field. innerTextField is raised to bits 4-6, and
                // trailingIcon is already at bits 25-27.
                val shifted = flags shr 3
                textFieldDefaults.a(
                    value, innerTextField, enabled1, readOnly1, textStyle1, interactionSource1, false, null,
                    trailingIcon1, null, null, null, boxColors, innerComposer,
                    ((innerDirty shl 3) and 0x70) or (shifted and 0xe) or (shifted and 0x380) or (shifted and 0x1c00)
                        or (shifted and 0xe000) or (shifted and 0x70000) or (flags and 0xe000000),
                    3072, 3776
                )
            }
        }
        val decorationBox = composableLambda(startedComposer, -699531178, true, decoration)

        val shifted3 = flags shr 3
        val shifted12 = flags shr 12
        // The fields are remapped to argument slots in the same way. value and onValueChange move
        // down one field, modifier moves up two fields to bits 7-9, and enabled stays where it is.
        // shape moves from bits 28-30 to 16-18, visualTransformation moves from dirty1 bits 4-6 to
        // 19-21, and readOnly moves to 25-27. In the second Int, textStyle lands in bits 4-6 and
        // decorationBox's field is set to 6.
        d1.e_2.a(
            value, onValueChange1, modifier1, enabled1, false, shape1, visualTransformation1, null, readOnly1, 0, 0,
            textStyle1, null, null, null, decorationBox, startedComposer,
            (shifted3 and 0x70) or (shifted3 and 0xe) or ((flags shl 6) and 0x380) or (flags and 0x1c00)
                or (shifted12 and 0x70000) or ((dirty1 shl 15) and 0x380000) or ((flags shl 12) and 0xe000000),
            (shifted12 and 0x70) or 0x30000,
            30352
        )
    }

    // When X() returns null, no restart lambda is stored.
    val scope: a2_2? = startedComposer.X()
    if (scope != null) {
        // The restart lambda re-runs the function with the resolved values, changed or 1, changed1
        // and the same defaultsChanged, so defaulted parameters are resolved again on that run.
        scope.d = { restartComposer: l1.h_2, _: Int ->
            DesignTextField(
                modifier1, value, onValueChange1, enabled1, readOnly1, textStyle1, interactionSource1,
                leadingIcon1, trailingIcon1, shape1, colors1, visualTransformation1, restartComposer,
                b2.g_2.I0(changed or 1), b2.g_2.I0(changed1), defaultsChanged
            )
        }
    }
}
