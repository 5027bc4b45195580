/*
 * Exposes TypeUtils2.unwrapType as a function value over substituted arguments.
 */
package app.typefilters

import app.types.SubstitutedArgument
import app.types.TypeUtils2

object TypeUnwrapper : (SubstitutedArgument) -> Any? {
    override fun invoke(argument: SubstitutedArgument): Any? = TypeUtils2.unwrapType(argument)
}
