// Stand-in for com.firebase.jobdispatcher.JobParameters (firebase-jobdispatcher, not served): the
// job handed to a JobService.
package com.firebase.jobdispatcher;

public interface JobParameters {
}
