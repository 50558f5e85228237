// The start command: mvn -B -q test -Dtest=StartApp [-Dstandin.status=ONLINE|DEMO|UPDATE] [-Dstandin.thewatch=true]
// Does the host's part under Robolectric and no more: starts the server stand-ins, launches the manifest's
// launcher activity (Robolectric creates the manifest's Application), runs the main looper, follows each
// activity that gets started and prints each screen reached (activity, visible texts, dialogs, toasts).
package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * Works through a queue of intents, starting from the launcher's, under Robolectric: each intent
 * that names a class is built into an activity with setup(), settled and printed, and every
 * activity it starts joins the back of the queue. The walk is breadth-first and ends when the
 * queue is empty or 12 activities have been built. settle() sets the shared static toasts baseline
 * before calling screen(), so a screen's toast line only covers toasts shown while that activity
 * settled.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = Host.start();
        Deque<Intent> next = new ArrayDeque<>();
        next.add(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The cap of 12 keeps two activities that start each other from looping forever.
        for (int screens = 0; !next.isEmpty() && screens < 12; ) {
            Intent i = next.poll();
            // An intent with no component, such as a view of a link, is only printed: it is not
            // built and does not count toward the cap.
            if (i.getComponent() == null) {
                System.out.println("== opens outside the app: " + i.getAction() + " " + i.getDataString());
                continue;
            }
            screens++;
            try {
                // asSubclass throws ClassCastException for a class that is not an Activity, and
                // the catch below reports it.
                Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
                        .setup().get();
                System.out.println(settle(a));
            } catch (Exception | LinkageError e) {
                System.out.println("== " + i.getComponent().getShortClassName() + " failed:");
                e.printStackTrace(System.out);
            }
            // This drains every start recorded while this activity ran, even one that failed
            // partway through setup.
            for (Intent s; (s = shadowOf(app).getNextStartedActivity()) != null; ) next.add(s);
        }
    }

    /** Runs the main looper until the screen stays the same for 1.5 s (the app loads on Dispatchers.IO), at most 30 s. */
    static String settle(Activity a) throws InterruptedException {
        String last = "";
        // This baseline must be set before the first screen() call.
        toasts = ShadowToast.shownToastCount();
        long end = System.currentTimeMillis() + 30_000;
        // Each round advances the looper clock by 100 ms and sleeps 100 ms so that IO threads can
        // post back. Fifteen identical snapshots in a row mean 1.5 s without change; at the
        // deadline the last snapshot is returned even if it never settled.
        for (int same = 0; same < 15 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            String now = screen(a);
            same = now.equals(last) ? same + 1 : 0;
            last = now;
        }
        return last;
    }

    static int toasts;

    static String screen(Activity a) {
        StringBuilder b = new StringBuilder("== " + a.getClass().getSimpleName() + (a.isFinishing() ? " (finishing)" : "") + "\n");
        texts(a.getWindow().getDecorView(), "   ", b);
        // A dialog is listed when its context unwraps to this activity or to no activity at all,
        // for example the application context.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.getWindow() != null && (owner(d.getContext()) == null || owner(d.getContext()) == a))
                texts(d.getWindow().getDecorView(), "   [dialog] ", b);
        // Only the latest toast's text is shown, even when several toasts came up.
        if (ShadowToast.shownToastCount() > toasts) b.append("   [toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        return b.toString();
    }

    /**
     * Unwraps ContextWrapper bases until it reaches an Activity, and returns null if the chain
     * ends without one.
     */
    static Activity owner(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    static void texts(View v, String prefix, StringBuilder b) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            // Whitespace runs collapse to one space, so " Sky\n  Lantern " gives "Sky Lantern".
            String t = String.valueOf(((TextView) v).getText()).trim().replaceAll("\\s+", " ");
            if (!t.isEmpty()) b.append(prefix).append(t).append('\n');
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), prefix, b);
    }
}
