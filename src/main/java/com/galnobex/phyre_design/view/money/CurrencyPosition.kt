/*
 * Maps the two currency symbol placements to the integers MoneyView reads from its attribute, with
 * START as 0 and END as 1.
 */
package com.galnobex.phyre_design.view.money

enum class CurrencyPosition(private val value: Int) {
    START(0),
    END(1);

    fun getValue(): Int {
        return value
    }

    companion object {
        /**
         * Built once from values(), so looking up any integer other than 0 or 1 returns null.
         */
        private val positionValueMap: Map<Int, CurrencyPosition> = CurrencyPosition.values().associateBy(CurrencyPosition::value)

        fun getPositionValueMap() = positionValueMap
    }
}
