/*
 * Turns a table of Hijri-date rules into Gregorian date ranges for the coming holidays and holy
 * nights. toDate and hijriYear convert between the two calendars with ICU's Umm al-Qura
 * calculation, anchored at noon UTC. upcoming applies every rule to the current and the following
 * Hijri year, drops ranges that have already ended, sorts the rest by start date and trims the
 * list. The row order of RULES and NAMES matches, so an Entry's rule value also selects its
 * German, Turkish and English label in NAMES.
 */
package local.zeki.ezan;

import android.icu.util.IslamicCalendar;
import android.icu.util.TimeZone;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The Islamic holidays and holy nights, converted to Gregorian dates with the
 * Umm-al-Qura calculation.
 *
 * Rule table: {id, hijri month, hijri day, days, eve}. A day of 0 means the
 * first Friday of the month. Rules with eve set to 1 name a night, which is
 * dated to the evening before the given day.
 */
final class Holidays {

    /**
     * Private so the class can only be used through its static members.
     */
    private Holidays() {}

    /** {rule id, hijri month (1-based), hijri day (0 = first Friday), days, eve (1 = night before)} */
    static final int[][] RULES = {
            {0, 1,  1,  1, 0},          // Islamic New Year
            {1, 1,  10, 1, 0},          // The Day of Ashura
            {2, 3,  12, 1, 1},          // Mawlid Nabawi night (before the 12th)
            {3, 7,  0,  1, 1},          // night before the first Friday of Rajab
            {4, 7,  27, 1, 1},          // Isra and Miraj
            {5, 8,  15, 1, 1},          // Bara'ah night
            {6, 9,  1,  1, 0},          // Start of Ramadan
            {7, 9,  27, 1, 1},          // Laylat al-Qadr
            {8, 10, 1,  3, 0},          // Eid al-Fitr, three days
            {9, 12, 9,  1, 0},          // Day of Arafah
            {10, 12, 10, 4, 0}          // Eid al-Adha, four days
    };

    /**
     * Each row is indexed by the same rule id as RULES, with labels in German, Turkish and English
     * in that column order.
     */
    static final String[][] NAMES = {
            {"Islamisches Neujahr", "Hicri Yılbaşı", "Islamic New Year"},
            {"Aschura", "Aşure Günü", "Day of Ashura"},
            {"Nacht der Geburt des Propheten (Mevlid Kandili)", "Mevlid Kandili", "Mawlid night"},
            {"Regaib-Nacht", "Regaib Kandili", "Raghaib night"},
            {"Nacht der Himmelfahrt (Miraç Kandili)", "Miraç Kandili", "Isra and Miraj night"},
            {"Berat-Nacht", "Berat Kandili", "Night of Bara'ah"},
            {"Beginn des Ramadan", "Ramazan başlangıcı", "Start of Ramadan"},
            {"Nacht der Bestimmung (Kadir Gecesi)", "Kadir Gecesi", "Laylat al-Qadr"},
            {"Ramadanfest", "Ramazan Bayramı", "Eid al-Fitr"},
            {"Arafat-Tag", "Arefe Günü", "Day of Arafah"},
            {"Opferfest", "Kurban Bayramı", "Eid al-Adha"},
    };

    /**
     * Converts Hijri year hy, 1-based month m and day d to the Gregorian date holding noon UTC of
     * that day.
     */
    static LocalDate toDate(int hy, int m, int d) {
        IslamicCalendar c = new IslamicCalendar(TimeZone.getTimeZone("UTC"));
        c.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA);
        // Clearing first drops the current time the calendar was built with, so only the fields
        // set next determine the instant.
        c.clear();
        // ICU months are 0-based, hence m - 1; setting the time to noon keeps the instant well
        // inside one UTC day.
        c.set(hy, m - 1, d, 12, 0);
        // floorDiv by the milliseconds in a day gives the epoch day, and unlike plain division it
        // rounds instants before 1970 down to the correct day.
        return LocalDate.ofEpochDay(Math.floorDiv(c.getTimeInMillis(), 86400000L));
    }

    /**
     * Reads the Hijri year of a Gregorian date by placing the calendar at noon UTC on that date
     * (epoch day times a day's milliseconds, plus twelve hours).
     */
    static int hijriYear(LocalDate day) {
        IslamicCalendar c = new IslamicCalendar(TimeZone.getTimeZone("UTC"));
        c.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA);
        c.setTimeInMillis(day.toEpochDay() * 86400000L + 43200000L);
        return c.get(IslamicCalendar.YEAR);
    }

    /**
     * One occurrence of a rule: rule is its index in RULES and NAMES, and from and to are the
     * first and last Gregorian dates, both inclusive.
     */
    static final class Entry {
        final int rule;
        final LocalDate from;
        final LocalDate to;

        Entry(int rule, LocalDate from, LocalDate to) {
            this.rule = rule;
            this.from = from;
            this.to = to;
        }
    }

    /** The next occurrences on or after today, in date order, up to max. */
    static List<Entry> upcoming(LocalDate today, int max) {
        List<Entry> out = new ArrayList<>();
        int hy = hijriYear(today);
        // Scanning the next Hijri year as well means holidays whose date has already passed this
        // year still appear in their next occurrence.
        for (int h = hy; h <= hy + 1; h++) {
            for (int i = 0; i < RULES.length; i++) {
                int[] r = RULES[i];
                LocalDate start;
                // Day 0 means the first Friday: start at the 1st of the month and step forward one
                // day at a time until a Friday is reached, at most six steps.
                if (r[2] == 0) {
                    start = toDate(h, r[1], 1);
                    while (start.getDayOfWeek() != DayOfWeek.FRIDAY) start = start.plusDays(1);
                } else {
                    start = toDate(h, r[1], r[2]);
                }
                // A night rule moves the date back one day and covers only that single evening;
                // otherwise the range runs for the rule's day count, so Eid al-Adha on 12/10 with
                // 4 days ends three days after it starts.
                LocalDate from = r[4] == 1 ? start.minusDays(1) : start;
                LocalDate to = r[4] == 1 ? from : start.plusDays(r[3] - 1);
                // Testing the end date keeps a range that has already begun but is still running,
                // such as the second day of Eid al-Fitr.
                if (!to.isBefore(today)) out.add(new Entry(i, from, to));
            }
        }
        // The rules are emitted year by year in table order, so sorting by start date is needed to
        // put them in calendar order.
        out.sort((a, b) -> a.from.compareTo(b.from));
        // Returns a view of the sorted list holding at most max entries, or all of them if fewer
        // were found.
        return out.subList(0, Math.min(max, out.size()));
    }
}
