/*
 * Builds a version-1 "myFitness" SQLite database by hand, with five tables and one row each in
 * exercise, training and weighing. It then opens the database through DBProvider so the provider's
 * upgrade path runs on it. The test checks that the version ends at 5 and that the old rows
 * survive. It also checks that the new exercise flags read true, that a default setting with "kg"
 * exists and that four measurements are present.
 */
package by.renvidex.myfitness.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import by.renvidex.myfitness.model.Exercise;
import by.renvidex.myfitness.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBProviderTest {

    @Test
    public void upgradesAVersionOneDatabaseKeepingItsRows() {
        Context context = RuntimeEnvironment.getApplication();
        // The file name must be the one DBProvider opens, or the provider would create a fresh
        // database and no upgrade would run.
        SQLiteDatabase old = context.openOrCreateDatabase("myFitness", Context.MODE_PRIVATE, null);
        old.execSQL("create table exercise(id integer primary key autoincrement, name text, type text, approach integer)");
        old.execSQL("create table training(id integer primary key autoincrement, date text, complete integer)");
        // The old ex_training layout has ten value and ten repeat columns, numbered 0 to 9.
        old.execSQL("create table ex_training(id integer primary key autoincrement, id_tr integer, id_ex integer, "
                + "val0 real, val1 real, val2 real, val3 real, val4 real, val5 real, val6 real, val7 real, val8 real, val9 real, "
                + "repeat0 integer, repeat1 integer, repeat2 integer, repeat3 integer, repeat4 integer, repeat5 integer, "
                + "repeat6 integer, repeat7 integer, repeat8 integer, repeat9 integer)");
        old.execSQL("create table photo(id integer primary key autoincrement, date text, file text)");
        old.execSQL("create table weighing(id integer primary key autoincrement, date text, value real)");
        old.execSQL("insert into exercise(name, type, approach) values('Squat', 'W', 3)");
        old.execSQL("insert into training(date, complete) values('20170301', 1)");
        old.execSQL("insert into weighing(date, value) values('20170301', 81.5)");
        // The stored version is what DBProvider compares with its own; a value of 1 makes it
        // upgrade from version 1.
        old.setVersion(1);
        // The handle is closed so the provider opens the file itself.
        old.close();

        DBProvider db = new DBProvider(context);
        // Getting the database is the step that runs the upgrade, which must end at version 5.
        assertEquals(5, db.getReadableDatabase().getVersion());
        Exercise exercise = db.getAllExercise().get(0);
        assertEquals("Squat", exercise.getName());
        // Flags added by the upgrade come out true for the exercise that existed before.
        assertTrue(exercise.isShowGraph());
        assertTrue(exercise.isShowLastResult());
        assertEquals(81.5f, db.getWeighing(DateUtil.fromDbFormat("20170301")).getValue(), 0);
        assertTrue(db.getTrainingByDate(DateUtil.fromDbFormat("20170301")).isComplete());
        // The setting and the four measurements are rows the upgrade creates, since the old
        // database had no such tables.
        assertEquals("kg", db.getSetting().getwUnit());
        assertEquals(4, db.getAllMeasurements().size());
    }
}
