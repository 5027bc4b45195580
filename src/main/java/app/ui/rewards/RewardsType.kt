/*
 * Selects which balance hasPositiveBalance checks: saved money or pending savings.
 */
package app.ui.rewards

enum class RewardsType(){
    SAVED,
    PENDING,
}
