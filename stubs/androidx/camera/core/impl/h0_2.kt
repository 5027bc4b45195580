// Stand-in for CameraX's Config under its shortened name: it is the real interface; a_2 is its Option, whose a makes an option of a value class under an id (Option.create).
package androidx.camera.core.impl

interface h0_2 : Config {
    object a_2 {
        @JvmStatic
        fun a(valueClass: Class<*>, id: String): e_2 = e_2(Config.Option.create<Any?>(id, valueClass))
    }
}
