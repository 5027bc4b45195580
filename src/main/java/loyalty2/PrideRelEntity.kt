package loyalty2

import android.net.Uri

/**
 * Only id is non-null among the strings; image locations are Uris, and custom and issued are plain
 * flags.
 */
data class PrideRelEntity(val id: String, val code: String?, val codeType: String?,
                              val cardName: String?, val custom: Boolean, val frontImageUrl: Uri?,
                              val backImageUrl: Uri?, val notes: String?, val issued: Boolean)
