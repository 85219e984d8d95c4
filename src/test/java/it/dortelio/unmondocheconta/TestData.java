/*
 * Parses the years file from disk into GlobalContext.totalSource, as SplashScreen does after a
 * download, then selects and saves the given year.
 */
package it.dortelio.unmondocheconta;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;

/** The years that the publisher's stand-in serves, put where the launcher puts them. */
class TestData {

    static final String ENGINE = "stubs/www/un-mondo-che-conta/app/engine.json";

    static void load(String year) throws Exception {
        GlobalContext global = GlobalContext.getInstance();
        try (Reader reader = new FileReader(ENGINE)) {
            global.totalSource = new Gson().fromJson(reader, new TypeToken<ArrayList<Engine>>() {}.getType());
        }
        // A null year matches nothing, leaving only the list loaded, like a first start with no
        // saved choice.
        for (Engine engine : global.totalSource) {
            if (engine.anno.equals(year)) {
                global.singleSource = engine;
                Utility.salvashared("year_selected", global, year);
            }
        }
    }
}
