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

public class OverlayController {
    public static int counter;
    public static int stride;
    public static boolean canRun;
    public static boolean readyToDraw;
    public static Vector entries = new Vector();
    public static int actionCode;

    public static boolean active;
    public static Actor activeTarget;
    public static boolean altMode;
    public static SynchronizedList altRecords;
    /** Milliseconds between two attacks of the bot. */
    public static long cooldown = 1000;
    public static boolean dirty;
    public static boolean enabled;
    public static boolean flagged;
    public static int labelKey;
    public static boolean locked;
    public static int maxX;
    public static int maxY;
    public static boolean modal;
    public static int offsetX;
    public static int offsetY;
    public static Object owner;
    public static boolean pending;
    public static boolean waiting;
    public static SynchronizedList records = new SynchronizedList(null);
    public static int screenRows;
    public static boolean secondaryMode;
    public static boolean statsShown;
    public static Tag tag;
    public static Vector targets = new Vector();
    public static int value;
    public static boolean visible;
    public static boolean flagC;
    public static boolean flagPendingA;
    public static boolean flagPendingB;
    public static boolean flagD;
    public static boolean flagE;
    public static boolean flagF;
    public static boolean flagG;
    public static boolean flagH;
    public static boolean flagI;
    public static boolean flagJ;
    public static boolean flagK;
    public static boolean flagL;
    public static boolean flagM;
    public static boolean flagN;
    public static boolean flagO;
    public static boolean flagP;
    public static boolean flagQ;
    public static boolean flagR;

    public static void tick() {
        AppContext.refresh();
        if (SupportUtils.getTick() % 200 == 0) {
            SharedHelpers.resetOverlay();
        }
        if (SupportUtils.getTick() % 1100 == 0) {
            if (AppHelper.canRun()) {
                AppContext.cleanup();
            }
        }
        if (SharedHelpers.isOverlayWaiting() && SupportUtils.getTick() % 20 == 0) {
            Dispatch.dispatchTick();
        }
        if (StaticHelpers.isFlagged() && SupportUtils.getTick() % 20 == 0) {
            flagD = false;
            flagE = false;
            flagPendingA = false;
            AppUtils.reset();
        }
        if (GameHelpers.isPaused() && SupportUtils.getTick() % 20 == 0) {
            Dispatch.dispatchNext();
        }
        if (GameHelpers.isOverlayOpen() && SupportUtils.getTick() % 20 == 0) {
            ObjectAccessors.tickAccessors();
        }
        if (GameHelpers.isPaused() || SharedHelpers.isRedrawPending() || GameHelpers.isOverlayOpen()) {
            AppContext.redraw();
        }
        if (AppHelper.isReadyToDraw() || GameHelpers.isOverlayOpen() || GameHelpers.isPaused() || StaticHelpers.isFlagged()) {
            AppContext.redrawFull();
        }
    }

