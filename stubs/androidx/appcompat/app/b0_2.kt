// Stand-in for a class R8 merged under this shortened name; its users only hold it and hand it on (a PIN step, a client setting, a delegate), so it keeps the one value it is built with.
package androidx.appcompat.app

open class b0_2(val a: Any?)
