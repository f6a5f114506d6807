// Stand-in for an internal of Google's data-transport runtime (used by Firebase; not served here). A branch
// of app/task/DispatchRunnable.kt that no job reaches calls jobFinished on it, which JobService provides.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

public abstract class JobInfoSchedulerService extends JobService {}
