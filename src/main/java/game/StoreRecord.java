package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public class StoreRecord {
    public ByteArrayInputStream input;
    public ByteArrayOutputStream output;

    public DataOutputStream openOutput() {
        output = new ByteArrayOutputStream();
        return new DataOutputStream(output);
    }
}
