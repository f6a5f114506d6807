package jobs;

/** Stand-in: a job's handle on its parent, named by an unreached branch of app.settings2.TimezoneLambda. */
public interface ParentHandle {
    Task getParent();
}
