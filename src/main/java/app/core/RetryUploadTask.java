/*
 * Runs one upload pass for a captured session without rescheduling. It applies the session to the
 * UploadManager, dispatches with the fifth argument false and the stored flag, and then passes
 * both the session and the fallback session to handleFallback, but only when the config enables
 * FALLBACK_SESSION_FLAG. Unlike UploadTask, it never calls schedule and takes no delay.
 */
package app.core;

import com.google.android.gms.internal.measurement.w3_2;

public final class RetryUploadTask implements Runnable {
    public final UploadManager owner;
    public final SessionRef session;
    public final int mode;
    public final long startTime;
    public final boolean flag;
    public final SessionRef fallbackSession;

    public RetryUploadTask(UploadManager owner, SessionRef session, int mode, long startTime, boolean flag, SessionRef fallbackSession) {
        this.owner = owner;
        this.session = session;
        this.mode = mode;
        this.startTime = startTime;
        this.flag = flag;
        this.fallbackSession = fallbackSession;
    }

    @Override
    public final void run() {
        UploadManager self = this.owner;
        SessionRef session = this.session;
        self.applySession(session);
        UploadManager target = self;
        SessionRef current = this.session;
        int i = this.mode;
        long time = this.startTime;
        UploadManager.dispatch(target, current, i, time, false, this.flag);
        w3_2.b();
        if (((AppContext) self.context).config.isEnabled(null, FlagConstants.FALLBACK_SESSION_FLAG)) {
            UploadManager manager = this.owner;
            UploadManager.handleFallback(manager, this.session, this.fallbackSession);
        }
    }
}
