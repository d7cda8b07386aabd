/*
 * Room runs the query through CoroutinesRoom.execute with a cancellation signal, and the
 * suspending caller receives the finished list. The callable turns every row into an AwardEntity.
 * It closes the cursor and releases the statement in a finally block, so both happen even when
 * reading throws.
 */
package award;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.content.AwardDao;

import com.dradario.data.entity.award.AwardEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Data access for the taken_award table: reads every taken award as its type and value.
 */
public final class AwardDaoImpl implements AwardDao {
    private final RoomDatabase database;

    public AwardDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public Object all(Continuation<? super List<AwardEntity>> continuation) {
        // There are no bind arguments, hence 0. Column 0 is type and column 1 is value, the order
        // the loop reads them in.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT `type`, `value` FROM taken_award", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // false means the query does not run inside a transaction.
        return CoroutinesRoom.execute(database, false, signal, new Callable<List<AwardEntity>>() {
            @Override
            public List<AwardEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // The cursor's row count sizes the list up front; an empty table yields an
                    // empty list, not null.
                    List<AwardEntity> result = new ArrayList<AwardEntity>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String type = cursor.getString(0);
                        // A null value column stays null, while type is read without that check.
                        String value = cursor.isNull(1) ? null : cursor.getString(1);
                        result.add(new AwardEntity(type, value));
                    }
                    return result;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }
}
