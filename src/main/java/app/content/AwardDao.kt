package app.content

import androidx.room.Dao
import androidx.room.Query
import com.dradario.data.entity.award.AwardEntity

/**
 * The awards already taken, kept in the taken_award table (type and optional value per row).
 */
@Dao
interface AwardDao {

    @Query("SELECT `type`, `value` FROM taken_award")
    suspend fun all(): List<AwardEntity>
}
