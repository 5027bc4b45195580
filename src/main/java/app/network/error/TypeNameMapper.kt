package app.network.error

import com.google.gson.reflect.TypeToken as TypeKey

/** Maps a [TypeKey] instance to the name of the raw type it represents. */
object TypeNameMapper : (TypeKey<*>) -> String {
  
  override fun invoke(type: TypeKey<*>): String {
    // Keys sharing the same raw type always map to the same name.
    return type.rawType.name
  }
}
