package jobs;

/** Stand-in: a job, named by an unreached branch of app.settings2.TimezoneLambda. */
public interface Task {
}
