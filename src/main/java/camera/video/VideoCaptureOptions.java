/*
 * Keeps a config object passed in at construction, and defines two static option keys, each built
 * from a value class and a string id. j hands back that config, and k returns a fixed constant.
 */
package camera.video;

import androidx.camera.core.impl.e_2;
import androidx.camera.core.impl.g1_2;
import androidx.camera.core.impl.h0_2;
import androidx.camera.core.impl.y1_2;

import androidx.camera.video.internal.encoder.VideoEncoderInfo;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoOutput;

import z.h_2;

public final class VideoCaptureOptions<T extends VideoOutput>
  implements y1_2<VideoCapture<T>>, androidx.camera.core.impl.s0_2, h_2
{
  public static final e_2 ENCODER_INFO_FINDER_OPTION;
  public static final e_2 VIDEO_OUTPUT_OPTION;
  public final g1_2 config;
  
  static
  {
    // The output key is typed to VideoOutput and the finder key to VideoEncoderInfo.Finder, so
    // values stored under them are checked against those classes.
    e_2 outputOption = h0_2.a_2.a(VideoOutput.class, "camerax.video.VideoCapture.videoOutput");
    VIDEO_OUTPUT_OPTION = outputOption;
    ENCODER_INFO_FINDER_OPTION = h0_2.a_2.a(VideoEncoderInfo.Finder.class, "camerax.video.VideoCapture.videoEncoderInfoFinder");
  }
  
  public VideoCaptureOptions(g1_2 paramg1_2)
  {
    this.config = paramg1_2;
  }
  
  public final h0_2 j()
  {
    return this.config;
  }
  
  public final int k()
  {
    return 34;
  }
}
