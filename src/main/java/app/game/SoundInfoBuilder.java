package app.game;

/** A RowBuilder whose count is the result code of the SoundInfo it builds. */
public class SoundInfoBuilder extends RowBuilder {

    public SoundInfoBuilder() {
        super(null);
    }

    public SoundInfoBuilder setCode(int code) {
        count(code);
        return this;
    }
}
