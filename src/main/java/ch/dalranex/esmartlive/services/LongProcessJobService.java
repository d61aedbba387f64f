package ch.dalranex.esmartlive.services;

import androidx.annotation.NonNull;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

/**
 * Both overridden callbacks return false and do no work.
 */
public class LongProcessJobService extends JobService {

    @Override
    public boolean c(@NonNull final JobParameters jobParameters) {
        return false;
    }

    @Override
    public boolean b(@NonNull final JobParameters job) {
        return false;
    }

}
