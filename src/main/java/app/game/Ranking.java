package app.game;

public class Ranking {
    public static RecordList records;

    public static void load() {
        if (records == null) {
            records = new RecordList(10);
        }
    }
}
