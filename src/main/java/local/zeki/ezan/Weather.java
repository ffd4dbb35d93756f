/*
 * Provides today's weather for the stored location, either freshly from the Open-Meteo forecast
 * API or from a single preference string. fetch stores the rounded place, a timestamp and six
 * display values joined with "|" under "wx"; cached splits that string, checks place and age, and
 * returns the six values or null. icon and text turn a WMO weather code into a symbol or a
 * condition word.
 */
package local.zeki.ezan;

import android.content.Context;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Wetter ueber Open-Meteo, zwischengespeichert in den Einstellungen.
 */
final class Weather {

    private Weather() {
    }

    static boolean enabled(Context context) {
        // Weather is on by default when the preference was never set.
        return Ezan.prefs(context).getBoolean("weather", true);
    }

    private static String place(Context context) {
        // Stadt- statt Haushaltsgenauigkeit
        return String.format(Locale.ROOT, "%.1f,%.1f",
                Ezan.lat(context), Ezan.lon(context));
    }

    /**
     * Zwischengespeicherte Daten (Icon, aktuell, hoch, tief,
     * Regenanteil, Code) oder null. Strict liefert nur Aktuelles
     * (max 1 Std alt), sonst gilt eine Grenze von 6 Std.
     */
    static String[] cached(Context context, boolean strict) {
        String[] value = Ezan.prefs(context).getString("wx", "")
                .split("\\|");
        // Expects exactly place, timestamp and six values. An empty preference splits into one
        // element and returns null, as does a stored location other than the current one. The
        // empty rain field survives split because the code field after it is never empty.
        if (value.length != 8 || !value[0].equals(place(context))) {
            return null;
        }
        long age = System.currentTimeMillis()
                - Long.parseLong(value[1]);
        // Example: an entry two hours old is rejected in strict mode but returned otherwise. A
        // negative age from a clock set back fails only strict mode.
        if (strict && (age > 60 * 60 * 1000L || age < 0)) {
            return null;
        }
        if (age > 6 * 60 * 60 * 1000L) {
            return null;
        }
        return new String[] {value[2], value[3], value[4], value[5],
                value[6], value[7]};
    }

    /** Holt das Wetter frisch und speichert es zwischen. */
    static String[] fetch(Context context) throws Exception {
        String place = place(context);
        // Splitting the rounded place reuses the same coordinates as the cache key, so the cached
        // place matches the query.
        String[] coords = place.split(",");
        String body = Daily.get("https://api.open-meteo.com/v1/forecast?"
                + "latitude=" + coords[0] + "&longitude=" + coords[1]
                + "&current=temperature_2m,weather_code,is_day"
                + "&daily=weather_code,temperature_2m_max,"
                + "temperature_2m_min,precipitation_probability_max"
                + "&timezone=auto&forecast_days=1");
        JSONObject root = new JSONObject(body);
        JSONObject current = root.getJSONObject("current");
        JSONObject daily = root.getJSONObject("daily");
        // Tageswert
        int code = daily.getJSONArray("weather_code").getInt(0);
        // Live-Code + is_day fuer das Symbol, sonst der Tageswert
        int currentCode = current.optInt("weather_code", code);
        boolean day = current.optInt("is_day", 1) == 1;
        // Order: symbol, current, high, low, rain share, daily code; cached returns them in the
        // same order. Temperatures use Math.round, e.g. 12.5 gives 13 and -0.5 gives 0; a null
        // rain share becomes an empty string.
        String[] values = new String[] {
                icon(currentCode, day),
                Long.toString(Math.round(current.getDouble("temperature_2m"))),
                Long.toString(Math.round(daily.getJSONArray("temperature_2m_max")
                        .getDouble(0))),
                Long.toString(Math.round(daily.getJSONArray("temperature_2m_min")
                        .getDouble(0))),
                daily.getJSONArray("precipitation_probability_max")
                        .isNull(0) ? "" : Integer.toString(daily.getJSONArray(
                        "precipitation_probability_max").getInt(0)),
                Integer.toString(code)};
        // The entry is written asynchronously with apply, so the returned values are available
        // before the preference is on disk.
        Ezan.prefs(context).edit().putString("wx", place
                + "|" + System.currentTimeMillis()
                + "|" + String.join("|", values)).apply();
        return values;
    }

    // Symbol nach WMO-Code (Open-Meteo)
    static String icon(int code, boolean day) {
        // The checks run in order, so code <= 2 also catches 1 and 2. Codes without a case, such
        // as 4 to 44, fall through to the last symbol.
        if (code == 0) {
            return day ? "\u2600\ufe0f" : "\ud83c\udf19";
        }
        if (code <= 2) {
            return day ? "\ud83c\udf24\ufe0f" : "\u2601\ufe0f";
        }
        if (code == 3) {
            return "\u2601\ufe0f";
        }
        if (code == 45 || code == 48) {
            return "\ud83c\udf2b\ufe0f";
        }
        // 51 to 67 covers drizzle and rain with one symbol, while text tells the two apart.
        if (code >= 51 && code <= 67) {
            return "\ud83c\udf27\ufe0f";
        }
        // 71-77 = Schnee, 85-86 = Schneeschauer
        if ((code >= 71 && code <= 77) || code == 85 || code == 86) {
            return "\u2744\ufe0f";
        }
        if (code >= 80 && code <= 82) {
            return "\ud83c\udf26\ufe0f";
        }
        if (code >= 95) {
            return "\u26c8\ufe0f";
        }
        return "\ud83c\udf21\ufe0f";
    }

    /** [de, tr, en]: Bedingungstext aus dem WMO-Code */
    static String text(int code) {
        String[] words;
        // Codes without a case, e.g. 4 to 44, 58 to 60, 68 to 70, 78, 79, 83, 84 and 87 to 94,
        // give empty strings, unlike icon, which always returns a symbol.
        if (code == 0) {
            words = new String[] {"Klar", "Açık", "Clear"};
        } else if (code <= 2) {
            words = new String[] {"Heiter", "Az bulutlu", "Partly cloudy"};
        } else if (code == 3) {
            words = new String[] {"Bewölkt", "Bulutlu", "Cloudy"};
        } else if (code == 45 || code == 48) {
            words = new String[] {"Nebel", "Sisli", "Fog"};
        } else if (code >= 51 && code <= 57) {
            words = new String[] {"Niesel", "Çisenti", "Drizzle"};
        } else if (code >= 61 && code <= 67) {
            words = new String[] {"Regen", "Yağmurlu", "Rain"};
        } else if (code >= 71 && code <= 77) {
            words = new String[] {"Schnee", "Karlı", "Snow"};
        } else if (code >= 80 && code <= 82) {
            words = new String[] {"Schauer", "Sağanak", "Showers"};
        } else if (code == 85 || code == 86) {
            words = new String[] {"Schneeschauer", "Kar sağanağı", "Snow showers"};
        } else if (code >= 95) {
            words = new String[] {"Gewitter", "Gök gürültülü", "Thunderstorm"};
        } else {
            // unbekannter Code: kein Text
            words = new String[] {"", "", ""};
        }
        // The word is chosen by the index from T.lang().
        return words[T.lang()];
    }
}
