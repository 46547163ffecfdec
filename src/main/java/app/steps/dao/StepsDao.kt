/*
 * Room access to the Steps table: fetch the first row for a date string or null, delete every row,
 * and insert, replacing any row that conflicts on the key.
 */
package app.steps.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.drataro.hei.wearable.pedometer.Steps

@Dao
interface StepsDao {

    @Query("SELECT * FROM Steps where date=:date LIMIT 1")
    fun getStepsByDate(date:String): Steps?

    @Query("DELETE FROM STEPS")
    fun clearAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSteps(steps : Steps)


}
