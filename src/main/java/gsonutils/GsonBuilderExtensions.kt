package gsonutils

import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory

/** Registers the adapter factory that [factory] builds. */
fun GsonBuilder.addAdapterFactory(factory: () -> TypeAdapterFactory): GsonBuilder =
    registerTypeAdapterFactory(factory())
