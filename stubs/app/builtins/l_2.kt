// Stand-in for kotlin-reflect's PrimitiveType under its shortened name (kotlin-reflect's internals are not on the class path): PrimitiveType's constants in its order, l = the type name, i = the array type name (the type name + "Array").
package app.builtins

import gm0.f_2

enum class l_2(private val typeName: String) {
    BOOLEAN("Boolean"),
    CHAR("Char"),
    BYTE("Byte"),
    SHORT("Short"),
    INT("Int"),
    FLOAT("Float"),
    LONG("Long"),
    DOUBLE("Double");

    fun l(): f_2 = f_2(typeName)

    fun i(): f_2 = f_2(typeName + "Array")
}
