package game;

/** A unit of work handed to the main activity. */
public abstract class Task implements Runnable {
}
