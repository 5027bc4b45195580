// Stand-in for ExoPlayer's ListenerSet under its shortened name (ExoPlayer is not on the class path): only its Event (a_2), one call made on each listener.
package app.core.util

class k_2 {
    fun interface a_2<T> {
        fun invoke(listener: T)
    }
}
