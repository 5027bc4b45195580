// Stand-in for zxing's Data Matrix Encoder interface under its shortened name (package-private in zxing): encodes from the context's position on.
package ji

interface b_2 {
    fun encodeMessage(context: c_2)
}
