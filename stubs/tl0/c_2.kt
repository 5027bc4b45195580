// Stand-in for kotlin-reflect's JavaResolverComponents under its shortened name (kotlin-reflect's internals are not on the class path): a = its storage manager, o = its module.
package tl0

interface c_2 {
    val a: app.fallback.l_2
    val o: hl0.b0_2
}
