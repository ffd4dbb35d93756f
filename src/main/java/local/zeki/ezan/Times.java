/*
 * Computes the six daily times for a place and date from a low-precision solar position model.
 * compute turns the date into a Julian Day and refines six guessed times twice by re-evaluating
 * the sun at each guess. It then shifts them into local time and clamps dawn and night to
 * fractions of the night. Finally it applies per-method minute offsets and returns whole minutes
 * after local midnight, or null when any time cannot be computed.
 */
package local.zeki.ezan;

final class Times {
    private Times() {}

    /**
     * For positive b the result lies in 0 to b, e.g. mod(-30, 360) = 330.
     */
    private static double mod(double a, double b) {
        double r = a % b;
        return r < 0 ? r + Math.abs(b) : r;
    }

    /**
     * Julian Day at 0h UT of a Gregorian date; January and February count as months 13 and 14 of
     * the year before, and B is the Gregorian century correction.
     */
    private static double julian(int y, int m, int d) {
        int yy = y, mm = m;
        if (mm <= 2) { yy -= 1; mm += 12; }
        double A = Math.floor(yy / 100.0);
        double B = 2 - A + Math.floor(A / 4.0);
        return Math.floor(365.25 * (yy + 4716)) + Math.floor(30.6001 * (mm + 1)) + d + B - 1524.5;
    }

