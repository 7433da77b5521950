package app.game;

import com.bradetro.dragonball.StaticHelpers;

import app.util.AppUtils;
import app.util.ObjectAccessors;

/** GameScene's name for the shared texts; the fields it does not find in Texts are kept here. */
public class Text extends Texts {

    public static String reset;
    public static String link;
    public static String lobby;
    public static String shortMessage;
    public static String invalidMessage;

    public static int guard() {
        return -1;
    }

    public static String emptyString() {
        return "";
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return AppUtils.decode(data, offset, length, key);
    }

    public static String getDefaultName() {
        return StaticHelpers.getDefaultName();
    }

    public static String[] getStringTable() {
        return guard() < 0 ? tips : null;
    }

    public static String getSeparator() {
        return AppUtils.getSeparator();
    }

    public static String getShortMessage() {
        return guard() < 0 ? shortMessage : null;
    }

    public static MessageSender getSender() {
        return guard() < 0 ? MessageSender.instance : null;
    }

    public static boolean getFlag(Object scene) {
        return guard() < 0 ? ((GameScene) scene).inputLocked : false;
    }

    public static ProxyConnection getReadyFlag() {
        return ObjectAccessors.getClient();
    }

    public static boolean isOpen(Object proxy) {
        return StaticHelpers.isOpen(proxy);
    }

    public static void drawSpriteFrame(Object canvas, int left, int top, int width, int height, int style, boolean textured) {
        if (guard() < 0) TooltipView.drawFrame((CanvasWrapper) canvas, left, top, width, height, style, textured);
    }
}
