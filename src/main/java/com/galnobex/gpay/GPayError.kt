package com.galnobex.gpay

/**
 * Failure caused by Google Pay exception
 */
sealed interface GPayError : GPayWalletOperationError, GPayTokenizationError
