/*
 * Abstract o_2 subclass whose one accessor returns a PrideRelDataSource to callers.
 */
package com.galnobex.app.db.room

import s5.o_2
import loyalty2.PrideRelDataSource

abstract class PrideRelRoomDb : o_2() {
    abstract fun prideRelDao(): PrideRelDataSource
}
