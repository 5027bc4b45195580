// Stand-in for a shortened class that merges several libraries' helpers; here its no-argument form, an RxJava FlowableOnSubscribe that emits nothing and stays open until cancelled.
package androidx.lifecycle

class k_2<T> : dj0.i_2<T> {
    override fun g(emitter: oj0.h_2.b_2<T>) {}
}
