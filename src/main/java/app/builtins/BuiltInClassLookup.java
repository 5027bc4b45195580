/*
 * Resolves the name passed to invoke to an hl0.e_2 through root.l().B(o_2.k).p().e with the
 * FROM_BUILTINS location, and throws AssertionError when nothing is found or the result has
 * another type.
 */
package app.builtins;

import app.builtins.k_2;
import app.builtins.o_2;
import kotlin.jvm.functions.Function1;

public final class BuiltInClassLookup implements Function1 {
    public final k_2 root;

    public BuiltInClassLookup(k_2 builtIns) {
        this.root = builtIns;
    }

    @Override
    public final Object invoke(Object p1) {
        gm0.f_2 fqName = (gm0.f_2) p1;
        gm0.c_2 classId = o_2.k;
        hl0.h_2 clazz = root.l().B(classId).p().e(fqName, pl0.c_2.FROM_BUILTINS);
        if (clazz != null) {
            if (clazz instanceof hl0.e_2) {
                return (hl0.e_2) clazz;
            }
            throw new AssertionError("Must be a class descriptor " + fqName + ", but was " + clazz);
        } else {
            // classId.c(fqName) is evaluated only to build the error message.
            throw new AssertionError("Built-in class " + classId.c(fqName) + " is not found");
        }
    }
}
