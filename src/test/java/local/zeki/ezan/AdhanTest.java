/* The adhan chain: alarm, receiver, service, call screen, and its branches. */
package local.zeki.ezan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.MediaPlayer;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdhanTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every DataSource the shadow player was asked to open, so a test can count the recordings
     * opened.
     */
    private final List<DataSource> opened = new ArrayList<>();

    @Before
    public void media() {
        // With an info provider in place, the shadow MediaPlayer accepts any source, gives it 1000
        // ms of length and records it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            opened.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    private ShadowAlarmManager alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class));
    }

    private Intent fire(int prayer, long at) {
        // An explicit broadcast for this package with the same extras an alarm carries. "at" is
        // the planned time, so a test can make the alarm late.
        return new Intent(Ezan.FIRE).setPackage(app.getPackageName())
                .putExtra("prayer", prayer).putExtra("at", at);
    }

    /* The service the receiver started, run as the system would run it. */
    private ServiceController<EzanService> started() {
        Intent in = shadowOf(app).getNextStartedService();
        assertNotNull("no service started", in);
        // startCommand(0, 1) delivers the intent with no flags and start id 1, after create, as
        // the system orders it.
        return Robolectric.buildService(EzanService.class, in).create().startCommand(0, 1);
    }

    @Test
    public void alarmPlaysTheBundledRecordingOnTheCallScreenUntilStopped() throws Exception {
        Ezan.schedule(app, System.currentTimeMillis());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // Reads the prayer from the intent saved in the alarm before sending it, so the test
        // follows whichever prayer comes next.
        int prayer = shadowOf(alarm.operation).getSavedIntent().getIntExtra("prayer", -1);
        alarm.operation.send();
        // Idling the main looper lets the receiver handle the broadcast.
        shadowOf(getMainLooper()).idle();

        EzanService service = started().get();
        // A second idle runs the work the service posted to the main thread before playback is
        // checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(prayer, EzanService.playing);
        assertEquals(70, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK, service.getForegroundServiceType());
        // The player is a private field, read by reflection.
        MediaPlayer player = ReflectionHelpers.getField(service, "player");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertEquals(1, opened.size());
        assertTrue(Ezan.source(app, prayer, false).startsWith("asset:ezan/" + Ezan.FOLDERS[prayer] + "/"));
        // the next alarm is set already
        assertNotNull(alarms().peekNextScheduledAlarm());

        // Cleared so the next started activity is the one from the full-screen intent.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(service).getLastForegroundNotification().fullScreenIntent.send();
        Intent screen = shadowOf(app).getNextStartedActivity();
        EzanActivity call = Robolectric.buildActivity(EzanActivity.class, screen).setup().get();
        assertFalse(call.isFinishing());
        Button stop = (Button) Screen.view(call, T.s("stop"));
        stop.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(call.isFinishing());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(-1, EzanService.playing);
    }

    @Test
    public void lateAlarmPlaysNothingButSetsTheNextOne() {
        // Eleven minutes after its time the alarm must not play, but it must still plan the next
        // one.
        app.sendBroadcast(fire(2, System.currentTimeMillis() - 11 * 60_000L));
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
        assertNotNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void switchedOffPrayerIsSkippedAndNotPlannedAgain() {
        Ezan.prefs(app).edit().putBoolean("on3", false).apply();
        app.sendBroadcast(fire(3, System.currentTimeMillis()));
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
        for (ShadowAlarmManager.ScheduledAlarm a : alarms().getScheduledAlarms())
            assertNotEquals(3, shadowOf(a.operation).getSavedIntent().getIntExtra("prayer", 3));
    }

    @Test
    public void toneOnlyPostsTheHintInsteadOfPlaying() {
        // Tone only: the service starts but plays nothing. It posts notification 71 on the
        // "ezan-ton" channel and stops itself.
        Ezan.setToneOnly(app, 4);
        app.sendBroadcast(fire(4, System.currentTimeMillis()));
        shadowOf(getMainLooper()).idle();
        EzanService service = started().get();
        assertEquals(-1, EzanService.playing);
        assertTrue(shadowOf(service).isStoppedBySelf());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals("ezan-ton", shadowOf(nm).getNotification(71).getChannelId());
    }

    @Test
    public void bootPlansTheAlarmAndTheVoiceJobsAgain() {
        // After boot, both the alarm and the voice jobs 7 and 8 must be back.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(getMainLooper()).idle();
        assertNotNull(alarms().peekNextScheduledAlarm());
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        assertNotNull(jobs.getPendingJob(7));
        assertNotNull(jobs.getPendingJob(8));
    }
}
