/*
 * Tints an image by a badge index and a type, writes the image's bytes under a key built from
 * session ids and the type, and logs the write. logPurchases walks the battle HUD list and, for
 * each matching HUD whose image is not cached yet, caches either an image read from stored bytes
 * or a newly tinted one. All log text and key pieces come from decodeRange calls over one short
 * table, read through getStringTable. toBytes compresses an image into a byte array.
 */
package app.game;

import com.android.billingclient.api.BattleEvents;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import java.io.ByteArrayOutputStream;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class PurchaseLogger {
    public static int badgeIndex;
    public static long sessionId;
    /**
     * The sessionId parameter shadows the static field of the same name, so the keys and log lines
     * below use the argument and not the field.
     */
    public static ImageHolder applyBadge(final ImageHolder imageHolder,final int type, final int sessionId) {
        ImageHolder drawable=imageHolder;
        Dispatch.log(SafeCalls.decodeRange(getStringTable(), 0, 11, 1484));
        // Badge index 1 gives i = 0, so badge index 4 with type 3 gives i = 3 and a 0.1f tint with
        // 0xE8F0C8. Each branch tints the original imageHolder, and no (i, type) pair matches two
        // branches, so at most one tint applies. When nothing matches (i = 7, i below 0, type 2 at
        // i 11 or below, type 3 at i below 3, or any other type), the input is returned and
        // written unchanged.
        int i= GameHelpers.getBadgeIndex()-1;
        // For the same colour, type 3 gets a weaker tint than type 1 (for example 0.1f against
        // 0.2f at index 3).
        if(i==0&&type==1) {
            drawable= StaticHelpers.tint(imageHolder, 0.3f, 0x0C5414);
        }
        if(i==1&&type==1) {
            drawable= StaticHelpers.tint(imageHolder, 0.35f, 0x0B480B);
        }
        if(i==2&&type==1) {
            drawable= StaticHelpers.tint(imageHolder, 0.1f, 0x3CB2F7);
        }
        if(i==3&&type==1) {
            drawable= StaticHelpers.tint(imageHolder, 0.2f, 0xE8F0C8);
        }
        if(i==3&&type==3) {
            drawable= StaticHelpers.tint(imageHolder, 0.1f, 0xE8F0C8);
        }
        if(i==4&&type==1) {
            drawable= StaticHelpers.tint(imageHolder, 0.3f, 0x144C02);
        }
        if(i==4&&type==3) {
            drawable= StaticHelpers.tint(imageHolder, 0.1f, 0x144C02);
        }
        if(i==6&&type==1) {
            drawable= StaticHelpers.tint(imageHolder, 0.3f, 0x066A1E);
        }
        if(i==6&&type==3) {
            drawable= StaticHelpers.tint(imageHolder, 0.15f, 0x066A1E);
        }
        if(i==5&&type==1) {
            drawable= StaticHelpers.tint(imageHolder, 0.35f, 0x31E8F7);
        }
        if(i==5&&type==3) {
            drawable= StaticHelpers.tint(imageHolder, 0.15f, 0x31E8F7);
        }
        if(i==8&&type==1) {
            drawable= StaticHelpers.tint(imageHolder, 0.3f, 0x6C4100);
        }
        if(i==8&&type==3) {
            drawable= StaticHelpers.tint(imageHolder, 0.15f, 0x6C4100);
        }
        if(i==9&&type==1) {
            drawable= StaticHelpers.tint(imageHolder, 0.3f, 0xB8D6DB);
        }
        if(i==9&&type==3) {
            drawable= StaticHelpers.tint(imageHolder, 0.15f, 0xB8D6DB);
        }
        if(i==10&&type==1) {
            drawable= StaticHelpers.tint(imageHolder, 0.3f, 0xE3F0C8);
        }
        if(i==10&&type==3) {
            drawable= StaticHelpers.tint(imageHolder, 0.2f, 0xE3F0C8);
        }
        if(i==11&&type==1) {
            drawable= StaticHelpers.tint(imageHolder, 0.3f, 0x000000);
        }
        if(i==11&&type==3) {
            drawable= StaticHelpers.tint(imageHolder, 0.15f, 0x000000);
        }
        // For any i above 11, types 1 and 2 share the same 0.3f black tint, while type 3 gets half
        // that strength.
        if(i>11&&(type==1||type==2)) {
            drawable= StaticHelpers.tint(imageHolder, 0.3f, 0x000000);
        }
        if(i>11&&(type==3)) {
            drawable= StaticHelpers.tint(imageHolder, 0.15f, 0x000000);
        }
        // The bytes come from the tinted image, or from the input when no branch matched.
        byte[] b = SupportUtils.imageBytes(drawable);
        // The key is decoded text interleaved with the helper's session id, the sessionId argument
        // and the type. The image bytes are written under this text.
        StringBuilder descImage=new StringBuilder();
        CallGuards.append(descImage, AppHelper.decodeRange(getStringTable(), 11, 1, 2970));
        BattleEvents.appendValue(descImage, StaticHelpers.sessionId());
        CallGuards.append(descImage, StaticHelpers.decodeRange(getStringTable(), 12, 5, 1963));
        BattleEvents.appendValue(descImage, sessionId);
        CallGuards.append(descImage, GameHelpers.decodeRange(getStringTable(), 17, 5, 695));
        BattleEvents.appendValue(descImage, type);
        AppUtils.writeBytes(GameHelpers.toText(descImage), b);
        // This log line reports the sessionId argument, the type and the byte count of the written
        // image.
        StringBuilder descLine=new StringBuilder();
        CallGuards.append(descLine, SafeCalls.decodeRange(getStringTable(), 22, 11, 817));
        CallGuards.append(descLine, AppUtils.decodeRange(getStringTable(), 33, 5, 2477));
        BattleEvents.appendValue(descLine,sessionId);
        CallGuards.append(descLine, AppContext.decodeRange(getStringTable(), 38, 5, 643));
        BattleEvents.appendValue(descLine,type);
        CallGuards.append(descLine, GameHelpers.decodeRange(getStringTable(), 43, 18, 3162));
        BattleEvents.appendValue(descLine,b.length);
        Dispatch.log(GameHelpers.toText(descLine));
        return drawable;
    }

    /**
     * When StringDecoderE.status() is negative, every decodeRange call in this class receives null
     * instead of the table. Callers pass a start offset and a length, and their ranges follow each
     * other end to end from 0 up to 144.
     */
    public static short[] getStringTable() {
        return StringDecoderE.status() >= 0 ? stringTable : null;
    }

    private static final short[] stringTable = {
            1454, 1440, 1449, 1442, 1448, 1516, 1445, 1441, 1453, 1451, 1449, 3042, 1993, 1991, 1998, 1989, 1999, 731,
            726, 718, 722, 709, 834, 837, 835, 785, 834, 848, 839, 852, 785, 780, 785, 2511, 2497, 2504, 2499, 2505,
            751, 738, 762, 742, 753, 3134, 3131, 3118, 3131, 3194, 3128, 3126, 3135, 3124, 3134, 3194, 3126, 3135,
            3124, 3118, 3194, 3175, 3194, 2650, 2644, 2653, 2646, 2652, 2050, 2829, 2819, 2826, 2817, 2827, 3113,
            3108, 3132, 3104, 3127, 2933, 2930, 2932, 2854, 2922, 2921, 2919, 2914, 2854, 2868, 2875, 2854, 2916,
            2922, 2915, 2920, 2914, 1178, 1175, 1167, 1171, 1156, 3292, 3289, 3276, 3289, 3290, 3284, 3293, 3286,
            3292, 3224, 3286, 3277, 3284, 3284, 420, 426, 419, 424, 418, 575, 572, 562, 567, 627, 545, 574, 544, 627,
            561, 575, 566, 573, 567, 627, 575, 566, 573, 551, 622, 627, 768, 782, 775, 780, 774
    };
    /**
     * The HUD list is fetched again for the size check and for each element, so each pass reads
     * whatever getBattleHuds returns at that moment.
     */
    public static void logPurchases(short sku, ImageHolder drawable) {
        for (int i=0; i<AppUtils.size(AppHelper.getBattleHuds()); i++) {
            BattleHud bhud= (BattleHud)ObjectAccessors.get(AppHelper.getBattleHuds(), i);
            // Only HUDs whose kind equals sku and that are not locked are handled, so inside this
            // block the kind and sku are the same value.
            if (GameHelpers.getKind(bhud)==sku&& !BattleEvents.isLocked(bhud)) {
                byte b=BattleEvents.badgeType(bhud);
                // HUDs with badge type 2 or 4 never get a cache entry here.
                if (b != 2 && b != 4) {
                    SynchronizedCache imageCache = ObjectAccessors.sharedCache();
                    // The lookup key joins the kind and the badge type around a decoded separator.
                    // The keys stored at the end of each branch use the same two values, but with
                    // their own decoded middle piece.
                    StringBuilder cacheKey=new StringBuilder();
                    BattleEvents.appendValue(cacheKey, GameHelpers.getKind(bhud));
                    CallGuards.append(cacheKey, BattleEvents.decodeRange(getStringTable(), 61, 5, 2616));
                    BattleEvents.appendValue(cacheKey, BattleEvents.badgeType(bhud));
                    // only entries not cached yet are loaded
                    if (!StaticHelpers.contains(imageCache, GameHelpers.toText(cacheKey))) {
                        // The store key joins the helper's session id, sku and the badge type.
                        // Converting its text gives the stored image bytes, or null when none
                        // exist, which selects the branch below.
                        StringBuilder storeKey=new StringBuilder();
                        CallGuards.append(storeKey, GameHelpers.decodeRange(getStringTable(), 66, 1, 2170));
                        BattleEvents.appendValue(storeKey, StaticHelpers.sessionId());
                        CallGuards.append(storeKey, StringDecoderE.decodeRange(getStringTable(), 67, 5, 2927));
                        BattleEvents.appendValue(storeKey, sku);
                        CallGuards.append(storeKey, AppHelper.decodeRange(getStringTable(), 72, 5, 3141));
                        BattleEvents.appendValue(storeKey, BattleEvents.badgeType(bhud));
                        byte[] storedBytes=StaticHelpers.toBytes(GameHelpers.toText(storeKey));
                        // This line is logged before the lookup result is known, so it appears for
                        // both branches.
                        StringBuilder storeLine=new StringBuilder();
                        CallGuards.append(storeLine, StringDecoderE.decodeRange(getStringTable(), 77, 17, 2822));
                        BattleEvents.appendValue(storeLine, sku);
                        CallGuards.append(storeLine, SafeCalls.decodeRange(getStringTable(), 94, 5, 1270));
                        BattleEvents.appendValue(storeLine, BattleEvents.badgeType(bhud));
                        Dispatch.log(GameHelpers.toText(storeLine));
                        // sizeLine stays null unless stored bytes were found.
                        StringBuilder sizeLine=null;
                        if(storedBytes==null){
                            // nothing stored: build the image from the given one
                            Dispatch.log(SupportUtils.decodeRange(getStringTable(), 99, 14, 3256));
                            // The new image is built by AppContext.applyBadge, with the badge type
                            // passed as type and the kind passed as the id argument. It is then
                            // cached under a kind and badge type key.
                            SynchronizedCache decompressedImages = ObjectAccessors.sharedCache();
                            StringBuilder builtKey=new StringBuilder();
                            BattleEvents.appendValue(builtKey, GameHelpers.getKind(bhud));
                            CallGuards.append(builtKey, StringDecoderE.decodeRange(getStringTable(), 113, 5, 454));
                            BattleEvents.appendValue(builtKey, BattleEvents.badgeType(bhud));
                            GameHelpers.store(decompressedImages, GameHelpers.toText(builtKey),
                                    AppContext.applyBadge(drawable, BattleEvents.badgeType(bhud), GameHelpers.getKind(bhud)));
                        }
                        else{
                            // Logs the stored byte count before the bytes are read into an image.
                            sizeLine=new StringBuilder();
                            CallGuards.append(sizeLine, StringDecoderE.decodeRange(getStringTable(), 118, 21, 595));
                            BattleEvents.appendValue(sizeLine, storedBytes.length);
                            Dispatch.log(GameHelpers.toText(sizeLine));
                            // The whole array is read, from offset 0 through storedBytes.length.
                            ImageHolder storedImage=BattleEvents.readImage(storedBytes, 0, storedBytes.length);
                            SynchronizedCache decompressedImages = ObjectAccessors.sharedCache();
                            StringBuilder storedKey=new StringBuilder();
                            BattleEvents.appendValue(storedKey, GameHelpers.getKind(bhud));
                            CallGuards.append(storedKey, StringDecoderE.decodeRange(getStringTable(), 139, 5, 866));
                            BattleEvents.appendValue(storedKey, BattleEvents.badgeType(bhud));
                            GameHelpers.store(decompressedImages, GameHelpers.toText(storedKey), storedImage);
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts the image to a bitmap and compresses it at quality 100 into an in-memory stream, in
     * the format GameHelpers.getFormat returns. It returns the stream's bytes.
     */
    public static byte[] toBytes(ImageHolder drawable) {
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        AppUtils.compress(AppUtils.toBitmap(drawable), GameHelpers.getFormat(), 100, baos);
        return AppUtils.toByteArray(baos);
    }
}
