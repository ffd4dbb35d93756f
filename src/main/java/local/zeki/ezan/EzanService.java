/*
 * Plays the call for one prayer as a foreground service. play starts the service with a prayer
 * number and a preview flag. onStartCommand checks both, replaces any running playback and posts
 * the ongoing notification with a stop action and the full-screen screen. start then takes a wake
 * lock, requests audio focus and prepares a MediaPlayer. end undoes all of that, closes
 * EzanActivity and stops the service. The static self, playing and onChange fields let other
 * screens see the current state, and hint covers every case where nothing can be played.
 */
package local.zeki.ezan;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/* Spielt den Ruf als Vordergrunddienst. */
public class EzanService extends Service {
    /**
     * This ceiling applies to both the wake lock timeout and the safety timer in start.
     */
    private static final long MAX = 10 * 60 * 1000L;

    /**
     * Set in onStartCommand and cleared in onDestroy. EzanActivity checks it, and stop uses it to
     * reach the running instance.
     */
    static EzanService self;
    /* Welches Gebet gerade läuft, -1 wenn keines */
    static int playing = -1;
    /* gefeuert, wenn sich der Zustand geändert hat */
    static Runnable onChange;
    private PowerManager.WakeLock lock;
    private MediaPlayer player;
    private AudioFocusRequest focus;
    private final Handler ui = new Handler(Looper.getMainLooper());

    static void play(Context c, int prayer, boolean preview) {
        try {
            // A refusal to start shows up as a RuntimeException, which is caught here instead of
            // crashing the receiver.
            c.startForegroundService(new Intent(c, EzanService.class)
                    .putExtra("prayer", prayer).putExtra("preview", preview));
        } catch (RuntimeException refused) {
            /* Darf der Dienst nicht starten, bleibt wenigstens der Hinweis. */
            Log.e(Ezan.TAG, "Start nicht erlaubt", refused);
            Ezan.hint(c, prayer);
        }
    }

    static void stop(Context c) {
        if (self != null) self.end();
    }

