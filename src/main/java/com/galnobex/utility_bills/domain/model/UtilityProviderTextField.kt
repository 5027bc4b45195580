package com.galnobex.utility_bills.domain.model

/**
 * `UtilityProviderTextField` registers information fields
 * that utility service provider requests from the subscriber.
 * Subscriber fills the fields with relevant information.
 *
 * There are 2 types of `UtilityProviderTextField`: alias and provider's own
 *
 */
sealed class UtilityProviderTextField : UtilityProviderField() {

    /**
     * Nullable here because Alias allows a null name. ProviderField narrows it to a non-null
     * String.
     */
    abstract val name: String?

    abstract val title: String

    abstract val description: String?

    abstract val regex: String?

    abstract var userInput: String?

    override fun isNullOrEmpty(): Boolean = userInput.isNullOrEmpty()
    /**
     * This class represents alias field
     * */
    data class Alias(
        override val name: String?,
        override val title: String,
        override val description: String?,
        override val regex: String?,
        override val isRequired: Boolean,
    ) : UtilityProviderTextField() {

        // Not part of equals/hashCode/toString/copy
        override var userInput: String? = null

        // Lets callers set userInput at creation. It still stays out of equals, hashCode and copy,
        // so two fields that differ only in input compare equal.
        constructor(
            name: String?,
            title: String,
            description: String?,
            regex: String?,
            isRequired: Boolean,
            userInput: String? = null,
        ) : this(name, title, description, regex, isRequired) {
            // Runs after the primary constructor, replacing the null default.
            this.userInput = userInput
        }
    }

    /**
     * This class represents provider's own field
     * */
    data class ProviderField(
        override val name: String,
        override val title: String,
        override val description: String?,
        override val regex: String?,
        override val isRequired: Boolean,
    ) : UtilityProviderTextField() {

        // Not part of equals/hashCode/toString/copy
        override var userInput: String? = null

        /**
         * Unlike Alias, userInput has no default here, so it must be passed explicitly (null
         * allowed) to pick this overload.
         */
        constructor(
            name: String,
            title: String,
            description: String?,
            regex: String?,
            isRequired: Boolean,
            userInput: String?,
        ) : this(name, title, description, regex, isRequired) {
            this.userInput = userInput
        }
    }
}
