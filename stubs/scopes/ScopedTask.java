package scopes;

import jobs.TaskSupport;

/** Stand-in: a scope's job, named by an unreached branch of app.settings2.TimezoneLambda. */
public abstract class ScopedTask extends TaskSupport {
}
