/*
 * Runs the voice sync on a worker thread instead of the thread that calls onStartJob.
 */
package local.zeki.ezan;

import android.app.job.JobParameters;
import android.app.job.JobService;

// Gleicht die Ezan-Stimmen im Hintergrund ab und meldet danach das Ende des Jobs.
public class VoiceJob extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        // Returning true keeps the job open until jobFinished runs in finally, even if sync
        // throws; false asks for no reschedule.
        new Thread(() -> {
            try {
                Voices.sync(getApplicationContext());
            } finally {
                jobFinished(params, false);
            }
        }, "stimmen").start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true; // Job neu einplanen lassen
    }
}
