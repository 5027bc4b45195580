/*
 * Abstract o_2 subclass whose single accessor returns the WalletDao.
 */
package com.galnobex.app.db.room

import s5.o_2
import wallet.WalletDao

abstract class WalletRoomDb : o_2() {
    abstract fun walletDao(): WalletDao
}