    @Override
    public int onStartCommand(Intent in, int flags, int id) {
        // The notification's stop action arrives through this path. Without a player there is
        // nothing to release, so stopSelf alone is enough.
        if (in == null || in.getBooleanExtra("stop", false)) {
            /* Leerer Auftrag oder Stopp-Knopf: beenden. */
            if (player != null) end();
            else stopSelf();
            return START_NOT_STICKY;
        }
        self = this;
        int prayer = in.getIntExtra("prayer", 0);
        // Sunrise (1) and out-of-range numbers become 0, which keeps COLORS and the title lookup
        // in range.
        if (prayer < 0 || prayer > 5 || prayer == 1) prayer = 0;
        boolean preview = in.getBooleanExtra("preview", false);

        /* Eine laufende Wiedergabe wird ersetzt. */
        release();
        // The "ezan" channel must exist before startForeground posts on it.
        Ezan.channels(this);
        /* Alten Hinweis entfernen. */
        getSystemService(NotificationManager.class).cancel(71);

        // Request code 3 and the "stop" extra bring this intent back into onStartCommand, which
        // ends playback.
        PendingIntent halt = PendingIntent.getService(this, 3,
                new Intent(this, EzanService.class).putExtra("stop", true),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_UPDATE_CURRENT refreshes the prayer extra on the shared request code 4, so the
        // screen shows the current prayer.
        PendingIntent screen = PendingIntent.getActivity(this, 4,
                new Intent(this, EzanActivity.class).putExtra("prayer", prayer)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder n = new Notification.Builder(this, "ezan")
                .setSmallIcon(R.drawable.ic_stat)
                .setContentTitle(T.f("ezan_of", T.prayer(prayer)))
                .setContentText(Ezan.city(this))
                .setCategory(Notification.CATEGORY_ALARM)
                .setOngoing(true).setContentIntent(screen)
                .setColor(Ezan.COLORS[prayer])
                .addAction(new Notification.Action.Builder(null,
                        T.s("stop"), halt).build());
        /* Die bloße Vorschau öffnet kein Vollbild. */
        if (!preview) n.setFullScreenIntent(screen, true);
        try {
            // startForeground has to follow startForegroundService promptly, so it runs before the
            // source lookup. Id 70 differs from the hint's 71, so both notifications can exist at
            // once.
            startForeground(70, n.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } catch (RuntimeException e) {
            /* Darf der Dienst nicht in den Vordergrund, bleibt nur der Hinweis. */
            Log.e(Ezan.TAG, "Vordergrunddienst", e);
            Ezan.hint(this, prayer);
            stopSelf();
            return START_NOT_STICKY;
        }

        /* Nichts zum Abspielen: nur der Hinweis. */
        String source = Ezan.source(this, prayer, preview);
        // An empty source means tone only or no recording at all. end then removes the foreground
        // notification that was just posted.
        if (source.isEmpty()) {
            Ezan.hint(this, prayer);
            end();
            return START_NOT_STICKY;
        }

        start(prayer, source);
        return START_NOT_STICKY;
    }

    private void start(int prayer, String source) {
        // playing is set and listeners are told before any sound starts, because preparation runs
        // asynchronously.
        playing = prayer;
        changed();
        PowerManager pm = getSystemService(PowerManager.class);
        lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hausezan:play");
        // The lock has a timeout, so it lapses after MAX even if end never runs.
        lock.acquire(MAX);
        /* Notbremse nach höchstens zehn Minuten. */
        ui.postDelayed(this::end, MAX);

        AudioAttributes voice = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
        /* Als Wecker abspielen, nicht als Medien. */
        focus = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(voice)
                .setOnAudioFocusChangeListener(change -> {
                    /* Wer den Fokus übernimmt, beendet den Ruf. */
                    if (change == AudioManager.AUDIOFOCUS_LOSS
                            || change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
                        end();
                }, ui)
                .build();
        /* Das Ergebnis der Anfrage wird nicht ausgewertet. */
        getSystemService(AudioManager.class).requestAudioFocus(focus);

        player = new MediaPlayer();
        player.setAudioAttributes(voice);

        // Completion, errors and loss of focus all lead to end, which releases the player, the
        // focus and the lock.
        player.setOnCompletionListener(mp -> end());
        player.setOnErrorListener((mp, what, extra) -> {
            /* Nicht abspielbar: Hinweis mit Ton statt Stille. */
            fail(prayer, "Fehler " + what + "/" + extra);
            return true;
        });
        // Playback begins only once prepareAsync has finished. A later failure reaches the error
        // listener instead.
        player.setOnPreparedListener(mp -> {
            mp.start();
            Log.i(Ezan.TAG, "Ezan läuft: " + T.prayer(prayer) + " · " + source);
        });
        try {
            if (source.startsWith("asset:")) {
                // Six characters strip the "asset:" prefix.
                String asset = source.substring(6);
                try (AssetFileDescriptor fd = getAssets().openFd(asset)) {
                    // openFd works only for assets stored uncompressed. Its FileNotFoundException
                    // switches to the cache copy.
                    player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                } catch (FileNotFoundException compressed) {
                    /* Komprimierte Assets lassen sich nicht direkt öffnen,
                     * darum in den Cache kopieren. */
                    player.setDataSource(copy(asset).getPath());
                }
            } else {
                player.setDataSource(this, Uri.parse(source));
            }
            // Errors raised during setup land in the catch below. Errors found during preparation
            // go to the error listener.
            player.prepareAsync();
        } catch (Exception e) {
            fail(prayer, e.toString());
        }
    }

    /* Kopiert ein Asset in den Cache, damit der Player es als Datei lesen kann. */
    private File copy(String asset) throws IOException {
        // The file name is fixed, so each copy overwrites the previous one.
        File target = new File(getCacheDir(), "ezan.tmp");
        try (InputStream in = getAssets().open(asset);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[1 << 16];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return target;
    }

    /* Kein Ersatz: Hinweis zeigen und beenden. */
    private void fail(int prayer, String why) {
        Log.e(Ezan.TAG, "Aufnahme nicht abspielbar: " + why);
        Ezan.hint(this, prayer);
        end();
    }

    private void release() {
        // Clearing all callbacks cancels the pending ten-minute end, so a replaced call cannot be
        // cut off by an old timer.
        ui.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            player = null;
        }
        if (focus != null) {
            getSystemService(AudioManager.class).abandonAudioFocusRequest(focus);
            focus = null;
        }
        if (lock != null) {
            // A timed lock may already have expired, and releasing a lock that is no longer held
            // would throw.
            if (lock.isHeld()) lock.release();
            lock = null;
        }
    }

    private static void changed() {
        if (onChange != null) onChange.run();
    }

    void end() {
        release();
        playing = -1;
        changed();
        /* Vollbild schließen und Benachrichtigung entfernen. */
        EzanActivity.close();
        // STOP_FOREGROUND_REMOVE also removes notification 70.
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent i) {
        return null;
    }

    @Override
    public void onDestroy() {
        release();
        // Only the current instance clears the shared state and notifies listeners.
        if (self == this) {
            self = null;
            playing = -1;
            changed();
        }
        super.onDestroy();
    }
}
