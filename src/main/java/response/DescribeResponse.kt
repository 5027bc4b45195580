package response

import session.DescriptionParser

/** The answer to an RTSP DESCRIBE: its status and the session it describes. */
class DescribeResponse(@JvmField val status: Int, @JvmField val description: DescriptionParser.Description)
