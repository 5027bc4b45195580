/*
 * Builds the fallback enum adapter for enum types that mark exactly one constant with JsonField.
 * It scans the public fields for annotated enum constants, declines the type when there are none
 * and rejects it when there are several. Otherwise it resolves the marked constant through valueOf
 * and passes it to EnumTypeAdapter, together with the set of constant names and Gson's next
 * adapter.
 */
package com.galnobex.gson.common.type_adapter

import app.annotation.JsonField
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Field

internal class EnumTypeAdapterFactory : TypeAdapterFactory {

    private class EnumConstantFilter : (Field) -> Boolean {
        override fun invoke(field: Field) = field.isEnumConstant
    }

    private class DefaultAnnotationFilter : (Field) -> Boolean {
        override fun invoke(field: Field) = field.getAnnotation(JsonField::class.java) != null
    }

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!Enum::class.java.isAssignableFrom(type.rawType))
            return null

        // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
        // otherwise pick and creating it does not recurse back here.
        val adapter = gson.getDelegateAdapter(this, type)

        val defaultValueCandidates =
            (type.rawType.fields as Array<Field>)
                .asSequence()
                .filter(EnumConstantFilter())
                .filter(DefaultAnnotationFilter())
                .toSet()

        // Returning null lets Gson try its other factories, so enums without the annotation keep
        // the standard behaviour.
        if (defaultValueCandidates.isEmpty()) {
            return null
        } else if (defaultValueCandidates.size > 1) {
            throw RuntimeException(
                "Multiple default values found in ${type.rawType.name}. Only one enum value can be annotated" +
                        " with ${JsonField::class.simpleName}."
            )
        }

        val defaultEnumValue: Pair<Enum<*>?, JsonField?> =
            defaultValueCandidates.firstOrNull()?.let { field ->
                val method = type.rawType.getMethod("valueOf", String::class.java)
                val enumValue = method.invoke(field, field.name) as Enum<*>
                val annotation: JsonField? = field.getAnnotation(JsonField::class.java)
                Pair(enumValue, annotation)
            } ?: Pair(null, null)


        return EnumTypeAdapter<T>(
            defaultValue = defaultEnumValue.first,
            defaultAnnotation = defaultEnumValue.second,
            delegate = adapter,
            names = type.rawType.enumConstants.asSequence().map { (it as Enum<*>).name }.toSet()
        )
    }
}
