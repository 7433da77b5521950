package app.dispatch;

import android.os.Parcel;

/** Data read from a parcel by ParcelDataCreator; nothing in it is read back yet. */
public class ParcelData {

    public ParcelData(Parcel parcel) {
    }
}
