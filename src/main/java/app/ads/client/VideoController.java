/*
 * Contract for querying and driving ad video playback across Binder, including a slot for
 * VideoLifecycleCallbacks. Every method except the two callback accessors declares
 * RemoteException, so callers of the rest must handle remote failure.
 */
package app.ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface VideoController extends IInterface {
   float getAspectRatio() throws RemoteException;

   float getCurrentTime() throws RemoteException;

   float getDuration() throws RemoteException;

   int getPlaybackState() throws RemoteException;

   VideoLifecycleCallbacks getVideoLifecycleCallbacks();

   boolean isClickToExpandEnabled() throws RemoteException;

   boolean isCustomControlsEnabled() throws RemoteException;

   boolean isMuted() throws RemoteException;

   void pause() throws RemoteException;

   void play() throws RemoteException;

   void setMuted(boolean muted) throws RemoteException;

   void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

   void stop() throws RemoteException;
}
