// Stand-in for Firebase's LibraryVersionComponent under its shortened name: a_2 is its VersionExtractor, f its extract.
package ug

import com.google.firebase.platforminfo.LibraryVersionComponent

class f_2 {
    interface a_2<T> : LibraryVersionComponent.VersionExtractor<T> {
        fun f(context: T): String

        override fun extract(context: T): String = f(context)
    }
}
