/*
 * Downloads the years on a worker thread, then finishes on the main thread. A failed or empty
 * download leaves GlobalContext untouched and shows a message; a good one stores the years, picks
 * the saved year and replaces the task with PrimaryHome.
 */
package it.dortelio.unmondocheconta;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Launcher: loads the years from the publisher's server, restores the year chosen before and
 * opens PrimaryHome.
 */
public class SplashScreen extends AppCompatActivity {

    private GlobalContext global = GlobalContext.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        // Android forbids network access on the main thread, hence the worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Engine> source = scarica();
                // Toasts, the shared state and startActivity are touched only on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        apri(source);
                    }
                });
            }
        }).start();
    }

    private ArrayList<Engine> scarica() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://publisher.example/un-mondo-che-conta/app/engine.json").openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                // The TypeToken keeps the element type so Gson builds Engine objects rather than
                // maps; an empty body yields null.
                return new Gson().fromJson(reader, new TypeToken<ArrayList<Engine>>() {}.getType());
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private void apri(ArrayList<Engine> source) {
        if (source == null) {
            Toast.makeText(this, "Impossibile caricare i dati, controlla la connessione", Toast.LENGTH_LONG).show();
            return;
        }
        global.totalSource = source;
        String year = Utility.leggishared("year_selected", this);
        // There is no break, so with duplicate years the last one wins; a never-saved year is null
        // and matches none, leaving singleSource as it was.
        for (Engine engine : source) {
            if (engine.anno.equals(year)) {
                global.singleSource = engine;
            }
        }
        Utility.makeClearIntent(this, PrimaryHome.class);
    }
}
