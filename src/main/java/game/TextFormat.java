package game;

public class TextFormat {
    /** Seconds as h:mm:ss, or m:ss under an hour. */
    public static String formatTime(long time) {
        long h = time / 3600;
        long m = time / 60 % 60;
        long s = time % 60;
        return (h > 0 ? h + ":" + (m < 10 ? "0" : "") : "") + m + ":" + (s < 10 ? "0" : "") + s;
    }

    public static String replace(String text, String search, String replacement) {
        return text.replace(search, replacement);
    }

    /** Groups of three digits separated by commas. */
    public static String formatNumber(int number) {
        return StringUtils.formatNumber(number);
    }
}
