// Stand-in for the datatransport runtime's TransportContext under its shortened name: a() is its builder();
// the builder's b(name) is setBackendName, c setPriority, the field b the extras, a() build.
package gb

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext

object s_2 {
    @JvmStatic
    fun a(): a_2 = a_2(TransportContext.builder())

    class a_2(private val builder: TransportContext.Builder) {
        @JvmField
        var b: ByteArray? = null

        fun b(name: String): a_2 {
            builder.setBackendName(name)
            return this
        }

        fun c(priority: Priority): a_2 {
            builder.setPriority(priority)
            return this
        }

        fun a(): TransportContext = builder.setExtras(b).build()
    }
}
