/*
 * Fetches a Quran verse with its translation over HTTP and keeps the last result in preferences.
 * fetch builds the request from a verse reference and a language. It parses the JSON reply into
 * four strings: Arabic text, translation, a readable reference and the translation edition name.
 * It stores them under a key made from reference and language. cached returns those four strings
 * only while that key still matches. get is the plain HTTP reader behind fetch, and log writes
 * warnings under the shared tag.
 */
package local.zeki.ezan;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* Spruch des Tages. Er kommt aus einem öffentlichen Koran-Dienst
 * und braucht deshalb Internet. */
final class Daily {
    private Daily() {
    }

    /* Der zuletzt gemerkte Spruch, wenn er zur gewünschten Stelle
     * und Übersetzung passt. */
    static String[] cached(Context c, String ref, String lang) {
        SharedPreferences p = Ezan.prefs(c);
        // The key joins reference and language with a bar, so "2:255|de" matches only that exact
        // pair. Any other pair returns null, and the caller must fetch.
        if (!(ref + "|" + lang).equals(p.getString("verseKey", ""))) return null;
        try {
            // A stored array with fewer than four entries, or text that is not JSON, ends in the
            // catch and counts as no cache.
            JSONArray a = new JSONArray(p.getString("verse", "[]"));
            return new String[]{a.getString(0), a.getString(1),
                    a.getString(2), a.getString(3)};
        } catch (Exception e) {
            return null;
        }
    }

    /* Holt arabischen Text und Übersetzung von alquran.cloud. */
    static String[] fetch(Context c, String ref, String lang) throws IOException {
        int i = Languages.index(lang);
        // An unknown language falls back to the English edition. An empty edition asks for the
        // Arabic text alone, so data then holds one entry.
        String ed = i < 0 ? "en.sahih" : Languages.ALL[i][2];
        String body = get("https://api.alquran.cloud/v1/ayah/" + ref
                + "/editions/quran-uthmani" + (ed.isEmpty() ? "" : "," + ed));
        try {
            JSONArray data = new JSONObject(body).getJSONArray("data");
            JSONObject ar = data.getJSONObject(0);
            // When only the Arabic edition comes back, the translation and edition name become
            // empty strings.
            JSONObject tr = data.length() > 1 ? data.getJSONObject(1) : null;
            String reference = ar.getJSONObject("surah").optString("englishName")
                    + " " + ref;
            String[] v = {ar.getString("text"), tr == null ? "" : tr.getString("text"),
                    reference, tr == null ? "" : tr.getJSONObject("edition")
                    .optString("englishName")};
            JSONArray store = new JSONArray();
            for (String s : v) store.put(s);
            // The cache is written only after all four values have parsed, so a malformed reply
            // never replaces the previous entry.
            Ezan.prefs(c).edit().putString("verseKey", ref + "|" + lang)
                    .putString("verse", store.toString()).apply();
            return v;
        } catch (JSONException e) {
            throw new IOException("Unerwartete Antwort", e);
        }
    }

    /* Einfacher GET, Antwort höchstens 2 MB. */
    static String get(String url) throws IOException {
        HttpURLConnection h = (HttpURLConnection) new URL(url).openConnection();
        h.setConnectTimeout(15_000);
        h.setReadTimeout(20_000);
        h.setUseCaches(false);
        h.setRequestProperty("Accept", "application/json");
        try {
            // Any status other than 200 becomes an IOException. The finally block still
            // disconnects.
            if (h.getResponseCode() != 200) throw new IOException("HTTP " + h.getResponseCode());
            try (InputStream in = h.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] b = new byte[16384];
                // The size check runs after each chunk, so reading stops with an IOException as
                // soon as more than 2 097 152 bytes have been collected.
                for (int n; (n = in.read(b)) > 0; ) {
                    out.write(b, 0, n);
                    if (out.size() > 2 * 1024 * 1024) throw new IOException("Antwort zu groß");
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            h.disconnect();
        }
    }

    static void log(String what, Exception e) {
        Log.w(Ezan.TAG, what + ": " + e);
    }
}
