/*
 * Callback interface for video start, play, pause, end and mute changes, usable across Binder.
 */
package app.ads.client;

import android.os.IInterface;

public interface VideoLifecycleCallbacks extends IInterface {
   void onVideoEnd();

   void onVideoMute(boolean muted);

   void onVideoPause();

   void onVideoPlay();

   void onVideoStart();
}
