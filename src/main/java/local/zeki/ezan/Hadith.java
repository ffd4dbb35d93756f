/*
 * Holds a fixed set of 28 hadith texts as static data, with no behaviour of its own. NR gives each
 * entry's number, and EN and TR give its English and Turkish text; all three are parallel, so one
 * index i selects the number NR[i] together with the texts EN[i] and TR[i]. OF_NAME is a separate
 * table of 99 bytes whose values all fall between 0 and 27, which is exactly the index range of
 * those parallel arrays. Nothing here is computed at run time; code in the same package reads the
 * arrays directly, so all of them are ready once the class has been initialised. The one rule the
 * data depends on is that NR, EN and TR keep the same length and the same order.
 */
package local.zeki.ezan;

/**
 * Declared final and package-private, with only static members, so it cannot be subclassed and
 * only code in local.zeki.ezan can reach its tables.
 */
final class Hadith {
    // Hadith numbers; EN and TR hold the texts in the same order.
    static final int[] NR = {
        71, 1130, 1469, 2447, 3209, 3361, 4637, 4797, 5015, 5352,
        5678, 5999, 6024, 6309, 6312, 6321, 6340, 6384, 6410, 6472,
        6508, 6615, 7378, 7381, 7382, 7392, 7411, 7422
    };

    /**
     * English text for each hadith, one entry per NR position, so EN[0] pairs with NR[0] = 71 and
     * EN[27] pairs with NR[27] = 7422. Inserting or removing an entry here without the same change
     * in NR and TR shifts every later pairing by one, and a length mismatch makes the last index
     * of the longer array unmatched. NR runs strictly upward from 71 to 7422 with no repeats, so
     * each number identifies exactly one index; adding new entries in numeric order keeps that
     * true. The final modifier fixes only the array reference, not its elements, so code in the
     * package can still reassign an element and break the pairing. Entries that end in an ellipsis
     * character keep that character as part of the string, and it appears wherever the text is
     * shown. Quotation marks inside the narrations are written as escaped double quotes so that
     * each narration stays a single literal.
     */
    static final String[] EN = {
        "Narrated Muawiya: I heard Allah's Messenger (ﷺ) saying, \"If Allah wants to do good to a person, He makes him comprehend the religion. I am just a distributor, but the grant is from Allah. …",
        "Narrated Al-Mughira: The Prophet (ﷺ) used to stand (in the prayer) or pray till both his feet or legs swelled. He was asked why (he offered such an unbearable prayer) and he said, \"Should I not be a thankful slave?\"",
        "Narrated Abu Sa`id Al-Khudri: … \"Whoever remains patient, Allah will make him patient. Nobody can be given a blessing better and greater than patience.\"",
        "Narrated Ibn `Umar: The Prophet (ﷺ) said, \"Oppression will be a darkness on the Day of Resurrection\"",
        "Narrated Abu Huraira: The Prophet (ﷺ) said, \"If Allah loves a person, He calls Gabriel saying, 'Allah loves so and-so; O Gabriel! Love him.' Gabriel would love him and make an announcement amongst the inhabitants of the Heaven. 'Allah loves so-and-so, therefore you should love him also,' and so all the inhabitants of the Heaven would love him, and then he is granted the pleasure of the people on the earth\"",
        "Narrated Abu Huraira: One day some meat was given to the Prophet (ﷺ) and he said, \"On the Day of Resurrection Allah will gather all the first and the last (people) in one plain, and the voice of the announcer will reach all of them, and one will be able to see them all, and the sun will come closer to them.\" …",
        "Narrated `Abdullah bin Mas`ud: Allah's Messenger (ﷺ) said, \"None has more sense of ghaira than Allah, and for this He has forbidden shameful sins whether committed openly or secretly, and none loves to be praised more than Allah does, and this is why He Praises Himself\"",
        "Narrated Ka`b bin Ujra: It was said, \"O Allah's Messenger (ﷺ)! We know how to greet you, but how to invoke Allah for you?\" The Prophet said, \"Say: Allahumma salli ala Muhammadin wa'ala `Ali Muhammaddin, kama sallaita 'ala all Ibrahim, innaka Hamidun Majid\"",
        "Narrated Abu Sa`id Al-Khudri: The Prophet (ﷺ) said to his companions, \"Is it difficult for any of you to recite one third of the Qur'an in one night?\" This suggestion was difficult for them so they said, \"Who among us has the power to do so, O Allah's Messenger (ﷺ)?\" Allah's Apostle replied: \" Allah (the) One, the Self-Sufficient Master Whom all creatures need.' (Surat Al-Ikhlas 112.1--to the End) is equal to one third of the Qur'an\"",
        "Narrated Abu Huraira: Allah's Messenger (ﷺ) said, \"Allah said, 'O son of Adam! Spend, and I shall spend on you\"",
        "Narrated Abu Huraira: The Prophet (ﷺ) said, \"There is no disease that Allah has created, except that He also has created its treatment\"",
        "Narrated `Umar bin Al-Khattab: Some Sabi (i.e. war prisoners, children and woman only) were brought before the Prophet (ﷺ) and behold, a woman amongst them was milking her breasts to feed and whenever she found a child amongst the captives, she took it over her chest and nursed it (she had lost her child but later she found him) the Prophet said to us, \"Do you think that this lady can throw her son in the fire?\" We replied, \"No, if she has the power not to throw it (in the fire).\" The Prophet (ﷺ) then said, \"Allah is more merciful to His slaves than this lady to her son\"",
        "Narrated `Aisha: (the wife of the Prophet) A group of Jews entered upon the Prophet (ﷺ) and said, \"As-Samu-Alaikum.\" (i.e. death be upon you). I understood it and said, \"Wa-Alaikum As-Samu wal-la'n. (death and the curse of Allah be Upon you).\" Allah's Messenger (ﷺ) said \"Be calm, O `Aisha! Allah loves that on, should be kind and lenient in all matters.\" I said, \"O Allah's Messenger (ﷺ)! Haven't you heard what they (the Jews) have said?\" Allah's Messenger (ﷺ) said \"I have (already) said (to them) \"And upon you",
        "Narrated Anas bin Malik: Allah's Messenger (ﷺ) said, \"Allah is more pleased with the repentance of His slave than anyone of you is pleased with finding his camel which he had lost in the desert\"",
        "Narrated Hudhaifa: When the Prophet (ﷺ) went to bed, he would say: \"Bismika amutu wa ahya.\" and when he got up he would say:\" Al-hamdu li l-lahil-ladhi ahyana ba'da ma amatana wa ilaihin-nushur\"",
        "Narrated Abu Huraira: Allah's Messenger (ﷺ) said, \"When it is the last third of the night, our Lord, the Blessed, the Superior, descends every night to the heaven of the world and says, 'Is there anyone who invokes Me (demand anything from Me), that I may respond to his invocation; Is there anyone who asks Me for something that I may give (it to) him; Is there anyone who asks My forgiveness that I may forgive him?\"",
        "Narrated Abu Huraira: Allah's Messenger (ﷺ) said, \"The invocation of anyone of you is granted (by Allah) if he does not show impatience (by saying, \"I invoked Allah but my request has not been granted)",
        "Narrated Abu Musa: We were in the company of the Prophet (ﷺ) on a journey, and whenever we ascended a high place, we used to say Takbir (in a loud voice). The Prophet (ﷺ) said, \"O people! Be kind to yourselves, for you are not calling upon a deaf or an absent one, but You are calling an All-Hearer, and an All-Seer.\" …",
        "Narrated Abu Huraira: Allah has ninety-nine Names, i.e., one hundred minus one, and whoever believes in their meanings and acts accordingly, will enter Paradise; and Allah is witr (one) and loves 'the witr' (i.e., odd numbers)",
        "Narrated Ibn `Abbas: Allah's Messenger (ﷺ) said, \"Seventy thousand people of my followers will enter Paradise without accounts, and they are those who do not practice Ar-Ruqya and do not see an evil omen in things, and put their trust in their Lord\"",
        "Narrated Abu Musa: The Prophet (ﷺ) said: \"Whoever loves to meet Allah, Allah loves to meet him; and whoever hates to meet Allah, Allah hates to meet him\"",
        "Narrated Warrad: (the freed slave of Al-Mughira bin Shu`ba) Muawiya wrote to Mughira. 'Write to me what you heard the Prophet (ﷺ) saying after his prayer.' So Al-Mughira dictated to me and said, \"I heard the Prophet (ﷺ) saying after the prayer, 'None has the right to be worshipped but Allah Alone Who has no partner. O Allah! No-one can withhold what You give, and none can give what You withhold, and the fortune of a man of means is useless before You (i.e., only good deeds are of value)\"",
        "Narrated Abu Musa Al-Ash`ari: The Prophet (ﷺ) said, \"None is more patient than Allah against the harmful and annoying words He hears (from the people): They ascribe children to Him, yet He bestows upon them health and provision\"",
        "Narrated `Abdullah: We used to pray behind the Prophet (ﷺ) and used to say: \"As-Salamu 'Al-Allah. The Prophet (ﷺ) said, \"Allah himself is As-Salam (Name of Allah) …",
        "Narrated Abu Huraira: The Prophet (ﷺ) said, \"On the Day of Resurrection Allah will hold the whole earth and fold the heaven with His right hand and say, 'I am the King: where are the kings of the earth?\"",
        "Narrated Abu Huraira: Allah's Messenger (ﷺ) said, \"Allah has ninety-nine Names, one-hundred less one; and he who memorized them all by heart will enter Paradise.\" To count something means to know it by heart",
        "Narrated Abu Huraira: Allah's Messenger (ﷺ) said, \"Allah's Hand is full, and (its fullness) is not affected by the continuous spending, day and night.\" He also said, \"Do you see what He has spent since He created the Heavens and the Earth? Yet all that has not decreased what is in His Hand.\" …",
        "Narrated Abu Huraira: The Prophet (ﷺ) said, \"When Allah had finished His creation, He wrote over his Throne: 'My Mercy preceded My Anger\""
    };

