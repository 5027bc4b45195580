/*
 * Abstract o_2 subclass whose single accessor hands out the KycLocalDataSource.
 */
package com.galnobex.app.db.room

import s5.o_2
import app.kyc2.KycLocalDataSource

abstract class KycRoomDb : o_2() {
    abstract fun kycDao(): KycLocalDataSource
}
