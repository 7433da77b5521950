package app.game;

import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.AppUtils;

public class RowBuilder {
    private String label= AppHelper.emptyString();

    private int count;

    RowBuilder(BuilderAccess access) {
    }

    /**
     * Despite the name, this sets the index of a SoundInfo, not a count on a RowBuilder.
     */
    public static void applyCount(Object o, int data) {
        if (StringDecoderE.guard()>0){
            SoundInfo self=(SoundInfo)o;
            SoundInfo.setIndex(self, data);
        }
    }
    public static int countOf(Object o) {
        return (CallGuards.guard()<=0)?((RowBuilder) o).count:0;
    }

    public RowBuilder label(String label) {
        this.label = label;
        return this;
    }
    /**
     * Both setters return this so calls can be chained before build.
     */
    public RowBuilder count(int count) {
        this.count = count;
        return this;
    }
    /**
     * The count goes to the SoundInfo index and the label to its name.
     */
    public SoundInfo build() {
        SoundInfo soundInfo = new SoundInfo();
        applyCount(soundInfo, countOf(this));
        applyLabel(soundInfo, labelOf(this));
        return soundInfo;
    }

    public static String labelOf(Object o) {
        return AppUtils.guard()>=0?((RowBuilder)o).label:null;
    }
    public static void applyLabel(Object o, Object data) {
        if (SafeCalls.guard()>=0){
            SoundInfo self=(SoundInfo)o;
            SoundInfo.setName(self, (String) data);
        }
    }
}
