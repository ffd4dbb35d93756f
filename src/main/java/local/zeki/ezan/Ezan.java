/*
 * Holds the settings, prayer-time and alarm logic shared by the receiver, the service and the
 * screens. Location, calculation method, per-prayer switches and recording choices live in the
 * "ezan" preferences. times turns them into minutes after midnight for one day. next picks the
 * earliest upcoming prayer across neighbouring days, and schedule sets a single alarm for it that
 * fires EzanReceiver. collection, muezzin and source decide what gets played, while channels and
 * hint provide the plain notification used when playback cannot happen.
 */
package local.zeki.ezan;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class Ezan {
    static final String TAG = "HausEzan";
    static final String FIRE = "local.zeki.ezan.FIRE";
    private static final String TONE = "tone";

    /* Standort, bis man etwas anderes wählt */
    static final double KREFELD_LAT = 51.3388;
    static final double KREFELD_LON = 6.5853;
    static final String KREFELD = "Krefeld";

    /* Die fünf Pflichtgebete, die Sonne ist nur Merkzeit und hat keine.
     * Reihenfolge bestimmt, wer gewinnt, wenn zwei Zeiten dieselbe Minute teilen */
    static final int[] PRAYERS = {0, 2, 3, 4, 5};

    /* Der Ordner in ezan/ gehört zum Gebet. */
    static final String[] FOLDERS = {"fajr", null, "dhuhr", "asr", "maghrib", "isha"};

    /* Farbe je Gebet, steht im Vollbild und in der Benachrichtigung. */
    static final int[] COLORS = {0xFF2B3A67, 0xFF8A6D1F, 0xFF2176AE, 0xFFB07D2B, 0xFFB4532A, 0xFF1F4D3A};

    private Ezan() {
    }

    /**
     * All settings live in one private preferences file, which Daily also uses for its verse
     * cache.
     */
    static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("ezan", Context.MODE_PRIVATE);
    }

    static double lat(Context c) {
        // Coordinates are stored as strings. A stored value that is not a number makes parseDouble
        // throw a RuntimeException, which schedule catches around next.
        return Double.parseDouble(prefs(c).getString("lat", Double.toString(KREFELD_LAT)));
    }

    static double lon(Context c) {
        return Double.parseDouble(prefs(c).getString("lon", Double.toString(KREFELD_LON)));
    }

    static String city(Context c) {
        return prefs(c).getString("city", KREFELD);
    }

    static String method(Context c) {
        return prefs(c).getString("method", "diyanet");
    }

    static boolean master(Context c) {
        return prefs(c).getBoolean("on", true);
    }

    /* Schalter des Gebets, nur wenn auch der Hauptschalter an ist. */
    static boolean on(Context c, int prayer) {
        // Both switches default to true, so on a fresh install every prayer is called.
        return master(c) && prefs(c).getBoolean("on" + prayer, true);
    }

    /* Der Schalter allein, ohne Hauptschalter. */
    static boolean onSelf(Context c, int prayer) {
        return prefs(c).getBoolean("on" + prayer, true);
    }

    static String recording(Context c, int prayer) {
        // An empty value means no fixed choice, and source then falls back to today's own
        // recording or the first bundled one. The value "tone" means the notification tone only.
        return prefs(c).getString("rec" + prayer, "");
    }

    static boolean toneOnly(Context c, int prayer) {
        return TONE.equals(recording(c, prayer));
    }

    static void setToneOnly(Context c, int prayer) {
        prefs(c).edit().putString("rec" + prayer, TONE).apply();
    }

    static void setPlace(Context c, double lat, double lon, String city) {
        prefs(c).edit().putString("lat", Double.toString(lat))
                .putString("lon", Double.toString(lon)).putString("city", city).apply();
    }

    /* Uhrzeit je Gebet für einen bestimmten Tag, Minuten ab Mitternacht. */
    static int[] times(Context c, LocalDate day) {
        ZoneId zone = ZoneId.systemDefault();
        /* Winterzeit gegen Sommerzeit, sonst verschiebt sich jede Zeit um eine Stunde */
        double tz = day.atTime(12, 0).atZone(zone).getOffset().getTotalSeconds() / 3600.0;
        // The offset is taken at noon of the requested day, not at the current moment, so each
        // date gets its own offset. In Central Europe, for example, a July day gives 2.0 and a
        // January day gives 1.0.
        return Times.compute(lat(c), lon(c), method(c), 1, day.getYear(),
                day.getMonthValue(), day.getDayOfMonth(), tz);
    }

    /* Minuten ab Mitternacht des Tages als Zeitpunkt in Millisekunden. */
    static long at(LocalDate day, int minute) {
        // The minutes are added to the local wall clock before the zone is applied, so 330 means
        // 05:30 local time even on a day the clocks change. A time inside a skipped hour is moved
        // forward by the zone rules.
        return day.atTime(LocalTime.MIDNIGHT).plusMinutes(minute)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /* Nächster Ezan nach dem gegebenen Zeitpunkt, als {Gebet, Millisekunden}
     * oder null, wenn keiner gefunden wird. */
    static long[] next(Context c, long afterMillis, boolean enabled) {
        LocalDate from = Instant.ofEpochMilli(afterMillis).atZone(ZoneId.systemDefault()).toLocalDate();
        // Days are tried in order from yesterday to two days ahead, and the first day with any
        // match wins. If no enabled prayer and no times turn up in those four days, the result is
        // null.
        for (int d = -1; d <= 2; d++) {
            LocalDate day = from.plusDays(d);
            int[] t = times(c, day);
            if (t == null) continue;
            int best = -1;
            long bestAt = Long.MAX_VALUE;
            for (int p : PRAYERS) {
                // With enabled false, every prayer counts whatever its switch says. This is how
                // the next time can be found even when all calls are off.
                if (enabled && !on(c, p)) continue;
                long at = at(day, t[p]);
                // The time must be strictly later than afterMillis, so an alarm handled exactly at
                // its own instant picks the following prayer. On a tie the earlier entry in
                // PRAYERS is kept, because the comparison is strict.
                if (at > afterMillis && at < bestAt) {
                    best = p;
                    bestAt = at;
                }
            }
            // The prayer number is packed as a long next to the instant, and callers cast it back
            // to int.
            if (best >= 0) return new long[]{best, bestAt};
        }
        return null;
    }

    /* Bis Android 11 gibt es generell alle genauen Wecker, ab 12 nur gegen Erlaubnis,
     * ab 14 einen besonderen für den Vollbild-Weg. */
    static boolean exactAllowed(Context c) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || ((AlarmManager) c.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms();
    }

    static boolean fullScreenAllowed(Context c) {
        // API level 34 is Android 14. Below it, full-screen intents need no runtime check.
        return Build.VERSION.SDK_INT < 34
                || ((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE))
                .canUseFullScreenIntent();
    }

    /* Stellt einen einzigen Wecker auf den nächsten aktiven Ezan ein. */
    static void schedule(Context c, long after) {
        AlarmManager am = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
        // Every call uses the same action, the same request code 1 and the same flags. The
        // resulting PendingIntent therefore matches the earlier one, and a new alarm replaces the
        // old one instead of adding a second.
        Intent hit = new Intent(c, EzanReceiver.class).setAction(FIRE);
        long[] next = null;
        try {
            /* Ein Fehler bei den Zeiten darf das Planen nicht abbrechen. */
            next = next(c, after, true);
        } catch (RuntimeException e) {
            Log.e(TAG, "Zeiten", e);
        }
        if (next == null) {
            // Intent matching ignores extras, so the bare intent cancels an alarm that was set
            // with extras.
            am.cancel(PendingIntent.getBroadcast(c, 1, hit,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            Log.i(TAG, "Kein Ezan geplant");
            return;
        }
        // The receiver reads these back to check the prayer number and how late the alarm arrived.
        hit.putExtra("prayer", (int) next[0]).putExtra("at", next[1]);
        PendingIntent fire = PendingIntent.getBroadcast(c, 1, hit,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // The system opens this when the user taps the alarm-clock indicator.
        PendingIntent show = PendingIntent.getActivity(c, 2, new Intent(c, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            /* Lieber ungenau als gar nicht. */
            if (!exactAllowed(c))
                throw new SecurityException("keine Erlaubnis für genaue Wecker");
            // A missing permission is thrown on purpose, so it takes the same inexact fallback as
            // a SecurityException raised by setAlarmClock itself.
            am.setAlarmClock(new AlarmManager.AlarmClockInfo(next[1], show), fire);
        } catch (SecurityException bad) {
            Log.w(TAG, "Ungenauer Wecker: " + bad.getMessage());
            // This alarm may arrive late, but it still wakes the device while it is idle.
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next[1], fire);
        }
        Log.i(TAG, "Nächster Ezan: " + T.prayer((int) next[0])
                + " " + Instant.ofEpochMilli(next[1]));
    }

    /* Alle Aufnahmen zu einem Gebet aus den Assets, nach Namen sortiert. */
    static String[] collection(Context c, int prayer) {
        String dir = "ezan/" + FOLDERS[prayer];
        String[] found;
        try {
            // list returns names relative to dir, so each match gets its full path rebuilt. A
            // missing folder yields an empty array.
            found = c.getAssets().list(dir);
        } catch (IOException never) {
            found = null;
        }
        if (found == null) return new String[0];
        List<String> list = new ArrayList<>();
        for (String f : found)
            if (f.matches("(?i).+\\.(mp3|m4a|ogg|opus)"))
                list.add(dir + "/" + f);
        String[] out = list.toArray(new String[0]);
        // Sorting by full path makes all[0] in source predictable. For example, "ezan/fajr/A -
        // x.mp3" comes before "ezan/fajr/B.mp3".
        Arrays.sort(out);
        return out;
    }

    /* Der Muezzin steht vor dem " - " im Dateinamen, sonst gilt der Name ohne Endung als Ganzes. */
    static String muezzin(String name) {
        // For example, "ezan/asr/Voice A - 2.mp3" gives "Voice A", and "ezan/asr/Solo.ogg" gives
        // "Solo".
        name = name.substring(name.lastIndexOf('/') + 1);
        return name.split(" - ")[0].replaceAll("(?i)\\.(mp3|m4a|ogg|opus)$", "");
    }

    /* Was zu diesem Gebet heute läuft, als abspielbare Quelle,
     * leer bei nur Ton oder wenn gar nichts da ist. */
    static String source(Context c, int prayer, boolean preview) {
        // The order is: a fixed choice first, then today's own recording from Voices, then the
        // first bundled file. The "asset:" prefix tells EzanService to open the file from the
        // assets rather than as a URI.
        String sel = recording(c, prayer);
        if (TONE.equals(sel)) return "";
        if (!sel.isEmpty()) return sel;
        File own = Voices.today(c, prayer);
        if (own != null) return Uri.fromFile(own).toString();
        String[] all = collection(c, prayer);
        return all.length == 0 ? "" : "asset:" + all[0];
    }

    /* Kanäle müssen vor der ersten Benachrichtigung existieren,
     * erneutes Anlegen schadet nicht. */
    static void channels(Context c) {
        NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        // The "ezan" channel carries the service's ongoing notification, and "ezan-ton" carries
        // the fallback from hint.
        NotificationChannel ongoing = new NotificationChannel(
                "ezan", T.s("ch_ezan"), NotificationManager.IMPORTANCE_HIGH);
        /* kein Ton, den Aufruf spielt der Dienst selbst */
        ongoing.setSound(null, null);
        NotificationChannel tone = new NotificationChannel("ezan-ton",
                T.s("ch_tone"), NotificationManager.IMPORTANCE_HIGH);
        tone.setSound(Settings.System.DEFAULT_NOTIFICATION_URI,
                new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM).build());
        nm.createNotificationChannel(ongoing);
        nm.createNotificationChannel(tone);
    }

    /* Hinweis mit Standardton, wenn der Ruf nicht abgespielt werden kann. */
    static void hint(Context c, int prayer) {
        // The channels are created here as well, because hint can run before the service has ever
        // set them up.
        channels(c);
        PendingIntent open = PendingIntent.getActivity(c, 2, new Intent(c, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        Notification n = new Notification.Builder(c, "ezan-ton")
                .setSmallIcon(R.drawable.ic_stat)
                .setContentTitle(T.f("time_for", T.prayer(prayer)))
                .setContentText(city(c))
                .setCategory(Notification.CATEGORY_REMINDER).setContentIntent(open).setAutoCancel(true).build();
        // The fixed id 71 means a new hint replaces the previous one. EzanService cancels this id
        // when playback starts.
        try {
            ((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).notify(71, n);
        } catch (SecurityException ignored) {
            /* Ohne Erlaubnis für Benachrichtigungen bleibt es still. */
        }
    }
}
