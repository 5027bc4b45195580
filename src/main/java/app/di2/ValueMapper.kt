/*
 * Maps one value to another, with the branch chosen by kind, and each branch casts its input
 * first. The branches force a lazy value under a lock, name error codes, hash or log strings,
 * resolve countries, read or wrap SchemaNode data, build a Payload, or find a JSON Schema draft
 * from its meta-schema URL.
 */
package app.di2

import country.Country
import app.analytics.events.AppLogHelper
import app.api.ApiErrorCode
import app.concurrency.suppliers.LockOrErrorSupplier
import app.lazyvalue.ValueHolder
import app.payload.Payload
import app.schema.SchemaNode
import app.schema.SchemaNodeWrapper
import java.lang.reflect.Method
import java.util.Locale
import java.util.function.Function
import l1.z2_2
import org.everit.json.schema.loader.SpecificationVersion as JsonSchemaDraft
import util.hash.Md5Utils

class ValueMapper(val kind: Int) : Function<Any?, Any?> {

    override fun apply(e: Any?): Any? {
        return when (kind) {
            0 -> {
                e as ValueHolder
                e.lazyValue.let {
                    // Locking on the lazy value makes the check and the initialize one step, so
                    // two callers going through this branch cannot both initialize it.
                    synchronized(it) {
                        if (!it.isInitialized)
                            it.initialize()
                        it.value
                    }
                }
            }
            1 -> {
                e as ApiErrorCode
                e.name
            }
            2 -> {
                e as String
                Md5Utils.md5Hex(e)
            }
            3 -> {
                e as String
                AppLogHelper.userDetailsEvent(email = e)
            }
            4 -> {
                // For example, a code of "de" reaches Country.fromCode as "DE".
                e as yn0.a_2
                // Uppercasing uses the root locale, so results do not depend on the device locale.
                Country.fromCode(e.a.uppercase(Locale.ROOT))
            }
            5 -> {
                e as Method
                e.toString()
            }
            6 -> {
                e as String
                z2_2.b(e)
            }
            7 -> {
                e as SchemaNode
                e.value()
            }
            8 -> {
                e as SchemaNode
                SchemaNodeWrapper(e)
            }
            9 -> {
                e as SchemaNode
                e.path()
            }
            10 -> {
                e as SchemaNode
                e.value()
            }
            11 -> {
                e as Payload.PayloadBuilder<*>
                e.build()
            }
            12 -> {
                e as SchemaNode
                e.location()
            }
            13 -> {
                e as String
                // If no draft matches the URL, orElseThrow throws the exception that
                // LockOrErrorSupplier(e, 2) supplies.
                JsonSchemaDraft.lookupByMetaSchemaUrl(e)
                    .orElseThrow(LockOrErrorSupplier(e, 2) as java.util.function.Supplier<IllegalArgumentException>)
            }
            else -> {
                // Any kind outside 0 to 13 lands here and returns the node's value, the same
                // result as kinds 7 and 10.
                e as SchemaNode
                e.value()
            }
        }
    }
}
