package com.renritor.wallpaper.chocolate.pictures;

/**
 * One ad placement's settings, read from a config string (alpha11 .. alpha42): network, ad unit,
 * shows a day, clicks a day, views before the first show, show every n views, chance and
 * countdown ms, comma separated in that order. An empty or unreadable string leaves the
 * placement off: every limit 0 and every text "".
 */
public class polynesia {
    public String edison = "";
    public String sumitra = "";
    public long kalapriya;
    public long modified;
    public Long dyutit = 0L;
    public Long defender = 0L;
    public Long cardio = 0L;
    public Long negotiable = 0L;

    public polynesia(String spec) {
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
        edison = fields[0].trim();
        sumitra = fields[1].trim();
        kalapriya = numbers[0];
        modified = numbers[1];
        dyutit = numbers[2];
        defender = numbers[3];
        cardio = numbers[4];
        negotiable = numbers[5];
    }
}
