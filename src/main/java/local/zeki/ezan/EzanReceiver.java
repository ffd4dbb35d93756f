/*
 * Handles the scheduled call alarm and any other broadcast the receiver gets. For the call action
 * it decides whether the prayer should still sound and hands playback to EzanService. Any other
 * broadcast re-plans Voices. Both paths end by scheduling the next alarm.
 */
package local.zeki.ezan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/* Hebt nur die Hand. Abspielen ist Sache des Dienstes,
 * ein Empfänger beendet seine Arbeit, bevor ein MediaPlayer
 * überhaupt anfängt. */
public class EzanReceiver extends BroadcastReceiver {
    /**
     * Ten minutes, which is 600 000 ms.
     */
    private static final long LATE = 10 * 60 * 1000L;

    @Override
    public void onReceive(Context c, Intent in) {
        long now = System.currentTimeMillis();
        long after = now;
        if (Ezan.FIRE.equals(in.getAction())) {
            int prayer = in.getIntExtra("prayer", -1);
            long wanted = in.getLongExtra("at", 0);
            /* Nicht vor dem geplanten Zeitpunkt weiterplanen, sonst
             * würde ein zu früh geweckter Ruf erneut gewählt. */
            after = Math.max(now, wanted);
            // An alarm for 12:00 that arrives at 12:12 is 720 000 ms late, which is above LATE, so
            // it is skipped. A missing "at" extra leaves wanted at 0, which also counts as far too
            // late.
            boolean ringing = prayer >= 0 && prayer < 6
                    && prayer != 1 /* geplant wird ohnehin nie auf Sonne */
                    && now - wanted < LATE
                    && Ezan.on(c, prayer);
            if (ringing) {
                EzanService.play(c, prayer, false);
            } else {
                Log.i(Ezan.TAG, "Ezan ausgelassen");
            }
        } else {
            /* Andere Auslöser, etwa ein Neustart. */
            Voices.schedule(c);
        }
        // This runs on every path, so a skipped call still leaves the next alarm in place.
        Ezan.schedule(c, after);
    }
}