    public static void updateNearestRecorded() {
        long now = ObjectAccessors.currentTime();
        long startTime = SupportUtils.getStartTime();
        long remaining = GameHelpers.getCooldown() - (now - startTime);
        if (remaining <= 0L) {
            boolean targetUsable = ObjectAccessors.canUseTarget(GameHelpers.getTargetKey(), AppContext.getTargetOf(AppUtils.getActiveTarget()));
            SynchronizedList record;
            if (targetUsable) {
                int dx = Dispatch.clamp(CallGuards.getMaxX() - AppContext.getTargetX(AppContext.getTargetOf(AppUtils.getActiveTarget())));
                int dy = Dispatch.clamp(StaticHelpers.getMaxY() - StaticHelpers.getY(AppContext.getTargetOf(AppUtils.getActiveTarget())));
                if (dx <= 70) {
                    if (dy <= 70) {
                        try {
                            record = new SynchronizedList(AppHelper.getRecordKey());
                            SharedHelpers.addElement(record, AppContext.getTargetOf(AppUtils.getActiveTarget()));
                            CallGuards.moveRecord(StaticHelpers.getOwner(), record, new SynchronizedList(AppHelper.getRecordKey()), 1);
                            Actor target = AppUtils.getActiveTarget();
                            target.hpLeft = SupportUtils.getHp(target) - ObjectAccessors.getDamageOf(AppUtils.getPlayer());
                        } catch (Exception ignored) {
                        }
                        AppUtils.getPlayer().timestamp = ObjectAccessors.currentTime();
                    }
                }
            } else if (StaticHelpers.isInRange(AppUtils.getActiveTarget(), GameHelpers.getActorOf(AppUtils.getActiveTarget()))) {
                int dx = Dispatch.clamp(CallGuards.getMaxX() - AppContext.getActorX(GameHelpers.getActorOf(AppUtils.getActiveTarget())));
                int dy = Dispatch.clamp(StaticHelpers.getMaxY() - ObjectAccessors.getActorY(GameHelpers.getActorOf(AppUtils.getActiveTarget())));
                if (dx <= 70) {
                    if (dy <= 70) {
                        try {
                            record = new SynchronizedList(AppHelper.getRecordKey());
                            SharedHelpers.addElement(record, GameHelpers.getActorOf(AppUtils.getActiveTarget()));
                            CallGuards.moveRecord(StaticHelpers.getOwner(), new SynchronizedList(AppHelper.getRecordKey()), record, 2);
                            Actor target = AppUtils.getActiveTarget();
                            target.hpLeft = SupportUtils.getHp(target) - ObjectAccessors.getDamageOf(AppUtils.getPlayer());
                        } catch (Exception ignored) {
                        }
                        AppUtils.getPlayer().timestamp = ObjectAccessors.currentTime();
                    }
                }
            }
        }
    }

    public static void updateNearest() {
        long now = ObjectAccessors.currentTime();
        long startTime = SupportUtils.getStartTime();
        long remaining = GameHelpers.getCooldown() - (now - startTime);
        if (remaining <= 0L) {
            boolean targetUsable = ObjectAccessors.canUseTarget(GameHelpers.getTargetKey(), AppContext.getTargetOf(AppUtils.getActiveTarget()));
            SynchronizedList record;
            if (targetUsable) {
                Dispatch.clamp(CallGuards.getMaxX() - AppContext.getTargetX(AppContext.getTargetOf(AppUtils.getActiveTarget())));
                Dispatch.clamp(StaticHelpers.getMaxY() - StaticHelpers.getY(AppContext.getTargetOf(AppUtils.getActiveTarget())));
                try {
                    record = new SynchronizedList(AppHelper.getRecordKey());
                    SharedHelpers.addElement(record, AppContext.getTargetOf(AppUtils.getActiveTarget()));
                    CallGuards.moveRecord(StaticHelpers.getOwner(), record, new SynchronizedList(AppHelper.getRecordKey()), 1);
                    Actor target = AppUtils.getActiveTarget();
                    target.hpLeft = SupportUtils.getHp(target) - ObjectAccessors.getDamageOf(AppUtils.getPlayer());
                } catch (Exception ignored) {
                }
                AppUtils.getPlayer().timestamp = ObjectAccessors.currentTime();
            } else if (StaticHelpers.isInRange(AppUtils.getActiveTarget(), GameHelpers.getActorOf(AppUtils.getActiveTarget()))) {
                Dispatch.clamp(CallGuards.getMaxX() - AppContext.getActorX(GameHelpers.getActorOf(AppUtils.getActiveTarget())));
                Dispatch.clamp(StaticHelpers.getMaxY() - ObjectAccessors.getActorY(GameHelpers.getActorOf(AppUtils.getActiveTarget())));
                try {
                    record = new SynchronizedList(AppHelper.getRecordKey());
                    SharedHelpers.addElement(record, GameHelpers.getActorOf(AppUtils.getActiveTarget()));
                    CallGuards.moveRecord(StaticHelpers.getOwner(), new SynchronizedList(AppHelper.getRecordKey()), record, 2);
                    Actor target = AppUtils.getActiveTarget();
                    target.hpLeft = SupportUtils.getHp(target) - ObjectAccessors.getDamageOf(AppUtils.getPlayer());
                } catch (Exception ignored) {
                }
                AppUtils.getPlayer().timestamp = ObjectAccessors.currentTime();
            }
        }
    }

