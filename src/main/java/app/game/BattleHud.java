/*
 * Draws one game entity's cached sprite each frame, and through drawLabel fills the shared image
 * cache that draw reads from. draw builds a key from the entity's code and level and returns
 * quietly when the cache holds no image for it. Otherwise it applies time-driven offsets for some
 * codes and levels, then tests the image against a window whose left edge is the current time
 * value and whose top is the base Y, and draws it; during the boss phase it also draws a copy
 * placed back from the limit value. drawLabel loads image bytes or falls back to
 * AppContext.createMessageBox, logs the result and stores it, so it must run before draw can show
 * that level.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

import java.util.Vector;

/**
 * Static fields are shared by every instance; draw reads the time and base Y through CallGuards
 * and AppHelper into locals of the same names, so the methods here never read or write the static
 * timeValue and baseY fields.
 */
public class BattleHud {
    public static int baseY;
    public static Vector huds;
    public boolean airborne;
    public boolean dead;
    public static boolean bossPhase;
    public short damage;
    public static byte[] data;
    public byte flag;
    public int index;
    public static int limitY;
    public static int alpha;
    public int offset;
    public int posY;
    public int power;
    public int speed;
    public static ImageHolder spriteImage;
    public static int timeValue;
    public int velocityX;
    public int velocityY;

    public static byte[] bytes;

    /**
     * Each decode call names an offset, a length and a key into this table; the slices follow one
     * another without gaps, from (0, 6) for cacheA through (97, 5) for drawLabel's final key,
     * ending at 102, the table's length.
     */
    private static final short[] table =
            {284, 280, 274, 315, 272, 258, 2916, 2905, 2935, 2923, 2908, 2935, 2917, 3103, 3106, 3084, 3088, 3109, 3080, 3098, 3101, 3012, 3018, 3011, 3016, 3010, 522, 516, 525, 518, 524, 2835, 393, 391, 398, 389, 399, 2229, 2232, 2208, 2236, 2219, 1178, 1181, 1179, 1225, 1157, 1158, 1160, 1165, 1225, 1236, 1225, 603, 597, 604, 599, 605, 730, 727, 719, 723, 708, 826, 820, 829, 822, 828, 2920, 2923, 2917, 2912, 2852, 2925, 2921, 2917, 2915, 2913, 2852, 2920, 2913, 2922, 2928, 2852, 2873, 2852, 2947, 2951, 2957, 3018, 2973, 2947, 2958, 2974, 2946, 3031, 3018, 1461, 1467, 1458, 1465, 1459};

    // 静态容器
    public static SynchronizedCache cacheA = new SynchronizedCache(AppContext.decode(codes(),   0,  6, 373));
    /**
     * These initializers call codes() at class load, so they get whatever guard() yields at that
     * moment; listA takes entries 6 to 12 and listB entries 13 to 20, picking up where cacheA's
     * six entries end.
     */
    public static SynchronizedList listA = new SynchronizedList(Dispatch.decode(codes(),   6,  7, 2834));
    public static SynchronizedList listB = new SynchronizedList(SafeCalls.decode(codes(),  13,  8, 3177));

    // 静态ID数组
    public static int[] ids = {   79,    80,    81,    82,    83,    84,    85,    86,    87,    88,
               89,    90,    91,    92,    95,   144,    99,   100,   101,   102,
              103,   104,   105,   106,   107,   108,   109,   110,   111,   112,
              113,   114,   115,   117,   118,   119,   120,   121,   122,   123,
              124,   125,   126,   127,   132,   133,   134,   139,   140,   141,
              142,   143,   144,   145,   146,   147,   171,   175,   176,   121,
              122,   229,   218};

    /**
     * Every value here also appears in ids, which itself lists 121, 122 and 144 twice; isSpecial
     * compares against CallGuards.getGroupIds() rather than reading this array.
     */
    public static int[] groupIds = {
           79,
           80,
           81,
           85,
           86,
           90,
           91,
           92,
           99,
          100,
          101,
          102,
          103,
          104,
          105,
          106,
          107,
          108
    };

    // 基础类型字段
    public int x, width, height, lane, id, level; 
    public short type; 
    public byte tier; 

    // 数组字段
    public int[] frames, sprites; 

    // 状态标记字段
    boolean visible = false; 

    // 绘制偏移量字段
    public int offsetY = 0; 
    /**
     * draw sets offsetX only in the airborne branch and offsetY in four branches, and resets
     * neither, so a value set in one frame stays until a later frame meets one of those branches
     * again.
     */
    public int offsetX = 0; 

