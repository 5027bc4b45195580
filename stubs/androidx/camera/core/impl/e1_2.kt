// Stand-in for CameraX's Observable under its shortened name; a_2 is its observer, a takes each new value.
package androidx.camera.core.impl

interface e1_2<T> : Observable<T> {
    interface a_2<T> : Observable.Observer<T> {
        fun a(value: T?)

        override fun onNewData(value: T?) = a(value)
    }
}
