package com.galnobex.kyc.documents_upload.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.parcelize.Parcelize

interface KYCDocumentUploadManager {

  val session: Session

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
  ): Flow<UploadState>

  suspend fun submitDocuments(session: Session)

  suspend fun cancelUploads()

  suspend fun removeDocuments(docTypes: List<String>)

  enum class UploadStatus {
    IN_PROGRESS,
    SUCCESS,
    FAILED,
    NOT_STARTED,
  }

  data class UploadState(
    val idStateMap: Map<String, UploadStatus>,
  )

  @Keep
  @Parcelize
  data class Session(
    val id: String,
  ): Parcelable
}
