/*
 * The two paid-for-free states, carrying the strings Yes and No in value.
 */
package analytics5

enum class PaidForFreeStatus(val value: String){
    USER_IS_PAID_FOR_FREE("Yes"),
    USER_IS_NOT_PAID_FOR_FREE("No")
}
