/*
 * When invoked, stores module into builtIns.a only if that field is still null, and returns null;
 * a second call fails.
 */
package app.builtins;

import app.builtins.k_2;

import kl0.g0_2;
import kotlin.jvm.functions.Function0;

public final class BuiltInsModuleSetter implements Function0 {
    public final k_2 builtIns;
    public final g0_2 module;

    /**
     * The argument is declared as gl0.g_2 but stored as k_2, so gl0.g_2 must be a subtype of k_2.
     */
    public BuiltInsModuleSetter(gl0.g_2 builtIns, g0_2 module) {
        this.builtIns = builtIns;
        this.module = module;
    }

    @Override
    public final Object invoke() {
        k_2 builtIns = this.builtIns;
        g0_2 alreadySetModule = builtIns.a;
        g0_2 newModule = this.module;
        if (alreadySetModule != null) {
            // The error names both the value already set and the rejected one.
            throw new AssertionError("Built-ins module is already set: " + builtIns.a + " (attempting to reset to " + newModule + ")");
        } else {
            builtIns.a = newModule;
            return null;
        }
    }
}
