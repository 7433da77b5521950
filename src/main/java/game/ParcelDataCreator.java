package game;

import android.os.Parcel;
import app.dispatch.ParcelData;

public class ParcelDataCreator {
    public ParcelData readFrom(Parcel parcel) {
        return new ParcelData(parcel);
    }
}
