package wukiservice

import app.zaldevio.WukiCardApi

/** The Wuki card service: the server's Wuki card calls. */
class WukiService(val wukiService: WukiCardApi)
