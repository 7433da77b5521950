/*
 * Animates and draws one game sprite or effect, using per-type frame data held in a TileMapLoader
 * that all sprites of the same type share. Each constructor looks for that loader and, if there is
 * none, builds a resource name from decoded pieces of encodedStrings, the resource index and the
 * type. It then loads effect or sprite data and an image, or queues the type on a pending list
 * when the resource cannot be opened, and registers the loader either way. advance() moves the
 * frame index according to the mode and repeat count, and may deactivate or remove the sprite.
 * draw and drawAt paint the current frame. Static helpers keep the loader list and the name list.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;

import java.io.InputStream;
import java.io.PrintStream;

import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

public class Sprite
{
    public static SynchronizedList pendingList = new SynchronizedList(null);

    /**
     * Encoded text pieces, each read by a decode helper given a start, a length and a key, such as
     * (62, 2, 1483) for the first piece of the resource name; the highest start read is 143, with
     * length 2.
     */
    private static final short[] encodedStrings = {
            2670, 2653, 2686, 2686, 2652, 2681, 2668, 2681, 2000, 2026, 1991, 2005,
            2002, 2019, 1984, 1984, 1142, 1102, 1125, 1143, 1093, 1126, 1126, 1078,
            1121, 911, 965, 966, 966, 965, 963, 980, 964, 961,
            980, 961, 911, 2160, 2107, 2110, 2091, 2110, 2749, 2807, 2804, 2804,
            2807, 2801, 2790, 2806, 2803, 2790, 2803, 2749, 2179, 2245, 2241, 2251,
            2178, 2268, 2242, 2251, 1508, 1459, 1231, 1157, 1158, 1158, 1157, 1155,
            1172, 1156, 1153, 1172, 1153, 1231, 1267, 1208, 1213, 1192, 1213, 3294,
            3305, 3325, 3321, 3305, 3327, 3320, 3244, 3173, 3173, 3098, 3098, 3098,
            3173, 658, 658, 658, 749, 749, 749, 749, 658, 2920, 2850, 2849,
            2849, 2850, 2852, 2867, 2851, 2854, 2867, 2854, 2920, 670, 728, 732,
            726, 671, 705, 735, 726, 2961, 2950, 2950, 3028, 3028, 2993, 2962, 2962,
            2961, 2967, 2944, 3034, 2945, 2948, 2960, 2965, 2944, 2961, 3022, 3028, 1397, 1397
    };

    /**
     * Static initialisers run in textual order, so encodedStrings, declared above, is already
     * filled when these three lists decode their names; moving the array below them would hand the
     * decoders an unfilled field.
     */
    public static RecordList recordsA = new RecordList(AppContext.decodeString(getEncodedStrings(), 0, 8, 2584));
    public static RecordList recordsB = new RecordList(AppContext.decodeString(getEncodedStrings(), 8, 8, 1958));
    public static RecordList recordsC = new RecordList(SharedHelpers.decode(getEncodedStrings(), 16, 7, 1024));
    /**
     * Index into frames (or into the offset tables for types 42 to 46), stepped by advance and
     * nextFrame; it can reach frames.length, which is why reads of frames check the bound first.
     */
    public int  frameIndex;
    public  int  subFrame;
    public int offset;
    /**
     * Set in mode 0 when the player comes near; while it is true, frameIndex runs past loopEnd to
     * the end of frames instead of wrapping.
     */
    public boolean hitBoundary;
    /**
     * Frame offsets for the current animation, fetched again from the loader on every advance
     * call.
     */
    short frames[];
    private boolean active;
    public int groupId;
    /**
     * Passed to drawFrame; modes 2 and 5 and the endless-repeat path rewrite it, while the first
     * constructor leaves it at -1.
     */
    public int phase = 0;
    public long lastTime = 0;
    /**
     * Each table holds ten entries and keeps each value for five frames; nextFrame wraps
     * frameIndex at the length of offsetsA for all five tables, so they must stay the same length.
     */
    int offsetsA[] = {
            0, 0, 0, 0, 0, 1, 1, 1, 1, 1
    };
    int offsetsB[] = {
            2, 2, 2, 2, 2, 3, 3, 3, 3, 3
    };
    int offsetsC[] = {
            4, 4, 4, 4, 4, 5, 5, 5, 5, 5
    };
    int offsetsD[] = {
            6, 6, 6, 6, 6, 7, 7, 7, 7, 7
    };
    int offsetsE[] = {
            8, 8, 8, 8, 8, 9, 9, 9, 9, 9
    };
    /**
     * False until the first advance that finds frames, which then picks a random starting frame.
     */
    private boolean ready;
    public int x;
    public int y;
    public int type;
    public int originX;
    /**
     * advance writes the decremented repeat count back into this field after each full cycle of
     * sub-frames.
     */
    public int originY;
    public int frameCount;
    public int direction;
    public int prevX;
    public int prevY;
    public Actor target;
    public static TileMapLoader[] loaders;
    public static SynchronizedList loadedLoaders = new SynchronizedList("loaders");
    public static Sprite[] sprites;
    public static RecordList loadedList;
    public static RecordList nameList;
    public static SynchronizedList pool;
    public static Object impactContext;
    public static Object impactScene;
    public static int resourceIndex;
    public int flipped;
    public int frame;
    public int count;
    public int depth;
    public int loopStart;
    public int loopEnd;

    /**
     * Builds a sprite attached to actor; j, k and l go to originX, originY and frameCount, and
     * byte0 goes to groupId, with sign extension for negative bytes.
     */
    public Sprite(int i, Actor actor, int j, int k, int l, byte byte0)
    {
        active = true;
        phase = 0;
        lastTime = 0;
        // Same contents as the field initialisers, which have already run, so each instance again
        // holds arrays of its own.
        offsetsA = (new int[] {
                0, 0, 0, 0, 0, 1, 1, 1, 1, 1
        });
        offsetsB = (new int[] {
                2, 2, 2, 2, 2, 3, 3, 3, 3, 3
        });
        offsetsC = (new int[] {
                4, 4, 4, 4, 4, 5, 5, 5, 5, 5
        });
        offsetsD = (new int[] {
                6, 6, 6, 6, 6, 7, 7, 7, 7, 7
        });
        offsetsE = (new int[] {
                8, 8, 8, 8, 8, 9, 9, 9, 9, 9
        });
        ready = false;
        target = actor;
        type = i;
        originX = j;
        originY = k;
        frameCount = l;
        groupId = byte0;
        // The loader is created only when none exists for this type, so later sprites of the same
        // type reuse its data and image.
        if(ObjectAccessors.findLoader(type) == null)
        {
            TileMapLoader mapObject = new TileMapLoader();
            mapObject.type = type;
            int type2 = type;
            // Types 42 to 46 all read the resources numbered 106, while mapObject.type keeps the
            // original value; for example, type 44 loads resource 106 but registers as 44.
            if(type >= 42 && type <= 46)
                type2 = 106;
            // The name is a decoded piece, the resource index, a second piece, type2 and a closing
            // piece, in that order.
            StringBuilder builder = new StringBuilder();
            CallGuards.appendString(builder, AppHelper.decodeString(getEncodedStrings(), 62, 2, 1483));
            SharedHelpers.append(builder, StaticHelpers.getResourceIndex());
            CallGuards.appendString(builder, StringDecoderE.decodeString(getEncodedStrings(), 64, 12, 1248));
            SharedHelpers.append(builder, type2);
            CallGuards.appendString(builder, GameHelpers.decodeString(getEncodedStrings(), 76, 5, 1244));
            final String fileName = GameHelpers.builderToString(builder);
            InputStream dataStream = null;
            try
            {
                // The stream only probes whether the resource exists; it is closed again below,
                // and the loaders reopen it by name.
                dataStream = ObjectAccessors.openResource(fileName);
            }
            catch(Exception ignored) { }
            // The debug line records the name, whether opening failed and type2.
            StringBuilder debugBuilder = new StringBuilder();
            CallGuards.appendString(debugBuilder, StaticHelpers.decodeString(getEncodedStrings(), 81, 8, 3212));
            CallGuards.appendString(debugBuilder, fileName);
            CallGuards.appendString(debugBuilder, StaticHelpers.decodeString(getEncodedStrings(), 89, 6, 3141));
            StaticHelpers.appendBoolean(debugBuilder, dataStream == null);
            CallGuards.appendString(debugBuilder, AppContext.decodeString(getEncodedStrings(), 95, 8, 690));
            SharedHelpers.append(debugBuilder, type2);
            Dispatch.debugLog(GameHelpers.builderToString(debugBuilder));
            if(dataStream != null)
            {
                try { dataStream.close(); } catch(Exception ignored) { }
                // A type2 from 101 to 199 is loaded as effect data, which includes the remapped
                // 106 for types 42 to 46; every other type is loaded as sprite data.
                if(type2 > 100 && type2 < 200)
                    Dispatch.loadEffectData(mapObject, fileName);
                else
                    ObjectAccessors.loadSpriteData(mapObject, fileName);
                StringBuilder loadBuilder = new StringBuilder();
                CallGuards.appendString(loadBuilder, SafeCalls.decodeString(getEncodedStrings(), 103, 12, 2887));
                SharedHelpers.append(loadBuilder, type2);
                CallGuards.appendString(loadBuilder, SharedHelpers.decode(getEncodedStrings(), 115, 8, 689));
                mapObject.image = AppHelper.loadImage(GameHelpers.builderToString(loadBuilder));
            } else
            {
                // If the resource is missing, the type is queued as a short on the pending list
                // and the loader keeps no image, so draw and the frame logic in advance skip this
                // type.
                StaticHelpers.addPending(AppHelper.getPendingList(), (short)type2);
            }
            // Registered even when loading failed, so later constructions find it and do not probe
            // the resource again.
            AppHelper.registerLoader(mapObject);
        }
        // -1 marks that there is no previous position yet.
        prevX = -1;
        prevY = -1;
        phase = -1;
        direction = 4;
    }

    /**
     * Builds a free-standing sprite at (j, k) with groupId 0 and direction 1; besides creating a
     * loader, it records the type's name in the loaded list and the name list.
     */
    public Sprite(int i, int j, int k, int l, int i1, int j1)
    {
        active = true;
        groupId = 0;
        phase = 0;
        lastTime = 0;
        offsetsA = (new int[] {
                0, 0, 0, 0, 0, 1, 1, 1, 1, 1
        });
        offsetsB = (new int[] {
                2, 2, 2, 2, 2, 3, 3, 3, 3, 3
        });
        offsetsC = (new int[] {
                4, 4, 4, 4, 4, 5, 5, 5, 5, 5
        });
        offsetsD = (new int[] {
                6, 6, 6, 6, 6, 7, 7, 7, 7, 7
        });
        offsetsE = (new int[] {
                8, 8, 8, 8, 8, 9, 9, 9, 9, 9
        });
        ready = false;
        type = i;
        x = j;
        y = k;
        originX = l;
        originY = i1;
        frameCount = j1;

        if(ObjectAccessors.findLoader(type) == null)
        {
            final TileMapLoader tileMapLoader = new TileMapLoader();
            tileMapLoader.type = i;
            int k1 = i;
            if(i >= 42 && i <= 46)
                k1 = 106;
            StringBuilder builder = new StringBuilder();
            CallGuards.appendString(builder, SupportUtils.decodeString(getEncodedStrings(), 23, 2, 1049));
            SharedHelpers.append(builder, StaticHelpers.getResourceIndex());
            CallGuards.appendString(builder, AppHelper.decodeString(getEncodedStrings(), 25, 12, 928));
            SharedHelpers.append(builder, k1);
            CallGuards.appendString(builder, SafeCalls.decodeString(getEncodedStrings(), 37, 5, 2143));
            final String fileName = GameHelpers.builderToString(builder);
            InputStream inputStream = null;
            try
            {
                inputStream = ObjectAccessors.openResource(fileName);
            }
            catch(Exception exception)
            {
                // Unlike the other constructor, a failed open is printed here, and no debug line
                // is written.
                AppContext.printStackTrace(exception);
            }
            if(inputStream != null)
            {
                try { inputStream.close(); } catch(Exception ignored) { }
                if(k1 > 100 && k1 < 200)
                    Dispatch.loadEffectData(tileMapLoader, fileName);
                else
                    ObjectAccessors.loadSpriteData(tileMapLoader, fileName);
                StringBuilder builder1 = new StringBuilder();
                CallGuards.appendString(builder1, GameHelpers.decodeString(getEncodedStrings(), 42, 12, 2706));
                SharedHelpers.append(builder1, k1);
                CallGuards.appendString(builder1, StaticHelpers.decodeString(getEncodedStrings(), 54, 8, 2220));
                tileMapLoader.image = AppHelper.loadImage(GameHelpers.builderToString(builder1));
            } else
            {
                StaticHelpers.addPending(AppHelper.getPendingList(), (short)k1);
            }
            AppHelper.registerLoader(tileMapLoader);
            // keeps at most twenty loaded names, releasing the oldest first
            if(AppUtils.sizeOf(ObjectAccessors.getLoadedList()) > 20)
            {
                // The size check runs before the add, so at 20 entries nothing is released and the
                // list grows to 21; after that, each new type releases and removes index 0 before
                // adding, which keeps the list at 21.
                StaticHelpers.releaseResource(StaticHelpers.findResource((String)ObjectAccessors.elementAt(ObjectAccessors.getLoadedList(), 0)));
                AppContext.removeElementAt(ObjectAccessors.getLoadedList(), 0);
            }
            RecordList loadedList = ObjectAccessors.getLoadedList();
            StringBuilder loadedName = new StringBuilder();
            // The loaded name is the type number followed by the name suffix.
            SharedHelpers.append(loadedName, SupportUtils.getType(this));
            CallGuards.appendString(loadedName, AppHelper.getNameSuffix());
            SharedHelpers.addElement(loadedList, GameHelpers.builderToString(loadedName));
        }
        prevX = -1;
        prevY = -1;
        direction = 1;
        // The same type-plus-suffix key is built again here; it is added to the name list only
        // when isNameListed reports it absent.
        StringBuilder nameKey = new StringBuilder();
        SharedHelpers.append(nameKey, SupportUtils.getType(this));
        CallGuards.appendString(nameKey, AppHelper.getNameSuffix());
        if(!CallGuards.isNameListed(GameHelpers.builderToString(nameKey)))
        {
            RecordList nameList = AppContext.getNameList();
            StringBuilder nameEntry = new StringBuilder();
            SharedHelpers.append(nameEntry, SupportUtils.getType(this));
            CallGuards.appendString(nameEntry, AppHelper.getNameSuffix());
            SharedHelpers.addElement(nameList, GameHelpers.builderToString(nameEntry));
        }
    }

    /**
     * Delegates to getActive, whose result depends on a guard value as well as on the field.
     */
    public boolean isActive()
    {
        return getActive(this);
    }

    /**
     * Draws only when the sprite is active and a loader with an image exists for its type; an
     * exception from drawFrame is printed and swallowed, so the caller goes on.
     */
    public void draw(CanvasWrapper canvasGraphics)
    {
        if(CallGuards.isSpriteActive(this) && ObjectAccessors.findLoader(SupportUtils.getType(this)) != null && AppHelper.getLoaderImage(ObjectAccessors.findLoader(SupportUtils.getType(this))) != null)
        {
            try
            {
                AppHelper.drawFrame(ObjectAccessors.findLoader(SupportUtils.getType(this)), canvasGraphics, ObjectAccessors.getCurrentFrame(this), GameHelpers.getX(this), GameHelpers.getY(this), GameHelpers.getPhase(this), AppUtils.getGroup(this));
            }
            catch(Exception exception)
            {
                AppContext.printStackTrace(exception);
            }
        }
    }

    /**
     * Steps the animation once: it chooses the frame array, sets the start frame on the first
     * call, moves frameIndex according to the mode, sets offset, and handles the last frame by
     * deactivating, restarting, counting down repeats or removing the sprite.
     */
    public void advance(){
        try{
            int type = SupportUtils.getType(this);
            if(type >= 42 && type <= 46 )
            {
                // Types 42 to 46 only step their fixed tables and skip the loader, the mode
                // handling and the end-of-animation rules.
                SharedHelpers.nextFrame(this);
            } else if(ObjectAccessors.findLoader(type) != null && AppHelper.getLoaderImage(ObjectAccessors.findLoader(SupportUtils.getType(this))) != null) {
                // Mode 5 takes the frames for the target's current direction; every other mode
                // takes the loader's single frame array.
                if(SafeCalls.getMode(this) == 5)
                    frames = GameHelpers.getFramesForDirection(ObjectAccessors.findLoader(SupportUtils.getType(this)), Dispatch.getDirection(GameHelpers.getTarget(this)));
                else
                    frames = AppContext.getFrames(ObjectAccessors.findLoader(SupportUtils.getType(this)));
                short gStrShIndex[] = getFrames(this);
                if(gStrShIndex != null) {
                    if(!getReady(this)) {
                        ready = true;
                        int k = gStrShIndex.length - 1;
                        // With k at 0 (a single frame), the index stays at 0; mode 1 always starts
                        // at frame 0, and mode 0 narrows the range to loopStart to loopEnd.
                        if(k > 0 && SafeCalls.getMode(this) != 1)
                            frameIndex = StaticHelpers.randomBetween(0, k);
                        if(SafeCalls.getMode(this) == 0)
                            frameIndex = StaticHelpers.randomBetween(StaticHelpers.getLoopStart(this), Dispatch.getLoopEnd(this));
                    }
                    switch(SafeCalls.getMode(this)) {
                        default:
                            break;

                        case 0:
                            // the player close by makes the animation run on past its loop
                            if(SupportUtils.rectContains(GameHelpers.getX(this)-50, GameHelpers.getY(this)-50, 100, 100,
                                    AppContext.getActorX(StaticHelpers.getPlayer()), ObjectAccessors.getActorY(StaticHelpers.getPlayer())))

                            {
                                // Only an index strictly inside the loop jumps; for example, with
                                // loopStart 2, loopEnd 6 and current 4, frameIndex becomes 6 and
                                // hitBoundary is set.
                                int current = StaticHelpers.getFrameIndex(this);
                                if(current > StaticHelpers.getLoopStart(this))
                                {
                                    int loopEnd = Dispatch.getLoopEnd(this);
                                    if(current < loopEnd)
                                    {
                                        if(current < loopEnd)
                                        {
                                            frameIndex = loopEnd;
                                        }
                                        hitBoundary = true;
                                    }
                                }
                            }
                            // Without the flag, the index loops; with loopStart 2 and loopEnd 6,
                            // index 5 steps to 6 and wraps back to 2, so frames from 6 on play
                            // only after the jump.
                            if(!SupportUtils.isHitBoundary(this)) {
                                frameIndex = StaticHelpers.getFrameIndex(this) + 1;
                                if(frameIndex == Dispatch.getLoopEnd(this))
                                    frameIndex = StaticHelpers.getLoopStart(this);
                            } else {
                                // Once the flag is set, the index moves one step per call until it
                                // reaches the array length.
                                int next = StaticHelpers.getFrameIndex(this);
                                if(next < getFrames(this).length)
                                    frameIndex = next + 1;
                            }
                            break;

                        // Modes 1 and 3 just step toward the end; what happens there is decided in
                        // the end-of-frames block below.
                        case 1:
                        case 3: {
                            int next = StaticHelpers.getFrameIndex(this);
                            if(next < getFrames(this).length)
                                frameIndex = next + 1;
                            break;
                        }

                        case 2: {
                            int next = StaticHelpers.getFrameIndex(this);
                            if(next < getFrames(this).length)
                                frameIndex = next + 1;
                            // Mode 2 also counts sub-frames; when the count reaches frameCount, it
                            // resets to 0 and picks a new phase.
                            subFrame = StaticHelpers.getSubFrame(this) + 1;
                            if(subFrame == SupportUtils.getFrameCount(this))
                            {
                                subFrame = 0;
                                phase = StaticHelpers.randomBetween(0, 2);
                            }
                            break;
                        }

                        case 4: {
                            Actor actor = GameHelpers.getTarget(this);
                            // Modes 4 and 5 store the target's position in x and y, which
                            // the drawing code reads as this sprite's coordinates.
                            x = AppContext.getActorX(actor);
                            y = ObjectAccessors.getActorY(actor);
                            int next = StaticHelpers.getFrameIndex(this);
                            if(next < getFrames(this).length)
                                frameIndex = next + 1;
                            break;
                        }
                        case 5: {
                            // follows the target, offset to the side it faces
                            Actor actor2 = GameHelpers.getTarget(this);
                            int facing = SupportUtils.getActorFacing(actor2);

                            // Facing 1 puts the sprite 15 to the left with phase 0, and any other
                            // facing puts it 15 to the right with phase 1; for example, a target
                            // at x = 100 facing 1 gives x = 85.
                            if(facing == 1)
                            {
                                phase = 0;
                                x = AppContext.getActorX(actor2) - 15;
                            } else
                            {
                                phase = 1;
                                x = AppContext.getActorX(actor2) + 15;
                            }
                            // Facing 0 raises the sprite 25 above the target's y, and any other
                            // value raises it 35.
                            if(SharedHelpers.facingOf(actor2) == 0)
                                y = ObjectAccessors.getActorY(actor2) - 25;
                            else
                                y = ObjectAccessors.getActorY(actor2) - 35;
                            int next = StaticHelpers.getFrameIndex(this);
                            if(next < getFrames(this).length)
                                frameIndex = next + 1;
                            break;
                        }
                    }
                    // Types 62 to 65 spawn an impact when the index equals half the frame count;
                    // with 10 frames, that is index 5.
                    if(StaticHelpers.getFrameIndex(this) == getFrames(this).length / 2) {
                        switch(SupportUtils.getType(this)) {
                            case 62:
                            case 63:
                            case 64:
                            case 65:
                                AppHelper.spawnImpact(GameHelpers.getX(this), GameHelpers.getY(this), Dispatch.getImpactContext(), GameHelpers.getImpactScene());
                                break;
                        }
                    }
                    int k1 = StaticHelpers.getFrameIndex(this);
                    short gStrShIndexs[] = getFrames(this);
                    // frameIndex can equal frames.length after a step, so offset is taken only
                    // while the index is in range and otherwise keeps its last value.
                    if(k1 <= gStrShIndexs.length - 1)
                        offset = gStrShIndexs[k1];
                }
                // Reached on the last frame or beyond; modes 0 and 3 turn inactive here, and a
                // frameCount of -1 removes the sprite from the sprites list.
                if(StaticHelpers.getFrameIndex(this) >= getFrames(this).length - 1) {
                    int mode = SafeCalls.getMode(this);
                    if(mode == 0 || mode == 3)
                        active = false;
                    if(SupportUtils.getFrameCount(this) == -1)
                        SharedHelpers.removeElement(AppUtils.getSprites(), this);
                    int endMode = SafeCalls.getMode(this);
                    // Mode 2 simply restarts from frame 0, with its sub-frame counting done in the
                    // switch above.
                    if(endMode == 2) {
                        this.frameIndex = 0;
                    } else {
                        // A mode 1 sprite with a repeat count of 1 turns inactive but still runs
                        // the repeat bookkeeping below.
                        if(endMode == 1 && SafeCalls.getRepeatCount(this) == 1)
                            active = false;
                        if(endMode != 4 && endMode != 5) {
                            hitBoundary = false;
                            int repeats = SafeCalls.getRepeatCount(this);
                            if(repeats == -1) { // repeats without end
                                // For example, with frameCount 3, each pass through the end moves
                                // subFrame 1, 2, 3; at 3 it resets to 0, and a new phase is drawn
                                // only when the count is above 1.
                                int nextSubFrame = subFrame = StaticHelpers.getSubFrame(this) + 1;
                                frameIndex = 0;
                                int count = SupportUtils.getFrameCount(this);
                                if(nextSubFrame == count) {
                                    subFrame = 0;
                                    if(count > 1)
                                        phase = StaticHelpers.randomBetween(0, 2);
                                }
                            } else {
                                // Each full cycle of sub-frames uses up one repeat; with repeats 2
                                // and frameCount 1, the first end leaves 1, and the second leaves
                                // 0 and removes the sprite.
                                int nextSubFrame = subFrame = StaticHelpers.getSubFrame(this) + 1;
                                frameIndex = 0;
                                if(nextSubFrame == SupportUtils.getFrameCount(this)) {
                                    subFrame = 0;
                                    repeats--;
                                    originY = repeats;
                                    if(repeats == 0)
                                        SharedHelpers.removeElement(AppUtils.getSprites(), this);
                                }
                            }
                        } else {
                            // Modes 4 and 5 follow a target, so an endless count just restarts,
                            // and when a finite count reaches 0 the target's effect state for this
                            // type is cleared instead of the sprite being removed.
                            int repeats = SafeCalls.getRepeatCount(this);
                            if(repeats == -1) {
                                frameIndex = 0;
                            } else if((subFrame = StaticHelpers.getSubFrame(this) + 1) == SupportUtils.getFrameCount(this)) {
                                subFrame = 0;
                                repeats--;
                                originY = repeats;
                                frameIndex = 0;
                                if(repeats == 0) {
                                    ObjectAccessors.setEffectState(GameHelpers.getTarget(this), 0, SupportUtils.getType(this));
                                }
                            }
                        }
                    }
                } else {
                    // Any call that ends before the last frame makes the sprite active again.
                    active = true;
                }
            }
        }catch(Exception e) {
            // Any failure while stepping prints a message with the type and the mode, then the
            // stack trace, and removes the sprite from the sprites list.
            PrintStream out = SafeCalls.getOut();
            StringBuilder errorBuilder = new StringBuilder();
            CallGuards.appendString(errorBuilder, AppContext.decodeString(getEncodedStrings(), 123, 20, 3060));
            SharedHelpers.append(errorBuilder, SupportUtils.getType(this));
            CallGuards.appendString(errorBuilder, SharedHelpers.decode(getEncodedStrings(), 143, 2, 1365));
            SharedHelpers.append(errorBuilder, SafeCalls.getMode(this));
            CallGuards.println(out, GameHelpers.builderToString(errorBuilder));
            AppContext.printStackTrace(e);
            SharedHelpers.removeElement(AppUtils.getSprites(), this);
        }
    }

    // types 42 to 46 step through fixed offset tables
    public void nextFrame() {
        // The table is chosen by type, and offset is read at the current index before the index
        // steps; type 42 gives 0 for five frames, then 1 for five.
        int type = SupportUtils.getType(this);
        if(type == 42)
            offset = getOffsetsA(this)[StaticHelpers.getFrameIndex(this)];
        if(type == 43)
            offset = getOffsetsB(this)[StaticHelpers.getFrameIndex(this)];
        if(type == 44)
            offset = getOffsetsC(this)[StaticHelpers.getFrameIndex(this)];
        if(type == 45)
            offset = getOffsetsD(this)[StaticHelpers.getFrameIndex(this)];
        if(type == 46)
            offset = getOffsetsE(this)[StaticHelpers.getFrameIndex(this)];
        frameIndex = StaticHelpers.getFrameIndex(this) + 1;
        // Wraps at 10 for every type, so index 9 steps to 10 and returns to 0.
        if(frameIndex > getOffsetsA(this).length - 1)
            frameIndex = 0;
    }

    /**
     * Draws like draw, shifted by (i, j); exceptions are not caught here, so they reach the
     * caller.
     */
    public void drawAt(CanvasWrapper canvasGraphics, int i, int j)
    {
        if(CallGuards.isSpriteActive(this) && AppHelper.getLoaderImage(ObjectAccessors.findLoader(SupportUtils.getType(this))) != null)
        {
            AppHelper.drawFrame(ObjectAccessors.findLoader(SupportUtils.getType(this)), canvasGraphics, ObjectAccessors.getCurrentFrame(this), GameHelpers.getX(this) + i, GameHelpers.getY(this) + j, GameHelpers.getPhase(this), AppUtils.getGroup(this));
        }
    }

    /**
     * Returns offsetsA when AppContext.guardValue() is negative and null otherwise; a non-Sprite
     * argument fails the cast with ClassCastException.
     */
    public static int[] getOffsetsA(Object obj)
    {
        if(AppContext.guardValue() >= 0)
            return null;
        else
            return ((Sprite)obj).offsetsA;
    }

    /**
     * Returns the active flag when the SupportUtils guard value is negative, and false otherwise.
     */
    public static boolean getActive(Object obj)
    {
        if(SupportUtils.guardValue() >= 0)
            return false;
        else
            return ((Sprite)obj).active;
    }

    /**
     * Returns the ready flag when the Dispatch guard value is positive, and false otherwise.
     */
    public static boolean getReady(Object obj)
    {
        if(Dispatch.guardValue() <= 0)
            return false;
        else
            return ((Sprite)obj).ready;
    }

    /**
     * Returns offsetsC when the StaticHelpers guard value is zero or negative, and null otherwise.
     */
    public static int[] getOffsetsC(Object obj)
    {
        if(StaticHelpers.guardValue() > 0)
            return null;
        else
            return ((Sprite)obj).offsetsC;
    }

    /**
     * Returns offsetsB when the AppHelper guard value is zero or negative, and null otherwise.
     */
    public static int[] getOffsetsB(Object obj)
    {
        if(AppHelper.guardValue() > 0)
            return null;
        else
            return ((Sprite)obj).offsetsB;
    }

    /**
     * Returns the array only when the Dispatch guard value is positive, the same condition
     * getReady uses; the static initialisers and every decode call read through it.
     */
    public static short[] getEncodedStrings()
    {
        if(Dispatch.guardValue() <= 0)
            return null;
        else
            return encodedStrings;
    }

    /**
     * Returns offsetsE when the CallGuards guard value is negative, and null otherwise.
     */
    public static int[] getOffsetsE(Object obj)
    {
        if(CallGuards.guardValue() >= 0)
            return null;
        else
            return ((Sprite)obj).offsetsE;
    }

    /**
     * Returns offsetsD when the GameHelpers guard value is positive, and null otherwise.
     */
    public static int[] getOffsetsD(Object obj)
    {
        if(GameHelpers.guardValue() <= 0)
            return null;
        else
            return ((Sprite)obj).offsetsD;
    }

    /**
     * Returns frames when the CallGuards guard value is zero or negative, and null otherwise;
     * advance depends on this for every read of the frame array.
     */
    public static short[] getFrames(Object obj)
    {
        if(CallGuards.guardValue() > 0)
            return null;
        else
            return ((Sprite)obj).frames;
    }

    public static void register(TileMapLoader tileMapObject)
    {
        SharedHelpers.addElement(AppUtils.getLoaders(), tileMapObject);
        // drops the five oldest loaders once more than ten are kept
        if(SharedHelpers.getScreen6State() != 130)
            if(AppUtils.sizeOf(AppUtils.getLoaders()) > 10)
                for(int i = 0; i < 5; i++)
                {
                    AppContext.removeElementAt(AppUtils.getLoaders(), 0);
                }
    }

    /**
     * Scans the name list in order with stringEquals and stops at the first match; an empty list
     * gives false.
     */
    public static boolean containsName(String s)
    {
        boolean found = false;
        for(int index = 0; index < AppUtils.sizeOf(AppContext.getNameList()); index++)
        
        {
            if(StaticHelpers.stringEquals((String)ObjectAccessors.elementAt(AppContext.getNameList(), index), s))
            {
                found = true;
                break;
            }
        }
        return found;
    }

    public static void unregister(int i)
    {
        // Removes only the first loader of type i; the break matters, because removing shifts
        // later entries down under the running index.
        for(int j = 0; j < AppUtils.sizeOf(AppUtils.getLoaders()); j++)
        {
            TileMapLoader tileMapObject = (TileMapLoader)ObjectAccessors.elementAt(AppUtils.getLoaders(), j);
            if(SupportUtils.getLoaderType(tileMapObject) == i)
            {
                SharedHelpers.removeElement(AppUtils.getLoaders(), tileMapObject);
                break;
            }
        }
    }

    /**
     * Returns the first loader whose type is i, or null if none matches.
     */
    public static TileMapLoader findByType(int i)
    {
        for(int j = 0; j < AppUtils.sizeOf(AppUtils.getLoaders()); j++)
        {
            TileMapLoader tileMapObject = (TileMapLoader)ObjectAccessors.elementAt(AppUtils.getLoaders(), j);
            if(SupportUtils.getLoaderType(tileMapObject) == i)
                return tileMapObject;
        }

        return null;
    }

    /**
     * Clears only frame, phase and lastTime; frameIndex, subFrame, ready and active keep their
     * values.
     */
    public void reset() {
        frame = 0;
        phase = 0;
        lastTime = 0;
    }
}
