// Stand-in for ExoPlayer's ListenerSet under its shortened name: a_2 is its Event (invoke is the real one's).
package md

import com.google.android.exoplayer2.util.ListenerSet

class k_2 {
    fun interface a_2<T> : ListenerSet.Event<T>
}