    // {Sonnendeklination in Grad, Zeitgleichung in Stunden}
    private static double[] sunPosition(double jd) {
        double D = jd - 2451545.0;
        double g = Math.toRadians(mod(357.529 + 0.98560028 * D, 360));
        double q = mod(280.459 + 0.98564736 * D, 360);
        double L = Math.toRadians(mod(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g), 360));
        double e = Math.toRadians(23.439 - 0.00000036 * D);
        double rd = Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(L), Math.cos(L))) / 15.0;
        return new double[]{Math.toDegrees(Math.asin(Math.sin(e) * Math.sin(L))), q / 15.0 - mod(rd, 24)};
    }

    // Methode: asrFactor 1 = Schattenlänge x1, 2 = x2 (Hanefi)
    static final String[] METHODS = {"diyanet", "mwl", "isna", "egypt", "makkah", "karachi", "france"};

    /**
     * Results run dawn, sunrise, noon, afternoon, sunset, night; tz is the UTC offset in hours,
     * and method must be non-null because a switch on a null String throws NullPointerException.
     */
    static int[] compute(double lat, double lon, String method, int asrFactor, int y, int m, int d, double tz) {
        // Winkel für Fajr und Isha, bzw. Isha-Minuten nach Maghrib
        double fajr, isha, maghrib;
        switch (method) {
            case "mwl":    fajr = 18; isha = 17; maghrib = 0; break;
            case "isna":   fajr = 15; isha = 15; maghrib = 0; break;
            case "egypt":  fajr = 19.5; isha = 17.5; maghrib = 0; break;
            case "makkah": fajr = 18.5; isha = 0; maghrib = 90; break;  // Isha 90 Minuten nach Maghrib
            case "karachi": fajr = 18; isha = 18; maghrib = 0; break;
            case "france": fajr = 12; isha = 12; maghrib = 0; break;
            case "diyanet":
            default:       fajr = 18; isha = 17; maghrib = 0; break;
        }
        // Feste Minutenkorrekturen für Diyanet, auch bei unbekannter Methode
        boolean otherMethod = method.equals("mwl") || method.equals("isna") || method.equals("egypt")
                || method.equals("makkah") || method.equals("karachi") || method.equals("france");
        // Offsets reach sunrise, noon, afternoon and sunset through addMinutes below; with diyanet,
        // sunrise moves 7 minutes earlier and sunset 7 minutes later.
        double[] off = !otherMethod ? new double[]{-7, 5, 4, 7} : new double[]{0, 0, 0, 0};

        double jd = julian(y, m, d) - lon / 360.0;
        double[] t = {5, 6, 12, 13, 18, 18};   // Näherungen: Fajr,Sunrise,Dhuhr,Asr,Maghrib,Isha

        // Each pass evaluates the sun at the previous pass's times as day fractions, so the second
        // pass corrects the first, which starts from the guesses in t.
        for (int iter = 0; iter < 2; iter++) {
            double[] fraction = new double[6], refined = new double[6];
            for (int i = 0; i < 6; i++) fraction[i] = t[i] / 24.0;

            refined[0] = computeTimeAngle(jd, lat, fajr, fraction[0], "ccw");
            refined[1] = computeTimeAngle(jd, lat, 0.833, fraction[1], "ccw");
            refined[2] = midDay(jd, fraction[2]);             // Mittag: Sonnenkulmination
            refined[3] = asrTimeValue(jd, lat, asrFactor, fraction[3]);
            refined[4] = computeTimeAngle(jd, lat, 0.833, fraction[4], "cw");
            refined[5] = computeTimeAngle(jd, lat, isha, fraction[5], "cw");

            t = refined;
        }
        for (int i = 0; i < 6; i++) t[i] = t[i] + tz - lon / 15.0;

        if (maghrib > 0) t[5] = t[4] + maghrib / 60.0;

        double f = t[0], s = t[1], z = t[2], asr = t[3], a = t[4], is = t[5];

        // Nachtportion
        double night = mod(s - a, 24);  // Nacht vom Sonnenuntergang bis Sonnenaufgang
        // Example: with 10 hours of night and a dawn angle of 18, portion is 3 hours, so dawn is
        // never placed more than 3 hours before sunrise, and a NaN dawn is replaced.
        double portion = fajr / 60.0 * night;
        if (Double.isNaN(f) || mod(s - f, 24) > portion) f = s - portion;
        if (maghrib == 0 && (Double.isNaN(is) || mod(is - a, 24) > isha / 60.0 * night)) is = a + isha / 60.0 * night;

        double[] out = {f, s, z, asr, a, is};
        // Bei "polarem" Berechnen (NaN/Inf) kein Ergebnis: lieber gar keine Zeit als 00:00.
        int[] res = new int[6];
        double[] addMinutes = {0, off[0], off[1], off[2], off[3], 0};
        for (int i = 0; i < 6; i++) {
            if (Double.isNaN(out[i]) || Double.isInfinite(out[i])) return null;
            double minutes = mod(out[i], 24) * 60 + addMinutes[i];
            res[i] = (int) Math.floor(minutes + 0.5);
        }
        // A night time past midnight, e.g. 30 for 00:30, becomes 1470, so results can exceed 1439.
        if (res[5] < res[4]) res[5] += 1440; // Yatsı nie vor Akşam
        return res;
    }

    private static double midDay(double jd, double dayFraction) {
        double[] sunPos = sunPosition(jd + dayFraction);
        return mod(12 - sunPos[1], 24);
    }

    private static double computeTimeAngle(double jd, double lat, double angle, double dayFraction, String direction) {
        double[] sunPos = sunPosition(jd + dayFraction);
        double decl = Math.toRadians(sunPos[0]), angR = Math.toRadians(angle), latR = Math.toRadians(lat);
        // Math.acos returns NaN when arg lies outside -1 to 1, meaning the sun never reaches this
        // angle, and that NaN carries up to compute.
        double arg = (-Math.sin(angR) - Math.sin(latR) * Math.sin(decl)) / (Math.cos(latR) * Math.cos(decl));
        double t = Math.toDegrees(Math.acos(arg)) / 15.0;
        double midday = midDay(jd, dayFraction);
        return direction.equals("ccw") ? midday - t : midday + t;
    }

    private static double asrTimeValue(double jd, double lat, int shadowFactor, double dayFraction) {
        double[] sunPos = sunPosition(jd + dayFraction);
        double dec = Math.toRadians(Math.abs(lat - sunPos[0]));
        double fac = shadowFactor == 2 ? 2 : 1;
        // The shadow length is fac plus the noon shadow ratio; the negated angle gives
        // computeTimeAngle an altitude above the horizon.
        double shadow = fac + Math.tan(dec);
        double angle = -Math.toDegrees(Math.atan(1 / shadow));
        return computeTimeAngle(jd, lat, angle, dayFraction, "cw");
    }
}
