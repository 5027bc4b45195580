// Stand-in for zxing's Data Matrix EncoderContext under its shortened name (package-private in zxing): message a, position d, new encoding e, symbol info f, the codewords written.
package ji

import com.google.zxing.datamatrix.encoder.SymbolInfo

class c_2(@JvmField val a: String) {
    @JvmField var d = 0
    @JvmField var e = -1
    @JvmField var f: SymbolInfo = SymbolInfo.lookup(0)
    private val codewords = StringBuilder(a.length)

    fun a() = codewords.length
    fun b() = a[d]
    fun c() = d < a.length
    fun d(len: Int) {
        if (len > f.dataCapacity) f = SymbolInfo.lookup(len)
    }
    fun e(codeword: Char) {
        codewords.append(codeword)
    }
}

val SymbolInfo.b: Int get() = dataCapacity
