/*
 * Turns an unlock target into a small map of analytics parameters whose only entry is an
 * instrument, song or task id as a string, or into an empty map. Items give their own id. A
 * NoneTarget must also be a GameAction, and the kind of GameAction picks the key. Any subtype not
 * handled here raises NoWhenBranchMatchedException rather than silently yielding no parameters.
 */
package analytics.event;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.billing6.UnlockTarget;
import app.song.GameAction;

public abstract class AbstractAnalyticsParamsMapper implements AnalyticsParamsProvider {
    /**
     * Final, so subclasses inherit this mapping unchanged; for example, a Song item with id 42
     * yields {"song_id": "42"}.
     */
    @Override
    public final Map<String, String> toParams(UnlockTarget unlockTarget) {
        Map<String, String> map;
        Map<String, String> mapOf;
        Map<String, String> mapOf2;
        if (unlockTarget instanceof UnlockTarget.Item) {
            UnlockTarget.Item item = (UnlockTarget.Item) unlockTarget;
            if (item instanceof UnlockTarget.Item.Instrument) {
                mapOf2 = MapsKt.mapOf(new Pair<>("instrument_id", String.valueOf(((UnlockTarget.Item.Instrument) item).getInstrumentId())));
                map = mapOf2;
            } else {
                // Only Instrument and Song are handled among items; any other Item subtype fails
                // here.
                if (!(item instanceof UnlockTarget.Item.Song)) {
                    throw new NoWhenBranchMatchedException();
                }
                mapOf = MapsKt.mapOf(new Pair<>("song_id", String.valueOf(((UnlockTarget.Item.Song) item).getSongId())));
                map = mapOf;
            }
        } else {
            if (!(unlockTarget instanceof UnlockTarget.NoneTarget)) {
                throw new NoWhenBranchMatchedException();
            }
            UnlockTarget.NoneTarget noneTarget = (UnlockTarget.NoneTarget) unlockTarget;
            GameAction pianoContentReward = noneTarget instanceof GameAction ? (GameAction) noneTarget : null;
            // A NoneTarget must also be a GameAction, otherwise IllegalArgumentException.
            if (pianoContentReward == null) {
                throw new IllegalArgumentException("customReward must be GameAction");
            }
            // These three rewards carry no id, so they report no parameters at all.
            if (pianoContentReward instanceof GameAction.MysteryBox ? true : pianoContentReward instanceof GameAction.NoAction ? true : pianoContentReward instanceof GameAction.MoreStars) {
                map = MapsKt.emptyMap();
            } else if (pianoContentReward instanceof GameAction.GameLives) {
                // GameLives reports its song id under the song_id key.
                map = MapsKt.mapOf(new Pair<>("song_id", String.valueOf(((GameAction.GameLives) pianoContentReward).getTargetSongId())));
            } else {
                // TaskAction is the last handled reward; its task id becomes the task_id value.
                if (!(pianoContentReward instanceof GameAction.TaskAction)) {
                    throw new NoWhenBranchMatchedException();
                }
                mapOf = MapsKt.mapOf(new Pair<>("task_id", String.valueOf(((GameAction.TaskAction) pianoContentReward).getTaskId())));
                map = mapOf;
            }
        }
        return map;
    }
}
