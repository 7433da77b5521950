package app.game;

import android.os.Parcel;

import app.dispatch.Token;

/**
 * Reads a token from a parcel: its name, then its text.
 */
public class ParcelItem {
    public Token fromParcel(Parcel parcel) {
        Token token = new Token();
        token.name = parcel.readString();
        token.text = parcel.readString();
        return token;
    }
}