    public static void selectTarget() {
        boolean hasCandidate = false;
        for (int i = 0; i < ObjectAccessors.sizeOf(AppContext.getRecords()); i++) {
            Character record = (Character) AppHelper.getAt(AppContext.getRecords(), i);
            if (ObjectAccessors.getItemKind(record) != 0 && ObjectAccessors.getItemKind(record) != 1) {
                hasCandidate = true;
            }
        }
        if (hasCandidate) {
            if (SupportUtils.getHp(StaticHelpers.getPlayerState()) <= ObjectAccessors.getHpMax(StaticHelpers.getPlayerState()) * 20 / 100
                    || ObjectAccessors.getStat(StaticHelpers.getPlayerState()) <= AppContext.getMaxStat(StaticHelpers.getPlayerState()) * 20 / 100) {
                CallGuards.clearBuffers();
            }
            if (AppContext.getTargetOf(AppUtils.getActiveTarget()) != null
                    && (AppContext.getTargetOf(AppUtils.getActiveTarget()) == null
                    || !AppHelper.isSkipped(AppContext.getTargetOf(AppUtils.getActiveTarget())))) {
                // Drop the current target once it is no longer valid
                if (AppUtils.getTimeLeft(AppContext.getTargetOf(AppUtils.getActiveTarget())) <= 0
                        || ObjectAccessors.getItemKind(AppContext.getTargetOf(AppUtils.getActiveTarget())) == 1
                        || ObjectAccessors.getItemKind(AppContext.getTargetOf(AppUtils.getActiveTarget())) == 0) {
                    AppUtils.getActiveTarget().target = null;
                }
            } else {
                for (int i = 0; i < ObjectAccessors.sizeOf(AppContext.getRecords()); i++) {
                    Character record = (Character) AppHelper.getAt(AppContext.getRecords(), i);
                    if (!ObjectAccessors.isAltMode()) {
                        if (ObjectAccessors.getItemKind(record) != 0
                                && ObjectAccessors.getItemKind(record) != 1
                                && AppUtils.getTimeLeft(record) > 0
                                && !AppHelper.isSkipped(record)) {
                            if (SupportUtils.isEnabled()) {
                                StaticHelpers.getPlayerState().posX = AppContext.getTargetX(record);
                                StaticHelpers.getPlayerState().posY = StaticHelpers.getY(record);
                                SharedHelpers.setScreen(AppHelper.getActionCode());
                            }
                            StaticHelpers.getPlayerState().target = record;
                            break;
                        }
                    } else if (ObjectAccessors.getItemKind(record) != 0
                            && ObjectAccessors.getItemKind(record) != 1
                            && AppUtils.getTimeLeft(record) > 0
                            && !AppHelper.isSkipped(record)
                            && GameHelpers.getItemFlag(record) != 1) {
                        if (SupportUtils.isEnabled()) {
                            StaticHelpers.getPlayerState().posX = AppContext.getTargetX(record);
                            StaticHelpers.getPlayerState().posY = StaticHelpers.getY(record);
                            SharedHelpers.setScreen(AppHelper.getActionCode());
                        }
                        StaticHelpers.getPlayerState().target = record;
                        break;
                    }
                }
            }
            if (AppContext.getTargetOf(AppUtils.getActiveTarget()) != null) {
                if (!ObjectAccessors.isSecondaryMode()) {
                    AppUtils.getActiveTarget().bounds = new Bounds(AppContext.getTargetX(AppContext.getTargetOf(AppUtils.getActiveTarget())), StaticHelpers.getY(AppContext.getTargetOf(AppUtils.getActiveTarget())));
                } else if (Dispatch.dispatchTick()) {
                    AppUtils.getActiveTarget().bounds = new Bounds(AppContext.getTargetX(AppContext.getTargetOf(AppUtils.getActiveTarget())), StaticHelpers.getY(AppContext.getTargetOf(AppUtils.getActiveTarget())));
                }
                if (SupportUtils.getTick() % 100 == 0) {
                    Dispatch.dispatchUpdate(StaticHelpers.getOwner());
                }
            }
        }
    }

