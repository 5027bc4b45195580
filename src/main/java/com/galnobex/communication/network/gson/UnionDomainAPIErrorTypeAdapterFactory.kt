/*
 * Builds Gson adapters for parameterized U2 to U5 Union types whose members are error classes.
 * Each member's codes come from its annotations, overlapping code sets are rejected, and every
 * code is mapped to a value parser that pairs that member's Gson adapter with the mapper for its
 * position. The map and a JsonElement adapter go to UnionDomainAPIErrorTypeAdapter; any other type
 * gets null so Gson consults its next factory.
 */
package com.galnobex.communication.network.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.JsonElement as i_2
import com.google.gson.JsonObject as k_2
import com.google.gson.reflect.TypeToken
import com.galnobex.domain.data_types.union.Union
import errors.ErrorCodesSource
import errors.ErrorLabels
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import app.network.error.MappingException
import app.network.error.TypeNameMapper

class UnionDomainAPIErrorTypeAdapterFactory : TypeAdapterFactory {

	override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
		val rawType = type.rawType
		// Accepts a parameterized type, or a wildcard whose first upper bound is parameterized; a
		// Union without type arguments yields null.
		val unionType: ParameterizedType = (type.type as? ParameterizedType)
			?: ((type.type as? WildcardType)?.upperBounds?.get(0) as? ParameterizedType)
			?: return null

		// Non-Union types fall through to other factories.
		if (!Union::class.java.isAssignableFrom(rawType)) return null


		// Shared by every branch and passed to the built adapter as errorTypeAdapter.
		val errorTypeAdapter = gson.getAdapter(i_2::class.java)

		// Branches are tried U2 through U5; each repeats the same steps with its own mapper array
		// and value parser class.
		if (Union.U2::class.java.isAssignableFrom(rawType)) {
			val parsers = arrayOf(U2Member1Mapper, U2Member2Mapper)
			// One triple per type argument: codes, Gson adapter, and the mapper at the same index,
			// so member i is wrapped in position i.
			val members = Array(unionType.actualTypeArguments.size) {
				val memberCodes = errorCodesOf(TypeToken.get(unionType.actualTypeArguments[it]))
				val adapter = gson.getAdapter(TypeToken.get(unionType.actualTypeArguments[it]))
				Triple(memberCodes, adapter, parsers[it])
			}

			// Example: member codes {A, B} and {B, C} sum to 4 but their union has 3 entries, so
			// the check below throws.
			val allErrors = members.map { it.first }.reduce { acc, set -> acc union set }
			//Union member union domain APIError codes must not be duplicated
			if (members.map { it.first }.sumOf { it.size } != allErrors.size) {
				// Lists the full merged code set and every member type; the call never returns.
				reportDuplicateCodes(allErrors, *(unionType.actualTypeArguments.map { TypeToken.get(it) }.toTypedArray()))
			}

			val errorMap = mutableMapOf<String, (k_2) -> Union?>()
			// Each code points to its own member's parser; codes are disjoint by this point, so no
			// entry overwrites another.
			members.forEach { m -> m.first.forEach { errorMap[it] = U2ValueParser(m.second, m.third) } }

			val adapter = UnionDomainAPIErrorTypeAdapter(
				errorTypeAdapter = errorTypeAdapter,
				errorMap = errorMap,
			)

			// Unchecked cast: the adapter yields Union values, and T is a Union subtype here.
			return adapter as TypeAdapter<T>
		}

		if (Union.U3::class.java.isAssignableFrom(rawType)) {
			// Three-member case, same steps as the U2 branch.
			val parsers = arrayOf(U3Member1Mapper, U3Member2Mapper, U3Member3Mapper)
			val members = Array(unionType.actualTypeArguments.size) {
				val memberCodes = errorCodesOf(TypeToken.get(unionType.actualTypeArguments[it]))
				val adapter = gson.getAdapter(TypeToken.get(unionType.actualTypeArguments[it]))
				Triple(memberCodes, adapter, parsers[it])
			}

			val allErrors = members.map { it.first }.reduce { acc, set -> acc union set }
			//Union member union domain APIError codes must not be duplicated
			if (members.map { it.first }.sumOf { it.size } != allErrors.size) {
				reportDuplicateCodes(allErrors, *(unionType.actualTypeArguments.map { TypeToken.get(it) }.toTypedArray()))
			}

			val errorMap = mutableMapOf<String, (k_2) -> Union?>()
			members.forEach { m -> m.first.forEach { errorMap[it] = U3ValueParser(m.second, m.third) } }

			val adapter = UnionDomainAPIErrorTypeAdapter(
				errorTypeAdapter = errorTypeAdapter,
				errorMap = errorMap,
			)

			return adapter as TypeAdapter<T>
		}

