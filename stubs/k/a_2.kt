// Stand-in for CameraX's VideoEncoderInfo.Finder under its shortened name: it is the real interface.
package k

import androidx.camera.video.internal.encoder.VideoEncoderInfo

interface a_2 : VideoEncoderInfo.Finder
