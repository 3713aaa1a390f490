/*
 * A process-wide holder created lazily by getInstance and shared by every caller that asks for it.
 * reset returns every field except categoryIndex to its start value; the menu adapter's
 * constructor sets categoryIndex again.
 */
package evtatro.bjkyzh.yxpt.ui;

/**
 * The choices of the category screen's drop-down filter, shared by the menu, its "筛选" panel and
 * the screen that reloads with them. Indexes are positions in the lists of the first response.
 */
public class FilterState {
    private static FilterState instance;

    /** Menu tab whose indicator shows indicatorText. */
    public int indicatorPosition;
    /**
     * This text is shown by the menu at indicatorPosition; it is null after reset.
     */
    public String indicatorText;
    /** Index in the year list, as text; null until chosen. */
    public String yearIndex;
    /** Index in the size list, as text; null until chosen. */
    public String sizeIndex;
    /** Index in the category list. */
    public int categoryIndex;
    /** The "筛选" panel's choices per group, as index text; "0" when none is chosen. */
    public String sizeFilter = "0";
    public String updateTimeFilter = "0";
    public String featureFilter = "0";

    private FilterState() {
    }

    /**
     * The instance is created on the first call without any lock, so the single-instance rule
     * holds only while all callers stay on one thread.
     */
    public static FilterState getInstance() {
        if (instance == null) {
            instance = new FilterState();
        }
        return instance;
    }

    /**
     * categoryIndex is left as it was, so after a reset it still names the last category chosen.
     */
    public void reset() {
        indicatorPosition = 0;
        indicatorText = null;
        yearIndex = null;
        sizeIndex = null;
        sizeFilter = "0";
        updateTimeFilter = "0";
        featureFilter = "0";
    }
}
