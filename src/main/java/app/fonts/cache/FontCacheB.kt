/*
 * Process-wide holder for one c_2 value, which must be assigned before any read.
 */
package app.fonts.cache

import g2.c_2

internal object FontCacheB {
    lateinit var fontWeightCache: c_2
}
