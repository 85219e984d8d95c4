/*
 * Static helpers for the screens: string preferences kept in one private file named after the
 * application ID, two ways to start an activity, the slide-out menu toggle and dp-to-pixel
 * conversion.
 */
package it.dortelio.unmondocheconta;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public class Utility {

    public static String leggishared(String key, Context ctx) {
        // Returns null for a key never saved.
        return ctx.getSharedPreferences(BuildConfig.APPLICATION_ID, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void salvashared(String key, Context ctx, String value) {
        ctx.getSharedPreferences(BuildConfig.APPLICATION_ID, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void makeIntent(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void makeClearIntent(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        // CLEAR_TASK only takes effect with NEW_TASK; together they drop every screen below, so
        // back cannot return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Slides the slider left by the menu's width to show the menu beneath it, or back when it is
     * shifted open.
     */
    public static void ShowHideMenu(Context ctx, View slider, View menu) {
        if (slider.getTranslationX() < 0) {
            slider.animate().translationX(0);
        } else {
            slider.animate().translationX(-menu.getWidth());
        }
    }

    public static float convertDpToPixel(float dp, Context ctx) {
        // With density 2.0, 40 dp gives 80.0 px; callers cast the float themselves.
        return dp * ctx.getResources().getDisplayMetrics().density;
    }
}
