/*
 * Manages optional downloaded prayer-call voices next to the built-in call. The "voices"
 * preference decides whether schedule queues VoiceJob runs or cancels them and wipes the folder.
 * sync fetches stimmen.json from the base URL at most every 20 hours, uses pick to choose one
 * voice per prayer for today and tomorrow, downloads each file under a name prefixed with its
 * epoch day, and deletes every other file. today and titleToday call pick with today's epoch day,
 * so they land on the same file name sync stored.
 */
package local.zeki.ezan;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Optionale Gebetsrufe: Die Stimmenliste stimmen.json und die
 * Stimmendateien werden von der Basis-URL geladen. Ohne Treffer greift
 * wieder der eingebaute Ezan.
 */
final class Voices {

    private Voices() {
    }

    // any = auch ueber Mobilnetz, wifi = nur im WLAN,
    // fixed = eingebauter Ezan, kein Netz
    static final String WIFI = "wifi";
    /**
     * Every value other than FIXED makes today, schedule and sync treat voices as enabled; only
     * ANY selects a network type other than unmetered.
     */
    static final String ANY = "any";
    static final String FIXED = "fixed";

    /**
     * Upper limit per download, 30 MiB = 31,457,280 bytes; download aborts once the running byte
     * count passes it.
     */
    private static final long MAX_FILE = 30L * 1024 * 1024;
    /**
     * Job ids that schedule uses both when queuing and when cancelling, so they must stay equal
     * across both paths.
     */
    private static final int JOB_PERIODIC = 7;
    private static final int JOB_NOW = 8;

    static String mode(Context context) {
        // Without a stored value the mode is WIFI.
        return Ezan.prefs(context).getString("voices", WIFI);
    }

    static void setMode(Context context, String mode) {
        Ezan.prefs(context).edit().putString("voices", mode).apply();
        // Rescheduling right after the write makes the new mode take effect at once: jobs get
        // cancelled, or requeued with the new network type.
        schedule(context);
    }

