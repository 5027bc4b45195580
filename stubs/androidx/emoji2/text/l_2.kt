// Stand-in for an emoji2 class under its shortened name whose real type its one caller (TaggedRunnable's mode 7) does not show: its nested b_2 has one action c.
package androidx.emoji2.text

open class l_2 {
    interface b_2 {
        fun c()
    }
}
