/*
 * Stores glyph metrics; the constructor divides ascent by 1000 with integer division, so an ascent
 * of 12500 is stored as 12.
 */
package app.game;

import app.dispatch.CallGuards;

public class Glyph {
    public int advance;
    public int ascent;
    public short spacing;
    public static EmptyStub[] stubs;

    public Glyph(byte index, int advance, int ascent, short spacing) {
        EmptyStub stub = CallGuards.stubTable()[index];
        this.advance = advance;
        this.ascent = ascent / 1000;
        this.spacing = (short) spacing;
    }
}
