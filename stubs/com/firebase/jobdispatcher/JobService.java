// Stand-in for com.firebase.jobdispatcher.JobService (firebase-jobdispatcher, not served): a
// service that runs scheduled jobs. Nothing schedules jobs here.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
