package app.game;

public class AppHelper {
    public static final class Q {}
    public static Q accessGuard() { return null; }
    public static Q addTooltip(Object a0) { return null; }
    public static Q appCode() { return null; }
    public static Q apply(Object a0) { return null; }
    public static Q auraOf(Object a0) { return null; }
    public static Q baseString() { return null; }
    public static Q cameraY() { return null; }
    public static Q canRun() { return null; }
    public static Q checkCount() { return null; }
    public static Q checkMode() { return null; }
    public static Q checkState() { return null; }
    public static Q clear(Object a0) { return null; }
    public static Q clearList(Object a0) { return null; }
    public static Q clearSession() { return null; }
    public static Q clearSlot(Object a0) { return null; }
    public static Q comboOf(Object a0) { return null; }
    public static Q commandId() { return null; }
    public static Q convert(Object a0) { return null; }
    public static Q copyOfRange(Object a0, Object a1, Object a2, Object a3) { return null; }
    public static Q createImage(Object a0) { return null; }
    public static Q createList() { return null; }
    public static Q createSource() { return null; }
    public static Q currentBuffer() { return null; }
    public static Q currentTag() { return null; }
    public static Q currentTarget() { return null; }
    public static Q currentTicks() { return null; }
    public static Q decode(Object a0, Object a1, Object a2, Object a3) { return null; }
    public static Q decodeB(Object a0, Object a1, Object a2, Object a3) { return null; }
    public static Q decodeFrom(Object a0, Object a1, Object a2, Object a3) { return null; }
    public static Q decodeImage(Object a0) { return null; }
    public static Q decodeRange(Object a0, Object a1, Object a2, Object a3) { return null; }
    public static Q decodeSegment(Object a0, Object a1, Object a2, Object a3) { return null; }
    public static Q decodeShorts(Object a0, Object a1, Object a2, Object a3) { return null; }
    public static Q decodeString(Object a0, Object a1, Object a2, Object a3) { return null; }
    public static Q decodeText(Object a0, Object a1, Object a2, Object a3) { return null; }
    public static Q decodeTitle(Object a0, Object a1, Object a2, Object a3) { return null; }
    public static Q decodeValues(Object a0, Object a1, Object a2, Object a3) { return null; }
    public static Q decryptString(Object a0, Object a1, Object a2, Object a3) { return null; }
    public static Q defaultDisplay(Object a0) { return null; }
    public static Q defaultRecord() { return null; }
    public static Q defaultText() { return null; }
    public static Q defaultTitle() { return null; }
    public static Q defaultToken() { return null; }
    public static Q defaultValue() { return null; }
    public static Q detailX() { return null; }
    public static Q drawBackground(Object a0, Object a1) { return null; }
    public static Q drawBackground(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) { return null; }
    public static Q drawBitmapAt(Object a0, Object a1, Object a2, Object a3, Object a4) { return null; }
    public static Q drawBox(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) { return null; }
    public static Q drawEntry(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5) { return null; }
    public static Q drawFlash(Object a0) { return null; }
    public static Q drawFrame(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) { return null; }
    public static Q drawLayer(Object a0, Object a1, Object a2) { return null; }
    public static Q drawOutline(Object a0, Object a1) { return null; }
    public static Q drawPanel(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) { return null; }
    public static Q drawPattern(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) { return null; }
    public static Q drawRect(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) { return null; }
    public static Q drawRegion(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7, Object a8) { return null; }
    public static Q drawScaledBitmap(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7, Object a8, Object a9) { return null; }
    public static Q drawSprite(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) { return null; }
    public static Q drawSpriteBody(Object a0, Object a1) { return null; }
    public static Q drawTileGroup(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) { return null; }
    public static Q drawUnder(Object a0, Object a1) { return null; }
    public static Q effectChannel() { return null; }
    public static Q effectOf(Object a0) { return null; }
    public static Q empty() { return null; }
    public static Q emptyString() { return null; }
    public static Q emptyText() { return null; }
    public static Q encode(Object a0) { return null; }
    public static Q endTargetOf(Object a0) { return null; }
    public static Q errorStream() { return null; }
    public static Q execute(Object a0) { return null; }
    public static Q extract(Object a0, Object a1, Object a2, Object a3) { return null; }
    public static Q fallAnim(Object a0) { return null; }
    public static Q flag() { return null; }
    public static Q flag2() { return null; }
    public static Q flushCanvas(Object a0) { return null; }
    public static Q flushTop(Object a0) { return null; }
    public static Q formatValue(Object a0, Object a1, Object a2, Object a3) { return null; }
    public static Q frameTable() { return null; }
    public static Q gate() { return null; }
    public static Q getActionCode() { return null; }
    public static Q getActionHandler() { return null; }
    public static Q getActiveBoard() { return null; }
    public static Q getActiveIndex() { return null; }
    public static Q getActivity() { return null; }
    public static Q getAppId() { return null; }
    public static Q getAssetManager() { return null; }
    public static Q getAt(Object a0, Object a1) { return null; }
    public static Q getBaseFrame(Object a0) { return null; }
    public static Q getBaseY() { return null; }
    public static Q getBattleHuds() { return null; }
    public static Q getBitmapWidth(Object a0) { return null; }
    public static Q getBoard() { return null; }
    public static Q getButtonX() { return null; }
    public static Q getCameraY() { return null; }
    public static Q getCanvasHeight(Object a0) { return null; }
    public static Q getChannel() { return null; }
    public static Q getClient() { return null; }
    public static Q getCloudCount() { return null; }
    public static Q getCloudYs() { return null; }
    public static Q getCode(Object a0) { return null; }
    public static Q getContainer() { return null; }
    public static Q getContext() { return null; }
    public static Q getCounterValue() { return null; }
    public static Q getCreatures() { return null; }
    public static Q getCurrentScreen() { return null; }
    public static Q getCurrentX(Object a0) { return null; }
    public static Q getDefaultText() { return null; }
    public static Q getDelayBase() { return null; }
    public static Q getDialogHost() { return null; }
    public static Q getDurability(Object a0) { return null; }
    public static Q getDuration(Object a0) { return null; }
    public static Q getEmpty() { return null; }
    public static Q getEmptyString() { return null; }
    public static Q getEmptyValue() { return null; }
    public static Q getEntityX(Object a0) { return null; }
    public static Q getEntries() { return null; }
    public static Q getEventId() { return null; }
    public static Q getExtent(Object a0) { return null; }
    public static Q getFlag() { return null; }
    public static Q getFlagValue() { return null; }
    public static Q getFrameLimit(Object a0) { return null; }
    public static Q getGameHandler() { return null; }
    public static Q getGemText(Object a0) { return null; }
    public static Q getHighlight() { return null; }
    public static Q getId(Object a0) { return null; }
    public static Q getIdleState() { return null; }
    public static Q getImage() { return null; }
    public static Q getImage(Object a0) { return null; }
    public static Q getIndex() { return null; }
    public static Q getInput(Object a0) { return null; }
    public static Q getItemInfo(Object a0) { return null; }
    public static Q getKeyState() { return null; }
    public static Q getKindCode(Object a0) { return null; }
    public static Q getLabel() { return null; }
    public static Q getLabelList() { return null; }
    public static Q getLayer() { return null; }
    public static Q getLevel() { return null; }
    public static Q getLineHeight() { return null; }
    public static Q getLines(Object a0) { return null; }
    public static Q getListenerId(Object a0) { return null; }
    public static Q getLoader() { return null; }
    public static Q getLoaderImage(Object a0) { return null; }
    public static Q getMainActivity() { return null; }
    public static Q getMainView() { return null; }
    public static Q getMapWidth() { return null; }
    public static Q getMenuInstance() { return null; }
    public static Q getMenuWidth(Object a0) { return null; }
    public static Q getMode() { return null; }
    public static Q getNameSuffix() { return null; }
    public static Q getNormalFont() { return null; }
    public static Q getObjects() { return null; }
    public static Q getOffset(Object a0) { return null; }
    public static Q getOtherBoard() { return null; }
    public static Q getPendingList() { return null; }
    public static Q getPlayerName() { return null; }
    public static Q getPosition(Object a0) { return null; }
    public static Q getPositionX(Object a0) { return null; }
    public static Q getRandomSeed() { return null; }
    public static Q getRawCount(Object a0) { return null; }
    public static Q getRawHeight(Object a0) { return null; }
    public static Q getRecordKey() { return null; }
    public static Q getResetTarget() { return null; }
    public static Q getRightBound(Object a0) { return null; }
    public static Q getRoot() { return null; }
    public static Q getRowCount() { return null; }
    public static Q getRowOrder(Object a0) { return null; }
    public static Q getSaveKey() { return null; }
    public static Q getScreenId() { return null; }
    public static Q getScrollDelta(Object a0) { return null; }
    public static Q getSecondBoard() { return null; }
    public static Q getSecondMap() { return null; }
    public static Q getSendThread(Object a0) { return null; }
    public static Q getSender() { return null; }
    public static Q getSeparator() { return null; }
    public static Q getServerIndex() { return null; }
    public static Q getShown() { return null; }
    public static Q getSoundKey() { return null; }
    public static Q getSpriteOffsets(Object a0) { return null; }
    public static Q getSpriteX(Object a0) { return null; }
    public static Q getStartOffset(Object a0) { return null; }
    public static Q getState() { return null; }
    public static Q getStride() { return null; }
    public static Q getString() { return null; }
    public static Q getSubTileX(Object a0) { return null; }
    public static Q getSubstring(Object a0, Object a1, Object a2, Object a3) { return null; }
    public static Q getSuffix() { return null; }
    public static Q getTables() { return null; }
    public static Q getTargetX(Object a0) { return null; }
    public static Q getText() { return null; }
    public static Q getText(Object a0) { return null; }
    public static Q getText(Object a0, Object a1, Object a2, Object a3) { return null; }
    public static Q getTexts(Object a0) { return null; }
    public static Q getTileLimit() { return null; }
    public static Q getTileX(Object a0) { return null; }
    public static Q getTimeOf(Object a0) { return null; }
    public static Q getTimes(Object a0) { return null; }
    public static Q getTopMargin() { return null; }
    public static Q getWindowToken(Object a0) { return null; }
    public static Q getX(Object a0) { return null; }
    public static Q getY(Object a0) { return null; }
    public static Q guard() { return null; }
    public static Q guardStore() { return null; }
    public static Q guardValue() { return null; }
    public static Q hasCollision(Object a0) { return null; }
    public static Q hasTouch() { return null; }
    public static Q helperGuard() { return null; }
    public static Q helperState() { return null; }
    public static Q hitTypeOf(Object a0) { return null; }
    public static Q hudAnimStep() { return null; }
    public static Q hudSubX() { return null; }
    public static Q idOf(Object a0) { return null; }
    public static Q imageOf(Object a0) { return null; }
    public static Q index() { return null; }
    public static Q initialCapacity() { return null; }
    public static Q initialText() { return null; }
    public static Q initialize(Object a0) { return null; }
    public static Q isActive(Object a0) { return null; }
    public static Q isBlocked(Object a0) { return null; }
    public static Q isBusy() { return null; }
    public static Q isEmpty(Object a0) { return null; }
    public static Q isEnabled(Object a0) { return null; }
    public static Q isEnabledFlag(Object a0) { return null; }
    public static Q isFrozen() { return null; }
    public static Q isLocked(Object a0) { return null; }
    public static Q isLowMode() { return null; }
    public static Q isModeReady(Object a0) { return null; }
    public static Q isPlayable(Object a0) { return null; }
    public static Q isProtected(Object a0) { return null; }
    public static Q isReady() { return null; }
    public static Q isReadyToDraw() { return null; }
    public static Q isRunning(Object a0) { return null; }
    public static Q isShowing(Object a0) { return null; }
    public static Q isSkipped(Object a0) { return null; }
    public static Q isStopped() { return null; }
    public static Q isStuck(Object a0) { return null; }
    public static Q isTablet(Object a0) { return null; }
    public static Q isTouched() { return null; }
    public static Q join(Object a0) { return null; }
    public static Q key() { return null; }
    public static Q keyOf(Object a0) { return null; }
    public static Q keyPrefix() { return null; }
    public static Q labelOther() { return null; }
    public static Q labelTable() { return null; }
    public static Q lastIndex(Object a0) { return null; }
    public static Q level() { return null; }
    public static Q loadImage(Object a0) { return null; }
    public static Q loadSheetImage(Object a0) { return null; }
    public static Q lookup(Object a0) { return null; }
    public static Q markDone(Object a0) { return null; }
    public static Q measureText(Object a0, Object a1) { return null; }
    public static Q missingTag() { return null; }
    public static Q modeOn() { return null; }
    public static Q needsApp() { return null; }
    public static Q newEntries() { return null; }
    public static Q newSessionId() { return null; }
    public static Q newText() { return null; }
    public static Q nextElement(Object a0) { return null; }
    public static Q nextId() { return null; }
    public static Q nextInt(Object a0, Object a1) { return null; }
    public static Q nextRange(Object a0, Object a1) { return null; }
    public static Q normalize(Object a0) { return null; }
    public static Q normalizeAngle(Object a0) { return null; }
    public static Q notify(Object a0, Object a1) { return null; }
    public static Q offset() { return null; }
    public static Q openScreen(Object a0) { return null; }
    public static Q parseMap(Object a0) { return null; }
    public static Q pause(Object a0) { return null; }
    public static Q pendingCount() { return null; }
    public static Q pendingId() { return null; }
    public static Q placeholderText() { return null; }
    public static Q playClick() { return null; }
    public static Q playPool(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) { return null; }
    public static Q playSound(Object a0, Object a1, Object a2) { return null; }
    public static Q prepare(Object a0, Object a1) { return null; }
    public static Q print(Object a0, Object a1) { return null; }
    public static Q printError(Object a0, Object a1) { return null; }
    public static Q readFully(Object a0, Object a1, Object a2, Object a3) { return null; }
    public static Q readInto(Object a0, Object a1, Object a2, Object a3) { return null; }
    public static Q readShort(Object a0) { return null; }
    public static Q refreshScreen() { return null; }
    public static Q refreshScreen(Object a0) { return null; }
    public static Q register(Object a0, Object a1) { return null; }
    public static Q registerLoader(Object a0) { return null; }
    public static Q registerSprite(Object a0) { return null; }
    public static Q registerTooltip(Object a0) { return null; }
    public static Q releaseSlot(Object a0) { return null; }
    public static Q releaseSound(Object a0, Object a1) { return null; }
    public static Q reloadPage(Object a0) { return null; }
    public static Q removeAt(Object a0, Object a1) { return null; }
    public static Q removeElement(Object a0, Object a1) { return null; }
    public static Q removeView(Object a0, Object a1) { return null; }
    public static Q replace(Object a0, Object a1, Object a2) { return null; }
    public static Q resetClip(Object a0) { return null; }
    public static Q resetSprite(Object a0) { return null; }
    public static Q resetState() { return null; }
    public static Q resolveText(Object a0) { return null; }
    public static Q restoreCanvas(Object a0) { return null; }
    public static Q secondaryTimers() { return null; }
    public static Q seedA() { return null; }
    public static Q sendCommand(Object a0, Object a1, Object a2, Object a3, Object a4) { return null; }
    public static Q sessionKey() { return null; }
    public static Q setConnected(Object a0, Object a1) { return null; }
    public static Q setEntry(Object a0, Object a1, Object a2, Object a3, Object a4) { return null; }
    public static Q setId(Object a0) { return null; }
    public static Q setMode(Object a0) { return null; }
    public static Q setSoundMode(Object a0) { return null; }
    public static Q setTypeface(Object a0, Object a1) { return null; }
    public static Q setup(Object a0) { return null; }
    public static Q setupSupport(Object a0) { return null; }
    public static Q shouldReset() { return null; }
    public static Q sleep(Object a0) { return null; }
    public static Q sleepMillis(Object a0) { return null; }
    public static Q sliceData(Object a0, Object a1, Object a2, Object a3) { return null; }
    public static Q sliceText(Object a0, Object a1, Object a2, Object a3) { return null; }
    public static Q smallMoveFramesOf(Object a0) { return null; }
    public static Q spawnImpact(Object a0, Object a1, Object a2, Object a3) { return null; }
    public static Q state() { return null; }
    public static Q stateCode() { return null; }
    public static Q stateFlag() { return null; }
    public static Q stateOf(Object a0) { return null; }
    public static Q step(Object a0) { return null; }
    public static Q streamOf(Object a0) { return null; }
    public static Q targetOf(Object a0) { return null; }
    public static Q threadOf(Object a0) { return null; }
    public static Q tier() { return null; }
    public static Q tileIndexC(Object a0) { return null; }
    public static Q timerSeconds(Object a0) { return null; }
    public static Q toImage(Object a0) { return null; }
    public static Q viewY() { return null; }
    public static Q widthOf(Object a0) { return null; }
    public static Q wrapAngle(Object a0) { return null; }
    public static Q write(Object a0, Object a1) { return null; }
    public static Q writeByte(Object a0, Object a1) { return null; }
    public static Q xOf(Object a0) { return null; }
}
