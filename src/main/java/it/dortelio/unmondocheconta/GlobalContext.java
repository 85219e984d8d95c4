/*
 * Holds the state the screens share for the whole process: all loaded years, the chosen year, a
 * view and a URL. The constructor publishes the object for getInstance, which returns null until
 * the system has built it.
 */
package it.dortelio.unmondocheconta;

import android.app.Application;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * The app's Application: holds the data shared by the screens.
 */
public class GlobalContext extends Application {

    private static GlobalContext instance;

    public Engine singleSource;
    public ArrayList<Engine> totalSource;
    public View enbededVideo;
    public String lastUrl;

    public GlobalContext() {
        instance = this;
    }

    public static GlobalContext getInstance() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }
}
