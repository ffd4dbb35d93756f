/*
 * Shows a full-screen call screen over the lock screen, with the prayer name, the city and a stop
 * button, and turns the display on. It stays open only while EzanService exists. It keeps a static
 * reference to itself so the service can close it when playback ends.
 */
package local.zeki.ezan;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/* Vollbild über der Sperre. Lautstärketaste oder Knopf schweigt sofort. */
public class EzanActivity extends Activity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this instance, so
     * destroying an older screen does not drop a newer one.
     */
    private static EzanActivity self;

    static void close() {
        // EzanService.end calls this. With no screen open it does nothing.
        if (self != null) self.finish();
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        /* Läuft kein Ruf mehr, gibt es nichts anzuzeigen. */
        if (EzanService.self == null) {
            finish();
            return;
        }
        self = this;
        setShowWhenLocked(true);
        setTurnScreenOn(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // An out-of-range value such as 7 becomes 0, because COLORS has only six entries and would
        // throw for it.
        int gebet = getIntent().getIntExtra("prayer", 0);
        /* Ein Wert von außerhalb darf hier nichts in die Luft sprengen. */
        int prayer = gebet < 0 || gebet > 5 ? 0 : gebet;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Ezan.COLORS[prayer]);
        root.addView(text("\u0627\u0644\u0644\u0647 \u0623\u0643\u0628\u0631", 56));
        root.addView(text(T.prayer(prayer), 44));
        root.addView(text(Ezan.city(this), 20));
        Button stop = new Button(this);
        stop.setText(T.s("stop"));
        stop.setTextSize(24);
        // Stopping the service also calls close on this screen. The finish here covers the case
        // where the service is already gone and stop does nothing.
        stop.setOnClickListener(v -> {
            EzanService.stop(this);
            finish();
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(260), dp(80));
        lp.topMargin = dp(60);
        root.addView(stop, lp);
        setContentView(root);
    }

    @Override
    public boolean onKeyDown(int code, KeyEvent e) {
        // Both volume keys are consumed by returning true, so they silence the call instead of
        // changing the volume.
        if (code == KeyEvent.KEYCODE_VOLUME_DOWN || code == KeyEvent.KEYCODE_VOLUME_UP) {
            EzanService.stop(this);
            finish();
            return true;
        }
        return super.onKeyDown(code, e);
    }

    private int dp(int v) {
        // On a screen with density 2.0, for example, dp(260) gives 520 pixels.
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    private TextView text(String s, int size) {
        TextView t = new TextView(this);
        t.setText(s);
        t.setTextSize(size);
        t.setTextColor(Color.WHITE);
        t.setGravity(Gravity.CENTER);
        t.setPadding(dp(16), dp(8), dp(16), dp(8));
        return t;
    }

    @Override
    protected void onDestroy() {
        if (self == this) self = null;
        super.onDestroy();
    }
}
