// Stand-in for ConstraintLayout's ViewTransition under its shortened name (the real one keeps these private): p is the tag id it sets on its views when done, q the tag id it clears; -1 means none.
package androidx.constraintlayout.motion.widget

open class c_2 {
    @JvmField var p: Int = -1
    @JvmField var q: Int = -1
}