    public static void selectTargetSecondary() {
        boolean hasCandidate = false;
        for (int i = 0; i < ObjectAccessors.sizeOf(SupportUtils.getAltRecords()); i++) {
            Character record = (Character) AppHelper.getAt(SupportUtils.getAltRecords(), i);
            if (ObjectAccessors.getItemKind(record) != 0 && ObjectAccessors.getItemKind(record) != 1) {
                hasCandidate = true;
            }
        }
        if (hasCandidate) {
            if (SupportUtils.getHp(StaticHelpers.getPlayerState()) <= ObjectAccessors.getHpMax(StaticHelpers.getPlayerState()) * 20 / 100
                    || ObjectAccessors.getStat(StaticHelpers.getPlayerState()) <= AppContext.getMaxStat(StaticHelpers.getPlayerState()) * 20 / 100) {
                CallGuards.clearBuffers();
            }
            if (AppContext.getTargetOf(AppUtils.getActiveTarget()) != null
                    && (AppContext.getTargetOf(AppUtils.getActiveTarget()) == null
                    || !AppHelper.isSkipped(AppContext.getTargetOf(AppUtils.getActiveTarget())))) {
                // Drop the current target once it is no longer valid
                if (AppUtils.getTimeLeft(AppContext.getTargetOf(AppUtils.getActiveTarget())) <= 0
                        || ObjectAccessors.getItemKind(AppContext.getTargetOf(AppUtils.getActiveTarget())) == 1
                        || ObjectAccessors.getItemKind(AppContext.getTargetOf(AppUtils.getActiveTarget())) == 0) {
                    AppUtils.getActiveTarget().target = null;
                }
            } else {
                for (int i = 0; i < ObjectAccessors.sizeOf(SupportUtils.getAltRecords()); i++) {
                    Character record = (Character) AppHelper.getAt(SupportUtils.getAltRecords(), i);
                    if (!ObjectAccessors.isAltMode()) {
                        if (ObjectAccessors.getItemKind(record) != 0
                                && ObjectAccessors.getItemKind(record) != 1
                                && AppUtils.getTimeLeft(record) > 0
                                && !AppHelper.isSkipped(record)) {
                            if (SupportUtils.isEnabled()) {
                                StaticHelpers.getPlayerState().posX = AppContext.getTargetX(record);
                                StaticHelpers.getPlayerState().posY = StaticHelpers.getY(record);
                                SharedHelpers.setScreen(AppHelper.getActionCode());
                            }
                            StaticHelpers.getPlayerState().target = record;
                            break;
                        }
                    } else if (ObjectAccessors.getItemKind(record) != 0
                            && ObjectAccessors.getItemKind(record) != 1
                            && AppUtils.getTimeLeft(record) > 0
                            && !AppHelper.isSkipped(record)
                            && GameHelpers.getItemFlag(record) != 1) {
                        if (SupportUtils.isEnabled()) {
                            StaticHelpers.getPlayerState().posX = AppContext.getTargetX(record);
                            StaticHelpers.getPlayerState().posY = StaticHelpers.getY(record);
                            SharedHelpers.setScreen(AppHelper.getActionCode());
                        }
                        StaticHelpers.getPlayerState().target = record;
                        break;
                    }
                }
            }
            if (AppContext.getTargetOf(AppUtils.getActiveTarget()) != null) {
                if (!ObjectAccessors.isSecondaryMode()) {
                    AppUtils.getActiveTarget().bounds = new Bounds(AppContext.getTargetX(AppContext.getTargetOf(AppUtils.getActiveTarget())), StaticHelpers.getY(AppContext.getTargetOf(AppUtils.getActiveTarget())));
                } else if (Dispatch.dispatchTick()) {
                    AppUtils.getActiveTarget().bounds = new Bounds(AppContext.getTargetX(AppContext.getTargetOf(AppUtils.getActiveTarget())), StaticHelpers.getY(AppContext.getTargetOf(AppUtils.getActiveTarget())));
                }
            }
            if (SupportUtils.getTick() % 100 == 0) {
                Dispatch.dispatchUpdate(StaticHelpers.getOwner());
            }
        }
    }

