/*
 * Lists the barcode symbologies that a loyalty card code can be stored as.
 */
package com.galnobex.loyalty_cards.domain.model

enum class BarcodeType {
    EAN_8, EAN_13, UPC_A, CODE_39, CODE_93, CODE_128, ITF, QR_CODE,
    NUMBER, UPC_E, PDF417, AZTEC, DATA_MATRIX, CODABAR
}
