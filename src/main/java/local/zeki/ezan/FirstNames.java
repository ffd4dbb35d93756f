/*
 * Holds a fixed table of first names and maps a day number to one row of it. Each row gives the
 * name, its Arabic spelling, a gender letter and meanings in German, Turkish and English, in that
 * order. A caller passes a day count to ofDay and uses the returned index to read a row of ALL, so
 * the choice depends only on that count. Across any run of consecutive counts as long as the
 * table, every row is picked exactly once before the sequence repeats.
 */
package local.zeki.ezan;

/**
 * Traditional Islamic first names, one of which is picked per day.
 *
 * Each entry: {name, Arabic spelling, gender ("m" or "w"), German meaning,
 * Turkish meaning, English meaning}.
 */
final class FirstNames {

    /** {name, arabic, gender, de, tr, en} */
    static final String[][] ALL = {
            {"Ahmed",    "أحمد",  "m", "der viel Gelobte",       "çok övülmüş",         "the much praised"},
            {"Zeynep",   "زينب",  "w", "duftender Baum, Zierde", "güzel kokulu ağaç, süs","fragrant tree, adornment"},
            {"Ali",      "علي",   "m", "der Erhabene",           "yüce, yüksek",        "the exalted"},
            {"Fatma",    "فاطمة", "w", "die Entwöhnende",        "sütten kesen",        "one who weans"},
            {"Hasan",    "حسن",   "m", "der Schöne, Gute",       "güzel, iyi",          "good, handsome"},
            {"Ayşe",     "عائشة", "w", "die Lebendige",          "yaşayan, hayat dolu", "living, full of life"},
            {"Hüseyin",  "حسين",  "m", "der kleine Schöne",      "küçük güzel",         "the little handsome one"},
            {"Hatice",   "خديجة", "w", "die Frühgeborene",       "erken doğan",         "born early"},
            {"Ömer",     "عمر",   "m", "der lange Lebende",      "uzun ömürlü",         "long-lived"},
            {"Esma",     "أسماء", "w", "die Erhabenen, die Namen","yüce, isimler",       "the exalted, the names"},
            {"Yusuf",    "يوسف",  "m", "Gott vermehrt",          "Allah artırır",       "God increases"},
            {"Elif",     "ألف",   "w", "erster Buchstabe; schlank, aufrecht", "ilk harf; ince, düz", "first letter; slender, upright"},
            {"İbrahim",  "إبراهيم","m", "Vater vieler Völker",    "milletlerin babası",  "father of many nations"},
            {"Emine",    "أمينة", "w", "die Vertrauenswürdige",  "güvenilir",           "trustworthy"},
            {"Hamza",    "حمزة",  "m", "standhaft, stark",       "güçlü, kararlı",      "steadfast, strong"},
            {"Hafsa",    "حفصة",  "w", "junge Löwin",            "aslan yavrusu",       "young lioness"},
            {"Bilal",    "بلال",  "m", "Frische, Benetzung",     "ıslaklık, ferahlık",  "moisture, freshness"},
            {"Rukiye",   "رقية",  "w", "Aufstieg",               "yükselme",            "ascent"},
            {"Halid",    "خالد",  "m", "der Ewige",              "ebedî, kalıcı",       "eternal"},
            {"Sümeyye",  "سمية",  "w", "die Erhabene",           "yüce",                "the exalted"},
            {"Abdullah", "عبد الله","m", "Diener Allahs",          "Allah'ın kulu",       "servant of Allah"},
            {"Nur",      "نور",   "w", "Licht",                  "ışık, aydınlık",      "light"},
            {"Abdurrahman","عبد الرحمن","m","Diener des Allerbarmers","Rahmân'ın kulu","servant of the Most Compassionate"},
            {"Hüda",     "هدى",   "w", "Rechtleitung",           "hidayet, doğru yol",  "guidance"},
            {"Mustafa",  "مصطفى", "m", "der Auserwählte",        "seçilmiş",            "the chosen one"},
            {"Büşra",    "بشرى",  "w", "frohe Botschaft",        "müjde",               "glad tidings"},
            {"Mahmud",   "محمود", "m", "der Gelobte",            "övülmüş",             "the praised one"},
            {"Kevser",   "كوثر",  "w", "Fülle; Quelle im Paradies","bolluk; cennet ırmağı","abundance; river in Paradise"},
            {"Salih",    "صالح",  "m", "der Rechtschaffene",     "iyi, dürüst",         "righteous"},
            {"Zehra",    "زهراء", "w", "die Strahlende",         "parlak, aydın yüzlü", "the radiant"},
            {"İsmail",   "إسماعيل","m", "Gott erhört",            "Allah işitir",        "God hears"},
            {"Hilal",    "هلال",  "w", "Neumond, Mondsichel",    "yeni ay, hilal",      "crescent moon"},
            {"Yunus",    "يونس",  "m", "Taube",                  "güvercin",            "dove"},
            {"Selma",    "سلمى",  "w", "die Friedliche, Unversehrte","esenlik içinde, sağlam","peaceful, safe"},
            {"Süleyman", "سليمان","m", "der Friedliche",         "barışçı, esen",       "man of peace"},
            {"Rabia",    "رابعة", "w", "die Vierte",             "dördüncü",            "the fourth"},
            {"Davud",    "داود",  "m", "der Geliebte",           "sevgili",             "beloved"},
            {"Melek",    "ملك",   "w", "Engel",                  "melek",               "angel"},
            {"Musa",     "موسى",  "m", "aus dem Wasser gezogen", "sudan çıkarılmış",    "drawn from the water"},
            {"İman",     "إيمان", "w", "Glaube",                 "iman, inanç",         "faith"},
            {"Enes",     "أنس",   "m", "Freundlichkeit, Vertrautheit","dostluk, ünsiyet","friendliness, companionship"},
            {"Leyla",    "ليلى",  "w", "Nacht",                  "gece",                "night"},
            {"Talha",    "طلحة",  "m", "Akazienbaum",            "akasya ağacı",        "acacia tree"},
            {"Yahya",    "يحيى",  "m", "er lebt",                "yaşar, diri kalır",   "he lives"},
            {"Saadet",   "سعادة", "w", "Glück",                  "mutluluk",            "happiness"},
            {"Adem",     "آدم",   "m", "aus Erde erschaffen",    "topraktan yaratılmış","made of earth"},
            {"Havva",    "حواء",  "w", "Leben, die Lebende",     "hayat, yaşayan",      "life, living"},
            {"Nuh",      "نوح",   "m", "Ruhe",                   "huzur, dinlenme",     "rest, calm"},
            {"Beyza",    "بيضاء", "w", "die Weiße, Reine",       "beyaz, temiz",        "white, pure"},
            {"Kerim",    "كريم",  "m", "der Großzügige",         "cömert",              "generous"},
            {"Emel",     "أمل",   "w", "Hoffnung",               "umut, istek",         "hope"},
            {"Halil",    "خليل",  "m", "enger Freund",           "dost",                "close friend"},
            {"Hayat",    "حياة",  "w", "Leben",                  "hayat",               "life"},
            {"Habib",    "حبيب",  "m", "der Geliebte",           "sevgili",             "beloved"},
            {"Necla",    "نجلاء", "w", "mit großen schönen Augen","iri ve güzel gözlü",  "with large beautiful eyes"},
            {"Tarık",    "طارق",  "m", "Morgenstern",            "sabah yıldızı",       "morning star"},
            {"Safiye",   "صفية",  "w", "die Reine, Klare",       "saf, temiz",          "pure, clear"},
            {"Said",     "سعيد",  "m", "der Glückliche",         "mutlu",               "happy, fortunate"},
            {"Cemile",   "جميلة", "w", "die Schöne",             "güzel",               "beautiful"},
            {"Sabri",    "صبري",  "m", "der Geduldige",          "sabırlı",             "patient"},
            {"Rahime",   "رحيمة", "w", "die Barmherzige",        "merhametli",          "merciful"},
            {"Şükrü",    "شكري",  "m", "der Dankbare",           "şükreden",            "grateful"},
            {"Nesrin",   "نسرين", "w", "Wildrose",               "yaban gülü",          "wild rose"},
            {"Raşid",    "راشد",  "m", "der Rechtgeleitete",     "doğru yolda olan",    "rightly guided"},
            {"Rıza",     "رضا",   "m", "Zufriedenheit, Wohlgefallen","hoşnutluk",       "contentment"},
            {"Furkan",   "فرقان", "m", "Unterscheidung von Wahrheit und Falschem","hakkı batıldan ayıran","the criterion"},
            {"Kemal",    "كمال",  "m", "Vollkommenheit",         "olgunluk, mükemmellik","perfection"},
            {"Cemal",    "جمال",  "m", "Schönheit",              "güzellik",            "beauty"},
            {"Emin",     "أمين",  "m", "der Vertrauenswürdige",  "güvenilir",           "trustworthy"},
            {"Hamdi",    "حمدي",  "m", "der Lobende",            "hamd eden",           "one who praises"},
            {"Zeki",     "ذكي",   "m", "klug, scharfsinnig",     "zeki, anlayışlı",     "intelligent, bright"},
    };

    /**
     * Private so that nothing outside the class can create an instance; the class only exposes the
     * static table and the day mapping.
     */
    private FirstNames() {}

    /** Deterministic but well scrambled: 7 is coprime to the list length. */
    static int ofDay(long day) {
        // Multiplying by 7 spreads neighbouring days across the 71 rows, and the added 3 only
        // shifts the starting point. Because 7 and 71 share no factor, each residue 0 to 70 comes
        // up exactly once in any 71 consecutive days. floorMod, unlike %, keeps the result
        // non-negative for negative day counts, so the cast to int always yields a valid index.
        // For example, day 0 gives 3 (Fatma), day 1 gives 10 (Yusuf), and day -1 gives
        // floorMod(-4, 71) = 67 (Cemal). Adding or removing rows changes the length and reshuffles
        // every day's pick.
        return (int) Math.floorMod(day * 7L + 3L, (long) ALL.length);
    }
}