    public static void selectTargetTertiary() {
        boolean hasCandidate = false;
        for (int i = 0; i < ObjectAccessors.sizeOf(AppContext.getRecords()); i++) {
            Character record = (Character) AppHelper.getAt(AppContext.getRecords(), i);
            if (ObjectAccessors.getItemKind(record) != 0 && ObjectAccessors.getItemKind(record) != 1) {
                hasCandidate = true;
            }
        }
        if (hasCandidate) {
            if (SupportUtils.getHp(StaticHelpers.getPlayerState()) <= ObjectAccessors.getHpMax(StaticHelpers.getPlayerState()) * 20 / 100
                    || ObjectAccessors.getStat(StaticHelpers.getPlayerState()) <= AppContext.getMaxStat(StaticHelpers.getPlayerState()) * 20 / 100) {
                CallGuards.clearBuffers();
            }
            if (AppContext.getTargetOf(AppUtils.getActiveTarget()) != null
                    && (AppContext.getTargetOf(AppUtils.getActiveTarget()) == null
                    || !AppHelper.isSkipped(AppContext.getTargetOf(AppUtils.getActiveTarget())))) {
                // Drop the current target once it is no longer valid
                if (AppUtils.getTimeLeft(AppContext.getTargetOf(AppUtils.getActiveTarget())) <= 0
                        || ObjectAccessors.getItemKind(AppContext.getTargetOf(AppUtils.getActiveTarget())) == 1
                        || ObjectAccessors.getItemKind(AppContext.getTargetOf(AppUtils.getActiveTarget())) == 0) {
                    AppUtils.getActiveTarget().target = null;
                }
            } else {
                for (int i = 0; i < ObjectAccessors.sizeOf(AppContext.getRecords()); i++) {
                    Character record = (Character) AppHelper.getAt(AppContext.getRecords(), i);
                    if (!ObjectAccessors.isAltMode()) {
                        if (ObjectAccessors.getItemKind(record) != 0
                                && ObjectAccessors.getItemKind(record) != 1
                                && AppUtils.getTimeLeft(record) > 0
                                && !AppHelper.isSkipped(record)) {
                            if (SupportUtils.isEnabled()) {
                                StaticHelpers.getPlayerState().posX = AppContext.getTargetX(record);
                                StaticHelpers.getPlayerState().posY = StaticHelpers.getY(record);
                                SharedHelpers.setScreen(AppHelper.getActionCode());
                            }
                            StaticHelpers.getPlayerState().target = record;
                            break;
                        }
                    } else if (ObjectAccessors.getItemKind(record) != 0
                            && ObjectAccessors.getItemKind(record) != 1
                            && AppUtils.getTimeLeft(record) > 0
                            && !AppHelper.isSkipped(record)
                            && GameHelpers.getItemFlag(record) != 1) {
                        if (SupportUtils.isEnabled()) {
                            StaticHelpers.getPlayerState().posX = AppContext.getTargetX(record);
                            StaticHelpers.getPlayerState().posY = StaticHelpers.getY(record);
                            SharedHelpers.setScreen(AppHelper.getActionCode());
                        }
                        StaticHelpers.getPlayerState().target = record;
                        break;
                    }
                }
            }
            if (AppContext.getTargetOf(AppUtils.getActiveTarget()) != null) {
                if (!ObjectAccessors.isSecondaryMode()) {
                    AppUtils.getActiveTarget().bounds = new Bounds(AppContext.getTargetX(AppContext.getTargetOf(AppUtils.getActiveTarget())), StaticHelpers.getY(AppContext.getTargetOf(AppUtils.getActiveTarget())));
                } else if (Dispatch.dispatchTick()) {
                    AppUtils.getActiveTarget().bounds = new Bounds(AppContext.getTargetX(AppContext.getTargetOf(AppUtils.getActiveTarget())), StaticHelpers.getY(AppContext.getTargetOf(AppUtils.getActiveTarget())));
                }
                Dispatch.dispatchUpdate(StaticHelpers.getOwner());
            }
        }
    }

