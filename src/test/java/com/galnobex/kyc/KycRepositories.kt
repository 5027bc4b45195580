package com.galnobex.kyc

import android.app.Application
import app.kyc.KycRepositoryImpl
import app.kyc.api.KycApi
import app.kyc2.KycInfoEntity
import app.kyc2.KycLimitEntity
import app.kyc2.KycLocalDataSource

/**
 * The repository over the KYC API and a KYC store in memory. The Room store (KycRoomDb's KycDao)
 * does not compile yet (its decimal converter, app.util.MiscUtils, is core's); this one keeps the
 * DAO's contract: null when nothing is stored, a save replaces, a clear empties.
 */
fun KycServer.repository(app: Application): KycRepositoryImpl = KycRepositoryImpl(service(KycApi::class.java), MemoryKycStore())

class MemoryKycStore : KycLocalDataSource() {
    private var info: KycInfoEntity? = null
    private var limits: ArrayList<KycLimitEntity>? = null

    override fun deleteLimits() = nj0.f_2 { limits = null }
    override fun getKycInfo() = info
    override fun getDocumentsList() = limits?.let { ArrayList(it) }
    override fun saveKycInfo(kycInfo: KycInfoEntity) { info = kycInfo }
    override fun saveDocuments(documents: List<KycLimitEntity>) { limits = ArrayList(documents) }
    override fun clearCache() { info = null }
}
