/* The verse, the weather and the voice download, each through its stub server. */
package local.zeki.ezan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import java.io.File;
import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test calls the fetching code against the stub servers named in the file comment, so the
 * stubs must be running.
 */
@RunWith(RobolectricTestRunner.class)
public class StubsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void verseComesWithItsTranslationAndIsCached() throws Exception {
        // The result holds the Arabic text, the translation, the surah name with its reference,
        // and the translation id, and it is also stored for cached.
        String[] v = Daily.fetch(app, "2:163", "tr");
        assertTrue(v[0].codePointAt(0) >= 0x600); // Arabic
        assertFalse(v[1].isEmpty());
        assertEquals("Al-Baqarah 2:163", v[2]);
        assertEquals("tr.diyanet", v[3]);
        assertEquals(v[1], Daily.cached(app, "2:163", "tr")[1]);
    }

    @Test
    public void weatherForThePlace() throws Exception {
        String[] w = Weather.fetch(app);
        // The fields are: w[1] the current temperature, w[2] the high, w[3] the low, and w[5] a
        // code that text turns into a description.
        int now = Integer.parseInt(w[1]), high = Integer.parseInt(w[2]), low = Integer.parseInt(w[3]);
        assertTrue(low <= now && now <= high);
        assertFalse(Weather.text(Integer.parseInt(w[5])).isEmpty());
        // fetch also stores the result, and it must count as fresh straight away.
        assertEquals(w[0], Weather.cached(app, true)[0]);
    }

    @Test
    public void voiceJobStoresTodaysAndTomorrowsVoicesForTheAdhan() throws Exception {
        // onStartJob runs with null parameters. The loop below waits up to ten seconds for two
        // files, then half a second more for the rest.
        Robolectric.buildService(VoiceJob.class).create().get().onStartJob(null);
        long today = LocalDate.now().toEpochDay();
        File list = new File(Voices.dir(app), "stimmen.json");
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && Voices.dir(app).list() != null && Voices.dir(app).list().length < 2; )
            Thread.sleep(100);
        Thread.sleep(500);
        assertTrue(list.isFile());
        int stored = 0;
        for (long day = today; day <= today + 1; day++)
            for (int p : Ezan.PRAYERS) {
                JSONObject pick = Voices.pick(app, Voices.list(app), p, day);
                // The built-in voice has an empty file name and nothing stored, so it is skipped.
                if (pick.optString("file").isEmpty()) continue;
                File voice = new File(Voices.dir(app), day + "-" + pick.optString("file"));
                assertTrue(voice.getName(), voice.isFile());
                assertEquals(pick.optLong("size"), voice.length());
                stored++;
                // For today, source must give the URI of the stored file.
                if (day == today) assertEquals(Uri.fromFile(voice).toString(), Ezan.source(app, p, false));
            }
        // with one voice beside the built-in one, either today or tomorrow gets all five
        assertEquals(5, stored);
        // After the job, there must be a title for today's dawn voice.
        assertNotNull(Voices.titleToday(app, 0));
    }
}