    public static void scanSpecialItems() {
        for (int slot = 0; slot < GameHelpers.getItemArray().length; slot++) {
            if (GameHelpers.getItemArray()[slot] != null) {
                if (SafeCalls.getSafeId(SupportUtils.getItemCode(GameHelpers.getItemArray()[slot])) == 921) {
                    AppHelper.setEntry(StaticHelpers.getOwner(), (byte) 0, (byte) 1, (byte) slot, (short) -1);
                    return;
                }
            }
            if (GameHelpers.getItemArray()[slot] != null) {
                if (SafeCalls.getSafeId(SupportUtils.getItemCode(GameHelpers.getItemArray()[slot])) == 454) {
                    AppHelper.setEntry(StaticHelpers.getOwner(), (byte) 0, (byte) 1, (byte) slot, (short) -1);
                    return;
                }
            }
        }
    }

    public static int getScreenRows() {
        return CallGuards.getScreenRows();
    }

    public static int getCounterValue() {
        return AppHelper.getCounterValue();
    }

    public static void resetSelection() {
        AppUtils.setTargetKey(GameHelpers.getTargetKey());
    }

    public static SynchronizedList getPrimaryRecords() {
        return ObjectAccessors.getRecords();
    }

    public static SynchronizedList getSecondaryRecords() {
        return AppContext.getRecords();
    }

    public static void updateTargetAt() {
        if (SafeCalls.actorState(AppUtils.getPlayer()) == 2 || SafeCalls.actorState(AppUtils.getPlayer()) == 4 || SafeCalls.actorState(AppUtils.getPlayer()) == 10) {
            int targetX = CallGuards.getMaxX() + AppHelper.getStride() * 24;
            if (GameHelpers.cellAt(CallGuards.getMaxX(), StaticHelpers.getMaxY() - 24) == 0
                    && GameHelpers.cellAt(targetX, StaticHelpers.getMaxY() - 24) > 0
                    && GameHelpers.cellAt(targetX, StaticHelpers.getMaxY() - 24) < 14) {
                int scale = AppContext.getTileScale(targetX);
                byte divisor = ObjectAccessors.getDivisor();
                AppUtils.getActiveTarget().posX = targetX;
                AppUtils.getActiveTarget().posY = scale * divisor;
                Dispatch.dispatchUpdate(StaticHelpers.getOwner());
            }
        }
    }

    public static void showMessage(String message) {
        AppContext.setText(AppUtils.getTag(), message);
    }

    public static int findFactor(int value) {
        int candidate = 6;
        while (candidate < ObjectAccessors.getDivisor()) {
            if (StaticHelpers.isFactor(value / ObjectAccessors.getDivisor(), candidate) == 0) {
                ++candidate;
            } else {
                return candidate;
            }
        }

        return 0;
    }

    public static void writeLog(String message) {
        SupportUtils.writeLog(GameHelpers.getLogTag(), message, 0);
    }

    public static int indexOfSafeId(int safeId) {
        if (GameHelpers.getItemArray() != null) {
            int slot = 0;
            while (slot < GameHelpers.getItemArray().length) {
                if (SafeCalls.getSafeId(SupportUtils.getItemCode(GameHelpers.getItemArray()[slot])) != safeId) {
                    ++slot;
                } else {
                    return slot;
                }
            }
        }

        return -1;
    }

