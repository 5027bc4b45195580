// Stand-in for ZXing's BitMatrix under its shortened name.
package di

typealias b_2 = com.google.zxing.common.BitMatrix
