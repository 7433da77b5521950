package app.game;

public class JobHolder {
    public Job job;
}
