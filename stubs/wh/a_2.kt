// Stand-in for ZXing's BarcodeFormat under its shortened name.
package wh

typealias a_2 = com.google.zxing.BarcodeFormat
