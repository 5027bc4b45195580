// Stand-in for the Facebook SDK's error report file filter under its shortened name: a accepts error_log_<timestamp>.json.
package fa

import java.io.FilenameFilter

object b_2 {
    @JvmField
    val a = FilenameFilter { _, name -> Regex("^error_log_[0-9]+\\.json$").matches(name) }
}
