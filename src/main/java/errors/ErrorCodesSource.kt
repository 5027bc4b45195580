package errors

import kotlin.reflect.KClass

/** The enum whose constant names are the error codes an error class is read for. */
@Retention(AnnotationRetention.RUNTIME)
annotation class ErrorCodesSource(val enumErrorCodes: KClass<out Enum<*>>)