    /**
     * Returns the shared table while guard() is zero or negative and null once it is positive;
     * every decode call in this class receives this result unchanged.
     */
    public static short[] codes() {
        return SharedHelpers.guard() > 0 ? null : table;
    }

    /**
     * Scans the name list by index, calling getNames() and size() afresh on each pass, and stops
     * at the first entry sameText accepts; an empty list gives false.
     */
    public static boolean containsName(String s) {
        boolean containsName = false;
        int i = 0;
        while (i < AppUtils.size(GameHelpers.getNames())) {
            if (StaticHelpers.sameText((String) ObjectAccessors.get(GameHelpers.getNames(),
                                                                    i), s)) {
                containsName = true;
                break;
            } else i++;
        }
        return containsName;
    }

    public static void reset() {
    }

    // 模式不为1且未就绪时，只有ID在列表中才返回true，否则返回true
    public boolean isPlayable() {
        // Example: in mode 1 the result is true whatever the readiness; in another mode with
        // isReady() false and getIds() returning {95, 144}, code 95 gives true, code 96 gives
        // false, and an empty array gives false for every code.
        boolean isPlayable = true;
        if (StaticHelpers.getMode() != 1 && !SupportUtils.isReady()) {
            isPlayable = false;

            int[] specialDrops = SupportUtils.getIds();

            for (int i = 0; i<specialDrops.length; i++) {
                if (GameHelpers.getCode(this) == specialDrops[i]) {
                    isPlayable = true;
                    break;
                }
            }
        }
        return isPlayable;
    }