    /**
     * Turkish counterpart of EN, in the same order and with the same count of 28 entries, so TR[i]
     * belongs to NR[i] just as EN[i] does. For example, TR[3] and EN[3] both go with NR[3] = 2447.
     * Many letters are written as Java unicode escapes while others are typed directly. The
     * compiler replaces each escape before parsing, so an escaped letter and the same letter typed
     * literally give identical strings, and mixing the two forms within one entry changes nothing
     * at run time. The letters typed directly do depend on the compiler reading this source in the
     * encoding it was saved in; if the encoding differs, those characters come out garbled, while
     * the escaped ones do not. When editing an entry, either form may be used, but the order must
     * still match EN and NR.
     */
    static final String[] TR = {
        "Muaviye r.a. şöyle demiştir: Nebi (s.a.v.)’in şöyle dediğini işittim: \"Allah kimin için hayır dilerse onu dinde fakih (anlayış sahibi) kılar. Ben yalnızca taksim eden bir kişiyim, veren Allah't\u0131r. …",
        "Mu\u011fire \u0130bn \u015eu'be (r.a.)'in şöyle dediği nakledilmiştir: \"Res\u00fblullah (s.a.v.) geceleri o kadar çok namaz kılard\u0131 ki bu yüzden ayaklar\u0131 / baldırlar\u0131 \u015fi\u015ferdi. Onun bu halini görüp sitemde bulunanlara ise: \"Ben Allah'a çok\u00e7a şükreden bir kul olmayay\u0131m m\u0131?\" buyurdu\"",
        "Ebu Sa\u00eed el-Hudr\u00ee r.a. şöyle anlat\u0131r: … \"Sabretmek isteyeni sabrettirir. Hiç bir kimseye, sab\u0131rdan daha hay\u0131rl\u0131 ve daha geniş bir nimet verilmemiştir\" buyurmuştur.",
        "Abdullah \u0130bn Ömer r.a.'den rivayet edilmiştir: Nebi (s.a.v.) şöyle buyurdu: ''Zulüm, k\u0131yamet gününde kat kat karanl\u0131k olacakt\u0131r",
        "Ebu Hureyre r.a.'den nakledildi\u011fine göre Nebi (s.a.v.) şöyle buyurmuştur: \"Allah bir kulunu sevdi\u011fi zaman Cebrail'e şöyle seslenir: 'Allah, falan kişiyi seviyor sen de sev!' Bunun üzerine Cebrail. o kul'u sever ve gök ehline: 'Allah, falan kişiyi seviyor siz de sevin!' diye nida eder. Gökte bulunanlar da o kul'u severler ve daha sonra yeryüzünde bu kul'a karşı sevgi duyulur ve bu kişi itibar sahibi olur. \"",
        "Ebu Hureyre r.a. dedi ki: Nebi (s.a.v.)'e bir gün bir miktar et getirildi. Şöyle buyurdu: \"Şüphesiz Allah k\u0131yamet gününde öncekileri de, sonrakileri de ayn\u0131 düzlükte bir araya getirecektir. Davetçi onlara sözlerini i\u015fittirir, göz de onlar\u0131 görür. Güneş onlara yaklaşır …",
        "Abdullah \u0130bn Mes'ud'dan: Nebi (s.a.v.) şöyle buyurmuştur: \"Kullar\u0131 Allah'tan daha çok kötülüklerden koruyan yoktur. Bu yüzden O, açık ve gizli bütün kötülükleri haram k\u0131lm\u0131şt\u0131r. Allah'tan daha çok övülmeyi seven de yoktur. Bu yüzden O, bir çok ayette kendisini övmüştür.\"",
        "Ka'b \u0130bn Ucra'dan rivayet edildi\u011fine göre Nebi (s.a.v.)'e salavat\u0131n nas\u0131l getirilece\u011fi sorulmuş. Allah Resulü şöyle buyurmuş: \"Allah\u0131m! Hz. \u0130brahim'e ve onun yak\u0131nlar\u0131na rahmet etti\u011fin gibi, Muhammed'e ve onun yak\u0131nlar\u0131na da rahmet et! Şüphesiz \u00f6vg\u00fcye ve yüceliklere lay\u0131k olan ancak Sensin! …\"",
        "Ebu Said el-Hudr\u0131'den rivayet edildi\u011fine göre, o şöyle demiştir: Nebi (s.a.v.) ashab\u0131na: \"\u0130çinizden biri bir gecede Kur'an'\u0131n \u00fc\u00e7te birini okuyabilir mi?\" diye sordu. Kur'an'\u0131n \u00fc\u00e7te birini okumak onlara zor geldi ve: \"Ey Allah'\u0131n Resulü! (s.a.v.) Hangimiz buna güç yetirebilir\" dediler. Bunun üzerine Nebi (s.a.v.) şöyle buyurdu: \"Allah tektir, Samed'dir, (\u0130hlas Suresi) Kur'an'\u0131n \u00fc\u00e7te biridir.\"",
        "Ebu Hureyre r.a.'dan, rivayete göre Rasulullah (s.a.v.) şöyle buyurdu: \"Allah: Ey Ademo\u011flu, sen infak et, ben de sana infak edeyim, diye buyurmuştur.\"",
        "Ebu Hureyre r.a.'dan Nebi (s.a.v.) şöyle buyurdu: \"Allah ne kadar hastal\u0131k indirmişse, mutlaka onun i\u00e7in bir de şifa indirmiştir.\"",
        "Ömer \u0130bnu'l-Hattab r.a.'dan, dedi ki: \"Nebi (s.a.v.)'in huzuruna (Hevazin kabilesinden al\u0131nm\u0131ş) esirler getirildi. Esirler aras\u0131ndan bir kad\u0131n memesinden süt sağ\u0131yor, çocuklara içiriyordu. Esirler aras\u0131nda küçük bir çocuk buldu mu onu al\u0131p hemen göğsüne yap\u0131şt\u0131r\u0131p, ona süt emziriveriyordu. Bunun üzerine Nebi (s.a.v.) bizlere: Sizin görüşünüze göre bu kad\u0131n kendi çocu\u011funu ateşe atar m\u0131, diye sordu. Biz: Hay\u0131r, eğer onu atmayacak gücü kendisinde bulabilirse onu asla atmaz, dedik. Bu sefer Nebi (s.a.v.): Andolsun ki Allah'\u0131n kullar\u0131na olan merhameti bu kad\u0131n\u0131n çocu\u011funa olan merhametinden fazlad\u0131r, buyurdu.\"",
        "Nebi (s.a.v.)'in zevcesi Aişe r.anhi'dan, dedi ki: \"Yahudilerden bir topluluk Resulullah (s.a.v.)'in huzuruna girerek: es-Samu aleykum, dediler. Aişe de: Ben onlar\u0131n sözlerinin anlam\u0131n\u0131 kavray\u0131verdim. Bu sebeple: Ve aleykumussamu ve'I-la'netu: Sam da, lanet de sizin üzerinize olsun dedim, dedi. Bunun üzerine Resulullah (s.a.v.): Yavaş ol ey Aişe! Şüphesiz Allah bütün işlerde r\u0131fk\u0131 (yumuşakl\u0131\u011f\u0131) sever, buyurdu. Ben: Ey Allah'\u0131n Rasul\u00fc ne söylediklerini i\u015fitmedin mi, dedim. Allah Rasul\u00fc: Sizin de üzerinize olsun dedim ya, buyurdu\"",
        "Enes \u0130bn Malik'ten rivayet edildi\u011fine göre Resulullah (s.a.v.) şöyle buyurmuştur: \"Allah Teala kulunun tevbesine, çölde kaybetti\u011fi devesini tesad\u00fcfen bulan bir adam\u0131n duyaca\u011f\u0131 sevinçten daha fazla sevinir\"",
        "Huzeyfe r.a.'den rivayet edildi\u011fine göre Nebi (s.a.v.) yatmaya gitti\u011finde: \"Senin ad\u0131nla ölür ve dirilirim\" uyand\u0131\u011f\u0131nda da \"Bizi öldürdükten sonra tekrar dirilten ve en sonunda mezarlar\u0131m\u0131zdan bizi \u00e7\u0131karacak olan Allah'a hamdolsun\" dermiş",
        "Ebu Hureyre r.a.'den rivayet edildi\u011fine göre Resululah (s.a.v.) şöyle buyurmuştur: \"Allah Teala gecenin son \u00fc\u00e7te birlik k\u0131sm\u0131 kal\u0131nca dünya semas\u0131na iner ve kim dua eder duas\u0131na icabet edeyim? kim bir şeyler ister vereyim? kim ma\u011ffiret ister affedeyim? der\".",
        "Ebu Hureyre r.a.'den nakledildi\u011fine göre Nebi (s.a.v.) şöyle buyurmuştur: \"Dua ettim kabul edilmedi denilerek acele edilmedi\u011fi sürece dualar mutlaka kabul edilir\".",
        "Ebu Musa el-E\u015f'ari r.a. şöyle demiştir: Biz Resulullah (s.a.v.) ile bir seferdeydik. Yüksek bir yere \u00e7\u0131k\u0131nca ba\u011f\u0131rarak tekbir getirirdik. Resulullah (s.a.v.) \"Ey insanlar! Kendinize ac\u0131y\u0131n. Sa\u011f\u0131r ya da gaibe dua etmiyorsunuz. Gören ve i\u015fiten Allah'a dua ediyorsunuz\" …",
        "Ebu Hureyre r.a.'den nakledildi\u011fine göre Resulullah (s.a.v.) şöyle buyurmuştur: \"Allah'\u0131n 99 ismi vard\u0131r. Kim onlar\u0131 ezberlerse kesinlikle cennete girer. Biliniz ki Allah vitr'dir vitri sever\".",
        "\u0130bn Abbas şöyle anlatm\u0131şt\u0131r: Resulullah (s.a.v.) \"Ümmetimden yetmiş bin kişi hesaba çekilmeden cennete girer, onlar efsun yapmazlar. (Herhangi bir şeyde) u\u011fursuzluk oldu\u011funa inanmazlar ve her hususta Rablerine güvenip dayan\u0131rlar\" buyurmuştur.",
        "Ebu Musa'n\u0131n nakline göre Resulullah (s.a.v.) \"Her kim Allah'a kavu\u015fmay\u0131 severse Allah da ona kavu\u015fmay\u0131 sever. Her kim de Allah'a kavu\u015fmay\u0131 sevmezse, Allah da onunla bulu\u015fmay\u0131 istemez\" buyurmuştur",
        "Mu\u011fire b. \u015eu'be'nin azatl\u0131 k\u00f6lesi Verrad şöyle rivayet etmiştir: Muaviye Mu\u011fire'ye bir mektup yazarak Nebi (s.a.v.)'in namaz\u0131n akabinde okudu\u011fu dualar\u0131 kendisine yazmas\u0131n\u0131 istedi. Mu\u011fire de Muaviye'ye şöyle yazd\u0131: Nebi (s.a.v.)'in namaz\u0131n akabinde şöyle dedi\u011fini i\u015fittim: Allah'\u0131m, senin verdi\u011fine mani olacak hiç kimse yoktur. Senin mani oldu\u011funa verebilecek kimse de yoktur. Sen dilemedik\u00e7e hiçbir mülk sahibine fayda vermez.",
        "Ebu Musa el-E\u015f'ari'nin nakline göre Resulullah (s.a.v.) şöyle demiştir: \"Hiçbir kimse (kendisi hakk\u0131nda) duydu\u011fu eza (verici isnad ve iftira) ya Allah'tan çok sabırl\u0131 de\u011fildir. \u0130nsanlar Allah'a o\u011ful isnad ederler de sonra Allah yine onlar\u0131 (afetlerden) selamette k\u0131lar ve (her türl\u00fc nimetlerle) r\u0131z\u0131kland\u0131r\u0131p (ya\u015fat\u0131r). \"",
        "Şekik b. Seleme'nin nakline göre Abdullah b. Mesud şöyle demiştir: Bizler Nebi (s.a.v.)'in arkas\u0131nda namaz k\u0131lard\u0131k da teşehhüdde \"es-selamu alallahi=Allah'a selam olsun\" derdik. Nebi (s.a.v.) \"Selam, Allah'\u0131n kendisidir. …",
        "Ebu Hureyre'nin nakline göre Resulullah (s.a.v.) şöyle buyurmuştur: \"Allah k\u0131yamet günü yeryüzünü tutar, gökleri de sağ eli içine dürer, büker. Sonra: 'İşte melik benim! Hani yeryüzünün melikleri nerede' diye hitap eder.\"",
        "Ebu Hureyre r.a.'nin nakline göre Resulullah (s.a.v.): \"Allah'\u0131n yüz'den bir eksik olarak doksandokuz ismi vard\u0131r. Bu isimleri her kim sayarsa cennete girer\" buyurmuştur.",
        "Ebu Hureyre'nin nakline göre Resulullah (s.a.v.) şöyle demiştir: \"Allah'\u0131n eli dopdoludur, harcamak onu eksiltmez, o gece ve gündüz daima cömerttir. \" Yine Resulullah (s.a.v.) Allah '\u0131n gökleri ve yeri yaratt\u0131\u011f\u0131 günden beri infak ve in'am etti\u011fi nimetlerin mahiyetini bana bildirebilir misiniz? Şüphesiz bunca harcama onun elindeki nimetlerden hiçbir şeyi eksiltmemiştir\" demiştir. …",
        "Ebu Hureyre'nin nakline göre Resulullah (s.a.v.) \"Yüce Allah bütün yarat\u0131klar\u0131 yaratmay\u0131 hükmetti\u011fi zaman ar\u015f\u0131n\u0131n üstünde yan\u0131nda bulunan bir kitapta şunu yazd\u0131: 'Şüphesiz benim rahmetim gazab\u0131m\u0131 geçmiştir'\" dedi"
    };

