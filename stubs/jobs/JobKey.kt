package jobs

/** Stand-in: the context key of a job, named by an unreached branch of app.settings2.TimezoneLambda. */
object JobKey
