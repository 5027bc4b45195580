/*
 * On each a() call, reads the stored configuration and passes it to c() on the given object when
 * one exists; otherwise it calls that object's a() with no value.
 */
package app.configuration2

import dj0.n_2

class ConfigurationMaybe<T>(val store: ConfigurationStore) : n_2<Any?> {

    override fun a(data: pj0.c_2.a_2<Any?>) {
        val configuration = store.loadConfiguration()
        if (configuration != null)
            data.c(configuration)
        else
            data.a()
    }

}