    public static void drawOverlay(CanvasWrapper canvas) {
        CallGuards.drawTag(AppUtils.getTag(), canvas);
        int i;
        if (GameHelpers.getActorOf(AppUtils.getActiveTarget()) != null) {
            i = 0;
            while (i < ObjectAccessors.sizeOf(CallGuards.getTargets())) {
                Actor actor = ((Actor) AppHelper.getAt(CallGuards.getTargets(), i));
                if (GameHelpers.getActorOf(AppUtils.getActiveTarget()) == actor) {
                    SafeCalls.drawArea(canvas, CallGuards.getMaxX() - AppUtils.getOffsetX(), StaticHelpers.getMaxY() - AppUtils.getOffsetY(), AppContext.getActorX(actor) - AppUtils.getOffsetX(), ObjectAccessors.getActorY(actor) - AppUtils.getOffsetY());
                }
                ++i;
            }
        }

        if (AppContext.getTargetOf(AppUtils.getActiveTarget()) != null) {
            i = 0;
            while (i < ObjectAccessors.sizeOf(AppContext.getRecords())) {
                Character record = ((Character) AppHelper.getAt(AppContext.getRecords(), i));
                if (AppContext.getTargetOf(AppUtils.getActiveTarget()) == record) {
                    AppContext.setAlpha(canvas, 25500);
                    SafeCalls.drawArea(canvas, CallGuards.getMaxX() - AppUtils.getOffsetX(), StaticHelpers.getMaxY() - AppUtils.getOffsetY(), AppContext.getTargetX(record) - AppUtils.getOffsetX(), StaticHelpers.getY(record) - AppUtils.getOffsetY());
                }
                ++i;
            }
        }

        AppUtils.drawLabel(SharedHelpers.getSmallFont(), canvas, GameHelpers.toDisplayString(SharedHelpers.append(CallGuards.append(new StringBuilder(), StringDecoderE.decodeSegment(getShortTable(), 0, 4, 434)), CallGuards.getMaxX())), 160, 5, 0);
        AppUtils.drawLabel(SharedHelpers.getSmallFont(), canvas, GameHelpers.toDisplayString(SharedHelpers.append(CallGuards.append(new StringBuilder(), AppHelper.decodeSegment(getShortTable(), 4, 4, 2826)), StaticHelpers.getMaxY())), 160, 15, 0);
        if (Dispatch.isDispatchActive()) {
            AppUtils.drawLabel(SharedHelpers.getSmallFont(), canvas, GameHelpers.toDisplayString(CallGuards.append(CallGuards.append(new StringBuilder(), StaticHelpers.decodeSegment(getShortTable(), 8, 4, 3255)), ObjectAccessors.formatLabel(AppUtils.getLabelKey(), SafeCalls.getValue()))), 50, 90, 0);
            AppUtils.drawLabel(SharedHelpers.getSmallFont(), canvas, GameHelpers.toDisplayString(CallGuards.append(CallGuards.append(CallGuards.append(CallGuards.append(new StringBuilder(), StaticHelpers.decodeSegment(getShortTable(), 12, 4, 2081)), ObjectAccessors.formatLabel(AppUtils.getLabelKey(), SupportUtils.getHp(AppUtils.getActiveTarget()))), AppContext.decodeSegment(getShortTable(), 16, 3, 2658)), ObjectAccessors.formatLabel(AppUtils.getLabelKey(), ObjectAccessors.getHpMax(AppUtils.getActiveTarget())))), 60, 100, 0);
            AppUtils.drawLabel(SharedHelpers.getSmallFont(), canvas, GameHelpers.toDisplayString(CallGuards.append(CallGuards.append(CallGuards.append(CallGuards.append(new StringBuilder(), AppHelper.decodeSegment(getShortTable(), 19, 4, 1229)), ObjectAccessors.formatLabel(AppUtils.getLabelKey(), ObjectAccessors.getStat(AppUtils.getActiveTarget()))), AppUtils.decodeSegment(getShortTable(), 23, 3, 1235)), ObjectAccessors.formatLabel(AppUtils.getLabelKey(), AppContext.getMaxStat(AppUtils.getActiveTarget())))), 60, 110, 0);
        }

        if (ObjectAccessors.isStatsShown()) {
            AppUtils.drawLabel(SharedHelpers.getSmallFont(), canvas, GameHelpers.toDisplayString(CallGuards.append(CallGuards.append(new StringBuilder(), SafeCalls.decodeSegment(getShortTable(), 26, 4, 2115)), ObjectAccessors.formatLabel(AppUtils.getLabelKey(), SafeCalls.getValue()))), 160, 90, 0);
            AppUtils.drawLabel(SharedHelpers.getSmallFont(), canvas, GameHelpers.toDisplayString(CallGuards.append(CallGuards.append(CallGuards.append(CallGuards.append(new StringBuilder(), CallGuards.decodeSegment(getShortTable(), 30, 4, 2947)), ObjectAccessors.formatLabel(AppUtils.getLabelKey(), SupportUtils.getHp(AppUtils.getActiveTarget()))), StaticHelpers.decodeSegment(getShortTable(), 34, 3, 778)), ObjectAccessors.formatLabel(AppUtils.getLabelKey(), ObjectAccessors.getHpMax(AppUtils.getActiveTarget())))), 140, 100, 0);
            AppUtils.drawLabel(SharedHelpers.getSmallFont(), canvas, GameHelpers.toDisplayString(CallGuards.append(CallGuards.append(CallGuards.append(CallGuards.append(new StringBuilder(), Dispatch.decodeSegment(getShortTable(), 37, 4, 2039)), ObjectAccessors.formatLabel(AppUtils.getLabelKey(), ObjectAccessors.getStat(AppUtils.getActiveTarget()))), AppContext.decodeSegment(getShortTable(), 41, 3, 2901)), ObjectAccessors.formatLabel(AppUtils.getLabelKey(), AppContext.getMaxStat(AppUtils.getActiveTarget())))), 140, 110, 0);
        }

        i = 0;
        while (i < ObjectAccessors.sizeOf(AppHelper.getEntries())) {
            ++i;
        }
    }

