/*
 * Each invoke resolves the o_2 constants k, m, n and l through root.l().B and returns the four
 * results in that order.
 */
package app.builtins;

import app.builtins.k_2;
import app.builtins.o_2;

import hl0.i0_2;

import java.util.Arrays;
import kotlin.jvm.functions.Function0;

public final class BuiltInsListSupplier implements Function0 {
    public final k_2 root;

    public BuiltInsListSupplier(k_2 builtIns) {
        this.root = builtIns;
    }

    @Override
    public final Object invoke() {
        i0_2[] elements = new i0_2[4];
        k_2 builtIns = this.root;
        elements[0] = builtIns.l().B(o_2.k);
        elements[1] = builtIns.l().B(o_2.m);
        elements[2] = builtIns.l().B(o_2.n);
        elements[3] = builtIns.l().B(o_2.l);
        // Arrays.asList wraps the array, so the returned list's size is fixed at four.
        return Arrays.asList(elements);
    }
}
