/*
 * Maps classes whose fields carry Column annotations onto SQLite tables, and reads cursor rows
 * back into instances by reflection. A table's name comes from its Table annotation, or else from
 * the lowercased simple class name. createOrUpgradeTables looks each class's table up in
 * sqlite_master. If the table is missing, it builds a CREATE TABLE statement from the annotated
 * fields; if it exists, it adds any columns the live table lacks with ALTER TABLE. readEntity
 * expects the cursor to be already positioned on a row.
 */
package orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.reflect.Field;

import app.db.Column;
import app.db.Table;

public class SqlTableHelper {

    public static void createTable(SQLiteDatabase db, String tableName, Class<?> clazz) {
        Field[] fields = clazz.getDeclaredFields();
        StringBuilder builder = new StringBuilder();

        boolean containsId = false;
        for (Field field : fields) {
            Column column = field.getAnnotation(Column.class);
            if (column != null) {
                if (column.columnName().equals("id")) {
                    // A field whose column name is exactly "id" becomes the autoincrement primary
                    // key, keeping its annotated type.
                    builder.append(column.columnName()).append(" ").append(column.type()).append(" PRIMARY KEY AUTOINCREMENT UNIQUE ,");
                    containsId = true;
                } else {
                    builder.append(column.columnName()).append(" ").append(column.type()).append(" ,");
                }
            }
        }

        // With no "id" field, an INTEGER id key is added, so every table created here has a
        // primary key and the builder is never empty.
        if (!containsId) {
            builder.append("id INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,");
        }

        // Each column fragment ends with a comma, and dropping the last character removes the
        // final one, e.g. "name TEXT ,id INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," ends in
        // "UNIQUE ".
        String sql = "CREATE TABLE " + tableName + " ( " + builder.substring(0, builder.length() - 1) + ");";
        db.execSQL(sql);
    }




    /**
     * 读取一行数据通过cursor
     * cursor刚位移到某个位置(应该在里面不用移动)
     * 根据类本身的字段去获取
     */
    public static Object readEntity(Cursor cursor, Class clazz) throws IllegalAccessException, InstantiationException {
        String[] names = cursor.getColumnNames();
        Object obj = clazz.newInstance();
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            Column column = field.getAnnotation(Column.class);
            if (column != null) {
                // Cursor column names are matched case-insensitively; the first match decides the
                // field's value and ends the inner loop.
                for (int i = 0; i < names.length; i++) {
                    String name = names[i];
                    if (name.equalsIgnoreCase(column.columnName())) {
                        Object initValue = null;
                        // Only TEXT, INTEGER and REAL are read; any other type leaves initValue
                        // null, so the field keeps the value the no-argument constructor gave it.
                        switch (column.type()) {
                            case "TEXT":
                                initValue = cursor.getString(cursor.getColumnIndex(name));
                                break;
                            case "INTEGER":
                                initValue = cursor.getInt((cursor.getColumnIndex(name)));
                                break;
                            case "REAL":
                                // REAL columns are read with getFloat, so the value passed to
                                // field.set is a Float.
                                initValue = cursor.getFloat(cursor.getColumnIndex(name));
                                break;

                        }
                        if(initValue==null){
                            break;
                        }
                        field.setAccessible(true);
                        field.set(obj, initValue);
                        break;
                    }
                }
            }
        }
        Log.i("内容", obj.toString());
        return obj;

    }

    public static String getTableName(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        // Example: a class UserInfo without a Table annotation maps to "userinfo".
        return table != null ? table.value() : clazz.getSimpleName().toLowerCase();
    }

    public static String getTableNameOf(Object entity) {
        return getTableName(entity.getClass());
    }

    public static boolean tableExists(SQLiteDatabase database, String tableName) {
        if (tableName == null) {
            return false;
        }
        // count(*) returns a single row, and a count above zero means a table with the trimmed
        // name exists.
        String sql = "select count(*) as c from sqlite_master where type ='table' and name = ? ";

        Cursor cursor = database.rawQuery(sql, new String[]{tableName.trim()});

        boolean exists = false;
        if (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            if (count > 0) {
                exists = true;
            }
        }

        cursor.close();
        return exists;
    }

    public static void createOrUpgradeTables(SQLiteDatabase db, Class<?>[] entityClasses) {
        for (Class<?> clazz : entityClasses) {
            String tableName = SqlTableHelper.getTableName(clazz);

            // Existing tables are only extended with new columns; columns are never dropped or
            // retyped here.
            if (tableExists(db, tableName)) {
                addMissingColumns(db, tableName, clazz);
            } else {
                createTable(db, tableName, clazz);
            }
        }
    }

    public static void addMissingColumns(SQLiteDatabase db, String tableName, Class<?> clazz) {
        Field[] fields = clazz.getDeclaredFields();

        for (Field field : fields) {
            Column column = field.getAnnotation(Column.class);
            if (column != null) {
                addColumnIfMissing(db, tableName, column.columnName(), column.type());
            }
        }
    }

    private static void addColumnIfMissing(SQLiteDatabase db, String tableName, String columnName, String columnType) {
        // LIMIT 0 fetches no rows, but the cursor still reports the table's column names, which is
        // all the check needs.
        Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);

        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(columnName);
            if (columnIndex == -1) {
                db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + columnType);
            }
            cursor.close();
        }
    }
}
