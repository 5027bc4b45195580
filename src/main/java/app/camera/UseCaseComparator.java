/*
 * Ranks each entry by its holder class: k_2 ranks 0, MediaCodec and q_2 rank 2, and any other
 * class ranks 1, so ascending order puts k_2 first.
 */
package app.camera;

import android.media.MediaCodec;

import androidx.camera.core.impl.m1_2;
import androidx.camera.core.k_2;
import androidx.camera.core.q_2;

import java.util.Comparator;

public final class UseCaseComparator implements Comparator {

  public final MediaQuirks quirks;

  public UseCaseComparator(MediaQuirks quirks) {
    this.quirks = quirks;
  }

  // Orders by the class holding each surface; MediaCodec-held surfaces go last.
  @Override
  public final int compare(Object first, Object second) {
    m1_2.e_2 useCase1 = (m1_2.e_2) first;
    m1_2.e_2 useCase2 = (m1_2.e_2) second;
    Class holderClass1 = useCase1.d().h;
    int priority2 = 0;
    int priority1 = holderClass1 != MediaCodec.class && holderClass1 != q_2.class ? holderClass1 == k_2.class ? 0 : 1 : 2;
    Class holderClass2 = useCase2.d().h;
    if (holderClass2 != MediaCodec.class && holderClass2 != q_2.class) {
      if (holderClass2 != k_2.class) {
        priority2 = 1;
      }
    } else {
      priority2 = 2;
    }
    // Ranks span 0 to 2, so the difference cannot overflow; for example, MediaCodec against k_2
    // gives 2.
    return priority1 - priority2;
  }
}
