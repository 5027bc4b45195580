package serialization

import java.io.Writer
import org.json.JSONObject

/** Writes JSON text to a writer. */
class OutputGenerator(private val writer: Writer) {
    fun write(json: JSONObject) {
        writer.write(json.toString())
    }
}
