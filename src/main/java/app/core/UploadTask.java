/*
 * Runs one upload pass for a captured session and arranges the next one. It applies the session,
 * calls schedule(false, delayMs), then dispatches with the fifth argument true and the stored
 * flag, and finally hands off to handleFallback when FALLBACK_SESSION_FLAG is enabled.
 */
package app.core;

import com.google.android.gms.internal.measurement.w3_2;

public final class UploadTask implements Runnable {
    public final UploadManager owner;
    public final SessionRef session;
    public final long delayMs;
    public final int mode;
    public final long startTime;
    public final boolean flag;
    public final SessionRef fallbackSession;

    public UploadTask(UploadManager owner, SessionRef session, long delayMs, int mode, long startTime, boolean flag, SessionRef fallbackSession) {
        this.owner = owner;
        this.session = session;
        this.delayMs = delayMs;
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
        // schedule runs before dispatch, so it has already been called even if dispatch throws.
        self.schedule(false, this.delayMs);
        int i = this.mode;
        UploadManager target = self;
        SessionRef current = this.session;
        long time = this.startTime;
        UploadManager.dispatch(target, current, i, time, true, this.flag);
        w3_2.b();
        // The flag is checked when the task runs, not when it was built, so a config change in
        // between decides whether fallback handling happens.
        if (((AppContext) self.context).config.isEnabled(null, FlagConstants.FALLBACK_SESSION_FLAG)) {
            UploadManager owner = this.owner;
            UploadManager.handleFallback(owner, this.session, this.fallbackSession);
        }
    }
}
