/*
 * Holds a fixed table of the names and maps a day number to a row, so the same day always yields
 * the same row. Each row has Arabic text, a transliteration, German, Turkish and English
 * renderings and a verse reference, in that column order. The class cannot be instantiated:
 * callers read ALL directly and use ofDay only to pick an index, so the table is the only shared
 * state. Rows are read by position, so moving, inserting or removing a row changes which name
 * every later day picks. Some German, English and verse entries repeat across rows, so no single
 * column identifies a row.
 */
package local.zeki.ezan;

/** The 99 Most Beautiful Names. */
final class Names {

    /** Arabic, transliteration, German, Turkish, English, verse reference. */
    static final String[][] ALL = {
        {"الرَّحْمَٰنُ", "Ar-Rahmān", "Der Allerbarmer", "Rahmân – Dünyada bütün yaratılmışlara merhamet eden", "The Most Compassionate", "1:3"},
        {"الرَّحِيمُ", "Ar-Rahīm", "Der Barmherzige", "Rahîm – Âhirette müminlere merhamet eden", "The Most Merciful", "2:163"},
        {"الْمَلِكُ", "Al-Malik", "Der König", "Melik – Mülkün gerçek sahibi", "The King", "20:114"},
        {"الْقُدُّوسُ", "Al-Quddūs", "Der Heilige", "Kuddûs – Her türlü eksiklikten uzak", "The Most Holy", "62:1"},
        {"السَّلَامُ", "As-Salām", "Der Friede, Quelle des Friedens", "Selâm – Esenlik veren", "The Source of Peace", "59:23"},
        {"الْمُؤْمِنُ", "Al-Muʾmin", "Der Gewährer der Sicherheit", "Mü'min – Güven veren", "The Granter of Security", "59:23"},
        {"الْمُهَيْمِنُ", "Al-Muhaymin", "Der Wächter", "Müheymin – Gözetip koruyan", "The Guardian", "59:23"},
        {"الْعَزِيزُ", "Al-ʿAzīz", "Der Allmächtige, Ehrwürdige", "Azîz – Mağlup edilemeyen, izzet sahibi", "The Almighty", "3:6"},
        {"الْجَبَّارُ", "Al-Jabbār", "Der Unwiderstehliche", "Cebbâr – Dilediğini yaptırmaya gücü yeten", "The Compeller", "59:23"},
        {"الْمُتَكَبِّرُ", "Al-Mutakabbir", "Der Erhabene in Seiner Größe", "Mütekebbir – Büyüklükte eşi olmayan", "The Supreme in Greatness", "59:23"},
        {"الْخَالِقُ", "Al-Khāliq", "Der Schöpfer", "Hâlık – Yaratan", "The Creator", "6:102"},
        {"الْبَارِئُ", "Al-Bāriʾ", "Der Erschaffer", "Bâri – Kusursuz ve uyumlu yaratan", "The Originator", "59:24"},
        {"الْمُصَوِّرُ", "Al-Musawwir", "Der Gestalter", "Musavvir – Her şeye şekil veren", "The Fashioner", "59:24"},
        {"الْغَفَّارُ", "Al-Ghaffār", "Der viel Vergebende", "Gaffâr – Günahları çokça örten", "The Ever-Forgiving", "71:10"},
        {"الْقَهَّارُ", "Al-Qahhār", "Der Bezwinger", "Kahhâr – Her şeye galip gelen", "The Subduer", "13:16"},
        {"الْوَهَّابُ", "Al-Wahhāb", "Der Schenkende", "Vehhâb – Karşılıksız bağışlayan", "The Bestower", "3:8"},
        {"الرَّزَّاقُ", "Ar-Razzāq", "Der Versorger", "Rezzâk – Rızık veren", "The Provider", "51:58"},
        {"الْفَتَّاحُ", "Al-Fattāh", "Der Öffner", "Fettâh – Hayır kapılarını açan", "The Opener", "34:26"},
        {"الْعَلِيمُ", "Al-ʿAlīm", "Der Allwissende", "Alîm – Her şeyi bilen", "The All-Knowing", "2:32"},
        {"الْقَابِضُ", "Al-Qābid", "Der Zurückhaltende", "Kâbız – Dilediğine darlık veren", "The Withholder", "2:245"},
        {"الْبَاسِطُ", "Al-Bāsit", "Der Ausbreitende", "Bâsıt – Dilediğine bolluk veren", "The Expander", "2:245"},
        {"الْخَافِضُ", "Al-Khāfid", "Der Erniedrigende", "Hâfıd – Alçaltan", "The Abaser", "56:3"},
        {"الرَّافِعُ", "Ar-Rāfiʿ", "Der Erhöhende", "Râfi – Yükselten", "The Exalter", "6:83"},
        {"الْمُعِزُّ", "Al-Muʿizz", "Der Ehre Verleihende", "Muiz – İzzet veren", "The Giver of Honour", "3:26"},
        {"الْمُذِلُّ", "Al-Mudhill", "Der Erniedrigende", "Müzil – Zillete düşüren", "The Humiliator", "3:26"},
        {"السَّمِيعُ", "As-Samīʿ", "Der Allhörende", "Semî – Her şeyi işiten", "The All-Hearing", "2:127"},
        {"الْبَصِيرُ", "Al-Basīr", "Der Allsehende", "Basîr – Her şeyi gören", "The All-Seeing", "17:1"},
        {"الْحَكَمُ", "Al-Hakam", "Der Richter", "Hakem – Hükmeden, hakkı yerine getiren", "The Judge", "6:114"},
        {"الْعَدْلُ", "Al-ʿAdl", "Der Gerechte", "Adl – Mutlak adalet sahibi", "The Just", "16:90"},
        {"اللَّطِيفُ", "Al-Latīf", "Der Feinfühlige, Gütige", "Latîf – Lütufkâr, en ince işleri bilen", "The Subtle, the Kind", "6:103"},
        {"الْخَبِيرُ", "Al-Khabīr", "Der Kundige", "Habîr – Her şeyden haberdar", "The All-Aware", "6:18"},
        {"الْحَلِيمُ", "Al-Halīm", "Der Nachsichtige", "Halîm – Cezada acele etmeyen", "The Forbearing", "2:235"},
        {"الْعَظِيمُ", "Al-ʿAzīm", "Der Gewaltige", "Azîm – Pek büyük", "The Magnificent", "2:255"},
        {"الْغَفُورُ", "Al-Ghafūr", "Der Allvergebende", "Gafûr – Çok bağışlayan", "The All-Forgiving", "2:173"},
        {"الشَّكُورُ", "Asch-Schakūr", "Der Anerkennende, Dankbare", "Şekûr – Az amele çok karşılık veren", "The Appreciative", "35:30"},
        {"الْعَلِيُّ", "Al-ʿAliyy", "Der Höchste", "Aliyy – Yüceler yücesi", "The Most High", "42:4"},
        {"الْكَبِيرُ", "Al-Kabīr", "Der Große", "Kebîr – Büyüklükte eşi olmayan", "The Most Great", "22:62"},
        {"الْحَفِيظُ", "Al-Hafīz", "Der Bewahrer", "Hafîz – Koruyup gözeten", "The Preserver", "11:57"},
        {"الْمُقِيتُ", "Al-Muqīt", "Der Ernährer", "Mukît – Her canlının azığını veren", "The Nourisher", "4:85"},
        {"الْحَسِيبُ", "Al-Hasīb", "Der Abrechnende", "Hasîb – Hesaba çeken", "The Reckoner", "4:86"},
        {"الْجَلِيلُ", "Al-Jalīl", "Der Majestätische", "Celîl – Celâl ve azamet sahibi", "The Majestic", "55:78"},
        {"الْكَرِيمُ", "Al-Karīm", "Der Freigebige", "Kerîm – Cömert, ikramı bol", "The Most Generous", "27:40"},
        {"الرَّقِيبُ", "Ar-Raqīb", "Der Wachsame", "Rakîb – Her an gözetleyen", "The Watchful", "4:1"},
        {"الْمُجِيبُ", "Al-Mujīb", "Der Erhörende", "Mücîb – Duaları kabul eden", "The Responsive", "11:61"},
        {"الْوَاسِعُ", "Al-Wāsiʿ", "Der Allumfassende", "Vâsi – Rahmeti ve ilmi geniş", "The All-Encompassing", "2:268"},
        {"الْحَكِيمُ", "Al-Hakīm", "Der Allweise", "Hakîm – Her işi hikmetli", "The All-Wise", "31:27"},
        {"الْوَدُودُ", "Al-Wadūd", "Der Liebevolle", "Vedûd – Kullarını seven, sevilmeye layık", "The Loving", "11:90"},
        {"الْمَجِيدُ", "Al-Majīd", "Der Ruhmreiche", "Mecîd – Şanı yüce", "The Most Glorious", "11:73"},
        {"الْبَاعِثُ", "Al-Bāʿith", "Der Auferweckende", "Bâis – Ölüleri dirilten", "The Resurrector", "22:7"},
        {"الشَّهِيدُ", "Asch-Schahīd", "Der Zeuge", "Şehîd – Her şeye şahit", "The Witness", "4:79"},
        {"الْحَقُّ", "Al-Haqq", "Die Wahrheit", "Hak – Varlığı değişmeyen gerçek", "The Truth", "22:6"},
        {"الْوَكِيلُ", "Al-Wakīl", "Der Sachwalter", "Vekîl – Kendisine güvenilen", "The Trustee", "3:173"},
        {"الْقَوِيُّ", "Al-Qawiyy", "Der Starke", "Kaviyy – Çok güçlü", "The Most Strong", "22:40"},
        {"الْمَتِينُ", "Al-Matīn", "Der Feste", "Metîn – Çok sağlam", "The Firm", "51:58"},
        {"الْوَلِيُّ", "Al-Waliyy", "Der Schutzherr", "Veliyy – Dost ve yardımcı", "The Protecting Friend", "42:28"},
        {"الْحَمِيدُ", "Al-Hamīd", "Der Lobenswerte", "Hamîd – Övülmeye layık", "The Praiseworthy", "14:8"},
        {"الْمُحْصِي", "Al-Muhsī", "Der alles Erfassende", "Muhsî – Her şeyi tek tek bilen", "The Accounter", "19:94"},
        {"الْمُبْدِئُ", "Al-Mubdiʾ", "Der Urheber", "Mübdi – İlk defa yaratan", "The Originator", "85:13"},
        {"الْمُعِيدُ", "Al-Muʿīd", "Der Wiederhersteller", "Muîd – Yeniden yaratan", "The Restorer", "85:13"},
        {"الْمُحْيِي", "Al-Muhyī", "Der Lebensspender", "Muhyî – Can veren", "The Giver of Life", "30:50"},
        {"الْمُمِيتُ", "Al-Mumīt", "Der den Tod Bestimmende", "Mümît – Ölümü yaratan", "The Bringer of Death", "50:43"},
        {"الْحَيُّ", "Al-Hayy", "Der Lebendige", "Hayy – Ezelî ve ebedî diri", "The Ever-Living", "25:58"},
        {"الْقَيُّومُ", "Al-Qayyūm", "Der Beständige", "Kayyûm – Her şeyi ayakta tutan", "The Self-Subsisting", "3:2"},
        {"الْوَاجِدُ", "Al-Wājid", "Der Findende", "Vâcid – İstediğini bulan", "The Finder", "93:7"},
        {"الْمَاجِدُ", "Al-Mājid", "Der Edle", "Mâcid – Şanı büyük, kerem sahibi", "The Noble", "85:15"},
        {"الْوَاحِدُ", "Al-Wāhid", "Der Einzige", "Vâhid – Tek", "The One", "12:39"},
        {"الْأَحَدُ", "Al-Ahad", "Der Eine", "Ehad – Bir, eşi ve benzeri olmayan", "The Unique", "112:1"},
        {"الصَّمَدُ", "As-Samad", "Der Unabhängige, auf den alles angewiesen ist", "Samed – Hiçbir şeye muhtaç olmayan", "The Eternal Refuge", "112:2"},
        {"الْقَادِرُ", "Al-Qādir", "Der Mächtige", "Kâdir – Gücü yeten", "The Able", "6:65"},
        {"الْمُقْتَدِرُ", "Al-Muqtadir", "Der Allmächtige", "Muktedir – Her şeye gücü yeten", "The All-Powerful", "54:55"},
        {"الْمُقَدِّمُ", "Al-Muqaddim", "Der Voranbringende", "Mukaddim – Öne alan", "The Expediter", "50:28"},
        {"الْمُؤَخِّرُ", "Al-Muʾakhkhir", "Der Zurückstellende", "Muahhir – Geriye bırakan", "The Delayer", "71:4"},
        {"الْأَوَّلُ", "Al-Awwal", "Der Erste", "Evvel – Başlangıcı olmayan", "The First", "57:3"},
        {"الْآخِرُ", "Al-Ākhir", "Der Letzte", "Âhir – Sonu olmayan", "The Last", "57:3"},
        {"الظَّاهِرُ", "Az-Zāhir", "Der Offenbare", "Zâhir – Varlığı apaçık", "The Manifest", "57:3"},
        {"الْبَاطِنُ", "Al-Bātin", "Der Verborgene", "Bâtın – Zâtı gizli", "The Hidden", "57:3"},
        {"الْوَالِي", "Al-Wālī", "Der Herrscher", "Vâlî – Her şeyi yöneten", "The Governor", "13:11"},
        {"الْمُتَعَالِي", "Al-Mutaʿālī", "Der Hocherhabene", "Müteâlî – Pek yüce", "The Most Exalted", "13:9"},
        {"الْبَرُّ", "Al-Barr", "Der Gütige", "Berr – İyilik eden", "The Source of Goodness", "52:28"},
        {"التَّوَّابُ", "At-Tawwāb", "Der die Reue Annehmende", "Tevvâb – Tövbeleri kabul eden", "The Accepter of Repentance", "2:37"},
        {"الْمُنْتَقِمُ", "Al-Muntaqim", "Der Vergeltende", "Müntekim – Suçluları cezalandıran", "The Avenger", "32:22"},
        {"الْعَفُوُّ", "Al-ʿAfuww", "Der Verzeihende", "Afüvv – Affeden", "The Pardoner", "4:43"},
        {"الرَّءُوفُ", "Ar-Raʾūf", "Der Gnädige, Mitfühlende", "Raûf – Çok şefkatli", "The Most Kind", "2:143"},
        {"مَالِكُ الْمُلْكِ", "Mālik al-Mulk", "Herrscher über alle Herrschaft", "Mâlikü'l-Mülk – Mülkün ebedî sahibi", "Owner of All Sovereignty", "3:26"},
        {"ذُو الْجَلَالِ وَالْإِكْرَامِ", "Dhu-l-Dschalāl wa-l-Ikrām", "Herr der Majestät und Ehre", "Zü'l-Celâli ve'l-İkrâm – Celâl ve ikram sahibi", "Lord of Majesty and Honour", "55:27"},
        {"الْمُقْسِطُ", "Al-Muqsit", "Der Gerechte", "Muksit – Adaletle hükmeden", "The Equitable", "3:18"},
        {"الْجَامِعُ", "Al-Jāmiʿ", "Der Versammelnde", "Câmi – Toplayan", "The Gatherer", "3:9"},
        {"الْغَنِيُّ", "Al-Ghaniyy", "Der Unbedürftige", "Ganiyy – Zengin, hiçbir şeye muhtaç olmayan", "The Self-Sufficient", "35:15"},
        {"الْمُغْنِي", "Al-Mughnī", "Der reich Machende", "Muğnî – Zengin eden", "The Enricher", "9:28"},
        {"الْمَانِعُ", "Al-Māniʿ", "Der Abwehrende", "Mâni – Dilemediği şeye engel olan", "The Preventer", "35:2"},
        {"الضَّارُّ", "Ad-Dārr", "Der Schaden zulässt", "Dârr – Zararı yaratan", "The Distresser", "48:11"},
        {"النَّافِعُ", "An-Nāfiʿ", "Der Nutzen bringt", "Nâfi – Faydayı yaratan", "The Benefactor", "48:11"},
        {"النُّورُ", "An-Nūr", "Das Licht", "Nûr – Âlemleri nurlandıran", "The Light", "24:35"},
        {"الْهَادِي", "Al-Hādī", "Der Rechtleitende", "Hâdî – Hidayet veren", "The Guide", "22:54"},
        {"الْبَدِيعُ", "Al-Badīʿ", "Der unvergleichliche Schöpfer", "Bedî – Örneksiz yaratan", "The Incomparable Originator", "2:117"},
        {"الْبَاقِي", "Al-Bāqī", "Der Ewige", "Bâkî – Varlığının sonu olmayan", "The Everlasting", "20:73"},
        {"الْوَارِثُ", "Al-Wārith", "Der Erbe", "Vâris – Her şeyin asıl sahibi", "The Inheritor", "15:23"},
        {"الرَّشِيدُ", "Ar-Raschīd", "Der zum Rechten Führende", "Reşîd – Doğru yolu gösteren", "The Guide to the Right Path", "72:10"},
        {"الصَّبُورُ", "As-Sabūr", "Der Geduldige", "Sabûr – Çok sabırlı", "The Most Patient", "2:153"},
    };

    /**
     * The private constructor, together with the final modifier, keeps the type from being
     * instantiated or subclassed. It only carries the static table and the static day-to-index
     * method, so nothing needs per-object state.
     */
    private Names() {}

    /** Index into ALL for a day number; never negative, the same for the same day. */
    static int ofDay(long day) {
        // Math.floorMod takes the sign of the divisor, so the result stays between 0 and
        // ALL.length - 1 (0 to 98 for the 99 rows) even for negative days, where the % operator
        // would give a negative index and indexing ALL would throw. Day 0 gives 0, day 100 gives 1
        // and day -1 gives 98, and consecutive days walk the rows in order, wrapping after the
        // last. The long cast selects the long overload, so the full range of day values is
        // accepted, and narrowing to int is lossless because the remainder is below 99.
        return (int) Math.floorMod(day, (long) ALL.length);
    }
}
