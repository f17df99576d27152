/*
 * Wraps one app-wide SQLite database file with small fluent builders for select, update, delete
 * and insert on annotated entity classes. Each builder resolves its table through tableOf, which
 * runs SqlTableHelper's create-or-upgrade once per class per process before returning the table
 * name. Every operation catches its exceptions and logs them through DbErrorLog. It then returns
 * an empty list, 0 or -1 instead of throwing.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalvera.eyg.app.MyApp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.db.Column;
import orm.DbErrorLog;
import orm.SqlTableHelper;

/**
 * The app's local SQLite store (search history and the like). Entities are classes annotated with
 * app.db.Table / app.db.Column; each entity's table is created or upgraded on its first use.
 */
public class DatabaseManager {

    private static final String DB_NAME = "eyg.db";
    /**
     * Created lazily under the class lock with the application context, so one connection serves
     * the whole process.
     */
    private static DatabaseManager instance;

    private final SQLiteDatabase db;
    private final Set<Class<?>> checkedTables = new HashSet<>();

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager(MyApp.getAppContext());
        }
        return instance;
    }

    private DatabaseManager(Context context) {
        SQLiteDatabase database = null;
        try {
            // Version 1 with empty onCreate and onUpgrade: table shape is handled per entity by
            // SqlTableHelper, not by database versions.
            database = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
        } catch (Exception e) {
            DbErrorLog.logError("open: ", String.valueOf(e.getMessage()));
        }
        // If opening failed this stays null, and isOpen reports false.
        db = database;
    }

    public boolean isOpen() {
        return db != null && db.isOpen();
    }

    private synchronized String tableOf(Class<?> clazz) {
        // Set.add is true only the first time a class is seen, so the schema check runs once;
        // synchronized keeps two threads from running it together.
        if (checkedTables.add(clazz)) {
            SqlTableHelper.createOrUpgradeTables(db, new Class<?>[]{clazz});
        }
        return SqlTableHelper.getTableName(clazz);
    }

    public Query query() {
        return new Query();
    }

    /**
     * Builders are inner classes sharing db and tableOf; each call returns a new builder, so no
     * builder state is shared between operations.
     */
    public Update update(Class<?> clazz) {
        return new Update(clazz);
    }

    public Delete delete(Class<?> clazz) {
        return new Delete(clazz);
    }

    public Writer writer() {
        return new Writer();
    }

    public class Query {
        private String selection;
        private String[] selectionArgs;
        private String orderBy;
        private int offset;
        /**
         * A negative limit means no LIMIT clause, and offset then has no effect.
         */
        private int limit = -1;

        public Query where(String selection, String... args) {
            this.selection = selection;
            this.selectionArgs = args;
            return this;
        }

        public Query orderBy(String orderBy) {
            this.orderBy = orderBy;
            return this;
        }

        public Query offset(int offset) {
            this.offset = offset;
            return this;
        }

        public Query limit(int limit) {
            this.limit = limit;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> List<T> list(Class<T> clazz) {
            List<T> result = new ArrayList<>();
            // SQLite's "offset,count" form: offset 20 and limit 10 give "20,10", which is rows 21
            // to 30.
            String limitClause = limit < 0 ? null : offset + "," + limit;
            // try-with-resources closes the cursor even when reading an entity throws; rows read
            // before the failure stay in the result.
            try (Cursor cursor = db.query(tableOf(clazz), null, selection, selectionArgs, null, null, orderBy, limitClause)) {
                while (cursor.moveToNext()) {
                    result.add((T) SqlTableHelper.readEntity(cursor, clazz));
                }
            } catch (Exception e) {
                DbErrorLog.logError("query: ", String.valueOf(e.getMessage()));
            }
            return result;
        }
    }

    public class Update {
        private final Class<?> clazz;
        private String selection;
        private String[] selectionArgs;

        Update(Class<?> clazz) {
            this.clazz = clazz;
        }

        public Update where(String selection, String... args) {
            this.selection = selection;
            this.selectionArgs = args;
            return this;
        }

        /** Writes the values into the matching rows; returns how many rows changed. */
        public int apply(ContentValues values) {
            try {
                // A null selection updates every row of the table.
                return db.update(tableOf(clazz), values, selection, selectionArgs);
            } catch (Exception e) {
                DbErrorLog.logError("update: ", String.valueOf(e.getMessage()));
                return 0;
            }
        }
    }

    public class Delete {
        private final Class<?> clazz;

        Delete(Class<?> clazz) {
            this.clazz = clazz;
        }

        /** Deletes the matching rows; returns how many were deleted. */
        public int where(String selection, String... args) {
            try {
                // As with update, a null selection deletes every row.
                return db.delete(tableOf(clazz), selection, args);
            } catch (Exception e) {
                DbErrorLog.logError("delete: ", String.valueOf(e.getMessage()));
                return 0;
            }
        }
    }

    public class Writer {

        /** Inserts the entity's @Column fields as a new row; returns its row id, or -1. */
        public long insert(Object entity) {
            ContentValues values = new ContentValues();
            try {
                // getDeclaredFields covers only the entity's own class, not inherited fields, and
                // fields without @Column are skipped.
                for (Field field : entity.getClass().getDeclaredFields()) {
                    Column column = field.getAnnotation(Column.class);
                    // The column named id is never written here; its value is left to the
                    // database.
                    if (column == null || column.columnName().equals("id")) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(entity);
                    String name = column.columnName();
                    if (value == null) {
                        values.putNull(name);
                    } else if (value instanceof Number && "REAL".equals(column.type())) {
                        values.put(name, ((Number) value).doubleValue());
                    } else if (value instanceof Number) {
                        values.put(name, ((Number) value).longValue());
                    } else if (value instanceof Boolean) {
                        // Booleans are stored as 1 or 0, and anything else goes in as its toString
                        // text.
                        values.put(name, (Boolean) value ? 1 : 0);
                    } else {
                        values.put(name, value.toString());
                    }
                }
                // SQLiteDatabase.insert itself returns -1 when the row cannot be inserted.
                return db.insert(tableOf(entity.getClass()), null, values);
            } catch (Exception e) {
                DbErrorLog.logError("insert: ", String.valueOf(e.getMessage()));
                return -1;
            }
        }
    }
}
