/*
 * Holds every user-facing text of the app in German, Turkish and English under short string keys,
 * and picks one language per lookup from the device's default locale. The static block fills one
 * map when the class loads, and afterwards s, f and prayer only read it. A key with no row comes
 * back as the raw key, so a mistyped key shows up on screen as its id instead of throwing. Entries
 * with printf-style placeholders are filled in by f through String.format.
 */
package local.zeki.ezan;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class T {

    // Deutsch, Türkisch, Englisch
    private static final Map<String, String[]> M = new HashMap<>();
    static {
        // Gebetszeiten
        add("p0", "İmsak", "İmsak", "Fajr");
        // Keys p0 to p5 name the six daily times in the same order as the six values Times.compute
        // returns, and prayer builds these keys from that index; the German and Turkish columns
        // both use the Turkish names.
        add("p1", "Güneş", "Güneş", "Sunrise");
        add("p2", "Öğle", "Öğle", "Dhuhr");
        add("p3", "İkindi", "İkindi", "Asr");
        add("p4", "Akşam", "Akşam", "Maghrib");
        add("p5", "Yatsı", "Yatsı", "Isha");
        // Untertitel
        add("sub0", "Morgengebet", "Sabah namazı", "Dawn prayer");
        // sub0 to sub5 follow the same index order as p0 to p5, so each time name can be paired
        // with its subtitle by number.
        add("sub1", "Sonnenaufgang", "Güneş doğuşu", "Sunrise");
        add("sub2", "Mittagsgebet", "Öğle namazı", "Noon prayer");
        add("sub3", "Nachmittagsgebet", "İkindi namazı", "Afternoon prayer");
        add("sub4", "Abendgebet", "Akşam namazı", "Sunset prayer");
        add("sub5", "Nachtgebet", "Yatsı namazı", "Night prayer");
        // Sonstiges
        add("ezan_of", "%s-Ezan", "%s Ezanı", "%s Adhan");
        add("time_for", "Zeit für %s", "%s vakti", "Time for %s");
        add("stop", "Stopp", "Durdur", "Stop");
        // next_in takes two %s arguments, first a name and then a duration, in the same order in
        // all three languages, even though the Turkish wording reads differently.
        add("next_in", "%s in %s", "%s vaktine %s", "%s in %s");
        // hm and m use %d, so the arguments must be integral values such as Integer or Long, and a
        // double makes String.format throw IllegalFormatConversionException; in German f("hm", 2,
        // 15) gives "2 Std. 15 Min.".
        add("hm", "%d Std. %d Min.", "%d sa %d dk", "%d h %d min");
        add("m", "%d Min.", "%d dk", "%d min");
        add("master", "Ezan einschalten", "Ezanı aç", "Play the adhan");
        add("master_sub", "Zu jeder eingeschalteten Gebetszeit, auch bei gesperrtem Bildschirm", "Açık olan her vakitte, ekran kilitliyken de", "At every enabled prayer time, even when locked");
        add("gps", "Mein Standort", "Konumum", "My location");
        add("search", "Ort suchen", "Yer ara", "Search place");
        add("search_hint", "Stadt, z. B. Krefeld", "Şehir, ör. Krefeld", "City, e.g. Krefeld");
        add("search_none", "Nichts gefunden", "Bulunamadı", "Nothing found");
        add("manual", "Koordinaten eingeben", "Koordinat gir", "Enter coordinates");
        add("lat", "Breite (z. B. 51.33)", "Enlem (ör. 51.33)", "Latitude (e.g. 51.33)");
        add("lon", "Länge (z. B. 6.57)", "Boylam (ör. 6.57)", "Longitude (e.g. 6.57)");
        add("name", "Name (optional)", "Ad (isteğe bağlı)", "Name (optional)");
        add("locating", "Standort wird bestimmt …", "Konum belirleniyor …", "Finding your location …");
        add("no_location", "Kein Standort gefunden. Ist die Standortfunktion an?", "Konum bulunamadı. Konum servisi açık mı?", "No location found. Is location turned on?");
        add("loc_denied", "Ohne Standortfreigabe bitte den Ort suchen.", "Konum izni yok – lütfen yeri arayın.", "Without location access, please search for your place.");
        add("method", "Berechnung", "Hesaplama", "Calculation");
        // Each m_ key is "m_" plus one id from Times.METHODS, so a label can be looked up as
        // s("m_" + id); a method id without a row here would show the raw key.
        add("m_diyanet", "Diyanet (Türkei)", "Diyanet (Türkiye)", "Diyanet (Turkey)");
        add("m_mwl", "Islamische Weltliga", "Dünya İslam Birliği", "Muslim World League");
        add("m_isna", "ISNA (Nordamerika)", "ISNA (Kuzey Amerika)", "ISNA (North America)");
        add("m_egypt", "Ägypten", "Mısır", "Egypt");
        add("m_makkah", "Umm al-Qura (Mekka)", "Ümmül-Kura (Mekke)", "Umm al-Qura (Makkah)");
        add("m_karachi", "Karachi", "Karaçi", "Karachi");
        add("m_france", "Frankreich (UOIF)", "Fransa (UOIF)", "France (UOIF)");
        add("recording", "Aufnahme", "Kayıt", "Recording");
        add("rec_auto", "Stimme des Tages", "Günün sesi", "Voice of the day");
        add("rec_own", "Eigene Datei wählen …", "Kendi dosyamı seç …", "Choose my own file …");
        add("rec_reset", "Zurück zur Sammlung", "Koleksiyona dön", "Back to the collection");
        add("rec_tone", "Nur Hinweiston", "Sadece bildirim sesi", "Notification sound only");
        add("own_file", "Eigene Datei", "Kendi dosyam", "Own file");
        add("fix", "Damit der Ezan pünktlich kommt", "Ezanın vaktinde okunması için", "For the adhan to play on time");
        add("fix_notif", "Benachrichtigungen erlauben", "Bildirimlere izin ver", "Allow notifications");
        add("fix_alarm", "Wecker & Erinnerungen erlauben", "Alarm ve hatırlatıcılara izin ver", "Allow alarms & reminders");
        add("fix_full", "Vollbild beim Ezan erlauben", "Ezan sırasında tam ekrana izin ver", "Allow full screen during adhan");
        add("about", "Info & Datenschutz", "Bilgi ve gizlilik", "About & privacy");
        // One concatenated literal per language, with \n\n marking paragraph breaks; it describes
        // what stays on the device and which network requests are made, so it belongs with any
        // change to those requests.
        add("about_text",
            "Zeki Ezan ruft zu den Gebetszeiten den Ezan und zeigt jeden Tag einen Namen Allahs mit einem Vers.\n\n" +
            "Datenschutz: Keine Werbung, keine Analyse, kein Konto, keine Kennungen. " +
            "Ort, Einstellungen und gewählte Aufnahmen bleiben auf diesem Gerät. Ins Internet geht " +
            "die App nur für drei Dinge: den Vers des Tages (api.alquran.cloud, mit der " +
            "Versnummer und der gewählten Sprache) und – falls eingeschaltet – die Ezan-Stimme " +
            "des Tages (von GitHub) sowie – abschaltbar – das Wetter des Tages (Open-Meteo, " +
            "nur mit den auf etwa 10 km gerundeten Koordinaten deines Orts). Dabei sehen diese " +
            "Dienste wie bei jedem Abruf deine IP-Adresse. Geladene Stimmen werden am Folgetag gelöscht. " +
            "Den Standort fragt die App nur, wenn du „Mein Standort“ tippst, und nur ungefähr. " +
            "Die Ortssuche nutzt den Geocoder deines Telefons (bei den meisten Geräten ein Dienst von Google).\n\n" +
            "Gebetszeiten werden auf dem Gerät berechnet (Methode wählbar, Standard Diyanet). Bitte bei Bedarf mit dem Kalender deiner Moschee vergleichen.\n\n" +
            "Wetterdaten: Open-Meteo.com (CC BY 4.0). Hadise: Sahih al-Buchari (fawazahmed0/hadith-api).",
            "Zeki Ezan namaz vakitlerinde ezan okur ve her gün bir esmâ-i hüsnâ ile bir âyet gösterir.\n\n" +
            "Gizlilik: Reklam yok, analiz yok, hesap yok, kimlik yok. Konum, ayarlar ve seçilen " +
            "kayıtlar bu cihazda kalır. Uygulama internete yalnızca üç şey için bağlanır: " +
            "günün âyeti (api.alquran.cloud, âyet numarası ve seçilen dil ile) ve – açıksa " +
            "– günün ezan sesi (GitHub'dan) ve – kapatılabilir – günün hava durumu " +
            "(Open-Meteo, yalnızca yaklaşık 10 km'ye yuvarlanmış koordinatlarla). Bu hizmetler her istekte " +
            "olduğu gibi IP adresinizi görür. İndirilen sesler ertesi gün silinir. " +
            "Konum sadece „Konumum“a dokunduğunuzda ve yaklaşık olarak sorulur. " +
            "Yer arama, telefonunuzun Geocoder hizmetini kullanır (çoğu cihazda Google hizmeti).\n\n" +
            "Vakitler cihazda hesaplanır (yöntem seçilebilir, varsayılan Diyanet). " +
            "Gerekirse caminizin takvimiyle karşılaştırın.\n\n" +
            "Hava durumu: Open-Meteo.com (CC BY 4.0). Hadisler: Sahîh-i Buhârî (fawazahmed0/hadith-api).",
            "Zeki Ezan plays the adhan at prayer times and shows one of the names of Allah with a verse every day.\n\n" +
            "Privacy: no ads, no analytics, no account, no identifiers. Your place, settings and " +
            "chosen recordings stay on this device. The app only goes online for three things: " +
            "the verse of the day (api.alquran.cloud, with the verse number and chosen language) " +
            "and – if enabled – the adhan voice of the day (from GitHub), plus – can be turned " +
            "off – today's weather (Open-Meteo, only with your place's coordinates rounded to about 10 km). " +
            "As with any request, these services see your IP address. Downloaded voices are " +
            "deleted the next day. Location is only requested when you tap “My location”, and only " +
            "approximately. Place search uses your phone's geocoder (on most devices a Google service).\n\n" +
            "Prayer times are calculated on the device (method selectable, default Diyanet). " +
            "Please compare with your mosque's calendar if needed.\n\n" +
            "Weather data: Open-Meteo.com (CC BY 4.0). Hadith: Sahih al-Bukhari (fawazahmed0/hadith-api).");
        add("name_day", "Name Allahs des Tages", "Günün esmâsı", "Name of Allah of the day");
        add("verse_lang", "Sprache", "Dil", "Language");
        add("verse_loading", "Vers wird geladen …", "Âyet yükleniyor …", "Loading verse …");
        add("verse_offline", "Keine Verbindung – der Vers erscheint, sobald Internet da ist. Tippen zum erneuten Versuch.", "Bağlantı yok – internet olunca âyet görünür. Tekrar denemek için dokunun.", "No connection – the verse appears once you are online. Tap to retry.");
        add("voices", "Ezan-Stimmen", "Ezan sesleri", "Adhan voices");
        add("v_wifi", "Jeden Tag neue Stimme (nur WLAN)", "Her gün yeni ses (sadece Wi-Fi)", "New voice every day (Wi-Fi only)");
        add("v_any", "Jeden Tag neue Stimme (auch mobil)", "Her gün yeni ses (mobil veri de)", "New voice every day (also mobile data)");
        add("v_fixed", "Immer die eingebaute Stimme", "Hep yerleşik ses", "Always the built-in voice");
        add("v_info", "Neue Stimmen werden im Hintergrund geladen und am nächsten Tag wieder gelöscht. Ohne Download spielt die eingebaute Stimme.", "Yeni sesler arka planda indirilir ve ertesi gün silinir. İndirme yoksa yerleşik ses çalar.", "New voices are downloaded in the background and deleted the next day. Without a download the built-in voice plays.");
        add("v_off", "Nicht verfügbar in dieser Version", "Bu sürümde yok", "Not available in this version");
        add("today", "Heute: %s", "Bugün: %s", "Today: %s");
        add("ok", "OK", "Tamam", "OK");
        add("cancel", "Abbrechen", "Vazgeç", "Cancel");
        // Text for days on which times cannot be computed, which Times.compute signals by
        // returning null.
        add("polar", "Hier gibt es heute keine berechenbaren Gebetszeiten.", "Burada bugün vakit hesaplanamıyor.", "Prayer times cannot be calculated here today.");
        add("ch_ezan", "Ezan", "Ezan", "Adhan");
        add("ch_tone", "Ezan ohne Aufnahme", "Kayıtsız ezan uyarısı", "Adhan without recording");
        add("tab_verse", "Vers", "Âyet", "Verse");
        add("tab_hadith", "Hadis", "Hadis", "Hadith");
        add("tab_days", "Feiertage", "Dinî günler", "Holy days");
        add("tab_fname", "Vorname", "İsim", "First name");
        // h_src uses %d, so the hadith number must be passed as an integer.
        add("h_src", "Sahih al-Buchari, Nr. %d", "Sahîh-i Buhârî, %d", "Sahih al-Bukhari, no. %d");
        add("h_en", "Englische Übersetzung (M. Muhsin Khan) – eine geprüfte deutsche Fassung gibt es in der Quelle nicht.", "İngilizce çeviri: M. Muhsin Khan", "Translation: M. Muhsin Khan");
        add("h_tr", "Türkische Übersetzung", "Türkçe çeviri", "Turkish translation");
        add("d_today", "heute", "bugün", "today");
        add("d_tomorrow", "morgen", "yarın", "tomorrow");
        // d_in uses %d for the day count; in German f("d_in", 3) gives "in 3 Tagen".
        add("d_in", "in %d Tagen", "%d gün sonra", "in %d days");
        add("d_note", "Berechnet nach dem Umm-al-Qura-Kalender. Kandil-Nächte beginnen am Abend davor. Diyanet und Moscheen können um einen Tag abweichen.",
                "Ümmülkurâ takvimine göre hesaplanmıştır. Kandiller bir önceki akşam başlar. Diyanet takviminden bir gün farklı olabilir.",
                "Calculated with the Umm al-Qura calendar. Holy nights begin the evening before. Local dates may differ by one day.");
        add("wx", "Wetter oben anzeigen", "Hava durumunu göster", "Show weather");
        add("wx_info", "Von Open-Meteo, mit ungefährem Ort (ca. 10 km)", "Open-Meteo'dan, yaklaşık konumla (~10 km)", "From Open-Meteo, approximate place (~10 km)");
        add("fn_m", "männlich", "erkek", "male");
        add("fn_w", "weiblich", "kız", "female");
    }

    /**
     * Stores the three texts as one array indexed German 0, Turkish 1, English 2, the same indexes
     * lang returns; a repeated key replaces the earlier row because HashMap.put overwrites.
     */
    private static void add(String k, String de, String tr, String en) {
        M.put(k, new String[]{de, tr, en});
    }

    /**
     * Reads the default locale on every call instead of caching it, so a locale change takes
     * effect on the next lookup; any language other than German or Turkish falls to English at
     * index 2.
     */
    static int lang() {
        String l = Locale.getDefault().getLanguage();
        return l.equals("de") ? 0 : l.equals("tr") ? 1 : 2;
    }

    /**
     * A key without a row is returned unchanged, e.g. s("unknown") returns "unknown"; otherwise
     * the column for the current language is picked.
     */
    static String s(String key) {
        String[] row = M.get(key);
        return row == null ? key : row[lang()];
    }

    /**
     * String.format here uses the default locale for number formatting, a missing key becomes the
     * pattern itself, and too few arguments throw MissingFormatArgumentException at this point.
     */
    static String f(String key, Object... args) {
        return String.format(s(key), args);
    }

    /**
     * Expects 0 to 5 in the order Fajr, Sunrise, Dhuhr, Asr, Maghrib, Isha; any other index yields
     * the raw key, such as "p6", through the fallback in s.
     */
    static String prayer(int i) {
        return s("p" + i);
    }

}
