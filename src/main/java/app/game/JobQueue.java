/*
 * A named synchronized list of Job objects, plus static helpers that route jobs into four shared
 * queues obtained from Dispatch, SharedHelpers and AppUtils, and register or clear those same four
 * queues. Instance methods act on this list's own jobs: cancel and drop them all, prune the
 * finished ones, draw the unfinished ones, or run a batch of Runnable entries and then prune.
 * Pruning walks the list backwards, so removals never shift an element that has yet to be visited.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

/**
 * JobQueue
 * Stores Job objects and processes them.
 */
public class JobQueue extends SynchronizedList {

    public int anchor;
    public static String bannerText;
    public static String cancelText;
    public static String confirmText;
    public static String description;
    public static String errorText;
    public static String footer;
    public static String greeting;
    public static String heading;
    public static String helpText;
    public static String hint;
    public static String[] labels;
    public static String loadingText;
    public static String message;
    public static String[] names;
    public static String notice;
    public static String okText;
    public static String[] options;
    public static String prompt;
    public static SynchronizedList queue;
    public static SynchronizedList queues;
    public static SynchronizedList battleQueue;
    public static String retryText;
    public SessionConstants session;
    public static String sessionKey;
    public static String sessionText;
    public static String status;
    public static String subtitle;
    public static String summary;
    public static String[] tips;
    public static String title;
    public static String versionText;
    public static String warning;
    /**
     * Table of shorts that the four static queue names are decoded from, each through its own
     * decoder with a start offset, a length and a numeric argument.
     */
    private static final short[] encodedShorts = new short[]{997,998,1022,1314,1318,1323,2773,2769,2780,2698,1716,1717};

    /**
     * The slices are 0–2, 3–5, 6–9 and 10–11, so the four names together cover all twelve table
     * entries without overlap.
     */
    public static JobQueue FIRST_QUEUE = new JobQueue(GameHelpers.decodeShort(getShortTable(), 0, 3, 905));
    public static JobQueue SECOND_QUEUE = new JobQueue(AppUtils.decodeLabel(getShortTable(), 3, 3, 1359));
    public static JobQueue THIRD_QUEUE = new JobQueue(StringDecoderE.decode(getShortTable(), 6, 4, 2744));
    public static JobQueue FOURTH_QUEUE = new JobQueue(AppHelper.decodeText(getShortTable(), 10, 2, 1756));

    public JobQueue(String name) {
        super(name);
    }

    /**
     * Hands out the table only when AppUtils.getLevel() is above zero; otherwise each decoder
     * above receives null instead of the table.
     */
    public static short[] getShortTable() {
        return AppUtils.getLevel() > 0 ? encodedShorts : null;
    }

    public static void enqueueDispatch(Job job) {SharedHelpers.addElement(Dispatch.getQueue(), job);}

    public static void enqueueBattle (Job job) {SharedHelpers.addElement(SharedHelpers.getBattleQueue(), job);}

    /**
     * Registers the same four shared queues that clearAll empties: dispatch, battle, pending and
     * utils.
     */
    public static void registerAll(){
        ObjectAccessors.register(Dispatch.getQueue());
        ObjectAccessors.register(SharedHelpers.getBattleQueue());
        ObjectAccessors.register(Dispatch.getPendingQueue());
        ObjectAccessors.register(AppUtils.getQueue());
    }
    /** Queue a job on the pending queue */
    public static void enqueueDispatchPending(Job job) {SharedHelpers.addElement(Dispatch.getPendingQueue(), job);}

    public static void enqueueUtils(Job job) {SharedHelpers.addElement(AppUtils.getQueue(), job);}

    /** Clears all job queues. */
    public static void clearAll() {
        SafeCalls.clear(Dispatch.getQueue());
        SafeCalls.clear(AppUtils.getQueue());
        SafeCalls.clear(SharedHelpers.getBattleQueue());
        SafeCalls.clear(Dispatch.getPendingQueue());
    }

    /**
     * Marks every job as cancelled and removes it.
     */
    public void cancelAll(){
        // Walks from the last index down, so removeAt(i) shifts only elements already visited; a
        // forward loop would skip the element after each removal. Null entries are left in place.
        for (int i = AppUtils.sizeOf(this) - 1; i >= 0 ; i--){
            Job current = (Job) ObjectAccessors.get(this, i);
            if (current != null) {
                // The flag is set before removal, so any other holder of the job reference sees it
                // as cancelled.
                current.cancelled = true;
                AppContext.removeAt(this, i);
            }
        }
    }

    public void removeFinished(){
        for (int i = AppUtils.sizeOf(this) - 1; i >= 0 ; i--){
            Job current = (Job) ObjectAccessors.get(this, i);
            if (current != null) {
                // markDone runs on every non-null job before the finished check, so that check
                // already reflects its effect.
                AppHelper.markDone(current);
                if (SafeCalls.isFinished(current)) {
                    AppContext.removeAt(this, i);
                }
            }
        }
    }

    /**
     * Draws every job that has not finished.
     * @param canvasWrapper
     */
    public void drawAll(CanvasWrapper canvasWrapper){
        // Size is re-read on each pass, and nothing is removed here, so indices stay stable
        // throughout the loop.
        for (int i = 0; i < AppUtils.sizeOf(this); i++){
            Job job = (Job) ObjectAccessors.get(this, i);
            if (job != null && !SafeCalls.isFinished(job)) {
                AppUtils.drawJob((Job) ObjectAccessors.get(this, i), canvasWrapper);
            }
        }
    }

    /** Runs up to count jobs from the front of the queue, then drops the finished ones. */
    public void execute(int count, Object arg) {
        // Bounded by both count and the current size: count 10 on a four-job list runs four jobs,
        // while count 0 runs none. Entries that are not Runnable are skipped but still counted.
        for (int i = 0; i < count && i < size(); i++) {
            Object job = elementAt(i);
            if (job instanceof Runnable) {
                ((Runnable) job).run();
            }
        }
        // Pruning after the batch removes jobs that finished while running in this call.
        removeFinished();
    }

    public void run() {
        // Passing the full size makes every current job a candidate in one pass.
        execute(size(), null);
    }
}
