package wukicodes

/** Where the Wuki codes screen sends its codes: dataSource is the Wuki card service (wukiservice.WukiService). */
class WukiCodesRepository(val dataSource: Any)
