/*
 * Declares the contract for uploading KYC video documents within a session: a caller creates a
 * Session, uploads one or many documents against it, observes statuses as a flow of Updates maps,
 * and can cancel by session, everything, or a list of document types.
 */
package com.galnobex.kyc.documents_upload.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.parcelize.Parcelize

interface KYCDocumentUploadManager {

  fun createSession(): Session

  suspend fun uploadVideoDocuments(
    uploadSession: Session,
    documents: List<KYCVideoDocument>,
  )

  suspend fun uploadVideoDocument(
    uploadSession: Session,
    document: KYCVideoDocument,
  )

  fun observeUploadState(
    uploadSession: Session,
    docTypes: ArrayList<String>,
  ): Flow<Updates>

  suspend fun cancelAll(session: Session)

  suspend fun cancelAll()

  suspend fun cancelAll(docTypes: List<String>)

  enum class UploadStatus {
    IN_PROGRESS,
    SUCCESS,
    FAILED,
    NOT_STARTED,
  }

  data class Updates(
    val states: Map<String, UploadStatus>,
  )

  /**
   * Parcelize generates the Parcelable code so a Session can travel in navigation arguments, and
   * Keep stops code shrinking from removing or renaming it.
   */
  @Keep
  @Parcelize
  data class Session(
    val id: String,
  ): Parcelable
}
