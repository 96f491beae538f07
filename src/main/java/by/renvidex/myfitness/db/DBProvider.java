/*
 * Stores and loads a fitness diary in a local SQLite database. The diary covers exercise
 * definitions, trainings with per-exercise set rows, photos, weighings, unit settings, and named
 * body measurements with dated values. The helper creates or migrates the schema when the database
 * is opened. After that, each public method gets the database through getWritableDatabase, runs
 * one insert, update, delete or raw query, maps cursor rows into model objects through the private
 * fill helpers, and closes the database before returning. Composite readers such as
 * getTrainingById, getDayByDate and getCells call other public readers in turn, so each sub-call
 * opens and closes the connection on its own.
 */
package by.renvidex.myfitness.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.ArrayMap;
import android.util.Log;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.model.Cell;
import by.renvidex.myfitness.model.Day;
import by.renvidex.myfitness.model.ExTraining;
import by.renvidex.myfitness.model.Exercise;
import by.renvidex.myfitness.model.Measurements;
import by.renvidex.myfitness.model.MeasurementsValue;
import by.renvidex.myfitness.model.Photo;
import by.renvidex.myfitness.model.Setting;
import by.renvidex.myfitness.model.Training;
import by.renvidex.myfitness.model.Weighing;
import by.renvidex.myfitness.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Extends SQLiteOpenHelper, so Android calls onCreate for a missing database file and onUpgrade
 * when the stored schema version is lower than VERSION.
 */