    /** Basis-URL des Stimmen-Repos mit abschliessendem Schraegstrich,
        nie null wenn available(). */
    static String baseUrl(Context context) {
        String url = context.getString(R.string.voices_url).trim();
        if (!url.startsWith("https://") || url.contains("DEIN-NAME")) {
            return null;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    static boolean available(Context context) {
        return baseUrl(context) != null;
    }

    /** Lokale Stimmendateien bleiben dauerhaft liegen, nicht im
        (loeschbaren) Cache. */
    static File dir(Context context) {
        return new File(context.getFilesDir(), "stimmen");
    }

    /** Lokale Stimmenliste (stimmen.json) oder null. */
    static JSONObject list(Context context) {
        File file = new File(dir(context), "stimmen.json");
        if (!file.isFile()) {
            return null;
        }
        try {
            // Any read or parse failure yields null, which sync treats like a missing list and
            // answers by fetching a new one.
            return new JSONObject(new String(
                    Files.readAllBytes(file.toPath()),
                    StandardCharsets.UTF_8));
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Deterministische Stimmenwahl pro Gebet: Rotation durch den
     * eingebauten Ruf und den Ordner nach Datum-Offset, ohne Zufall.
     * Bevorzugt wird eine Stimme, deren Muezzin an diesem Tag noch
     * keinen Ruf hatte.
     *
     * @return {file:"",title:...} fuer den eingebauten Ezan
     */
    static JSONObject pick(Context context, JSONObject stimmen, int idx,
            long offset) {
        // A null list still works: options then hold only the built-in call, whose file is empty.
        JSONObject folders = stimmen == null ? null
                : stimmen.optJSONObject("voices");
        Set<String> used = new HashSet<>();
        JSONObject result = null;
        // Walks all prayers in Ezan.PRAYERS order, not only idx, because earlier prayers mark
        // their muezzins as used and so steer the choice for later ones; the same date therefore
        // always gives the same result. If idx is not in PRAYERS, the last prayer's pick is
        // returned.
        for (int gebet : Ezan.PRAYERS) {
            List<JSONObject> options = new ArrayList<>();
            String[] collection = Ezan.collection(context, gebet);
            // The built-in call enters as option 0 only when the prayer has a collection; its
            // empty file tells callers to play the built-in sound.
            if (collection.length > 0) {
                try {
                    options.add(new JSONObject()
                            .put("file", "")
                            .put("title", Ezan.muezzin(collection[0])));
                } catch (JSONException ex) {
                    // put mit String wirft nie
                }
            }
            JSONArray folder = folders == null ? null
                    : folders.optJSONArray(Ezan.FOLDERS[gebet]);
            for (int f = 0; folder != null && f < folder.length(); f++) {
                JSONObject item = folder.optJSONObject(f);
                // nur einfache mp3-Dateinamen zulassen
                if (item != null && item.optString("file").matches(
                        "[a-z0-9-]+\\.mp3")) {
                    options.add(item);
                }
            }
            // Rotation starts at offset modulo the option count. Example: three options (built-in,
            // a.mp3, b.mp3) and offset 19000 give 19000 % 3 = 1, so a.mp3 is tried first, then
            // b.mp3, then the built-in call. The first candidate whose muezzin is unused wins; if
            // all are used, the first candidate tried stays. With no options the result is null.
            result = null;
            for (int i = 0; i < options.size(); i++) {
                JSONObject option = options.get((int) ((offset + i)
                        % options.size()));
                if (result == null) {
                    result = option;
                }
                if (!used.contains(muezzin(option))) {
                    result = option;
                    break;
                }
            }
            if (result != null) {
                used.add(muezzin(result));
            }
            if (gebet == idx) {
                return result;
            }
        }
        return result;
    }

    private static String muezzin(JSONObject voice) {
        // The muezzin is the title part before " - "; a title without that separator counts as a
        // whole.
        return voice.optString("title").split(" - ")[0];
    }

    // Dateiname enthaelt den Tag
    private static File file(Context context, long offset, JSONObject voice) {
        // The epoch-day prefix, e.g. "19000-a.mp3", lets cleanup parse the day back from the name
        // and keeps today's and tomorrow's copies of the same voice apart.
        return new File(dir(context),
                offset + "-" + voice.optString("file"));
    }

    /**
     * Gewaehlte Stimme nur, wenn sie HEUTE tatsaechlich lokal liegt.
     */
    static File today(Context context, int idx) {
        if (FIXED.equals(mode(context))
                || !available(context)) {
            return null;
        }
        long offset = LocalDate.now().toEpochDay();
        JSONObject voice = pick(context, list(context), idx, offset);
        // A null pick or an empty file name means the built-in call, so no local file is returned.
        if (voice == null || voice.optString("file").isEmpty()) {
            return null;
        }
        File file = file(context, offset, voice);
        // Only an already finished download counts; a running one still sits under its .part name.
        return file.isFile() ? file : null;
    }

    /**
     * Tagestitel: liegt eine Stimme fuer heute bereit, zaehlt deren
     * Muezzin, sonst der eingebaute Muezzin.
     */
    static String titleToday(Context context, int idx) {
        if (today(context, idx) != null) {
            // Repeats the pick that today made with the same list and date, so this title belongs
            // to the file found there.
            JSONObject voice = pick(context, list(context), idx,
                    LocalDate.now().toEpochDay());
            if (voice != null) {
                return muezzin(voice);
            }
        }
        // Falls back to the built-in muezzin of the first collection entry, or an empty string
        // when the collection is empty.
        String[] collection = Ezan.collection(context, idx);
        if (collection.length == 0) {
            return "";
        }
        return Ezan.muezzin(collection[0]);
    }

    /**
     * Plant den periodischen und einen sofortigen Stimmenabgleich oder
     * bricht beide ab und raeumt alle Stimmen weg.
     */
    static void schedule(Context context) {
        JobScheduler scheduler = context.getSystemService(
                JobScheduler.class);
        if (FIXED.equals(mode(context))
                || !available(context)) {
            // When voices are off or no URL is usable, both jobs are cancelled and the whole
            // folder, including the list, is deleted off the calling thread.
            scheduler.cancel(JOB_PERIODIC);
            scheduler.cancel(JOB_NOW);
            new Thread(() -> {
                cleanup(context, Long.MAX_VALUE);
            }).start();
            return;
        }
        int network = ANY.equals(mode(context))
                ? JobInfo.NETWORK_TYPE_ANY : JobInfo.NETWORK_TYPE_UNMETERED;
        ComponentName comp = new ComponentName(
                context, VoiceJob.class);
        // JobScheduler.schedule replaces a job with the same id, so the periodic job is only
        // rebuilt when it is absent or its network type differs; otherwise its timer would restart
        // on every call.
        JobInfo existing = scheduler.getPendingJob(JOB_PERIODIC);
        // Periodic neu setzen nur bei Aenderung
        if (existing == null || existing.getNetworkType() != network) {
            // alle 6 Std
            scheduler.schedule(new JobInfo.Builder(JOB_PERIODIC, comp)
                    .setRequiredNetworkType(network)
                    .setPeriodic(6 * 60 * 60 * 1000L)
                    .setPersisted(true)
                    .build());
        }
        // Einmaliger Sofortlauf ohne Deadline
        scheduler.schedule(new JobInfo.Builder(JOB_NOW, comp)
                .setRequiredNetworkType(network)
                .build());
    }

    /**
     * Laedt die Stimmen fuer heute und morgen und loescht alle anderen
     * Dateien. Ganze Synchronisation gesperrt: zwei Downloads desselben
     * Tagesdateinamens wuerden sich die .part-Datei teilen.
     */
    static synchronized void sync(Context context) {
        String base = baseUrl(context);
        if (base == null
                || FIXED.equals(mode(context))) {
            // Mode FIXED or no URL also wipes everything here, covering a job that was already
            // running when the mode changed.
            cleanup(context, Long.MAX_VALUE);
            return;
        }
        long since = LocalDate.now().toEpochDay();
        // Removes files from days before today and any .part leftovers from failed runs before new
        // downloads start.
        cleanup(context, since);
        File folder = dir(context);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return;
        }
        // Liste hoechstens alle 20 Stunden neu holen
        JSONObject stimmen = list(context);
        File listFile = new File(folder, "stimmen.json");
        // A missing file has lastModified 0, but that case is already caught by stimmen being
        // null.
        if (stimmen == null
                || System.currentTimeMillis() - listFile.lastModified()
                > 20 * 60 * 60 * 1000L) {
            try {
                String raw = Daily.get(base + "stimmen.json");
                // nur schreiben, was als JSON lesbar ist
                new JSONObject(raw);
                Files.write(listFile.toPath(), raw.getBytes(
                        StandardCharsets.UTF_8));
                stimmen = list(context);
            } catch (Exception ex) {
                Daily.log("Stimmenliste", ex);
            }
        }
        if (stimmen == null) {
            return;
        }
        Set<String> keep = new HashSet<>();
        keep.add("stimmen.json");
        // Covers today and tomorrow, so tomorrow's voices are already local when the day changes.
        for (long offset = since; offset <= since + 1; offset++) {
            for (int idx : Ezan.PRAYERS) {
                // Prayers where Ezan.onSelf is false or Ezan.recording is non-empty get no
                // download, and their files are not kept, so the final pass deletes them.
                if (!Ezan.onSelf(context, idx)
                        || !Ezan.recording(context, idx).isEmpty()) {
                    continue;
                }
                JSONObject voice = pick(context, stimmen, idx, offset);
                if (voice == null || voice.optString("file").isEmpty()) {
                    continue;
                }
                File file = file(context, offset, voice);
                // The name goes into keep before the existence check, so files already present
                // survive the deletion pass.
                keep.add(file.getName());
                if (file.isFile()) {
                    continue;
                }
                try {
                    // A failed download only gets logged; the other prayers still load, and the
                    // next run tries again because the target file is still missing.
                    download(base + voice.optString("file"), file,
                            voice.optLong("size", -1),
                            voice.optString("sha256"));
                } catch (Exception ex) {
                    Daily.log("Stimme " + voice.optString("file"), ex);
                }
            }
        }
        File[] files = folder.listFiles();
        // Deletes every name not in keep, including voices from days other than today and tomorrow
        // and files of voices no longer picked.
        for (int i = 0; files != null && i < files.length; i++) {
            if (!keep.contains(files[i].getName())
                    && files[i].delete()) {
                Log.i("ZekiEzan", "Gelöscht: " + files[i].getName());
            }
        }
    }

    // Groesse und SHA-256 aus der Stimmenliste werden geprueft, sofern
    // angegeben.
    private static void download(String link, File target, long size,
            String sha256) throws Exception {
        // Writing into target.part and renaming only after checks means today never sees a
        // half-written or unchecked file. A .part left behind by a thrown exception is deleted by
        // cleanup, which removes every .part name.
        File temp = new File(target.getPath() + ".part");
        HttpURLConnection con = (HttpURLConnection)
                new URL(link).openConnection();
        con.setConnectTimeout(15000);
        con.setReadTimeout(30000);
        // HTTP-Cache umgehen
        con.setUseCaches(false);
        MessageDigest digest =
                MessageDigest.getInstance("SHA-256");
        long total = 0;
        try {
            if (con.getResponseCode() != 200) {
                throw new IOException("HTTP " + con.getResponseCode());
            }
            try (InputStream in = con.getInputStream();
                    OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[65536];
                int read;
                // Size and hash are computed over exactly the bytes written, so the checks below
                // match the file contents.
                while ((read = in.read(buffer)) > 0) {
                    total += read;
                    if (total > MAX_FILE) {
                        throw new IOException("Datei zu groß");
                    }
                    digest.update(buffer, 0, read);
                    out.write(buffer, 0, read);
                }
            }
        } finally {
            con.disconnect();
        }
        // A size of -1 or an empty sha256 skips that check; the hash comparison ignores case
        // against lowercase hex.
        if ((size >= 0 && total != size)
                || (!sha256.isEmpty() && !sha256.equalsIgnoreCase(
                hex(digest.digest())))) {
            temp.delete();
            throw new IOException("Prüfsumme stimmt nicht");
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new IOException("Speichern fehlgeschlagen");
        }
        Log.i("ZekiEzan", "Stimme geladen: " + target.getName());
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Each byte becomes exactly two lowercase hex digits; Formatter prints a negative byte
            // as its unsigned value, so 32 bytes of SHA-256 give 64 characters.
            builder.append(String.format(Locale.ROOT, "%02x", b));
        }
        return builder.toString();
    }

    /**
     * Alte Dateien vor since (Dateiname traegt den Tag) plus halbe
     * Downloads. since = Long.MAX_VALUE raeumt alles, auch die
     * Stimmenliste.
     */
    static void cleanup(Context context, long since) {
        File[] files = dir(context).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            String name = files[i].getName();
            if (name.equals("stimmen.json")) {
                // The list is only deleted with since = Long.MAX_VALUE; regular calls keep it.
                if (since == Long.MAX_VALUE) {
                    files[i].delete();
                }
                continue;
            }
            long offset;
            try {
                // The day is the text before the first '-'. A name without '-' gives substring(0,
                // 0), an empty string that fails to parse, and offset -1 then deletes the file.
                // Example: "19000-a.mp3" with since 19001 is deleted, with since 19000 it is kept.
                offset = Long.parseLong(name.substring(0,
                        Math.max(name.indexOf('-'), 0)));
            } catch (NumberFormatException ex) {
                offset = -1;
            }
            if (name.endsWith(".part") || offset < since) {
                files[i].delete();
            }
        }
    }
}
