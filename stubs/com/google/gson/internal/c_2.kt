// Stand-in for Gson's ConstructorConstructor under its shortened name (no member is called): holds the real one with no instance creators.
package com.google.gson.internal

class c_2 {
    @JvmField
    val constructors = ConstructorConstructor(emptyMap(), true, emptyList())
}
