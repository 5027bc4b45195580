package session

import com.google.android.exoplayer2.ParserException

/** Reads a session description (SDP): one "x=value" field a line. */
object DescriptionParser {
    /** The fields in order, each as its type letter and value. */
    class Description(@JvmField val fields: List<Pair<Char, String>>) {
        /** The values of the a= attributes, by name. */
        fun attributes(): Map<String, String> = fields.filter { it.first == 'a' }.associate {
            val colon = it.second.indexOf(':')
            if (colon < 0) it.second to "" else it.second.substring(0, colon) to it.second.substring(colon + 1)
        }
    }

    @JvmStatic
    fun parse(text: String): Description {
        val fields = ArrayList<Pair<Char, String>>()
        for (line in text.split(Regex("\r?\n"))) {
            if (line.isEmpty()) continue
            if (line.length < 2 || line[1] != '=') {
                throw ParserException.createForMalformedManifest("Malformed SDP line: $line", null)
            }
            fields.add(line[0] to line.substring(2))
        }
        return Description(fields)
    }
}
