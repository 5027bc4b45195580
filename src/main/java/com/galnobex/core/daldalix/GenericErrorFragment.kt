/*
 * Error end-state screen whose fallback message and image are the generic error resources.
 */
package com.galnobex.core.daldalix

import com.galnobex.R

class GenericErrorFragment : BaseErrorFragment() {

    override val errorMessageRes: Int
        get() = R.string.msg_generic_error

    override val errorImageRes: Int
        get() = R.drawable.ic_error_generic
}
