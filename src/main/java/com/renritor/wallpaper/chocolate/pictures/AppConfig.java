/*
 * Holds one remote configuration as plain public fields, filled by Gson and carried in
 * ConfigNode's kazaa field beside its version.
 */
package com.renritor.wallpaper.chocolate.pictures;

// Field names are the JSON keys read by Gson.
public class AppConfig {
    /**
     * Keys absent from the JSON leave each String field null and each long field 0.
     */
    public String treasure;
    public String mailed;
    public long vrajesh;
    public long katran;
    public long nightclub;
    public long steps;
    public String alpha11;
    public String alpha12;
    public String alpha21;
    public String alpha22;
    public String alpha31;
    public String alpha32;
    public String alpha41;
    public String alpha42;
    public long breathing;
    public String invited;
    public String infousa;
}
