/*
 * The launcher screen. It shows the weather, today's prayer times and the daily content (name of
 * Allah with its verse, hadith, holy days, first name) and holds every setting: place, method,
 * switches, recordings, voices and permissions. The views are built in code and rebuilt by show
 * after every change; network calls run on a worker thread and come back through show.
 */
package local.zeki.ezan;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends Activity {
    /**
     * Request codes. LOCATE and NOTIFY come back to onRequestPermissionsResult. PICK is the base
     * for file picks: the pick for prayer p uses PICK + p, and onActivityResult gets p back as
     * code - PICK, so prayer 3 gives code 13 and the key "rec3".
     */
    private static final int LOCATE = 1, NOTIFY = 2, PICK = 10;
    /**
     * Label keys of the four tabs, in the order the tab field indexes them: 0 verse, 1 hadith, 2
     * holy days, 3 first name.
     */
    private static final String[] TABS = {"tab_verse", "tab_hadith", "tab_days", "tab_fname"};

    /**
     * Moves results from the worker thread and from the service callback onto the main thread,
     * where views may be touched.
     */
    private final Handler ui = new Handler(Looper.getMainLooper());
    /**
     * One worker thread runs the verse and weather fetches and, below API 33, geocoding. Tasks run
     * one at a time, so a place lookup waits behind any fetch already queued.
     */
    private final ExecutorService work = Executors.newSingleThreadExecutor();
    /**
     * The only content view; each show swaps a newly built root into it.
     */
    private ScrollView scroll;
    private LinearLayout root;
    /**
     * The selected tab lives only in this instance and is not saved, so a new screen starts on tab
     * 0.
     */
    private int tab;
    /* Verse and weather: loading now, or the last fetch failed. */
    private boolean verseLoading, verseFailed, wxLoading, wxFailed;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // Channels, the next alarm and the voice jobs are set up each time the screen is created,
        // whatever state they were in before.
        Ezan.channels(this);
        Ezan.schedule(this, System.currentTimeMillis());
        Voices.schedule(this);
        // Whatever the service runs through onChange rebuilds this screen on the main thread, so
        // the play and stop buttons follow playback.
        EzanService.onChange = () -> ui.post(this::show);
        scroll = new ScrollView(this);
        setContentView(scroll);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permissions may have changed in the system screens.
        show();
    }

    @Override
    protected void onDestroy() {
        // Clearing the hook keeps the service from reaching a destroyed screen. shutdown still
        // lets queued tasks finish; their later show calls return early through isDestroyed.
        EzanService.onChange = null;
        work.shutdown();
        super.onDestroy();
    }

    /* Does nothing once the screen is gone, as when a lookup or a playback change answers after
     * it was turned; the new screen shows the state when it resumes. */
    void show() {
        if (isDestroyed()) return;
        // A fresh root on every call means no views from the last state survive. The four builders
        // below set the order on screen.
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(16), dp(8), dp(16), dp(16));
        weather();
        times();
        daily();
        settings();
        scroll.removeAllViews();
        scroll.addView(root);
    }

    private void weather() {
        // With the weather switch off, nothing is shown and nothing is fetched.
        if (!Weather.enabled(this)) return;
        String[] w = Weather.cached(this, false);
        if (w == null) {
            // The two flags keep each rebuild from starting a second fetch while one runs, and
            // stop retries after a failure. Only place clears wxFailed, or a new screen instance
            // whose fields start false.
            if (!wxLoading && !wxFailed) {
                wxLoading = true;
                load(() -> Weather.fetch(this), ok -> {
                    wxLoading = false;
                    wxFailed = !ok;
                });
            }
            return;
        }
        // Fields by index: 0 and 1 open the line, 2 and 3 follow the up and down arrows, and 4
        // gets the umbrella and a percent sign only when not empty. Field 5 is parsed as an int
        // for Weather.text.
        text(w[0] + " " + w[1] + "°  ↑" + w[2] + "° ↓" + w[3] + "°"
                + (w[4].isEmpty() ? "" : "  ☂ " + w[4] + "%")
                + "  " + Weather.text(Integer.parseInt(w[5])), 18);
    }

    private void times() {
        text(Ezan.city(this), 22).setTypeface(null, Typeface.BOLD);
        int[] t = Ezan.times(this, LocalDate.now());
        // A null array means there are no times for today at this place. The polar text then
        // replaces both the list and the countdown.
        if (t == null) {
            text(T.s("polar"), 16);
            return;
        }
        // Six entries, in minutes from local midnight. The hour is taken mod 24 because a time can
        // pass midnight: 1445 gives 24 % 24 = 0 and 1445 % 60 = 5, shown as "00:05".
        for (int i = 0; i < 6; i++)
            text(String.format(Locale.ROOT, "%02d:%02d  ", t[i] / 60 % 24, t[i] % 60)
                    + T.prayer(i) + " · " + T.s("sub" + i), 18);
        long now = System.currentTimeMillis();
        long[] next = Ezan.next(this, now, true);
        if (next == null) return;
        // Rounds the time left up to whole minutes, so the countdown never shows 0 before the
        // time. With 61 s left, (61000 + 59999) / 60000 = 2; with exactly 60 s left it gives 1.
        long min = (next[1] - now + 59_999) / 60_000;
        // From 60 minutes on, the hour form is used, so 135 minutes is passed as 2 and 15 to "hm".
        text(T.f("next_in", T.prayer((int) next[0]),
                min >= 60 ? T.f("hm", min / 60, min % 60) : T.f("m", min)), 16);
    }

    /* Name of the day with its verse, hadith, holy days and first name in four tabs. */
    private void daily() {
        LocalDate today = LocalDate.now();
        // The day number picks the row, so the same name shows all day and on every rebuild.
        int n = Names.ofDay(today.toEpochDay());
        String[] name = Names.ALL[n];
        head("name_day");
        text(name[0], 32);
        // Index 2 + T.lang() picks the meaning in the current language. Index 5 of the same row is
        // the verse reference passed to verse.
        text(name[1] + " – " + name[2 + T.lang()], 16);
        LinearLayout bar = new LinearLayout(this);
        for (int i = 0; i < TABS.length; i++) {
            int pick = i;
            // Each button keeps its own index; a tap sets the tab and rebuilds the whole screen.
            Button b = button(TABS[i], v -> {
                tab = pick;
                show();
            });
            // The open tab's button is disabled, so it reads as selected.
            b.setEnabled(i != tab);
            // button() always adds to root, and a view can have only one parent. It must leave
            // root before it goes into the bar, or addView throws.
            root.removeView(b);
            // Width 0 with weight 1 and wrap-content height (-2) gives the four buttons equal
            // shares of the row.
            bar.addView(b, new LinearLayout.LayoutParams(0, -2, 1));
        }
        root.addView(bar);
        if (tab == 0) verse(name[5]);
        else if (tab == 1) {
            // The hadith is tied to the name. The Turkish text and note show only when T.lang() is
            // 1; every other language gets the English ones.
            int h = Hadith.OF_NAME[n];
            boolean tr = T.lang() == 1;
            text(tr ? Hadith.TR[h] : Hadith.EN[h], 16);
            text(T.s(tr ? "h_tr" : "h_en"), 12);
            text(T.f("h_src", Hadith.NR[h]), 12);
        } else if (tab == 2) {
            DateTimeFormatter f = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM);
            for (Holidays.Entry e : Holidays.upcoming(today, 6)) {
                // Days until the start. Zero or a negative count (already begun) shows as today, 1
                // as tomorrow, and for example 5 as "d_in" with 5. An end date is added only when
                // it differs from the start.
                long in = ChronoUnit.DAYS.between(today, e.from);
                text(Holidays.NAMES[e.rule][T.lang()] + "\n" + f.format(e.from)
                        + (e.to.equals(e.from) ? "" : " – " + f.format(e.to)) + " · "
                        + (in <= 0 ? T.s("d_today") : in == 1 ? T.s("d_tomorrow") : T.f("d_in", in)), 16);
            }
            text(T.s("d_note"), 12);
        } else {
            // Chosen by day like the name. f[2] equal to "m" picks the male label and any other
            // value the female one; the meaning sits at 3 + T.lang().
            String[] f = FirstNames.ALL[FirstNames.ofDay(today.toEpochDay())];
            text(f[0] + "  " + f[1], 24);
            text(T.s(f[2].equals("m") ? "fn_m" : "fn_w") + " – " + f[3 + T.lang()], 16);
        }
    }

    private void verse(String ref) {
        String lang = Languages.current(this);
        // Null until a fetch for this reference and language has succeeded.
        String[] v = Daily.cached(this, ref, lang);
        if (v != null) {
            // The verse text is right-aligned at 22 sp. The translation shows only when not empty,
            // then a source line with v[3] after a dot when present.
            text(v[0], 22).setGravity(Gravity.END);
            if (!v[1].isEmpty()) text(v[1], 16);
            text(v[2] + (v[3].isEmpty() ? "" : " · " + v[3]), 12);
        } else if (verseFailed) {
            // Tapping the offline text clears the failure. The rebuild then finds no cache and no
            // flag, so it starts a new fetch.
            text(T.s("verse_offline"), 16).setOnClickListener(x -> {
                verseFailed = false;
                show();
            });
        } else {
            text(T.s("verse_loading"), 16);
            // verseLoading stops rebuilds during a fetch from queueing more fetches of the same
            // verse.
            if (!verseLoading) {
                verseLoading = true;
                load(() -> Daily.fetch(this, ref, lang), ok -> {
                    verseLoading = false;
                    verseFailed = !ok;
                });
            }
        }
        // The dialog lists each language by its label at index 1 and stores the code at index 0 as
        // "verseLang". Clearing verseFailed lets the rebuild fetch the new language at once.
        Button choose = button("verse_lang", x -> {
            String[] labels = new String[Languages.ALL.length];
            for (int i = 0; i < labels.length; i++) labels[i] = Languages.ALL[i][1];
            new AlertDialog.Builder(this).setTitle(T.s("verse_lang"))
                    .setItems(labels, (d, i) -> {
                        Ezan.prefs(this).edit().putString("verseLang", Languages.ALL[i][0]).apply();
                        verseFailed = false;
                        show();
                    }).show();
        });
        // button() gave the bare key text; this adds the current language's name.
        choose.setText(T.s("verse_lang") + ": " + Languages.name(lang));
    }

    private interface Call {
        Object run() throws Exception;
    }

    private interface Done {
        void run(boolean ok);
    }

    /* Runs a network call on the worker thread and shows the screen again with its outcome. */
    private void load(Call call, Done done) {
        work.execute(() -> {
            boolean ok;
            try {
                // The result of run is dropped. Success only means it returned without throwing;
                // any exception is logged under "Laden" and reported as false.
                call.run();
                ok = true;
            } catch (Exception e) {
                Daily.log("Laden", e);
                ok = false;
            }
            // Copied into an effectively final local so the posted lambda can capture it.
            boolean result = ok;
            ui.post(() -> {
                // done runs before show, so the loading and failed flags are current when the
                // rebuild reads them.
                done.run(result);
                show();
            });
        });
    }

    private void settings() {
        button("gps", v -> {
            // Location needs the coarse permission. Without it, a request goes out under LOCATE,
            // and the result handler calls locate once it is granted.
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) locate();
            else requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATE);
        });
        button("search", v -> search());
        button("manual", v -> manual());
        String method = Ezan.method(this);
        button("method", v -> {
            String[] labels = new String[Times.METHODS.length];
            // now stays 0 when the stored method is not in the list, so the first entry is
            // preselected.
            int now = 0;
            for (int i = 0; i < labels.length; i++) {
                labels[i] = T.s("m_" + Times.METHODS[i]);
                if (Times.METHODS[i].equals(method)) now = i;
            }
            new AlertDialog.Builder(this).setTitle(T.s("method"))
                    .setSingleChoiceItems(labels, now, (d, i) -> {
                        // After saving, changed plans the alarm from the new method's times and
                        // rebuilds with the new label.
                        Ezan.prefs(this).edit().putString("method", Times.METHODS[i]).apply();
                        d.dismiss();
                        changed();
                    }).show();
        }).setText(T.s("method") + ": " + T.s("m_" + method));

        // The master switch is stored under "on". Each prayer in Ezan.PRAYERS gets a switch
        // labelled "p" plus its number and stored under "on" plus its number.
        toggle("master", "on");
        text(T.s("master_sub"), 12);
        for (int p : Ezan.PRAYERS) toggle("p" + p, "on" + p);

        head("recording");
        for (int p : Ezan.PRAYERS) recording(p);

        head("voices");
        // Without Voices.available, only the off note shows; the mode choice and today's voice
        // titles are left out.
        if (!Voices.available(this)) text(T.s("v_off"), 14);
        else {
            RadioGroup modes = new RadioGroup(this);
            String[] ids = {Voices.WIFI, Voices.ANY, Voices.FIXED};
            // One radio per mode. The stored mode is checked, and a click stores the new mode and
            // rebuilds.
            for (String id : ids) {
                RadioButton r = new RadioButton(this);
                r.setText(T.s("v_" + id));
                r.setChecked(id.equals(Voices.mode(this)));
                r.setOnClickListener(v -> {
                    Voices.setMode(this, id);
                    show();
                });
                modes.addView(r);
            }
            root.addView(modes);
            text(T.s("v_info"), 12);
            for (int p : Ezan.PRAYERS)
                text(T.prayer(p) + " · " + T.f("today", Voices.titleToday(this, p)), 14);
        }

        // Notification permission is a runtime permission only from API 33, so below that this fix
        // never shows.
        boolean notif = Build.VERSION.SDK_INT >= 33 && checkSelfPermission(
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED;
        boolean alarm = !Ezan.exactAllowed(this), full = !Ezan.fullScreenAllowed(this);
        // The heading shows only when at least one of the three fixes is needed. onResume rebuilds
        // after the user returns from a system screen, so a fix that was granted disappears.
        if (notif || alarm || full) head("fix");
        // A "package:" Uri points the system settings screens at this app.
        Uri self = Uri.parse("package:" + getPackageName());
        if (notif) button("fix_notif", v -> requestPermissions(
                new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFY));
        if (alarm) button("fix_alarm", v -> startActivity(
                new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, self)));
        if (full) button("fix_full", v -> startActivity(
                new Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, self)));

        toggle("wx", "weather");
        text(T.s("wx_info"), 12);
        button("about", v -> new AlertDialog.Builder(this).setTitle(T.s("about"))
                .setMessage(T.s("about_text")).setPositiveButton(T.s("ok"), null).show());
    }

    /* A switch over a boolean setting; every change plans the next alarm again. */
    private void toggle(String label, String key) {
        Switch s = new Switch(this);
        s.setText(T.s(label));
        s.setTextSize(16);
        // A missing key counts as on, so every switch starts on.
        s.setChecked(Ezan.prefs(this).getBoolean(key, true));
        s.setOnCheckedChangeListener((v, on) -> {
            Ezan.prefs(this).edit().putBoolean(key, on).apply();
            changed();
        });
        root.addView(s);
    }

    private void recording(int p) {
        String rec = Ezan.recording(this, p);
        // An empty stored value means "rec_auto". toneOnly is asked only when the value is not
        // empty; then it decides between the tone label and the own-file label.
        String state = rec.isEmpty() ? "rec_auto" : Ezan.toneOnly(this, p) ? "rec_tone" : "own_file";
        button(state, v -> new AlertDialog.Builder(this).setTitle(T.prayer(p))
                .setItems(new String[]{T.s("rec_own"), T.s("rec_tone"), T.s("rec_reset")}, (d, i) -> {
                    if (i == 0) {
                        // The picked file comes back through onActivityResult under PICK + p. No
                        // rebuild happens here, because that path rebuilds.
                        startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT)
                                .addCategory(Intent.CATEGORY_OPENABLE).setType("audio/*"), PICK + p);
                        return;
                    }
                    // Item 1 sets tone only. Item 2 stores an empty string, which turns the label
                    // back to "rec_auto".
                    if (i == 1) Ezan.setToneOnly(this, p);
                    else Ezan.prefs(this).edit().putString("rec" + p, "").apply();
                    show();
                }).show()).setText(T.prayer(p) + ": " + T.s(state));
        // Read once while building. The label changes when the service's onChange triggers a new
        // show.
        boolean on = EzanService.playing == p;
        button(on ? "stop" : "ezan_of", v -> {
            if (on) EzanService.stop(this);
            else EzanService.play(this, p, true);
        }).setText(on ? T.s("stop") : "▶ " + T.f("ezan_of", T.prayer(p)));
    }

    @Override
    protected void onActivityResult(int code, int result, Intent data) {
        // Codes below PICK are not file picks. A cancelled pick or a missing Uri leaves the
        // setting as it was.
        if (code < PICK || result != RESULT_OK || data == null || data.getData() == null) return;
        Uri file = data.getData();
        try {
            // A persistable read grant keeps the document readable after a restart. If the
            // provider refuses, the error is logged and the Uri is stored anyway.
            getContentResolver().takePersistableUriPermission(file, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (SecurityException e) {
            Daily.log("Datei", e);
        }
        Ezan.prefs(this).edit().putString("rec" + (code - PICK), file.toString()).apply();
        show();
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] names, int[] granted) {
        // An empty result array, as when the request is cancelled, counts as denied.
        boolean ok = granted.length > 0 && granted[0] == PackageManager.PERMISSION_GRANTED;
        // Only location acts on the result. A notification answer just rebuilds, so its fix button
        // goes once it is granted.
        if (code == LOCATE) {
            if (ok) locate();
            else toast("loc_denied");
        }
        show();
    }

    private void locate() {
        toast("locating");
        LocationManager lm = getSystemService(LocationManager.class);
        Location best = null;
        // Only enabled providers and only their last known fixes are asked; the newest by time
        // wins. No fresh fix is requested, so with no stored fix the user sees "no_location".
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        if (best == null) {
            toast("no_location");
            return;
        }
        double lat = best.getLatitude(), lon = best.getLongitude();
        // Reverse lookup. The device coordinates are stored either way; the name is the first
        // address's locality, or else the formatted coordinates.
        geocode(null, lat, lon, a -> place(lat, lon,
                a != null && a.getLocality() != null ? a.getLocality() : coordinates(lat, lon)));
    }

    private void search() {
        EditText q = field("search_hint", InputType.TYPE_CLASS_TEXT);
        new AlertDialog.Builder(this).setTitle(T.s("search")).setView(q)
                .setNegativeButton(T.s("cancel"), null)
                .setPositiveButton(T.s("ok"), (d, i) -> {
                    String city = q.getText().toString().trim();
                    // An empty query is ignored without a message. The 0, 0 coordinates are unused
                    // when a name is given.
                    if (city.isEmpty()) return;
                    geocode(city, 0, 0, a -> {
                        // With no hit, the place is kept. A hit without a locality takes the typed
                        // text as its name.
                        if (a == null) toast("search_none");
                        else place(a.getLatitude(), a.getLongitude(),
                                a.getLocality() != null ? a.getLocality() : city);
                    });
                }).show();
    }

    private interface Found {
        void run(Address first);
    }

    /* Looks up a name, or else a point, off the main thread and hands the first address or null
     * to the main thread. */
    private void geocode(String name, double lat, double lon, Found found) {
        Geocoder g = new Geocoder(this);
        // From API 33 the listener form is used, which does not block. Its answers are posted to
        // the main thread because found touches views.
        if (Build.VERSION.SDK_INT >= 33) {
            Geocoder.GeocodeListener answer = new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> a) {
                    // An empty list gives null, the same as an error, so callers handle a single
                    // no-hit case.
                    ui.post(() -> found.run(a.isEmpty() ? null : a.get(0)));
                }

                @Override
                public void onError(String why) {
                    ui.post(() -> found.run(null));
                }
            };
            if (name != null) g.getFromLocationName(name, 1, answer);
            else g.getFromLocation(lat, lon, 1, answer);
            return;
        }
        // Below API 33 the blocking calls run on the worker. An exception, a null list and an
        // empty list all end as null.
        work.execute(() -> {
            Address a = null;
            try {
                List<Address> all = name != null ? g.getFromLocationName(name, 1) : g.getFromLocation(lat, lon, 1);
                if (all != null && !all.isEmpty()) a = all.get(0);
            } catch (Exception e) {
                Daily.log("Ort", e);
            }
            Address first = a;
            ui.post(() -> found.run(first));
        });
    }

    private void manual() {
        // Signed and decimal, so negative and fractional coordinates can be typed.
        int number = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                | InputType.TYPE_NUMBER_FLAG_SIGNED;
        EditText lat = field("lat", number), lon = field("lon", number),
                name = field("name", InputType.TYPE_CLASS_TEXT);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(lat);
        form.addView(lon);
        form.addView(name);
        new AlertDialog.Builder(this).setTitle(T.s("manual")).setView(form)
                .setNegativeButton(T.s("cancel"), null)
                .setPositiveButton(T.s("ok"), (d, i) -> {
                    double a, b;
                    try {
                        // Commas become dots, so "41,01" parses as 41.01. An empty or unparsable
                        // field closes the dialog with nothing changed.
                        a = Double.parseDouble(lat.getText().toString().trim().replace(',', '.'));
                        b = Double.parseDouble(lon.getText().toString().trim().replace(',', '.'));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Written as a negation so that NaN fails along with out-of-range values such
                    // as latitude 95 or longitude -181.
                    if (!(Math.abs(a) <= 90 && Math.abs(b) <= 180)) return;
                    String city = name.getText().toString().trim();
                    place(a, b, city.isEmpty() ? coordinates(a, b) : city);
                }).show();
    }

    private static String coordinates(double lat, double lon) {
        // Locale.ROOT keeps the dot as the decimal sign on every device: 52.52 and 13.4 give
        // "52.52, 13.40".
        return String.format(Locale.ROOT, "%.2f, %.2f", lat, lon);
    }

    private void place(double lat, double lon, String city) {
        Ezan.setPlace(this, lat, lon, city);
        // A new place forgets the last weather failure, so the next rebuild fetches weather for
        // it.
        wxFailed = false;
        changed();
    }

    /* Times or switches changed: plan the next alarm and show the new state. */
    private void changed() {
        Ezan.schedule(this, System.currentTimeMillis());
        show();
    }

    private void toast(String key) {
        Toast.makeText(this, T.s(key), Toast.LENGTH_LONG).show();
    }

    private int dp(int v) {
        // Converts dp to pixels: at density 2.75, dp(16) is round(44.0) = 44.
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    private EditText field(String hint, int type) {
        EditText e = new EditText(this);
        e.setHint(T.s(hint));
        e.setInputType(type);
        return e;
    }

    private void head(String key) {
        TextView t = text(T.s(key), 20);
        t.setTypeface(null, Typeface.BOLD);
        // A 20 sp bold heading with 16 dp above it and 4 dp below.
        t.setPadding(0, dp(16), 0, dp(4));
    }

    private Button button(String key, View.OnClickListener click) {
        Button b = new Button(this);
        b.setText(T.s(key));
        b.setAllCaps(false);
        b.setOnClickListener(click);
        // Views land in root in call order; daily moves its tab buttons out again.
        root.addView(b);
        return b;
    }

    private TextView text(String s, int size) {
        TextView t = new TextView(this);
        t.setText(s);
        t.setTextSize(size);
        t.setPadding(0, dp(2), 0, dp(2));
        // The added view is returned so callers can set gravity, typeface or a click handler.
        root.addView(t);
        return t;
    }
}