		if (Union.U4::class.java.isAssignableFrom(rawType)) {
			// Four-member case, same steps as above.
			val parsers = arrayOf(U4Member1Mapper, U4Member2Mapper, U4Member3Mapper, U4Member4Mapper)
			val members = Array(unionType.actualTypeArguments.size) {
				val memberCodes = errorCodesOf(TypeToken.get(unionType.actualTypeArguments[it]))
				val adapter = gson.getAdapter(TypeToken.get(unionType.actualTypeArguments[it]))
				Triple(memberCodes, adapter, parsers[it])
			}

			val allErrors = members.map { it.first }.reduce { acc, set -> acc union set }
			//Union member union domain APIError codes must not be duplicated
			if (members.map { it.first }.sumOf { it.size } != allErrors.size) {
				reportDuplicateCodes(allErrors, *(unionType.actualTypeArguments.map { TypeToken.get(it) }.toTypedArray()))
			}

			val errorMap = mutableMapOf<String, (k_2) -> Union?>()
			members.forEach { m -> m.first.forEach { errorMap[it] = U4ValueParser(m.second, m.third) } }

			val adapter = UnionDomainAPIErrorTypeAdapter(
				errorTypeAdapter = errorTypeAdapter,
				errorMap = errorMap,
			)

			return adapter as TypeAdapter<T>
		}

		if (Union.U5::class.java.isAssignableFrom(rawType)) {
			// Five-member case, same steps as above.
			val parsers = arrayOf(U5Member1Mapper, U5Member2Mapper, U5Member3Mapper, U5Member4Mapper, U5Member5Mapper)
			val members = Array(unionType.actualTypeArguments.size) {
				val memberCodes = errorCodesOf(TypeToken.get(unionType.actualTypeArguments[it]))
				val adapter = gson.getAdapter(TypeToken.get(unionType.actualTypeArguments[it]))
				Triple(memberCodes, adapter, parsers[it])
			}

			val allErrors = members.map { it.first }.reduce { acc, set -> acc union set }
			//Union member union domain APIError codes must not be duplicated
			if (members.map { it.first }.sumOf { it.size } != allErrors.size) {
				reportDuplicateCodes(allErrors, *(unionType.actualTypeArguments.map { TypeToken.get(it) }.toTypedArray()))
			}

			val errorMap = mutableMapOf<String, (k_2) -> Union?>()
			members.forEach { m -> m.first.forEach { errorMap[it] = U5ValueParser(m.second, m.third) } }

			val adapter = UnionDomainAPIErrorTypeAdapter(
				errorTypeAdapter = errorTypeAdapter,
				errorMap = errorMap,
			)

			return adapter as TypeAdapter<T>
		}

		// Union types other than U2 to U5 get no adapter here.
		return null;
	}

	companion object {

		/**
		 * Prefers a non-empty ErrorLabels value; an empty or absent one falls back to the names of
		 * every constant of the ErrorCodesSource enum, and with neither annotation it throws.
		 */
		private fun errorCodesOf(type: TypeToken<*>): Set<String> {
			return type.rawType.getAnnotation(ErrorLabels::class.java)?.value?.toSet()?.takeIf { it.isNotEmpty() }
				?: type.rawType.getAnnotation(ErrorCodesSource::class.java)?.enumErrorCodes?.java?.enumConstants?.asList()?.map(EnumNameMapper)?.toSet()
				?: throw UnsupportedOperationException("${type.rawType.name} must be annotated with APIErrorCode, with at least one error code specified.")
		}

		/**
		 * Declared Nothing so callers treat it as a terminal throw; TypeNameMapper formats each
		 * member type.
		 */
		private fun reportDuplicateCodes(errorCodes: Set<String>, vararg unionedTypes: TypeToken<*>): Nothing {
			throw MappingException("Duplicated error codes found. [${errorCodes.joinToString(", ")}] are declared by [${unionedTypes.joinToString(", ", transform = TypeNameMapper)}]")
		}
	}
}