    // Encoded label table; only handed out while the state check is negative
    public static short[] getShortTable() {
        return StaticHelpers.getState() < 0 ? lookupTable : null;
    }

    private static final short[] lookupTable = {465, 490, 392, 402, 2921, 2899, 2864, 2858, 3300, 3322, 3213, 3223, 2153, 2161, 2075, 2049, 2626, 2637, 2626, 1158, 1156, 1271, 1261, 1267, 1276, 1267, 2064, 2062, 2169, 2147, 3019, 3027, 3001, 2979, 810, 805, 810, 1980, 1982, 1997, 2007, 2933, 2938, 2933};

    public static long sequence = 1;

    public static int targetKey;
    public static byte divisor = 24;
    public static int stage;
    public static String text;

    public static void cleanup() {
        if (entries != null) entries.removeAllElements();
    }

    public static void clearBuffers() {
        if (records != null) records.removeAllElements();
        if (altRecords != null) altRecords.removeAllElements();
    }

    public static int currentStage() {
        return stage;
    }

    public static int nextStage() {
        return ++stage;
    }

    public static void reset() {
        stage = 0;
        pending = false;
    }

    public String currentText() {
        return text;
    }

    public static String lookup(String key) {
        return tag != null && key != null && key.equals(tag.label) ? text : null;
    }

    public static void setText(Tag target, String message) {
        if (target != null) target.label = message;
        text = message;
    }

    public static RecordList getRecords() {
        return records instanceof RecordList ? (RecordList) records : null;
    }

    // True at most once a second
    public static boolean isTickDue() {
        long now = System.currentTimeMillis();
        if (now < nextTick) return false;
        nextTick = now + 1000L;
        return true;
    }

    private static long nextTick;

    public static void next() {
        counter++;
    }

    public static void redraw() {
        dirty = true;
    }

    public static void redrawFull() {
        dirty = true;
        readyToDraw = true;
    }

    public static void refresh() {
        sequence++;
    }

    public static void show() {
        visible = true;
    }

    public static int tileScale(int x) {
        return x / divisor;
    }
}
