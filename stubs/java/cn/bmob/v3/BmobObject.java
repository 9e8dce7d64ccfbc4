// Stand-in for Bmob's SDK, a cloud table store that can't be reached here. save() really stores the object,
// in the app's own SQLite database: a table named by the class, a column by each field.
package cn.bmob.v3;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import cn.bmob.v3.listener.SaveListener;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class BmobObject {
    /**
     * The listener is called before save returns, unlike Bmob, whose save goes over the network.
     */
    public void save(Context context, SaveListener listener) {
        String table = getClass().getSimpleName();
        StringBuilder columns = new StringBuilder();
        ContentValues values = new ContentValues();
        try (SQLiteDatabase db = context.openOrCreateDatabase("cili.db", Context.MODE_PRIVATE, null)) {
            for (Field field : getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                Object value = field.get(this);
                columns.append(columns.length() == 0 ? "" : ", ").append(field.getName()).append(" TEXT");
                values.put(field.getName(), value == null ? null : value.toString());
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
            db.insertOrThrow(table, null, values);
        } catch (SQLException | IllegalAccessException e) {
            listener.onFailure(9015, e.getMessage());
            return;
        }
        listener.onSuccess();
    }
}