    /**
     * Contains 99 entries, each with a value from 0 to 27. These values lie well below the 127
     * limit of Java's signed byte, so none turns negative when widened to int. Since 27 is the
     * last index of the 28-entry parallel arrays, any entry read as an index into NR, EN or TR
     * stays in bounds. For example, OF_NAME[0] = 27 would select NR[27] = 7422, and OF_NAME[17] =
     * 0 would select NR[0] = 71. Every index from 0 to 27 occurs at least once, and many occur
     * repeatedly; 24 and 25, for instance, appear often. This means several positions share one
     * entry. Appending a hadith after index 27 leaves these values valid. Removing or reordering
     * an entry, however, changes what each value pointing at or past it would select. Any edit
     * must also keep every value below the new length of the parallel arrays.
     */
    static final byte[] OF_NAME = {
        27, 11, 24, 25, 23, 19, 17, 24, 5, 24, 10, 26, 10, 15, 5, 9, 22, 0, 17, 21,
        26, 3, 21, 4, 24, 17, 17, 3, 3, 12, 25, 22, 25, 13, 1, 15, 24, 14, 22, 19,
        5, 9, 17, 16, 26, 0, 4, 7, 14, 5, 25, 19, 24, 25, 4, 6, 25, 26, 14, 14,
        20, 25, 26, 9, 7, 18, 8, 8, 5, 24, 21, 16, 25, 24, 25, 17, 24, 15, 11, 13,
        3, 15, 12, 24, 6, 3, 5, 26, 9, 21, 10, 0, 25, 0, 26, 20, 24, 0, 2
    };

    /**
     * Private and empty, so no instance can be created from outside this class; all access goes
     * through the static fields.
     */
    private Hadith() {
    }
}
