package it.dortelio.unmondocheconta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command (kept out of `mvn test`): does the Android system's part under
 * Robolectric, starting the app as a tap on its icon would and each activity that it asks for,
 * then prints the texts of the screen shown.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The intent the activity hands over with, or null when it starts nothing within the time. */
    static Intent waitForNext(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    private static void print(View view) {
        if (view instanceof HideMenu) {
            return; // beneath the slider until the menu button opens it
        }
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        GlobalContext app = GlobalContext.getInstance();
        Activity shown = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next = waitForNext(shown, 20000);
        while (next != null) {
            shown = launch(next);
            next = waitForNext(shown, 0);
        }
        print(shown.getWindow().getDecorView());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println(ShadowToast.getTextOfLatestToast());
        }
    }
}
