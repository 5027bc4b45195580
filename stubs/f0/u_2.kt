// Stand-in for CameraX's PendingRecording under its shortened name. Its constructor is internal to
// CameraX, so u_2(context, recorder, options) hands on to the public Recorder.prepareRecording.
package f0

import android.content.Context
import androidx.camera.video.FileDescriptorOutputOptions
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.OutputOptions
import androidx.camera.video.PendingRecording
import androidx.camera.video.Recorder

typealias u_2 = PendingRecording

fun u_2(context: Context, recorder: Recorder, outputOptions: OutputOptions?): PendingRecording =
    when (outputOptions) {
        is FileOutputOptions -> recorder.prepareRecording(context, outputOptions)
        is MediaStoreOutputOptions -> recorder.prepareRecording(context, outputOptions)
        is FileDescriptorOutputOptions -> recorder.prepareRecording(context, outputOptions)
        else -> throw IllegalArgumentException("Unsupported OutputOptions: $outputOptions")
    }
