// Stand-in for CameraX's VideoOutput under its shortened name: it is the real interface.
package f0

import androidx.camera.video.VideoOutput

interface w0_2 : VideoOutput
