/*
 * Card record with a required id, optional code, name, images and notes, and custom and issued
 * flags; @JvmField exposes each as a plain field without getters.
 */
package loyalty2

import android.net.Uri

data class PrideRelEntity(@JvmField val id: String, @JvmField val code: String?, @JvmField val codeType: String?,
                              @JvmField val cardName: String?, @JvmField val custom: Boolean, @JvmField val frontImageUrl: Uri?,
                              @JvmField val backImageUrl: Uri?, @JvmField val notes: String?, @JvmField val issued: Boolean)
