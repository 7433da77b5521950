package game;

import java.util.Random;

public class Maths {
    public static Random random = new Random();

    /** A random value from min to max, both included. */
    public static int random(int min, int max) {
        if (max <= min) {
            return min;
        }
        return min + random.nextInt(max - min + 1);
    }
}
