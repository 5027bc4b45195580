/*
 * Predicate true for any non-null string with at least one character.
 */
package addcard.viewmodel

        val NotBlankPredicate: (String?) -> Boolean = { text ->
            !text.isNullOrEmpty()
        }
