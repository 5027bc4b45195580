// Stand-in for appcompat's AppCompatDelegateImpl under its shortened name: S hands the back press on to the real delegate's onBackPressed.
package androidx.appcompat.app

class m_2(private val delegate: AppCompatDelegate) {
    fun S(): Boolean = (delegate as AppCompatDelegateImpl).onBackPressed()
}