    public void draw(CanvasWrapper c) {
        // 类型为279且等级达到110时不绘制
        if (GameHelpers.getCode(this) == 279 && AppUtils.level(GameHelpers.getPlayer()) >= 110) return;

        //如果已暂停，直接返回
        if (SharedHelpers.isFrameRendererPaused()) return;
        // These locals shadow the static fields of the same names; below, timeValue is the left
        // edge of the visible window and feeds the offsetY formulas, while baseY is the top edge
        // and feeds offsetX.
        int timeValue = CallGuards.getTime();
        int baseY = AppHelper.getBaseY();

        // 定义图片引用
        ImageHolder img = null;

        // 等级为2、4或已死亡时使用通用后缀，否则使用带等级的后缀
        String pre;
        // The image key is the code followed by a decoded separator and the value from levelOf.
        // When that value is 2 or 4, or isDead holds, the key is the code followed by
        // AppHelper.getLabel(). drawLabel stores under keys built the same way, so both builders
        // must change together.
        if (SharedHelpers.levelOf(this) != 2 &&
            SharedHelpers.levelOf(this) != 4 &&
            !SharedHelpers.isDead(this)) {
            StringBuilder builder = new StringBuilder();
            SharedHelpers.append(builder, GameHelpers.getCode(this));
            CallGuards.append(builder, SharedHelpers.decode(codes(), 21, 5, 2982));
            SharedHelpers.append(builder, SharedHelpers.levelOf(this));
            pre = GameHelpers.stringOf(builder);
        } else {
            StringBuilder builder = new StringBuilder();
            SharedHelpers.append(builder, GameHelpers.getCode(this));
            CallGuards.append(builder, AppHelper.getLabel());
            pre = GameHelpers.stringOf(builder);
        }
        // 从缓存获取对应的图片
        img =
        (ImageHolder)AppContext.lookup(ObjectAccessors.sharedCache(), pre);
        // On a cache miss the method returns without changing anything, so an entry stays
        // invisible until an image is stored under this exact key.
        if (img != null) {
            // Code 96 skips every offset, test and draw below, even when its image is cached.
            if (GameHelpers.getCode(this) != 96) {
                // 根据等级和类型设置偏移量
                if (SharedHelpers.levelOf(this) == 4)
                    offsetY = (-timeValue / 2) + 100;

                // The assignments run in order and the last match wins: with time 300, a level-4
                // entry gets -150 + 100 = -50, while codes 28 and 67 to 70 at level 3 get -100 +
                // 200 = 100; the airborne branch below can still replace a level-3 value.
                if (GameHelpers.getCode(this) == 28 &&
                                                    SharedHelpers.levelOf(this) ==
                                                    3)
                    offsetY = (-timeValue / 3) + 200;

                if ((GameHelpers.getCode(this) == 67 ||
                                                     GameHelpers.getCode(this) ==
                                                     68 ||
                                                     GameHelpers.getCode(this) ==
                                                     69 ||
                                                     GameHelpers.getCode(this) == 70)
                                                                                      &&
                                                                                      SharedHelpers.levelOf(this) ==
                                                                                      3)
                    offsetY = (-timeValue / 3) + 200;

                // The shifts round toward negative infinity: time 320 and base Y 640 give offsetY
                // -20 + 50 = 30 and offsetX 20 - 15 = 5, and time -1 gives offsetY 51; level-4
                // entries keep their -time/2 + 100 value instead.
                if (CallGuards.isAirborne(this) &&
                                                         SharedHelpers.levelOf(
                                                          this) <
                                                  4) {
                    offsetY = -(timeValue >> 4) + 50;
                    offsetX = (baseY >> 5) - 15;
                }

                // mX and mY are used only by the code-11 overlay; the visibility test and the draw
                // call recompute the same sums.
                int mX =
                        SupportUtils.getPartA(this) +
                        SupportUtils.getPartB(this) +
                        SafeCalls.getSpan(this);

                // The test below needs overlap on both axes: with x 100, scaled width 50, time 120
                // and range 480, 150 >= 120 and 100 <= 600 both pass; vertically, y plus
                // getPartC(img) must reach baseY and y must not pass screen height plus baseY.
                int mY =
                        SharedHelpers.posYOf(this) +
                        ObjectAccessors.getOffsetX(this) +
                        ObjectAccessors.getExtraH(this);

                // 判断是否在可见区域内
                if (SupportUtils.getPartA(this) +
                                                 SupportUtils.getPartB(this) +
                                                 SafeCalls.getSpan(this) +
                                                 CallGuards.scaledWidth(img) >=
                                timeValue &&
                    SupportUtils.getPartA(this) +
                    SupportUtils.getPartB(this) +
                    SafeCalls.getSpan(this) <=
                                                 timeValue + StaticHelpers.getRange()
                    &&
                    SharedHelpers.posYOf(this) +
                                                   ObjectAccessors.getOffsetX(this) +
                                                   ObjectAccessors.getExtraH(this) +
                    SupportUtils.getPartC(img) >=
                                                   baseY
                    &&SharedHelpers.posYOf(this) +
                         ObjectAccessors.getOffsetX(this) +
                         ObjectAccessors.getExtraH(this) <=
                                                      SharedHelpers.getScreenHeight() + baseY) {

                    int s2 = StaticHelpers.imageWidth(img);

                    int ofX =
                            SafeCalls.getOffsetY(this);
                    int ofY =
                            SupportUtils.getPartA(this) +
                            SupportUtils.getPartB(this) +
                            SafeCalls.getSpan(this);

                    int finalX =
                            SharedHelpers.posYOf(this) +
                            ObjectAccessors.getOffsetX(this) +
                            ObjectAccessors.getExtraH(this); 

                    // The full image is the source region; after its height come the getOffsetY
                    // result, the horizontal sum and the vertical sum, then 0, the same order the
                    // boss-phase call uses with 2 in the first of those places.
                    CallGuards.drawRegion(c, img, 0, 0, s2, CallGuards.imageHeight(img), ofX, ofY, finalX, 0);

                    // 类型为11时额外绘制两个动画图标
                    if (GameHelpers.getCode(this) == 11) {
                        // The overlay box is 48 by 14 and sits 24 below mY; the clip cuts the two
                        // 24-tall sprite frames to their top 14 rows, and the two frames side by
                        // side fill the 48 width.
                        int hpW = 48;
                        int hpH = 14;
                        ObjectAccessors.fillRect(c, mX, mY + hpH + 10, hpW, hpH);
                        AppContext.beginDraw(c);
                        SharedHelpers.clipRect(c, mX, mY + hpH + 10, hpW, hpH);

                        // For a non-negative random value, a remainder of 0 to 3 selects source
                        // row 0 and 4 to 7 the row at 24; nextRandom() runs once per frame, so the
                        // two frames may show different rows.
                        for (int i = 0; i < 2; i++)
                            CallGuards.drawRegion(c, AppUtils.getSpriteId(), 0, (Dispatch.nextRandom() % 8 >> 2) * 24, 24, 24, 0, mX + i * 24, mY + hpH + 10, 0);

                        SafeCalls.clipReset(c);

                        // Unlike the rest of the method, this call re-reads the time and base Y
                        // rather than using the locals, and passes the screen width and getAlpha()
                        // as its last two values.
                        ObjectAccessors.fillRect(c, CallGuards.getTime(), AppHelper.getBaseY(), SharedHelpers.getScreenWidth(), ObjectAccessors.getAlpha());
                    }
                }

                // This block runs whether or not the first visibility test passed, as long as an
                // image was found and the code is not 96; it then needs a code above 137 other
                // than 156, 157, 159, 165, 167 to 170 and 238, so 138 qualifies and 137 does not.
                if (SupportUtils.isBossPhase()) {
                    short id = GameHelpers.getCode(this);
                    if (id > 137 && id != 156 && id != 159 && id != 157 && id != 165 &&
                          id != 167   &&
                          id != 168 && id != 169 && id != 170 && id != 238)
                        // 判断另一侧位置是否在可见区域内
                        if (SupportUtils.getLimitY() -
                                                                                                                                                                            (SupportUtils.getPartA(
                                                                                                                                                                             this) +
                                                                                                                                                                             SupportUtils.getPartB(
                                                                                                                                                                                            this) +
                                                                                                                                                                             SafeCalls.getSpan(
                                                                                                                                                                                               this))
                                        >=
                                                            timeValue &&
                            SupportUtils.getLimitY() -
                            (SupportUtils.getPartA(
                             this) +
                             SupportUtils.getPartB(this) +
                             SafeCalls.getSpan(this) +
                             CallGuards.scaledWidth(
                             img)) <=
                                                                                 timeValue + StaticHelpers.getRange()
                         &&
                            SharedHelpers.posYOf(this) +
                                            ObjectAccessors.getOffsetX(this) +
                                            ObjectAccessors.getExtraH(this) +
                            SupportUtils.getPartC(img) >=
                                                               baseY &&
                            SharedHelpers.posYOf(this) +
                                                                            ObjectAccessors.getOffsetX(this) +
                                                                            ObjectAccessors.getExtraH(this) <=
                                                                                           SharedHelpers.getScreenHeight() + baseY) {
                            // Codes 241 to 265 pass the test above but end the method here without
                            // drawing the copy.
                            id = GameHelpers.getCode(this);
                            if (id >= 241 && id < 266)
                                return;

                            int limitX =
                                    SupportUtils.getLimitY();
                            int h =
                                    SupportUtils.getPartA(this) +
                                    SupportUtils.getPartB(this) +
                                    SafeCalls.getSpan(this);
                            // The copy's x is the limit minus the entity's x minus the image
                            // width: limit 800, x 100 and width 60 give 640; the test above uses
                            // scaledWidth while this uses imageWidth.
                            int pos =
                                    limitX - h - StaticHelpers.imageWidth(img);

                            CallGuards.drawRegion(c, img, 0, 0, StaticHelpers.imageWidth(img), CallGuards.imageHeight(img),  1 * 2, pos + 0, SharedHelpers.posYOf(this) + ObjectAccessors.getOffsetX(this) + ObjectAccessors.getExtraH(this), 0);
                        }

                }
            }
        }
    }

