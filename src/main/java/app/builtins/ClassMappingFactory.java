/*
 * For every l_2 constant, resolves two m0_2 types through k_2.b, one named by l().i() and one by
 * i().i(), fills three maps with them and returns the maps wrapped in a k_2.a_2.
 */
package app.builtins;

import app.builtins.k_2;
import app.builtins.l_2;

import java.util.EnumMap;
import java.util.HashMap;

import app.types.m0_2;
import kotlin.jvm.functions.Function0;

public final class ClassMappingFactory implements Function0 {
    public final k_2 builtIns;

    public ClassMappingFactory(k_2 builtIns) {
        this.builtIns = builtIns;
    }

    @Override
    public final Object invoke() {
        EnumMap<l_2, m0_2> primitiveTypes = new EnumMap(l_2.class);
        HashMap<m0_2, m0_2> primitiveTypesToJvm = new HashMap();
        HashMap<m0_2, m0_2> jvmTypesToJava = new HashMap();
        for (l_2 primitive : l_2.values()) {
            String typeName = primitive.l().i();
            k_2 builtIns = this.builtIns;
            m0_2 kotlinType = k_2.b(builtIns, typeName);
            m0_2 jvmType = k_2.b(builtIns, primitive.i().i());
            // The EnumMap keeps the second type for each constant, and the two HashMaps link the
            // pair in both directions; if two constants resolve to the same type, the later entry
            // overwrites the earlier one.
            primitiveTypes.put(primitive, jvmType);
            primitiveTypesToJvm.put(kotlinType, jvmType);
            jvmTypesToJava.put(jvmType, kotlinType);
        }
        return new k_2.a_2(primitiveTypes, primitiveTypesToJvm, jvmTypesToJava);
    }
}
