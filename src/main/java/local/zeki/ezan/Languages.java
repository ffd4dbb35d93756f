/*
 * Lists the languages offered for verses, each row giving a code, a label in that language's own
 * script and a translation identifier. index finds a code's row, current chooses the active code
 * from a stored preference or the device locale, and name turns a code into its label. Every
 * lookup goes through index, so a code counts as supported only if it appears exactly in the first
 * column of ALL.
 */
package local.zeki.ezan;

import android.content.Context;

import java.util.Locale;

/**
 * The languages the app can show verses in. Labels are written in the
 * language's own script, so they work in any UI language; the third field is
 * the translation identifier, or empty for Arabic.
 */
final class Languages {
    /**
     * Private so the class can only be used through its static members.
     */
    private Languages() {}

    /** {code, label, translation or ""} */
    static final String[][] ALL = {
            {"ar", "العربية", ""},
            {"de", "Deutsch", "de.bubenheim"},
            {"tr", "Türkçe", "tr.diyanet"},
            {"en", "English", "en.sahih"},
            {"sq", "Shqip", "sq.ahmeti"},
            {"am", "አማርኛ", "am.sadiq"},
            {"az", "Azərbaycan", "az.mammadaliyev"},
            {"ber", "Tamaziɣt", "ber.mensur"},
            {"bn", "বাংলা", "bn.bengali"},
            {"bs", "Bosanski", "bs.korkut"},
            {"bg", "Български", "bg.theophanov"},
            {"zh", "中文", "zh.jian"},
            {"dv", "ދިވެހި", "dv.divehi"},
            {"fa", "فارسی", "fa.fooladvand"},
            {"fr", "Français", "fr.hamidullah"},
            {"ha", "Hausa", "ha.gumi"},
            {"hi", "हिन्दी", "hi.hindi"},
            {"id", "Bahasa Indonesia", "id.indonesian"},
            {"it", "Italiano", "it.piccardo"},
            {"ja", "日本語", "ja.japanese"},
            {"ko", "한국어", "ko.korean"},
            {"ku", "Kurdî", "ku.asan"},
            {"ml", "മലയാളം", "ml.abdulhameed"},
            {"ms", "Bahasa Melayu", "ms.basmeih"},
            {"my", "မြန်မာ", "my.ghazi"},
            {"nl", "Nederlands", "nl.siregar"},
            {"no", "Norsk", "no.berg"},
            {"ps", "پښتو", "ps.abdulwali"},
            {"pl", "Polski", "pl.bielawskiego"},
            {"pt", "Português", "pt.elhayek"},
            {"ro", "Română", "ro.grigore"},
            {"ru", "Русский", "ru.kuliev"},
            {"ce", "Нохчийн", "ce.magomedov"},
            {"sd", "سنڌي", "sd.amroti"},
            {"si", "සිංහල", "si.naseemismail"},
            {"so", "Soomaali", "so.abduh"},
            {"es", "Español", "es.cortes"},
            {"sw", "Kiswahili", "sw.barwani"},
            {"sv", "Svenska", "sv.bernstrom"},
            {"tg", "Тоҷикӣ", "tg.ayati"},
            {"ta", "தமிழ்", "ta.tamil"},
            {"tt", "Татарча", "tt.nugman"},
            {"th", "ไทย", "th.thai"},
            {"cs", "Čeština", "cs.hrbek"},
            {"ug", "ئۇيغۇرچە", "ug.saleh"},
            {"ur", "اردو", "ur.jalandhry"},
            {"uz", "Oʻzbek", "uz.sodik"},
    };

    /**
     * Linear, case-sensitive search over the first column that returns the row index, or -1 for
     * any code that is not listed, including null.
     */
    static int index(String code) {
        for (int i = 0; i < ALL.length; i++) if (ALL[i][0].equals(code)) return i;
        return -1;
    }

    /** An explicit choice if there is one, otherwise the default locale's language, otherwise English. */
    static String current(Context c) {
        // A stored choice wins only while it is still listed; an unknown value is ignored rather
        // than returned.
        String explicit = Ezan.prefs(c).getString("verseLang", null);
        if (explicit != null && index(explicit) >= 0) return explicit;
        // The platform may report Indonesian under the legacy code "in", and Norwegian as "nb" or
        // "nn", while the table lists "id" and "no"; so a device set to nb_NO ends up with "no".
        String lang = Locale.getDefault().getLanguage();
        // map legacy and variant locale codes onto the listed ones
        if (lang.equals("in")) lang = "id"; // Indonesian
        if (lang.equals("nb") || lang.equals("nn")) lang = "no"; // Norwegian
        // Any locale language missing from the table, such as "fi", falls back to English.
        return index(lang) >= 0 ? lang : "en";
    }

    /** The language's name in its own script, or the code itself if it is not listed. */
    static String name(String code) {
        // Unknown codes are returned unchanged, so a caller always has some text to show.
        int i = index(code);
        return i < 0 ? code : ALL[i][1];
    }
}
