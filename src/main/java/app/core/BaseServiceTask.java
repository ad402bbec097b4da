/*
 * Makes flushJobs unoverridable: it takes the scheduler from the context, which must be an
 * AppContext, checks it through ensureInitialized, and then flushes it.
 */
package app.core;

import app.base.BaseComponent;

public abstract class BaseServiceTask extends BaseComponent {
    @Override
    public final void flushJobs() {
        JobScheduler scheduler = ((AppContext) this.context).scheduler;
        AppContext.ensureInitialized(scheduler);
        scheduler.flush();
    }

    public BaseServiceTask(AppContext context) {
        super(context);
    }
}