public class DBProvider extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper compares this with the version stored in the file; onUpgrade has steps for
     * starting versions 1 through 4, so raising this number needs a matching new step there.
     */
    private static final int VERSION = 5;
    private static final String DATA_BASE_NAME = "myFitness";

    /**
     * display_graph and display_result default to 1, so rows inserted without those columns read
     * back as shown in fillExercise; approach is read back as an int.
     */
    private static final String CREATE_EXERCISE = "create table exercise(" +
            "id integer primary key autoincrement, " +
            "name text, " +
            "type text, " +
            "approach integer," +
            "display_graph integer default 1, " +
            "display_result default 1);";
    private static final String CREATE_TRAINING = "create table training(id integer primary key autoincrement, " +
            "date text," +
            "note text," +
            "complete integer);";
    /**
     * Each row links one training (id_tr) to one exercise (id_ex) and has ten fixed slots,
     * val0..val9 and repeat0..repeat9; fillExTraining reads all ten of each, while
     * fillContentValuesExTraining writes one slot per list element starting at 0.
     */
    private static final String CREATE_EX_TRAINING = "create table ex_training(" +
            "id integer primary key autoincrement, " +
            "id_tr integer, " +
            "id_ex integer, " +
            "val0 real, val1 real, val2 real, val3 real, val4 real, val5 real, val6 real, val7 real, val8 real, val9 real, " +
            "repeat0 integer, repeat1 integer, repeat2 integer, repeat3 integer, repeat4 integer, repeat5 integer, repeat6 integer, repeat7 integer, repeat8 integer, repeat9 integer);";
    private static final String CREATE_PHOTO = "create table photo(id integer primary key autoincrement, date text, file text);";
    private static final String CREATE_WEIGHING = "create table weighing(id integer primary key autoincrement, date text, value real);";
    /**
     * Holds the unit strings; onCreate and the version 1 upgrade seed one row with id 1, and
     * saveSettings replaces the whole table contents with one new row.
     */
    private static final String CREATE_SETTINGS = "create table settings(id integer primary key autoincrement, wUnit text, lUnit text, bUnit text);";
    private static final String CREATE_MEASUREMENTS = "create table measurements(id integer primary key autoincrement, name text, display_graph integer default 1, display_result default 1);";
    /**
     * id_measurement refers to a measurements row id; getMeasuresValue(Date) and getCells group
     * these rows by their date column.
     */
    private static final String CREATE_MEASUREMENTS_VALUES = "create table measurements_values(id integer primary key autoincrement, id_measurement integer, date text,value real); ";

    /**
     * Used only to resolve the localized names of the default measurements while the schema is
     * created or upgraded.
     */
    private Context context;

    /**
     * Opening is lazy: the file is created or upgraded on the first getWritableDatabase call, not
     * here.
     */
    public DBProvider(final Context context) {
        super(context, DATA_BASE_NAME, null, VERSION);
        this.context = context;

    }

    /**
     * Runs when no database file exists: it builds all eight tables, seeds four default
     * measurements, and inserts settings row 1 with kg, m and cm. Seeding goes through the db
     * passed in, because calling getWritableDatabase from inside onCreate would re-enter the
     * helper while it is still opening.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("db!", "CREATE");
        db.execSQL(CREATE_EXERCISE);
        db.execSQL(CREATE_TRAINING);
        db.execSQL(CREATE_EX_TRAINING);
        db.execSQL(CREATE_PHOTO);
        db.execSQL(CREATE_WEIGHING);
        db.execSQL(CREATE_SETTINGS);
        db.execSQL(CREATE_MEASUREMENTS);
        db.execSQL(CREATE_MEASUREMENTS_VALUES);
        // close is false so the helper's database is not closed in the middle of onCreate.
        insertDefaultMeasurements(db);
        db.execSQL("insert into settings (id, wUnit, lUnit, bUnit) values(1, 'kg', 'm', 'cm')");
    }

    /**
     * The steps are cumulative and run in ascending order. Each if tests oldVersion against the
     * first version that has the change, so a version 1 file runs every block and a version 4 file
     * only adds the exercise columns. Example: oldVersion 3 skips the first two blocks, creates
     * the two measurement tables with defaults, then adds display_graph and display_result.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("db!", "UPDATE! " + oldVersion + " " + newVersion);
        // Only a version 1 file lacks the settings table, so this test is == rather than <=; the
        // seeded row matches the one inserted in onCreate.
        if (oldVersion == 1) {
            db.execSQL(CREATE_SETTINGS);
            db.execSQL("insert into settings (id, wUnit, lUnit, bUnit) values(1, 'kg', 'm', 'cm')");
        }
        // The note column already exists in CREATE_TRAINING for new installs; files from versions
        // 1 and 2 gain it here.
        if (oldVersion <= 2) {
            db.execSQL("alter table training add column note text");
        }
        if (oldVersion <= 3) {
            // Same schema as CREATE_MEASUREMENTS, written inline.
            db.execSQL("create table measurements(id integer primary key autoincrement, name text, display_graph integer default 1, display_result default 1);");
            db.execSQL(CREATE_MEASUREMENTS_VALUES);
            // Uses the upgrade's own db with close false, for the same reason as in onCreate.
            insertDefaultMeasurements(db);
        }

        // New installs get these columns from CREATE_EXERCISE; older rows receive the default 1
        // and therefore read as shown.
        if (oldVersion <= 4) {
            db.execSQL("alter table exercise add column display_graph integer default 1");
            db.execSQL("alter table exercise add column display_result integer default 1");
        }
    }

    /**
     * Each row is built with id 0, so saveMeasurements takes the insert branch. The names come
     * from string resources, so they are stored in whatever locale is active when the schema is
     * created.
     */
    private void insertDefaultMeasurements(SQLiteDatabase db) {
        saveMeasurements(new Measurements(0, context.getString(R.string.waist)), db, false);
        saveMeasurements(new Measurements(0, context.getString(R.string.chest_girth)), db, false);
        saveMeasurements(new Measurements(0, context.getString(R.string.hip_girth)), db, false);
        saveMeasurements(new Measurements(0, context.getString(R.string.biceps)), db, false);
    }

    /*Measurements*/

    public void saveMeasurements(final Measurements measurements) {
        // Opens the helper's own database and lets the overload close it afterwards.
        saveMeasurements(measurements, getWritableDatabase(), true);
    }
    /**
     * Inserts when id is 0 and otherwise updates the row with that id. Only name and
     * display_result are written, so an inserted row keeps display_graph at its column default of
     * 1. Pass close false when db is the instance handed to onCreate or onUpgrade.
     */
    public void saveMeasurements(final Measurements measurements, final SQLiteDatabase db, final boolean close) {
        final ContentValues values = new ContentValues();
        values.put("name", measurements.getName());
        values.put("display_result", measurements.isShowLastResult() ? 1 : 0);
        if (measurements.getId() == 0) {
            db.insert("measurements", null, values);
        } else {
            // The id written here equals the one in the where clause, so the primary key stays
            // unchanged.
            values.put("id", measurements.getId());
            db.update("measurements", values, "id = " + measurements.getId(), null);
        }
        if(close) db.close();
    }

    /**
     * Removes only the measurements row; rows in measurements_values with this id_measurement are
     * not touched.
     */
    public void deleteMeasurements(final int id) {
        final SQLiteDatabase db = getWritableDatabase();
        db.delete("measurements", "id = " + id, null);
        db.close();
    }

    /**
     * Returns null when no row has this id.
     */
    public Measurements getMeasurements(final int id) {
        final SQLiteDatabase db = getWritableDatabase();
        final Cursor cursor = db.rawQuery("select * from measurements where id = " + id, null);
        final Measurements result;
        if (cursor.moveToFirst()) {
            result = fillMeasurements(cursor);
        }else {
            result = null;
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Ordered by id, so measurements come back in insertion order, with the four seeded defaults
     * first on a fresh install.
     */
    public List<Measurements> getAllMeasurements() {
        final SQLiteDatabase db = getWritableDatabase();
        final List<Measurements> result = new ArrayList<>();
        final Cursor cursor = db.rawQuery("select * from measurements order by id", null);
        if (cursor.moveToFirst()) {
            do {
                result.add(fillMeasurements(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return result;
    }

    /**
     * Any display_result value other than 1 maps to false.
     */
    private Measurements fillMeasurements(final Cursor cursor) {
        final Measurements measurements = new Measurements();
        measurements.setId(cursor.getInt(cursor.getColumnIndex("id")));
        measurements.setName(cursor.getString(cursor.getColumnIndex("name")));
        measurements.setShowLastResult(cursor.getInt(cursor.getColumnIndex("display_result")) == 1);
        return measurements;
    }

    /*Measurements value*/

    public void saveMeasurementsValue(final List<MeasurementsValue> measures) {
        // Each item goes through the single-item overload, which opens and closes the database
        // once per item and picks insert or update from that item's own id.
        for (final MeasurementsValue item : measures) {
            saveMeasurementsValue(item);
        }
    }

    /**
     * Inserts when id is 0 and otherwise updates by id. An insert's generated id is neither
     * returned nor set on the object, so saving the same object again inserts another row.
     */
    public void saveMeasurementsValue(final MeasurementsValue measurementsValue) {
        final SQLiteDatabase db = getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("id_measurement", measurementsValue.getIdMeasurement());
        values.put("value", measurementsValue.getValue());
        values.put("date", DateUtil.toDbFormat(measurementsValue.getDate()));
        if(measurementsValue.getId() == 0) {
            db.insert("measurements_values", null, values);
        }else {
            db.update("measurements_values", values, "id = " + measurementsValue.getId(), null);
        }
        db.close();
    }


    /**
     * Removes one value row by its primary key.
     */
    public void deleteMeasurementsValue(final int id) {
        final SQLiteDatabase db = getWritableDatabase();
        db.delete("measurements_values", "id = " + id, null);
        db.close();
    }

    /**
     * Removes every value row whose date column matches the text DateUtil.toDbFormat produces for
     * this date, across all measurements.
     */
    public void deleteMeasurementsValue(final Date date) {
        final SQLiteDatabase db = getWritableDatabase();
        db.delete("measurements_values", "date = " + DateUtil.toDbFormat(date), null);
        db.close();
    }

    /**
     * Sorted by the stored date column text, then mapped through fillMeasurementsValue; returns an
     * empty list when the table is empty.
     */
    public List<MeasurementsValue> getAllMeasurementsValue() {
        final SQLiteDatabase db = getWritableDatabase();
        final List<MeasurementsValue> result = new ArrayList<>();
        final Cursor cursor = db.rawQuery("select * from measurements_values order by date", null);
        if (cursor.moveToFirst()) {
            do {
                result.add(fillMeasurementsValue(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Returns null when no value row has this id.
     */
    public MeasurementsValue getMeasuresValue(final int id) {
        final SQLiteDatabase db = getWritableDatabase();
        final Cursor cursor = db.rawQuery("select * from measurements_values where id = " + id, null);
        final MeasurementsValue result;
        if (cursor.moveToFirst()) {
            result = fillMeasurementsValue(cursor);
        }else {
            result = null;
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Collects every measurement's value for the given date, in id order; returns an empty list
     * when there is none.
     */
    public List<MeasurementsValue> getMeasuresValue(final Date date) {
        final SQLiteDatabase db = getWritableDatabase();
        final List<MeasurementsValue> result = new ArrayList<>();
        final Cursor cursor = db.rawQuery("select * from measurements_values where date = " + DateUtil.toDbFormat(date) + " order by id", null);
        if (cursor.moveToFirst()) {
            do {
                result.add(fillMeasurementsValue(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * The date text is parsed back with DateUtil.fromDbFormat, and getFloat narrows the real
     * column to float.
     */
    private MeasurementsValue fillMeasurementsValue(final Cursor cursor) {
        final MeasurementsValue value = new MeasurementsValue();
        value.setId(cursor.getInt(cursor.getColumnIndex("id")));
        value.setValue(cursor.getFloat(cursor.getColumnIndex("value")));
        value.setDate(DateUtil.fromDbFormat(cursor.getString(cursor.getColumnIndex("date"))));
        value.setIdMeasurement(cursor.getInt(cursor.getColumnIndex("id_measurement")));
        return value;
    }

    /**
     * Counts by running a select over every matching row and reading getCount, so the result is 0
     * when the measurement has no values.
     */
    public int getCountMeasurementsValuesById(final int id) {
        final SQLiteDatabase db = getWritableDatabase();
        final Cursor cursor = db.rawQuery("select * from measurements_values where id_measurement = " + id, null);
        final int result = cursor.getCount();
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Sorts this measurement's values by date descending and keeps the first row, so the latest
     * date wins; returns null when there are no values.
     */
    public MeasurementsValue getLastMeasurementsValue(final int idMeasurement) {
        final MeasurementsValue result;
        final SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from measurements_values where id_measurement = " + idMeasurement + " order by date desc", null);
        if (cursor.moveToFirst()) {
            result = fillMeasurementsValue(cursor);
        }else {
            result = null;
        }
        cursor.close();
        db.close();
        return result;
    }

    /*Settings*/

    public void saveSettings(final Setting setting) {
        // Deletes every settings row before inserting one new row, so the table keeps a single
        // row. The new row gets a fresh autoincrement id rather than 1, and setting.getId is not
        // written.
        final SQLiteDatabase db = getWritableDatabase();
        db.delete("settings", null, null);
        final ContentValues values = new ContentValues();
        values.put("wUnit", setting.getwUnit());
        values.put("lUnit", setting.getlUnit());
        values.put("bUnit", setting.getbUnit());
        db.insert("settings", null, values);
        db.close();
    }

    /**
     * Never returns null: with an empty table the Setting keeps its constructor defaults. If
     * several rows existed, only the first one the cursor returns would be read.
     */
    public Setting getSetting() {
        final SQLiteDatabase db = getWritableDatabase();
        final Setting setting = new Setting();
        final Cursor cursor = db.rawQuery("select * from settings", null);
        if (cursor.moveToFirst()) {
            setting.setId(cursor.getInt(cursor.getColumnIndex("id")));
            setting.setwUnit(cursor.getString(cursor.getColumnIndex("wUnit")));
            setting.setlUnit(cursor.getString(cursor.getColumnIndex("lUnit")));
            setting.setbUnit(cursor.getString(cursor.getColumnIndex("bUnit")));
        }
        cursor.close();
        db.close();
        return setting;
    }


    /*Exercises*/

    public Exercise getExerciseById(final int id) {
        // Returns null when no exercise has this id.
        final Exercise result;
        final SQLiteDatabase db = getWritableDatabase();
        final Cursor cursor = db.rawQuery("select * from exercise where id = " + id, null);
        if (cursor.moveToFirst()) {
            result = fillExercise(cursor);
        } else {
            result = null;
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * There is no order by clause, so rows come back in whatever order SQLite scans them; returns
     * an empty list when there are no exercises.
     */
    public List<Exercise> getAllExercise() {
        final List<Exercise> result = new ArrayList<>();
        final SQLiteDatabase db = getWritableDatabase();
        final Cursor cursor = db.rawQuery("select * from exercise", null);
        if (cursor.moveToFirst()) {
            do {
                result.add(fillExercise(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * display_result and display_graph each map to true only for the value 1.
     */
    private Exercise fillExercise(final Cursor cursor) {
        final Exercise exercise = new Exercise();
        exercise.setId(cursor.getInt(cursor.getColumnIndex("id")));
        exercise.setName(cursor.getString(cursor.getColumnIndex("name")));
        exercise.setType(cursor.getString(cursor.getColumnIndex("type")));
        exercise.setApproach(cursor.getInt(cursor.getColumnIndex("approach")));
        exercise.setShowLastResult(cursor.getInt(cursor.getColumnIndex("display_result")) == 1);
        exercise.setShowGraph(cursor.getInt(cursor.getColumnIndex("display_graph")) == 1);
        return exercise;
    }

    /**
     * Deletes only the exercise row; ex_training rows that reference it through id_ex remain, and
     * getCountExTrainingByIdEx reports how many there are.
     */
    public void deleteExercise(final int id) {
        final SQLiteDatabase db = getWritableDatabase();
        db.delete("exercise", "id = " + id, null);
        db.close();
    }

    /**
     * Joins ex_training to training and keeps only exercises that occur in at least one training
     * with complete = 1; group by id_ex returns each exercise id once. Example: exercise 3 in two
     * completed trainings and exercise 5 only in an incomplete one yields [3].
     */
    public List<Integer> getCompleteExercisesTraining() {
        final SQLiteDatabase db = getWritableDatabase();
        final List<Integer> result = new ArrayList<>();
        final Cursor cursor = db.rawQuery("select id_ex from ex_training e, training t where t.id = e.id_tr and t.complete = 1 group by id_ex", null);
        if (cursor.moveToFirst()) {
            do {
                result.add(cursor.getInt(cursor.getColumnIndex("id_ex")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * The inner query takes the count most recent completed rows for this exercise by training
     * date, descending. The outer join back to training re-sorts those rows by date ascending, so
     * callers get oldest first. Example: completed dates D1<D2<D3<D4 with count 3 returns rows for
     * D2, D3, D4. The limit counts ex_training rows, not trainings.
     */
    public List<ExTraining> getLastExTrainingByIdEx(final int count, final int idEx) {
        final SQLiteDatabase db = getWritableDatabase();
        final List<ExTraining> result = new ArrayList<>();
        final Cursor cursor = db.rawQuery("select ex.* from " +
                "( " +
                "select e.* from ex_training e, training t where t.complete = 1 and t.id = e.id_tr and e.id_ex  = " + idEx + " order by t.date desc limit " + count +
                ") ex , training tr " +
                "where ex.id_tr = tr.id " +
                "order by tr.date asc", null);
        if (cursor.moveToFirst()) {
            do {
                result.add(fillExTraining(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Returns every ex_training row of this exercise that belongs to a completed training, oldest
     * training date first.
     */
    public List<ExTraining> getExTrainingByIdEx(final int idEx) {
        final SQLiteDatabase db = getWritableDatabase();
        final List<ExTraining> result = new ArrayList<>();
        final Cursor cursor = db.rawQuery("select e.* from ex_training e, training t where t.complete = 1 and e.id_tr = t.id and e.id_ex = " + idEx + " order by t.date asc", null);
        if (cursor.moveToFirst()) {
            do {
                result.add(fillExTraining(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Counts rows in all trainings, complete or not; 0 means nothing references the exercise.
     */
    public int getCountExTrainingByIdEx(final int id) {
        final SQLiteDatabase db = getWritableDatabase();
        final Cursor cursor = db.rawQuery("select * from ex_training where id_ex = " + id, null);
        final int result = cursor.getCount();
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Always inserts and ignores exercise.getId. Returns the new row id cast to int, or -1 when
     * SQLiteDatabase.insert fails.
     */
    public int saveExercise(Exercise exercise) {
        final SQLiteDatabase db = getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("name", exercise.getName());
        values.put("type", exercise.getType());
        values.put("approach", exercise.getApproach());
        values.put("display_graph", exercise.isShowGraph() ? 1 : 0);
        values.put("display_result", exercise.isShowLastResult() ? 1 : 0);
        final int result = (int) db.insert("exercise", null, values);
        db.close();
        return result;
    }

    /**
     * Rewrites every editable column of the row with exercise.getId; when no row has that id,
     * nothing changes.
     */
    public void updateExercise(Exercise exercise) {
        final SQLiteDatabase db = getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("name", exercise.getName());
        values.put("type", exercise.getType());
        values.put("approach", exercise.getApproach());
        values.put("display_graph", exercise.isShowGraph() ? 1 : 0);
        values.put("display_result", exercise.isShowLastResult() ? 1 : 0);
        db.update("exercise", values, "id = " + exercise.getId(), null);
        db.close();
    }

    /*Weighing*/

    public List<Weighing> getLastWeighing(final int limit) {
        // Takes the limit latest-dated weighings, then re-sorts them ascending. Example: five
        // weighings with limit 3 give the three newest, oldest first.
        final SQLiteDatabase db = getWritableDatabase();
        final List<Weighing> result = new ArrayList<>();
        final Cursor cursor = db.rawQuery("select * from (select * from weighing order by date desc limit " + limit + ") order by date asc", null);
        if (cursor.moveToFirst()) {
            do {
                result.add(fillWeighing(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * All weighings in ascending date-column order; getCells uses these to mark weighing days.
     */
    public List<Weighing> getAllWeighing() {
        final SQLiteDatabase db = getWritableDatabase();
        final List<Weighing> result = new ArrayList<>();
        final Cursor cursor = db.rawQuery("select * from weighing order by date", null);
        if (cursor.moveToFirst()) {
            do {
                result.add(fillWeighing(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * The value is narrowed from real to float, and the date is parsed with DateUtil.fromDbFormat.
     */
    private Weighing fillWeighing(final Cursor cursor) {
        final Weighing weighing = new Weighing();
        weighing.setId(cursor.getInt(cursor.getColumnIndex("id")));
        weighing.setDate(DateUtil.fromDbFormat(cursor.getString(cursor.getColumnIndex("date"))));
        weighing.setValue(cursor.getFloat(cursor.getColumnIndex("value")));
        return weighing;
    }

    /*Training*/

    public List<Training> getAllTraining() {
        // Reads only the training columns and leaves each Training's exercise list unloaded;
        // getCells needs only the date and the complete flag.
        final SQLiteDatabase db = getWritableDatabase();
        final List<Training> result = new ArrayList<>();
        final Cursor cursor = db.rawQuery("select * from training", null);
        if (cursor.moveToFirst()) {
            do {
                final Training training = new Training();
                training.setId(cursor.getInt(cursor.getColumnIndex("id")));
                training.setDate(DateUtil.fromDbFormat(cursor.getString(cursor.getColumnIndex("date"))));
                training.setNote(cursor.getString(cursor.getColumnIndex("note")));
                training.setComplete(cursor.getInt(cursor.getColumnIndex("complete")) == 1);
                result.add(training);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return result;
    }

    /*Photo*/


    public List<Photo> getAllPhoto() {
        // All photos in ascending date-column order, with the date parsed back through DateUtil.
        final SQLiteDatabase db = getWritableDatabase();
        final List<Photo> result = new ArrayList<>();
        final Cursor cursor = db.rawQuery("select * from photo order by date asc", null);
        if (cursor.moveToFirst()) {
            do {
                final Photo photo = new Photo();
                photo.setId(cursor.getInt(cursor.getColumnIndex("id")));
                photo.setDate(DateUtil.fromDbFormat(cursor.getString(cursor.getColumnIndex("date"))));
                photo.setFile(cursor.getString(cursor.getColumnIndex("file")));
                result.add(photo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Same newest-then-ascending pattern as getLastWeighing(int): the limit latest photos are
     * returned oldest first.
     */
    public List<Photo> getLastPhoto(final int limit) {
        final SQLiteDatabase db = getWritableDatabase();
        final List<Photo> result = new ArrayList<>();
        final Cursor cursor = db.rawQuery("select * from (select * from photo order by date desc limit " + limit + ") order by date asc", null);
        if (cursor.moveToFirst()) {
            do {
                final Photo photo = new Photo();
                photo.setId(cursor.getInt(cursor.getColumnIndex("id")));
                photo.setDate(DateUtil.fromDbFormat(cursor.getString(cursor.getColumnIndex("date"))));
                photo.setFile(cursor.getString(cursor.getColumnIndex("file")));
                result.add(photo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Returns every set row of one training in SQLite's scan order; an empty list when the
     * training has none.
     */
    public List<ExTraining> getExTrainingByTrId(final int id) {
        final SQLiteDatabase db = getWritableDatabase();
        final List<ExTraining> result = new ArrayList<>();
        final Cursor cursor = db.rawQuery("select * from ex_training where id_tr = " + id, null);
        if (cursor.moveToFirst()) {
            do {
                result.add(fillExTraining(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Returns null when no row has this id; both branches close the cursor and the database before
     * returning.
     */
    public ExTraining getExTrainingById(final int id) {
        final SQLiteDatabase db = getWritableDatabase();

        final Cursor cursor = db.rawQuery("select * from ex_training where id = " + id, null);
        if (cursor.moveToFirst()) {
            final ExTraining result = fillExTraining(cursor);
            cursor.close();
            db.close();
            return result;
        }
        cursor.close();
        db.close();
        return null;

    }

    /**
     * Appends to the lists returned by getValue and getRepeat, so a new ExTraining gives ten
     * entries in each list, where entry i comes from column val i or repeat i.
     */
    private ExTraining fillExTraining(final Cursor cursor) {
        final ExTraining exTraining = new ExTraining();
        exTraining.setId(cursor.getInt(cursor.getColumnIndex("id")));
        exTraining.setIdEx(cursor.getInt(cursor.getColumnIndex("id_ex")));
        exTraining.setIdTr(cursor.getInt(cursor.getColumnIndex("id_tr")));
        for (int i = 0; i < 10; i++) {
            exTraining.getValue().add(cursor.getFloat(cursor.getColumnIndex("val" + i)));
        }
        for (int i = 0; i < 10; i++) {
            exTraining.getRepeat().add(cursor.getInt(cursor.getColumnIndex("repeat" + i)));
        }
        return exTraining;
    }

    /**
     * Always returns a Training. When no row matches, only the exercise list is set and the other
     * fields keep their defaults. getExTrainingByTrId opens and closes its own connection, so it
     * is called only after this one is closed.
     */
    public Training getTrainingById(final int id) {
        final Training training = new Training();
        final SQLiteDatabase db = getWritableDatabase();
        final Cursor cursor = db.rawQuery("select * from training where id = " + id, null);
        if (cursor.moveToFirst()) {
            do {
                // The id is copied from the argument rather than read from the cursor; the two are
                // equal because the query filters on it.
                training.setId(id);
                training.setDate(DateUtil.fromDbFormat(cursor.getString(cursor.getColumnIndex("date"))));
                training.setNote(cursor.getString(cursor.getColumnIndex("note")));
                training.setComplete(cursor.getInt(cursor.getColumnIndex("complete")) == 1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        training.setExercise(getExTrainingByTrId(id));
        return training;
    }

    /**
     * Returns null when no training row matches the DB-formatted date; otherwise it takes the
     * first matching row and then loads its ex_training rows on a separate connection.
     */
    public Training getTrainingByDate(final Date date) {
        final Training result = new Training();
        final SQLiteDatabase db = getWritableDatabase();

        final Cursor cursor = db.rawQuery("select * from training where date = " + DateUtil.toDbFormat(date), null);
        if (cursor.moveToFirst()) {
            result.setId(cursor.getInt(cursor.getColumnIndex("id")));
            result.setDate(DateUtil.fromDbFormat(cursor.getString(cursor.getColumnIndex("date"))));
            result.setNote(cursor.getString(cursor.getColumnIndex("note")));
            result.setComplete(cursor.getInt(cursor.getColumnIndex("complete")) == 1);
        } else {
            cursor.close();
            db.close();
            return null;
        }
        cursor.close();
        db.close();
        result.setExercise(getExTrainingByTrId(result.getId()));
        return result;
    }

    /**
     * Returns null when no photo row matches. The returned date is the argument itself, not
     * re-parsed from the row.
     */
    public Photo getPhotoByDate(final Date date) {
        final Photo result = new Photo();


        final SQLiteDatabase db = getWritableDatabase();
        final Cursor cursor = db.rawQuery("select * from photo where date = " + DateUtil.toDbFormat(date), null);
        if (cursor.moveToFirst()) {
            result.setId(cursor.getInt(cursor.getColumnIndex("id")));
            result.setDate(date);
            result.setFile(cursor.getString(cursor.getColumnIndex("file")));
        } else {
            cursor.close();
            return null;
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Returns null when no weighing matches the date; as in getPhotoByDate, the argument is reused
     * as the date.
     */
    public Weighing getWeighing(final Date date) {
        final Weighing result = new Weighing();
        final SQLiteDatabase db = getWritableDatabase();
        final Cursor cursor = db.rawQuery("select * from weighing where date = " + DateUtil.toDbFormat(date), null);
        if (cursor.moveToFirst()) {
            result.setId(cursor.getInt(cursor.getColumnIndex("id")));
            result.setDate(date);
            result.setValue(cursor.getFloat(cursor.getColumnIndex("value")));
        } else {
            cursor.close();
            return null;
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Returns the latest-dated weighing, or null when the table is empty.
     */
    public Weighing getLastWeighing() {
        final Weighing result = new Weighing();
        final SQLiteDatabase db = getWritableDatabase();
        final Cursor cursor = db.rawQuery("select * from weighing order by date desc limit 1", null);
        if (cursor.moveToFirst()) {
            result.setId(cursor.getInt(cursor.getColumnIndex("id")));
            result.setDate(DateUtil.fromDbFormat(cursor.getString(cursor.getColumnIndex("date"))));
            result.setValue(cursor.getFloat(cursor.getColumnIndex("value")));
        } else {
            cursor.close();
            db.close();
            return null;
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Builds a Day from four separate lookups, each opening and closing the database. Photo,
     * training and weighing may be null, and the measurement list is empty when the day has none.
     */
    public Day getDayByDate(final Date date) {
        final Day result = new Day();
        result.setDate(date);
        result.setPhoto(getPhotoByDate(date));
        result.setTraining(getTrainingByDate(date));
        result.setWeighing(getWeighing(date));
        result.setMeasurements(getMeasuresValue(date));
        return result;
    }

    /*returns one cell per date that has any record*/
    public List<Cell> getCells() {
        // Keys are the Date objects from DateUtil.fromDbFormat, so records merge into one Cell
        // only when their Dates are equal. ArrayMap returns values in its hash-based order, not by
        // date.
        final Map<Date, Cell> result = new ArrayMap<>();

        final List<Weighing> weighingList = getAllWeighing();
        final List<Photo> photoList = getAllPhoto();
        final List<Training> trainingList = getAllTraining();
        final List<MeasurementsValue> measuresList = getAllMeasurementsValue();

        // Each loop creates a Cell the first time it sees a date and then sets that record type's
        // flag. Example: a date with a weighing and a training yields one Cell with both flags
        // set.
        for (Weighing item : weighingList) {
            if (result.get(item.getDate()) == null) {
                result.put(item.getDate(), new Cell());
            }
            result.get(item.getDate()).setDate(item.getDate());
            result.get(item.getDate()).setWeighing(true);
        }
        for (Photo item : photoList) {
            if (result.get(item.getDate()) == null) {
                result.put(item.getDate(), new Cell());
            }
            result.get(item.getDate()).setDate(item.getDate());
            result.get(item.getDate()).setPhoto(true);
        }
        for (Training item : trainingList) {
            if (result.get(item.getDate()) == null) {
                result.put(item.getDate(), new Cell());
            }
            result.get(item.getDate()).setDate(item.getDate());
            result.get(item.getDate()).setTraining(true);
            // If several trainings share one date, the last one iterated decides completeTraining.
            result.get(item.getDate()).setCompleteTraining(item.isComplete());
        }

        for (MeasurementsValue item : measuresList) {
            if (result.get(item.getDate()) == null) {
                result.put(item.getDate(), new Cell());
            }
            result.get(item.getDate()).setDate(item.getDate());
            result.get(item.getDate()).setMeasurement(true);
        }
        // One Cell per distinct date that has any record; an empty list when all four tables are
        // empty.
        return new ArrayList<>(result.values());
    }

    /**
     * Always inserts the training row alone and returns its new id, or -1 when the insert fails;
     * the exercise list is not saved here.
     */
    public int saveNewTraining(final Training training) {
        final SQLiteDatabase db = getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("date", DateUtil.toDbFormat(training.getDate()));
        values.put("complete", training.isComplete() ? 1 : 0);
        values.put("note", training.getNote());
        final int id = (int) db.insert("training", null, values);
        db.close();
        return id;
    }


    /**
     * The training is inserted first so that its generated id can be set as each ExTraining's idTr
     * before that row is inserted. Each insert opens and closes the database separately, and the
     * ExTraining objects do not receive their new ids.
     */
    public int saveNewTrainingFull(final Training training) {
        int id = saveNewTraining(training);

        for (ExTraining exTraining : training.getExercise()) {
            exTraining.setIdTr(id);
            saveNewExTraining(exTraining);
        }

        return id;
    }

    /**
     * Returns the generated row id cast to int, or -1 when the insert fails.
     */
    public int saveNewExTraining(final ExTraining exTraining) {
        final SQLiteDatabase db = getWritableDatabase();
        final ContentValues values = fillContentValuesExTraining(exTraining);
        final int id = (int) db.insert("ex_training", null, values);
        db.close();
        return id;
    }

    /**
     * Shared by insert and update.
     */
    private ContentValues fillContentValuesExTraining(final ExTraining exTraining) {
        final ContentValues values = new ContentValues();

        // id is written only when non-zero, so new rows get an autoincrement id.
        if (exTraining.getId() != 0) {
            values.put("id", exTraining.getId());
        }

        values.put("id_tr", exTraining.getIdTr());
        values.put("id_ex", exTraining.getIdEx());

        // List entries fill val0, val1 and so on in list order. Slots past the list's length are
        // not written: they stay null on insert and keep their old values on update.
        int i = 0;
        for (Float value : exTraining.getValue()) {
            values.put("val" + i, value);
            i++;
        }

        i = 0;
        for (Integer repeat : exTraining.getRepeat()) {
            values.put("repeat" + i, repeat);
            i++;
        }
        return values;
    }

    /**
     * Always inserts, even if a photo already exists for the date; returns the new id or -1.
     */
    public int savePhoto(final Photo photo) {
        final SQLiteDatabase db = getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("date", DateUtil.toDbFormat(photo.getDate()));
        values.put("file", photo.getFile());
        final int id = (int) db.insert("photo", null, values);
        db.close();
        return id;
    }

    /**
     * Always inserts, even if a weighing already exists for the date; returns the new id or -1.
     */
    public int saveWeighing(final Weighing weighing) {
        final SQLiteDatabase db = getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("date", DateUtil.toDbFormat(weighing.getDate()));
        values.put("value", weighing.getValue());
        final int id = (int) db.insert("weighing", null, values);
        db.close();
        return id;
    }

    /**
     * Changes only the file path of the row with photo.getId; the stored date stays as it was.
     */
    public void updatePhoto(final Photo photo) {
        final SQLiteDatabase db = getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("file", photo.getFile());
        db.update("photo", values, "id = " + photo.getId(), null);
        db.close();
    }

    /**
     * Changes only the value; the stored date stays as it was.
     */
    public void updateWeighing(final Weighing weighing) {
        final SQLiteDatabase db = getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("value", weighing.getValue());
        db.update("weighing", values, "id = " + weighing.getId(), null);
        db.close();
    }

    /**
     * Rewrites id_tr, id_ex and the slots present in the lists for the row with exTraining.getId.
     */
    public void updateExTraining(final ExTraining exTraining) {
        final SQLiteDatabase db = getWritableDatabase();
        final ContentValues contentValues = fillContentValuesExTraining(exTraining);
        db.update("ex_training", contentValues, "id = " + exTraining.getId(), null);
        db.close();
    }

    /**
     * Deletes each set row listed in training.getExercise, then the training row; ex_training rows
     * missing from that list are left in place.
     */
    public void deleteTraining(final Training training) {

        for (ExTraining item : training.getExercise()) {
            deleteExTraining(item);
        }

        deleteTraining(training.getId());
    }

    /**
     * Removes only the training row; ex_training rows pointing to it stay.
     */
    public void deleteTraining(final int id) {
        final SQLiteDatabase db = getWritableDatabase();
        db.delete("training", "id = " + id, null);
        db.close();
    }

    /**
     * Removes the same rows as deleteTraining(Training), but deletes the training row before its
     * set rows.
     */
    public void deleteTrainingFull(final Training training) {

        deleteTraining(training.getId());

        for (ExTraining item : training.getExercise()) {
            deleteExTraining(item.getId());
        }
    }

    /**
     * Deletes by the object's id.
     */
    public void deleteExTraining(final ExTraining exTraining) {
        deleteExTraining(exTraining.getId());
    }

    /**
     * Each call opens and closes the database for a single row.
     */
    public void deleteExTraining(final int id) {
        final SQLiteDatabase db = getWritableDatabase();
        db.delete("ex_training", "id = " + id, null);
        db.close();
    }

    /**
     * Deletes by the object's id only; the date is not used.
     */
    public void deleteWeighing(final Weighing weighing) {
        deleteWeighing(weighing.getId());
    }

    /**
     * Removes every weighing whose date column matches the DB-formatted date.
     */
    public void deleteWeighing(final Date date) {
        final SQLiteDatabase db = getWritableDatabase();
        db.delete("weighing", "date = " + DateUtil.toDbFormat(date), null);
        db.close();
    }

    /**
     * Removes one weighing by primary key.
     */
    public void deleteWeighing(final int id) {
        final SQLiteDatabase db = getWritableDatabase();
        db.delete("weighing", "id = " + id, null);
        db.close();
    }

    /**
     * Deletes by the object's id only; the stored image file is not touched here.
     */
    public void deletePhoto(final Photo photo) {
        deletePhoto(photo.getId());
    }

    /**
     * Removes every photo row whose date column matches the DB-formatted date.
     */
    public void deletePhoto(final Date date) {
        final SQLiteDatabase db = getWritableDatabase();
        db.delete("photo", "date = " + DateUtil.toDbFormat(date), null);
        db.close();
    }

    /**
     * Removes one photo row by primary key.
     */
    public void deletePhoto(final int id) {
        final SQLiteDatabase db = getWritableDatabase();
        db.delete("photo", "id = " + id, null);
        db.close();
    }
}
