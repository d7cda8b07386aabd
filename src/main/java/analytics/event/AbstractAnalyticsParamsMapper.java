package analytics.event;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.billing6.UnlockTarget;
import app.reward.PianoContentReward;

/**
 * Final, so subclasses cannot change how targets map to params. Each result holds at most one
 * entry, with ids turned into text by String.valueOf.
 */
public abstract class AbstractAnalyticsParamsMapper implements AnalyticsParamsProvider {
    @Override
    public final Map<String, String> toParams(UnlockTarget unlockTarget) {
        Map<String, String> map;
        Map<String, String> mapOf;
        Map<String, String> mapOf2;
        // Items give their instrument or song id. Any other Item subtype throws
        // NoWhenBranchMatchedException.
        if (unlockTarget instanceof UnlockTarget.Item) {
            UnlockTarget.Item item = (UnlockTarget.Item) unlockTarget;
            if (item instanceof UnlockTarget.Item.InstrumentItem) {
                mapOf2 = MapsKt.h(new Pair<>("instrument_id", String.valueOf(((UnlockTarget.Item.InstrumentItem) item).getInstrumentId())));
                map = mapOf2;
            } else {
                if (!(item instanceof UnlockTarget.Item.SongItem)) {
                    throw new NoWhenBranchMatchedException();
                }
                mapOf = MapsKt.h(new Pair<>("song_id", String.valueOf(((UnlockTarget.Item.SongItem) item).getSongId())));
                map = mapOf;
            }
        } else {
            // A target that is neither Item nor NoneTarget throws.
            if (!(unlockTarget instanceof UnlockTarget.NoneTarget)) {
                throw new NoWhenBranchMatchedException();
            }
            UnlockTarget.NoneTarget noneTarget = (UnlockTarget.NoneTarget) unlockTarget;
            PianoContentReward pianoContentReward = noneTarget instanceof PianoContentReward ? (PianoContentReward) noneTarget : null;
            // A NoneTarget must also be a PianoContentReward, otherwise IllegalArgumentException.
            if (pianoContentReward == null) {
                throw new IllegalArgumentException("customReward must be PianoContentReward");
            }
            // These rewards carry no id, so they give an empty map.
            if (pianoContentReward instanceof PianoContentReward.MysteryBox ? true : pianoContentReward instanceof PianoContentReward.NoAction ? true : pianoContentReward instanceof PianoContentReward.MoreStars) {
                map = MapsKt.d();
            } else if (pianoContentReward instanceof PianoContentReward.GameLives) {
                // GameLives reports its task id under the song_id key, not task_id.
                map = MapsKt.h(new Pair<>("song_id", String.valueOf(((PianoContentReward.GameLives) pianoContentReward).getTaskId())));
            } else {
                if (!(pianoContentReward instanceof PianoContentReward.TaskAction)) {
                    throw new NoWhenBranchMatchedException();
                }
                mapOf = MapsKt.h(new Pair<>("task_id", String.valueOf(((PianoContentReward.TaskAction) pianoContentReward).getTaskId())));
                map = mapOf;
            }
        }
        return map;
    }
}
