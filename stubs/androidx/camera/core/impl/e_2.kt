// Stand-in for the option CameraX's Config.Option.create makes (AutoValue_Config_Option, package-private) under its shortened name: option is the real one.
package androidx.camera.core.impl

class e_2(@JvmField val option: Config.Option<*>)
