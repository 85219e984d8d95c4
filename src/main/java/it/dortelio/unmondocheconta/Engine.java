/*
 * Data that Gson fills from JSON: a title, a year and a list of menu entries, each with
 * background, icon, title and link strings.
 */
package it.dortelio.unmondocheconta;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Engine {

    @SerializedName("title")
    public String titolo;
    @SerializedName("year")
    public String anno;

    public ArrayList<Menu> menu;

    public static class Menu{
        @SerializedName("background")
        public String backgoundMenu;
        @SerializedName("icon")
        public String iconMenu;
        @SerializedName("title")
        public String titoloMenu;
        @SerializedName("linkURL")
        public String linkMenu;
    }
}
