/*
 * One label and value row, with an optional icon that defaults to empty.
 */
package app.transactiondetails

import app.image.ImageSource

data class TransactionDetailItem(
    val label: String,
    val value: String,
    val valueIcon: ImageSource = ImageSource.Empty,
)
