package com.pelnolor.afusekt.tools;

import androidx.media3.common.util.UnstableApi;

/**
 * A builder for dialogs for selecting tracks.
 */
@UnstableApi public final class TrackSelectionDialogBuilder {

  /**
   * Both callback interfaces declare no methods, so any class can implement them.
   */
  public interface DialogCallback {
  }
  public interface DialogCallback2 {
  }
}
