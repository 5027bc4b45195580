// Stand-in for CameraX's UseCaseAttachState under its shortened name (its attach-info map and entry type are private to camera-core): a holds the entries by use-case id, f marks one active.
package androidx.camera.core.impl

open class x1_2 {
    @JvmField
    val a: MutableMap<String, b_2> = LinkedHashMap()

    /** Marks the use case active with these configs. */
    open fun f(useCaseId: String, sessionConfig: SessionConfig, useCaseConfig: UseCaseConfig<*>) {
        val info = a.getOrPut(useCaseId) { b_2(sessionConfig, useCaseConfig) }
        info.d = true
    }

    /** One use case's entry: its configs, whether it is attached (c) and active (d). */
    class b_2(@JvmField val a: SessionConfig, @JvmField val b: UseCaseConfig<*>) {
        @JvmField var c: Boolean = false
        @JvmField var d: Boolean = false
    }
}
