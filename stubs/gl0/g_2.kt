// Stand-in for kotlin-reflect's JvmBuiltIns under its shortened name (kotlin-reflect's internals are not on the class path): the JVM's built-ins, a k_2.
package gl0

class g_2 : app.builtins.k_2()
