/*
 * Declares a class with no fields or methods, so instances hold no data.
 */
package com.galnobex.qr_invoices.domain.model

class UnverifiedUserError
