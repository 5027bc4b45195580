/*
 * Maps each BarcodeType onto the ZXing BarcodeFormat used to render it. JvmName fixes the Java
 * class name as PrideRelKt.
 */
@file:JvmName("PrideRelKt")

package com.galnobex.loyalty_cards.domain.model

import com.google.zxing.BarcodeFormat

/**
 * The when has no else branch, so a new BarcodeType constant fails to compile until it is mapped
 * here.
 */
fun BarcodeType.toZXingFormat(): BarcodeFormat = when (this) {
    BarcodeType.EAN_8 -> BarcodeFormat.EAN_8
    BarcodeType.EAN_13 -> BarcodeFormat.EAN_13
    BarcodeType.CODE_39 -> BarcodeFormat.CODE_39
    BarcodeType.ITF -> BarcodeFormat.ITF
    BarcodeType.QR_CODE -> BarcodeFormat.QR_CODE
    BarcodeType.PDF417 -> BarcodeFormat.PDF_417
    BarcodeType.AZTEC -> BarcodeFormat.AZTEC
    BarcodeType.DATA_MATRIX -> BarcodeFormat.DATA_MATRIX
    BarcodeType.CODABAR -> BarcodeFormat.CODABAR
    BarcodeType.UPC_A -> BarcodeFormat.UPC_A
    // These types are all rendered as CODE_128
    BarcodeType.CODE_93,
    BarcodeType.UPC_E,
    BarcodeType.NUMBER,
    BarcodeType.CODE_128 -> BarcodeFormat.CODE_128
}
