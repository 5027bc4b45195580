/*
 * On subscribe, clears every stored table through the store, then calls a() on the observer cast
 * to nj0.b_2.a_2.
 */
package app.configuration2

import dj0.c_2
import dj0.e_2

class ConfigurationCompletable(val store: ConfigurationStore) : e_2 {

    override fun subscribe(observer: c_2) {
        store.clearAll()
        (observer as nj0.b_2.a_2).a()
    }

}
