/* Reads and clicks MainActivity's views by their texts, and waits for its worker thread. */
package local.zeki.ezan;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

final class Screen {
    private Screen() {
    }

    static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out, null);
        return out;
    }

    /* The first view with the given text, else the first whose text starts with it. */
    static TextView view(Activity a, String start) {
        List<TextView> found = new ArrayList<>();
        collect(a.getWindow().getDecorView(), new ArrayList<>(), found);
        for (TextView t : found) if (t.getText().toString().equals(start)) return t;
        for (TextView t : found) if (t.getText().toString().startsWith(start)) return t;
        throw new AssertionError("no view " + start + " in " + texts(a));
    }

    /* The text fields of a dialog, top to bottom. */
    static List<EditText> fields(Dialog d) {
        List<TextView> found = new ArrayList<>();
        collect(d.getWindow().getDecorView(), new ArrayList<>(), found);
        List<EditText> out = new ArrayList<>();
        for (TextView t : found) if (t instanceof EditText) out.add((EditText) t);
        return out;
    }

    static void click(Activity a, String start) {
        view(a, start).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /* Lets the worker thread finish a network call and the screen show its outcome. */
    static void settle(long millis) throws InterruptedException {
        for (long end = System.nanoTime() + millis * 1_000_000; System.nanoTime() < end; ) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static void collect(View v, List<String> texts, List<TextView> views) {
        if (v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
            if (views != null) views.add((TextView) v);
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), texts, views);
    }
}
