/*
 * Collects counters and flags for a PlaybackSnapshot owner. addFlag folds an int into hasFlag and
 * count.
 */
package app.player;

public final class FlagAccumulator {
    public boolean hasFlag;
    public int count;
    public boolean pending;
    public int pendingCount;
    public boolean endCount;
    public int extraCount;
    public PlaybackSnapshot owner;

    public FlagAccumulator(PlaybackSnapshot owner) {
        this.owner = owner;
    }

    public final void addFlag(int flag) {
        // hasFlag is true only when the OR equals 1. Flag 1 sets it, flag 0 keeps it, and flag 2
        // with hasFlag true gives 3 and clears it.
        hasFlag = 1 == ((hasFlag ? 1 : 0) | flag);
        count += flag;
    }

}
