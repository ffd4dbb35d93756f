/* The daily content on the main screen: name, verse, hadith, holy days, first name, weather. */
package local.zeki.ezan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DailyTabsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Computed the same way daily() does, so the test and the screen agree on today's name.
     */
    private final long day = LocalDate.now().toEpochDay();
    private final String[] name = Names.ALL[Names.ofDay(day)];

    private Activity open() throws InterruptedException {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the fetches started by the first show time to answer and rebuild the screen.
        Screen.settle(1500);
        return a;
    }

    @Test
    public void nameOfTheDayWithItsVerseFromTheStub() throws Exception {
        Activity a = open();
        List<String> texts = Screen.texts(a);
        assertTrue(texts.contains(name[0]));
        // name[4] is index 2 + T.lang(), the meaning the screen shows for the language the test
        // runs in.
        assertTrue(texts.contains(name[1] + " – " + name[4]));
        String[] verse = Daily.cached(app, name[5], "en");
        assertTrue(texts.contains(verse[0]));
        assertTrue(texts.contains(verse[1]));
        // The source line of the verse ends with its reference.
        assertTrue(verse[2].endsWith(" " + name[5]));
    }

    @Test
    public void verseOfflineRetriesOnTapAndTheLanguageIsChosen() throws Exception {
        // The stub has no German translation, so the fetch fails as it does offline.
        Ezan.prefs(app).edit().putString("verseLang", "de").apply();
        // Switched to English after the German fetch has failed, so the retry tap fetches English,
        // which the stub has.
        Activity a = open();
        Ezan.prefs(app).edit().putString("verseLang", "en").apply();
        Screen.settle(300);
        assertTrue(Screen.texts(a).contains(T.s("verse_offline")));
        // The tap clears the failure, and the rebuild starts a new fetch.
        Screen.click(a, T.s("verse_offline"));
        Screen.settle(1500);
        assertTrue(Screen.texts(a).contains(Daily.cached(app, name[5], "en")[1]));
        Screen.click(a, T.s("verse_lang"));
        shadowOf(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView())
                .performItemClick(Languages.index("tr"));
        Screen.settle(1500);
        assertEquals("tr", Languages.current(app));
        assertTrue(Screen.texts(a).contains(Daily.cached(app, name[5], "tr")[1]));
    }

    @Test
    public void hadithOfTheName() throws Exception {
        Activity a = open();
        Screen.click(a, T.s("tab_hadith"));
        int h = Hadith.OF_NAME[Names.ofDay(day)];
        List<String> texts = Screen.texts(a);
        assertTrue(texts.contains(Hadith.EN[h]));
        assertTrue(texts.contains(T.s("h_en")));
        assertTrue(texts.contains(T.f("h_src", Hadith.NR[h])));
        // The Java literal "\\" is a single backslash; no Turkish hadith may contain one.
        for (String t : Hadith.TR) assertFalse(t, t.contains("\\"));
    }

    @Test
    public void holyDaysAhead() throws Exception {
        Activity a = open();
        Screen.click(a, T.s("tab_days"));
        Holidays.Entry next = Holidays.upcoming(LocalDate.now(), 1).get(0);
        // NAMES[rule][2] is the name for the test language. The entry's text starts with that name
        // and a line break, as daily builds it.
        String when = Screen.view(a, Holidays.NAMES[next.rule][2] + "\n").getText().toString();
        long in = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), next.from);
        // The same day-count rule as daily: zero or less is today, 1 is tomorrow, otherwise
        // "d_in".
        assertTrue(when, when.endsWith(in <= 0 ? T.s("d_today") : in == 1 ? T.s("d_tomorrow") : T.f("d_in", in)));
        assertTrue(Screen.texts(a).contains(T.s("d_note")));
    }

    @Test
    public void firstNameOfTheDay() throws Exception {
        Activity a = open();
        Screen.click(a, T.s("tab_fname"));
        String[] f = FirstNames.ALL[FirstNames.ofDay(day)];
        assertTrue(Screen.texts(a).contains(f[0] + "  " + f[1]));
        // f[5] is f[3 + T.lang()] for the test language.
        assertTrue(Screen.texts(a).contains(T.s(f[2].equals("m") ? "fn_m" : "fn_w") + " – " + f[5]));
    }

    @Test
    public void weatherFromTheStubAndItsSwitch() throws Exception {
        Activity a = open();
        String[] w = Weather.cached(app, true);
        // Weather is built first, so its line is the first text on screen.
        String top = Screen.texts(a).get(0);
        assertTrue(top, top.startsWith(w[0] + " " + w[1] + "°") && top.endsWith(Weather.text(Integer.parseInt(w[5]))));
        // With the switch off, weather() returns early and the weather line is gone from the top.
        Screen.click(a, T.s("wx"));
        assertFalse(Weather.enabled(app));
        assertFalse(Screen.texts(a).get(0).startsWith(w[0]));
    }
}
