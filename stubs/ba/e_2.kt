// Stand-in for the Facebook SDK's ANR report file filter under its shortened name: a accepts anr_log_<timestamp>.json.
package ba

import java.io.FilenameFilter

object e_2 {
    @JvmField
    val a = FilenameFilter { _, name -> Regex("^anr_log_[0-9]+\\.json$").matches(name) }
}
