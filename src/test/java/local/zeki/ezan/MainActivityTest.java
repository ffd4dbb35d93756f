/* The jobs of the main screen, through MainActivity as the app starts it. */
package local.zeki.ezan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity open() {
        // setup runs create, start and resume, so onCreate plans the schedule and onResume draws
        // the screen.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private int alarmPrayer() {
        ShadowAlarmManager.ScheduledAlarm a = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        // The prayer of the next planned alarm, or -1 when none is set.
        return a == null ? -1 : shadowOf(a.operation).getSavedIntent().getIntExtra("prayer", -1);
    }

    private static void choose(int item) {
        ListView list = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        // Clicks the item, then idles so handlers posted to the main thread run.
        shadowOf(list).performItemClick(item);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void startPlansAlarmVoiceJobsAndChannels() {
        open();
        // Opening the screen alone must plan an alarm, voice jobs 7 and 8 and both channels.
        assertTrue(alarmPrayer() >= 0);
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        assertNotNull(jobs.getPendingJob(7));
        assertNotNull(jobs.getPendingJob(8));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertNotNull(nm.getNotificationChannel("ezan"));
        assertNotNull(nm.getNotificationChannel("ezan-ton"));
    }

    @Test
    public void showsTodaysTimesAndTheNextOneOrThePolarText() {
        Activity a = open();
        assertTrue(Screen.texts(a).contains(Ezan.KREFELD));
        int[] t = Ezan.times(app, java.time.LocalDate.now());
        // No mod 24 here, because the times at the default place stay below 1440 minutes.
        for (int i = 0; i < 6; i++) Screen.view(a, String.format("%02d:%02d  " + T.prayer(i), t[i] / 60, t[i] % 60));
        // The countdown line begins with the next prayer's name and " in ".
        Screen.view(a, T.prayer((int) Ezan.next(app, System.currentTimeMillis(), true)[0]) + " in ");

        // At the equator on 80° west, Isha falls after midnight UTC all year: shown as 00:xx.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // With UTC as the default zone, local midnight is UTC midnight. The finally block restores
        // the zone for the tests that follow.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"));
        try {
            Ezan.setPlace(app, 0, -80, "Quito");
            int isha = Ezan.times(app, java.time.LocalDate.now())[5];
            assertTrue(isha >= 1440);
            // For a time between 1440 and 2879, isha / 60 - 24 equals isha / 60 % 24, the hour the
            // screen shows.
            Screen.view(open(), String.format("%02d:%02d  " + T.prayer(5), isha / 60 - 24, isha % 60));
        } finally {
            java.util.TimeZone.setDefault(zone);
        }

        Ezan.setPlace(app, 89.9, 0, "Pol");
        boolean polar = Ezan.times(app, java.time.LocalDate.now()) == null;
        // Holds either way: the polar text shows exactly when there are no times.
        assertEquals(polar, Screen.texts(open()).contains(T.s("polar")));
    }

    private void manual(Activity a, String lat, String lon, String name) {
        Screen.click(a, T.s("manual"));
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        List<EditText> fields = Screen.fields(d);
        // Fields in the order manual() adds them: latitude, longitude, name.
        fields.get(0).setText(lat);
        fields.get(1).setText(lon);
        fields.get(2).setText(name);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void manualPlaceSavesValidNumbersOnly() {
        Activity a = open();
        manual(a, "41.01", "28.98", "Istanbul");
        assertEquals("Istanbul", Ezan.city(app));
        assertEquals(41.01, Ezan.lat(app), 1e-9);
        assertTrue(Screen.texts(a).contains("Istanbul"));
        // An empty latitude fails to parse, and "x" fails as longitude. Neither changes the stored
        // place.
        manual(a, "", "28.98", "Nowhere");
        manual(a, "95", "x", "");
        assertEquals("Istanbul", Ezan.city(app));
    }

    @Test
    public void gpsUsesTheDeviceLocationOnceAllowed() throws Exception {
        Activity a = open();
        Screen.click(a, T.s("gps"));
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 1 is LOCATE, and -1 is PERMISSION_DENIED.
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{-1});
        assertEquals(T.s("loc_denied"), ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Screen.click(a, T.s("gps"));
        // With the permission but no stored fix, locate gives up with "no_location".
        assertEquals(T.s("no_location"), ShadowToast.getTextOfLatestToast());
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(52.52);
        here.setLongitude(13.40);
        here.setTime(System.currentTimeMillis());
        // The network provider is enabled and given a fix, which locate then picks as the only
        // one.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        Screen.click(a, T.s("gps"));
        Screen.settle(300);
        assertEquals(52.52, Ezan.lat(app), 1e-9);
        assertEquals(13.40, Ezan.lon(app), 1e-9);

        // The answer comes after the screen is gone (turned): the place is still saved.
        here.setLatitude(48.14);
        org.robolectric.android.controller.ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.view(gone.get(), T.s("gps")).performClick();
        // The screen is destroyed before the lookup answers. show then returns early, but the
        // place is still saved.
        gone.pause().stop().destroy();
        Screen.settle(300);
        assertEquals(48.14, Ezan.lat(app), 1e-9);
    }

    @Test
    public void searchWithoutAHitKeepsThePlace() throws Exception {
        Activity a = open();
        Screen.click(a, T.s("search"));
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The test geocoder finds nothing for this name, so the "no hit" path runs.
        Screen.fields(d).get(0).setText("Atlantis");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screen.settle(300);
        assertEquals(T.s("search_none"), ShadowToast.getTextOfLatestToast());
        assertEquals(Ezan.KREFELD, Ezan.city(app));
    }

    @Test
    public void methodIsStoredAndTheTimesFollow() {
        Activity a = open();
        Screen.click(a, T.s("method"));
        // Item 2 of the dialog is "isna" in Times.METHODS.
        choose(2);
        assertEquals("isna", Ezan.method(app));
        Screen.view(a, T.s("method") + ": " + T.s("m_isna"));
    }

    @Test
    public void switchesDecideTheNextAlarm() {
        Activity a = open();
        // Each click flips a prayer's switch, and through changed plans the alarm again. With
        // these off, the test expects 3 next.
        for (int p : new int[]{0, 2, 4, 5}) Screen.click(a, T.prayer(p));
        assertFalse(Ezan.onSelf(app, 2));
        assertEquals(3, alarmPrayer());
        Screen.click(a, T.s("master"));
        assertFalse(Ezan.master(app));
        // With the master switch off, no alarm is planned at all.
        assertEquals(-1, alarmPrayer());
    }

    @Test
    public void recordingChoicesAndPreview() {
        Activity a = open();
        String fajr = T.prayer(0) + ": ";
        Screen.click(a, fajr + T.s("rec_auto"));
        // Item 1 of the recording dialog sets tone only, which changes the button's label.
        choose(1);
        assertTrue(Ezan.toneOnly(app, 0));
        Screen.click(a, fajr + T.s("rec_tone"));
        choose(0);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        Uri own = Uri.parse("content://files/adhan.mp3");
        // receiveResult hands the pick to onActivityResult under request code PICK + 0.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(own));
        shadowOf(getMainLooper()).idle();
        assertEquals(own.toString(), Ezan.source(app, 0, true));
        Screen.click(a, fajr + T.s("own_file"));
        // Item 2 resets the recording to the empty default.
        choose(2);
        assertEquals("", Ezan.recording(app, 0));

        Screen.click(a, "▶ " + T.f("ezan_of", T.prayer(2)));
        Intent preview = shadowOf(app).getNextStartedService();
        assertEquals(2, preview.getIntExtra("prayer", -1));
        // The preview starts the service with the prayer and a true "preview" extra.
        assertTrue(preview.getBooleanExtra("preview", false));
    }

    @Test
    public void voiceModesAndTodaysVoices() {
        Activity a = open();
        Screen.view(a, T.prayer(0) + " · " + T.f("today", Voices.titleToday(app, 0)));
        Screen.click(a, T.s("v_fixed"));
        assertEquals(Voices.FIXED, Voices.mode(app));
        // Fixed mode leaves no pending job 7.
        assertNull(app.getSystemService(JobScheduler.class).getPendingJob(7));
        Screen.click(a, T.s("v_any"));
        assertEquals(Voices.ANY, Voices.mode(app));
    }

    @Test
    public void permissionFixesShowOnlyWhileNeeded() {
        Activity a = open();
        // Under the test setup both fixes show at first.
        Screen.click(a, T.s("fix_alarm"));
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(a).getNextStartedActivity().getAction());
        Screen.click(a, T.s("fix_notif"));
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A fresh screen reads the new permission state and hides both fixes.
        Activity again = open();
        assertFalse(Screen.texts(again).contains(T.s("fix_alarm")));
        assertFalse(Screen.texts(again).contains(T.s("fix_notif")));
    }

    @Test
    public void aboutShowsTheText() {
        Activity a = open();
        Screen.click(a, T.s("about"));
        // The about dialog shows the "about_text" string as its message.
        assertEquals(T.s("about_text"), shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
    }
}
