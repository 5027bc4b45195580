package app.camera;

import b0.e_2;

public final class MediaQuirks {

  public final boolean hasQuirk;

  public MediaQuirks() {
    hasQuirk = b0.a_2.a.c(e_2.class) != null;
  }

}
