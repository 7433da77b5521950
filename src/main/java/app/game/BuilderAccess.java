package app.game;

/** Only the type of RowBuilder's constructor argument. */
final class BuilderAccess {
    private BuilderAccess() {
    }
}
