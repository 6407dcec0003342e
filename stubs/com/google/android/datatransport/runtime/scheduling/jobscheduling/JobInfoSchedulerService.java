// Stand-in for datatransport's JobInfoSchedulerService (Google transport-runtime); only the
// inherited JobService.jobFinished is called.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

public abstract class JobInfoSchedulerService extends JobService {
}
