// Stand-in for DataStore's default migrations of rxDataStore under its shortened name: a gives no migrations.
package u4

import android.content.Context

object d {
    @JvmField
    val a: (Context) -> List<Nothing> = { emptyList() }
}
