package game;

public class Combat {
    public static int lastAttackId;

    /** The hero attacks with the given power; attackId names the kind of attack. */
    public static void attack(int attackId, Hero hero, int power) {
        lastAttackId = attackId;
        hero.power = power;
        hero.attack();
    }
}
