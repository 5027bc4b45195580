/*
 * Collects static helpers: two build strings from parts, and assemble pushes four values into four
 * holders inside one begin and end update on a root holder, then wraps a fifth holder. The four
 * updates run in a fixed order between beginUpdate and endUpdate, and the returned wrapper is
 * built only from updateGuaranteeText.
 */
package android.melon.com.database.entity;

import androidx.compose.ui.platform.ViewConfiguration;

import androidx.compose.ui.layout.MeasurePolicy;

import nodes.SlotHandlerA;
import nodes.SlotHandlerB;
import nodes.SlotHandlerC;
import nodes.SlotHandlerE;

import runtime.BindingHolder;
import runtime.BindingHolderWrapper;

import ui.units.LayoutDirection;
import ui.units.UnitConverter;

import app.util.MiscUtils;

public final class TextHelpers {
    public static String wrap(String a, Object b, String c) {
        // b is appended through String.valueOf, so a null b adds the text "null"; "x", 5, "y"
        // gives "x5y".
        return new StringBuilder(a).append(b).append(c).toString();
    }

    /**
     * Applies the four values to their holders between a begin and end update on the root holder.
     */
    public static BindingHolderWrapper assemble(BindingHolder root,
                                BindingHolder txTi,
                                MeasurePolicy hideLoading,
                                SlotHandlerC deps8,
                                BindingHolder authenticatePaymentData,
                                UnitConverter aId,
                                SlotHandlerA deps9,
                                BindingHolder cardInJson,
                                LayoutDirection jwtSwk,
                                SlotHandlerB deps10,
                                BindingHolder checkout,
                                ViewConfiguration getWalletBalanceAfterFailed,
                                SlotHandlerE deps11,
                                BindingHolder updateGuaranteeText) {
        // All four updates happen between beginUpdate and endUpdate on root, so they fall within a
        // single update of root.
        root.beginUpdate();
        MiscUtils.updateRememberedValue(txTi, hideLoading, deps8);
        MiscUtils.updateRememberedValue(authenticatePaymentData, aId, deps9);
        MiscUtils.updateRememberedValue(cardInJson, jwtSwk, deps10);
        MiscUtils.updateRememberedValue(checkout, getWalletBalanceAfterFailed, deps11);
        root.endUpdate();
        // The wrapper is built with a raw diamond from updateGuaranteeText alone; none of the
        // other arguments reach it.
        return new BindingHolderWrapper<>(updateGuaranteeText);
    }

    /**
     * Appends into the caller's builder, which keeps the added text, and returns everything it now
     * holds: sb "x", a "y", b "z" returns "xyz" and leaves sb holding "xyz".
     */
    public static String appendBoth(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
