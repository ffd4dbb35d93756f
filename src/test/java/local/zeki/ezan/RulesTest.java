/* The rules under the jobs: times, the next adhan, holy days, voice choice and checks, caches,
 * languages and texts. */
package local.zeki.ezan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs under Robolectric, which supplies the Application whose preferences and files the tested
 * methods read and write.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * JUnit builds a new instance of this class for each test method, so each test fetches the
     * application again.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the default locale from before any test changes it, so that restoreLocale can put it
     * back.
     */
    private final Locale locale = Locale.getDefault();

    /**
     * Two tests change the process-wide default locale, and later tests that format text would
     * otherwise run under it.
     */
    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * Allows two minutes either way. An expected 296 passes with 298 and fails with 299, and the
     * message shows both values.
     */
    private static void near(int expected, int actual) {
        assertTrue(expected + " vs " + actual, Math.abs(expected - actual) <= 2);
    }

    @Test
    public void timesAtTheEquatorOnTheEquinoxAndPerMethod() {
        // Sun at the zenith at noon (12:07.5 UTC on lon 0), 45° for Asr three hours later,
        // 18° and 17° below the horizon 7.2 and 7.13 hours from noon.
        int[] mwl = Times.compute(0, 0, "mwl", 1, 2024, 3, 20, 0);
        // These are minutes after midnight at UTC+0, in the order dawn, sunrise, noon, Asr,
        // sunset, night. For example, dawn is 727.5 − 7.2·60 = 295.5, rounded to 296, and night is
        // 727.5 + 7.13·60 ≈ 1155.
        int[] expected = {296, 364, 728, 907, 1091, 1155};
        for (int i = 0; i < 6; i++) near(expected[i], mwl[i]);
        // Diyanet: the same angles, with its fixed minutes on sunrise, noon, Asr and sunset.
        int[] diyanet = Times.compute(0, 0, "diyanet", 1, 2024, 3, 20, 0);
        // The expected array is built from the mwl result, so the check holds whatever rounding
        // mwl uses. A sunrise near 364 must become one near 357, and dawn and night must stay
        // unchanged.
        assertArrayEquals(new int[]{mwl[0], mwl[1] - 7, mwl[2] + 5, mwl[3] + 4, mwl[4] + 7, mwl[5]}, diyanet);
        // At UTC+3 the makkah method is checked only for its night time, which must come exactly
        // 90 minutes after sunset.
        int[] makkah = Times.compute(21.42, 39.83, "makkah", 1, 2024, 3, 20, 3);
        assertEquals(makkah[4] + 90, makkah[5]);
        // A smaller dawn angle gives a later dawn; the time zone moves every time.
        assertTrue(Times.compute(0, 0, "isna", 1, 2024, 3, 20, 0)[0] > mwl[0]);
        // The same place and date at zone 1 must move noon by exactly 60 minutes, so the last
        // argument is the zone in hours.
        assertEquals(mwl[2] + 60, Times.compute(0, 0, "mwl", 1, 2024, 3, 20, 1)[2]);
    }

    @Test
    public void polarNightHasNoTimesAndShortSummerNightsClampDawn() {
        // At latitude 78.2° near the December solstice the sun stays below the horizon all day,
        // and compute must return null instead of an array.
        assertNull(Times.compute(78.2, 15.6, "diyanet", 1, 2024, 12, 21, 1));
        // At 51° in June the sun never sinks 18° below the horizon: dawn comes from the night
        // portion, 18/60 of the night before sunrise.
        int[] june = Times.compute(51.34, 6.59, "mwl", 1, 2024, 6, 21, 2);
        // This is the night length from sunset to the next sunrise, with tomorrow's sunrise taken
        // as today's plus 1440. For example, sunrise 317 and sunset 1312 give 317 + 1440 − 1312 =
        // 445.
        int night = june[1] + 1440 - june[4];
        // Integer division truncates. With a night of 445, 445·18/60 = 8010/60 = 133, so dawn must
        // lie within two minutes of 317 − 133 = 184.
        near(june[1] - night * 18 / 60, june[0]);
    }

    @Test
    public void nextSkipsSunriseAndSwitchedOffPrayersAndRollsOverToTomorrow() {
        LocalDate day = LocalDate.of(2024, 3, 20);
        int[] t = Ezan.times(app, day);
        long fajr = Ezan.at(day, t[0]);
        // Starting at the very moment of dawn, next returns index 2 with noon's time. Dawn at that
        // instant is not counted, and sunrise, index 1, is passed over.
        assertArrayEquals(new long[]{2, Ezan.at(day, t[2])}, Ezan.next(app, fajr, true));
        // The switch "on2" turns off noon. With the flag true, next moves on to Asr, index 3. With
        // the flag false, the switch is ignored and noon comes back.
        Ezan.prefs(app).edit().putBoolean("on2", false).apply();
        assertEquals(3, Ezan.next(app, fajr, true)[0]);
        assertEquals(2, Ezan.next(app, fajr, false)[0]);
        // From the night prayer no time is left today, so next rolls over to tomorrow's dawn. That
        // time is computed from tomorrow's own times.
        long[] tomorrow = Ezan.next(app, Ezan.at(day, t[5]), true);
        assertArrayEquals(new long[]{0, Ezan.at(day.plusDays(1), Ezan.times(app, day.plusDays(1))[0])}, tomorrow);
        // With "on" set to false and the flag true, next returns null.
        Ezan.prefs(app).edit().putBoolean("on", false).apply();
        assertNull(Ezan.next(app, fajr, true));
    }

    @Test
    public void hijriDatesAndTheComingHolyDays() {
        // 1 Muharram 1446 is 7 July 2024. hijriYear changes from 1445 to 1446 on exactly that day,
        // which the test checks on both sides.
        assertEquals(LocalDate.of(2024, 7, 7), Holidays.toDate(1446, 1, 1));
        assertEquals(1446, Holidays.hijriYear(LocalDate.of(2024, 7, 7)));
        assertEquals(1445, Holidays.hijriYear(LocalDate.of(2024, 7, 6)));

        // The second day of Eid al-Fitr 1445: the running feast comes first, the nights of
        // Ramadan that ended are gone.
        List<Holidays.Entry> april = Holidays.upcoming(LocalDate.of(2024, 4, 11), 30);
        // Rule 8 runs from April 10 to April 12. It is still listed on April 11 because its end
        // has not passed, and as the entry already running it comes first.
        assertEquals(8, april.get(0).rule);
        assertEquals(LocalDate.of(2024, 4, 10), april.get(0).from);
        assertEquals(LocalDate.of(2024, 4, 12), april.get(0).to);
        // The entries must be sorted by start date, and none may end before the given day.
        for (int i = 1; i < april.size(); i++) {
            assertFalse(april.get(i).from.isBefore(april.get(i - 1).from));
            assertFalse(april.get(i).to.isBefore(LocalDate.of(2024, 4, 11)));
        }
        for (Holidays.Entry e : april) {
            // For a RULES row whose column 4 is 1, the entry must last a single day.
            if (rule(e)[4] == 1) assertEquals(e.from, e.to);
            // For a row whose column 2 is 0, the start must be the day before a Friday, that is, a
            // Thursday.
            if (rule(e)[2] == 0) assertEquals(DayOfWeek.FRIDAY, e.from.plusDays(1).getDayOfWeek());
        }
        // After Eid al-Adha the list goes on into the next Hijri year.
        List<Holidays.Entry> july = Holidays.upcoming(LocalDate.of(2024, 7, 1), 2);
        // With 2 as the second argument, exactly two entries come back. The first is rule 0 on 1
        // Muharram 1446.
        assertEquals(2, july.size());
        assertEquals(0, july.get(0).rule);
        assertEquals(LocalDate.of(2024, 7, 7), july.get(0).from);
    }

    private static int[] rule(Holidays.Entry e) {
        // An entry's rule field is an index into the RULES table.
        return Holidays.RULES[e.rule];
    }

    private static JSONObject voice(String file, String title) throws Exception {
        // Builds a voice entry with only a file name and a title. Some tests add size and sha256
        // to it afterwards.
        return new JSONObject().put("file", file).put("title", title);
    }

    @Test
    public void voicePickRotatesByDayWithoutAMuezzinTwice() throws Exception {
        JSONObject list = new JSONObject().put("voices", new JSONObject()
                .put("fajr", new JSONArray().put(voice("a.mp3", "Ali - 1")).put(voice("../x.mp3", "Evil")))
                .put("dhuhr", new JSONArray().put(voice("b.mp3", "Ali - 2")).put(voice("c.mp3", "Bekir - 1"))));
        // fajr: built-in, a.mp3 (the bad name is left out); dhuhr: built-in, b.mp3, c.mp3
        assertEquals("", Voices.pick(app, list, 0, 4).optString("file"));
        // Fajr has two choices and dhuhr has three. The expected picks match the index day mod
        // choices: day 4 gives fajr index 0, the built-in voice with an empty file name, day 5
        // gives index 1, and day 4 gives dhuhr index 1.
        assertEquals("a.mp3", Voices.pick(app, list, 0, 5).optString("file"));
        assertEquals("b.mp3", Voices.pick(app, list, 2, 4).optString("file"));
        // Day 1 would give Ali to dhuhr too, so Bekir comes next.
        assertEquals("a.mp3", Voices.pick(app, list, 0, 1).optString("file"));
        // On day 1, index 1 for dhuhr would be b.mp3, but its title shares the prefix Ali with
        // fajr's pick, so the next choice, c.mp3, is expected.
        assertEquals("c.mp3", Voices.pick(app, list, 2, 1).optString("file"));
    }

    private static String sha256(byte[] b) throws Exception {
        StringBuilder s = new StringBuilder();
        // Formats each digest byte as two lower-case hex digits. %02x keeps the leading zero of
        // bytes below 16, which gives the 64-character form the sha256 field is compared against.
        for (byte x : MessageDigest.getInstance("SHA-256").digest(b)) s.append(String.format("%02x", x));
        return s.toString();
    }

    @Test
    public void syncKeepsOnlyCheckedFilesOfTodayAndTomorrow() throws Exception {
        // The relative path is resolved against the working directory, so the test must run from
        // the project root.
        byte[] asr = Files.readAllBytes(new File("stubs/voices/asr-2.mp3").toPath());
        // Only asr declares a size and a hash that both match its file. Fajr declares size 1, and
        // dhuhr declares the hash of the asr file.
        JSONObject list = new JSONObject().put("voices", new JSONObject()
                .put("fajr", new JSONArray().put(voice("fajr-2.mp3", "F - 2").put("size", 1)))
                .put("dhuhr", new JSONArray().put(voice("dhuhr-2.mp3", "D - 2").put("sha256", sha256(asr))))
                .put("asr", new JSONArray().put(voice("asr-2.mp3", "A - 2")
                        .put("size", asr.length).put("sha256", sha256(asr)))));
        File dir = Voices.dir(app);
        // mkdirs returns false if the directory already exists, so it must be absent when the test
        // starts.
        assertTrue(dir.mkdirs());
        // Voice files are named with the epoch-day number in front, followed by the file name from
        // the list.
        long today = LocalDate.now().toEpochDay();
        Files.write(new File(dir, "stimmen.json").toPath(), list.toString().getBytes());
        // A file from yesterday and an unfinished .part file for today; after sync, neither is
        // expected to remain.
        Files.write(new File(dir, (today - 1) + "-asr-2.mp3").toPath(), asr);
        Files.write(new File(dir, today + "-asr-2.mp3.part").toPath(), asr);

        // Asr's voice is picked on both days, fajr's (wrong size) and dhuhr's (wrong sha256) on one.
        Voices.sync(app);
        // Of the voice files, only today's and tomorrow's asr voices are expected, because fajr
        // and dhuhr fail their checks on the day they are picked. The list file stays.
        assertEquals(Arrays.asList(today + "-asr-2.mp3", (today + 1) + "-asr-2.mp3", "stimmen.json"),
                sorted(dir.list()));

        // Given tomorrow's day number, cleanup removes today's file but keeps tomorrow's file and
        // the list.
        Voices.cleanup(app, today + 1);
        assertEquals(Arrays.asList((today + 1) + "-asr-2.mp3", "stimmen.json"), sorted(dir.list()));
        // Given Long.MAX_VALUE, cleanup also removes stimmen.json, so the directory ends up empty.
        Voices.cleanup(app, Long.MAX_VALUE);
        assertEquals(0, dir.list().length);
    }

    private static List<String> sorted(String[] names) {
        // File.list returns names in no guaranteed order, so they are sorted in place before
        // comparing.
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    @Test
    public void weatherCacheHoldsForThePlaceAndItsAge() {
        long now = System.currentTimeMillis();
        String place = "51.3,6.6|";
        // The stored value is the place key, the save time in milliseconds, then six fields.
        // cached returns those six fields, including the empty fifth one, and the key 51.3,6.6
        // must match the place in effect at that point.
        Ezan.prefs(app).edit().putString("wx", place + now + "|x|5|9|1||3").apply();
        assertArrayEquals(new String[]{"x", "5", "9", "1", "", "3"}, Weather.cached(app, true));
        // Two hours old fails when a fresh value is asked for (true) but is still returned with
        // false.
        Ezan.prefs(app).edit().putString("wx", place + (now - 2 * 3600_000L) + "|x|5|9|1||3").apply();
        assertNull(Weather.cached(app, true));
        assertNotNull(Weather.cached(app, false));
        // A save time an hour in the future also fails the fresh check.
        Ezan.prefs(app).edit().putString("wx", place + (now + 3600_000L) + "|x|5|9|1||3").apply();
        assertNull(Weather.cached(app, true));
        assertNotNull(Weather.cached(app, false));
        // Seven hours old is rejected even with false.
        Ezan.prefs(app).edit().putString("wx", place + (now - 7 * 3600_000L) + "|x|5|9|1||3").apply();
        assertNull(Weather.cached(app, false));
        Ezan.prefs(app).edit().putString("wx", place + now + "|x|5|9|1||3").apply();
        // Changing the place makes a value just saved under the old place key unusable.
        Ezan.setPlace(app, 41.01, 28.98, "Istanbul");
        assertNull(Weather.cached(app, false));
    }

    @Test
    public void verseCacheOnlyForItsReferenceAndLanguage() {
        // The key joins the verse reference and the language with "|". The value is a JSON array
        // of four strings.
        Ezan.prefs(app).edit().putString("verseKey", "2:255|de")
                .putString("verse", "[\"a\",\"b\",\"c\",\"d\"]").apply();
        assertArrayEquals(new String[]{"a", "b", "c", "d"}, Daily.cached(app, "2:255", "de"));
        assertNull(Daily.cached(app, "2:255", "en"));
        assertNull(Daily.cached(app, "2:25", "de"));
        // A three-element array is rejected for the same key.
        Ezan.prefs(app).edit().putString("verse", "[\"a\",\"b\",\"c\"]").apply();
        assertNull(Daily.cached(app, "2:255", "de"));
    }

    @Test
    public void verseLanguageFromChoiceThenLocaleThenEnglish() {
        // The expectations: Norwegian nb maps to the code no, and in, the code older Java keeps
        // for Indonesian, maps to id. Finnish gives en.
        Locale.setDefault(new Locale("nb", "NO"));
        assertEquals("no", Languages.current(app));
        Locale.setDefault(new Locale("in", "ID"));
        assertEquals("id", Languages.current(app));
        Locale.setDefault(new Locale("fi", "FI"));
        assertEquals("en", Languages.current(app));
        // An unknown stored choice, xx, gives English.
        Ezan.prefs(app).edit().putString("verseLang", "xx").apply();
        assertEquals("en", Languages.current(app));
        // A known stored choice takes precedence over the Finnish locale.
        Ezan.prefs(app).edit().putString("verseLang", "tr").apply();
        assertEquals("tr", Languages.current(app));
    }

    @Test
    public void textsFollowTheLocale() {
        Locale.setDefault(Locale.GERMANY);
        // T.f looks up a text by key in the default locale's language and fills in its arguments.
        assertEquals("2 Std. 15 Min.", T.f("hm", 2, 15));
        Locale.setDefault(new Locale("tr", "TR"));
        assertEquals("3 gün sonra", T.f("d_in", 3L));
        assertEquals("Akşam vaktine 5 dk", T.f("next_in", T.prayer(4), T.f("m", 5)));
        Locale.setDefault(Locale.FRANCE);
        // French has no texts of its own, so the English text is expected.
        assertEquals("Time for Isha", T.f("time_for", T.prayer(5)));
        // An index past the six prayers returns the key p6 itself.
        assertEquals("p6", T.prayer(6));
    }
}
