package jobs;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Stand-in: the job implementation whose parent-handle field an unreached branch of
 * app.settings2.TimezoneLambda reads. Declarations only.
 */
public abstract class TaskSupport implements Task {
    public static AtomicReferenceFieldUpdater<TaskSupport, Object> parentHandleUpdater;
}
