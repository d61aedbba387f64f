/*
 * Firebase JobDispatcher service that does no work: returning false from onStartJob marks the job
 * as finished at once, and returning false from onStopJob asks for no retry.
 */
package ch.dalranex.esmartlive.services;

import androidx.annotation.NonNull;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class LongProcessJobService extends JobService {

    @Override
    public boolean onStartJob(@NonNull final JobParameters jobParameters) {
        return false;
    }

    @Override
    public boolean onStopJob(@NonNull final JobParameters job) {
        return false;
    }

}
