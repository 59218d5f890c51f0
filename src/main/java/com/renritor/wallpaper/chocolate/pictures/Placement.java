package com.renritor.wallpaper.chocolate.pictures;

/**
 * One ad placement's settings, read from a config string (alpha11 .. alpha42): network, ad unit,
 * shows a day, clicks a day, views before the first show, show every n views, chance and
 * countdown ms, comma separated in that order. An empty or unreadable string leaves the
 * placement off: every limit 0 and every text "".
 */
public class Placement {
    public String network = "";
    public String adUnitId = "";
    public long showsADay;
    public long clicksADay;
    public Long viewsBeforeFirst = 0L;
    public Long showEvery = 0L;
    public Long chance = 0L;
    public Long countdownMillis = 0L;

    public Placement(String spec) {
        String[] fields = spec.split(",", -1);
        if (fields.length != 8) {
            return;
        }
        long[] numbers = new long[6];
        try {
            for (int i = 0; i < numbers.length; i++) {
                numbers[i] = Long.parseLong(fields[i + 2].trim());
            }
        } catch (NumberFormatException e) {
            return;
        }
        network = fields[0].trim();
        adUnitId = fields[1].trim();
        showsADay = numbers[0];
        clicksADay = numbers[1];
        viewsBeforeFirst = numbers[2];
        showEvery = numbers[3];
        chance = numbers[4];
        countdownMillis = numbers[5];
    }
}
