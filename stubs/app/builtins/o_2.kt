// Stand-in for kotlin-reflect's StandardNames under its shortened name (kotlin-reflect's internals are not on the class path): the built-ins package names, StandardNames' values: k = BUILT_INS_PACKAGE_FQ_NAME ("kotlin"), l = ANNOTATION_PACKAGE_FQ_NAME ("kotlin.annotation"), m = COLLECTIONS_PACKAGE_FQ_NAME ("kotlin.collections"), n = RANGES_PACKAGE_FQ_NAME ("kotlin.ranges").
package app.builtins

import gm0.c_2

object o_2 {
    @JvmField
    val k = c_2("kotlin")

    @JvmField
    val l = c_2("kotlin.annotation")

    @JvmField
    val m = c_2("kotlin.collections")

    @JvmField
    val n = c_2("kotlin.ranges")
}
