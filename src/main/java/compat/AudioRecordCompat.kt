package compat

import android.media.AudioManager
import android.media.AudioRecord
import androidx.annotation.RequiresApi

/** AudioRecord calls that exist only on newer Android versions. */
object AudioRecordCompat {
    @JvmStatic
    @RequiresApi(29)
    fun unregisterCallback(audioRecord: AudioRecord, callback: AudioManager.AudioRecordingCallback?) {
        audioRecord.unregisterAudioRecordingCallback(callback!!)
    }
}
