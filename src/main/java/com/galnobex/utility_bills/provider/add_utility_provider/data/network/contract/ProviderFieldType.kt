/*
 * Two kinds of provider field, TEXT and DROPDOWN, used by UtilityProviderField.type.
 */
package com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract

enum class ProviderFieldType {
    TEXT,
    DROPDOWN;
}