    /**
     * Builds this entry's level image once and stores it in the shared cache; a base image under
     * the code-plus-label key with scaled width over 4 must already be cached, or nothing is
     * stored and the next call tries again.
     */
    public void drawLabel() {
        // The same 2/4 and isDead conditions as draw, so labels are built only for entries that
        // use the level-suffixed key.
        if (!SharedHelpers.isDead(this)) {
        if (SharedHelpers.levelOf(this) == 2 ||
            SharedHelpers.levelOf(this) == 4) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        SharedHelpers.append(builder, GameHelpers.getCode(this));
        // Presence is checked under a key built with table slice 26, while the stored key uses
        // slice 97 on success or slice 63 on fallback; draw looks up with slice 21, so the strings
        // must agree for draw to find what is stored here.
        CallGuards.append(builder, StringDecoderE.decode(codes(), 26, 5,  616));
        SharedHelpers.append(builder, SharedHelpers.levelOf(this));
        String preA = GameHelpers.stringOf(builder);
        String path_gif = preA;
        // 缓存中没有时才生成
        if ((!StaticHelpers.containsKey(ObjectAccessors.sharedCache(),
                               path_gif))) {
                ImageHolder img_temp = null;

                StringBuilder labelBuilder = new StringBuilder();
                SharedHelpers.append(labelBuilder, GameHelpers.getCode(this));
                CallGuards.append(labelBuilder, AppHelper.getLabel());
                String preA_temp = GameHelpers.stringOf(labelBuilder);
                
                img_temp = (ImageHolder)AppContext.lookup(ObjectAccessors.sharedCache(), preA_temp);

                if (img_temp != null && CallGuards.scaledWidth(img_temp) > 4) {
                    StringBuilder nameBuilder = new StringBuilder();
                    // The byte source name joins a one-entry slice, the mode, a separator, the
                    // code, another separator and the level, so each mode, code and level
                    // combination loads its own data.
                    CallGuards.append(nameBuilder, Dispatch.decode(codes(), 31,  1, 2923));
                    SharedHelpers.append(nameBuilder, StaticHelpers.getMode());
                    CallGuards.append(nameBuilder, SafeCalls.decode(codes(), 32,  5,  491));
                    SharedHelpers.append(nameBuilder, GameHelpers.getCode(this));
                    CallGuards.append(nameBuilder, Dispatch.decode(codes(), 37,  5, 2265));
                    SharedHelpers.append(nameBuilder, SharedHelpers.levelOf(this));
                    String gifName = GameHelpers.stringOf(nameBuilder);
                    byte[] is1 = null;
                    is1 = StaticHelpers.decodeBytes(gifName);

                    StringBuilder logBuilder = new StringBuilder();
                    CallGuards.append(logBuilder, AppUtils.decode(codes(), 42, 11, 1257));
                    CallGuards.append(logBuilder, SafeCalls.decode(codes(), 53,  5, 569));
                    SharedHelpers.append(logBuilder, GameHelpers.getCode(this));
                    CallGuards.append(logBuilder, GameHelpers.decode(codes(), 58,  5, 694));
                    SharedHelpers.append(logBuilder, SharedHelpers.levelOf(this));
                    Dispatch.log(GameHelpers.stringOf(logBuilder));

                    // A null result from decodeBytes takes the fallback:
                    // AppContext.createMessageBox builds a replacement from the base image, level
                    // and code, and the key switches to the slice-63 form.
                    if (is1 == null) {
                        StringBuilder strBuilder = new StringBuilder();
                        SharedHelpers.append(strBuilder, GameHelpers.getCode(this));
                        CallGuards.append(strBuilder, SafeCalls.decode(codes(), 63,  5, 856));
                        SharedHelpers.append(strBuilder, SharedHelpers.levelOf(this));
                        String str = GameHelpers.stringOf(strBuilder);
                        img_temp = AppContext.createMessageBox(img_temp, SharedHelpers.levelOf(this), GameHelpers.getCode(this)
                                       );
                        path_gif = str;
                    } else {
                        // Decoded bytes become the image, and the log line records the byte count
                        // and the new image's scaled width before the slice-97 key is built.
                        img_temp = SharedHelpers.createImage(is1, 0, is1.length);
                        StringBuilder sizeBuilder = new StringBuilder();
                        CallGuards.append(sizeBuilder, GameHelpers.decode(codes(), 68, 18, 2820));
                        SharedHelpers.append(sizeBuilder, is1.length);
                        CallGuards.append(sizeBuilder, AppContext.decode(codes(), 86, 11, 3050));
                        SharedHelpers.append(sizeBuilder, CallGuards.scaledWidth(img_temp));
                        Dispatch.log(GameHelpers.stringOf(sizeBuilder));

                        StringBuilder keyBuilder = new StringBuilder();
                        SharedHelpers.append(keyBuilder, GameHelpers.getCode(this));
                        CallGuards.append(keyBuilder, SharedHelpers.decode(codes(), 97,  5, 1495));
                        SharedHelpers.append(keyBuilder, SharedHelpers.levelOf(this));
                        String preA_l = GameHelpers.stringOf(keyBuilder);
                        path_gif=preA_l;
                    }
                    // This is the only cache write here, and it happens only after the width check
                    // passed, so a base image of width 4 or less never gets a level image.
                    GameHelpers.put(ObjectAccessors.sharedCache(), path_gif,
                           img_temp);
                }
            }
        }
    }

    /**
     * Scans CallGuards.getGroupIds() from index 0, fetching the array again on each step, and
     * stops at the first equal code; an empty array gives false.
     */
    public boolean isSpecial() {
        int i = 0;
        boolean flag = false;
        do {
            if (i >= CallGuards.getGroupIds().length) break;
            if (GameHelpers.getCode(this) == CallGuards.getGroupIds()[i]) {
                flag = true;
                break;
            }
            i++;
        } while (true);
        return flag;
    }

    /**
     * Returns image unchanged; text and code play no part in the result.
     */
    public static ImageHolder createMessageBox(ImageHolder image, String text, int code) {
        return image;
    }

    /**
     * This is the only writer of visible in this class; the flag starts false and nothing here
     * sets it back.
     */
    public void refresh() {
        visible = true;
    }
}
