/*
 * Boots the app from its launcher intent under Robolectric and follows each activity that the
 * current one starts, up to five screens. After each screen the main looper runs for
 * Constants.START_TIME milliseconds, so delayed starts happen. The last screen's view tree is then
 * walked depth-first, and every non-empty TextView text is printed under the screen's class name.
 */
package com.soldetia.ssf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldetia.ssf.common.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The host's part, as an example: starts the manifest's launcher activity under Robolectric against the
 * API replacement (started in this process), follows the screens it opens, and prints the last one with
 * its texts. Run: mvn -B test -Dtest=AppHost
 */
public class AppHost extends AppTestBase {

    @Test
    public void start() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = null;
        for (int hops = 0; intent != null && hops < 5; hops++) {
            screen = (Activity) Robolectric.buildActivity(classOf(intent), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.START_TIME));
            // getNextStartedActivity pops the started intent; null ends the loop, so the last
            // built screen is the one that started nothing.
            intent = shadowOf(screen).getNextStartedActivity();
        }
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("SCREEN " + screen.getClass().getSimpleName() + texts);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The intent's component names the class; a name not on the classpath becomes an
            // IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        // Recursing into every child keeps the texts in layout order, each on its own indented
        // line.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
