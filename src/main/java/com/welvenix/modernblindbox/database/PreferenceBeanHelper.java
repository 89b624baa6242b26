/*
 * Maps each non-static, non-transient field declared by a subclass to a key of the same name in a
 * private SharedPreferences file named after the subclass. init must run first, since every other
 * method uses that file. loadFromPref copies stored values into fields, updatePrefer and
 * updatePreferAll write them back with a blocking commit, and clearPref empties the file and
 * resets fields. Only int, long, boolean and float keep their own type; other values are written
 * and read as strings.
 */
package com.welvenix.modernblindbox.database;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the non-static fields of a subclass in SharedPreferences, each under its field name.
 */
public abstract class PreferenceBeanHelper {
    private transient SharedPreferences preferences;

    public void init(Context context) {
        // Each subclass gets its own file, e.g. a subclass named UserPrefs uses the file
        // UserPrefs.
        preferences = context.getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE);
    }

    public abstract boolean isDataInvalid();

    public abstract void setDataInvalid();

    /**
     * Copies every stored key into the field of the same name; fields with no stored value keep
     * theirs.
     */
    public void loadFromPref() throws Exception {
        for (Field field : fields()) {
            String key = field.getName();
            // Skipping absent keys keeps the initializer value, so a field declared int count = 3
            // stays 3 until something is stored.
            if (!preferences.contains(key)) {
                continue;
            }
            Class<?> type = field.getType();
            if (type == int.class) {
                field.setInt(this, preferences.getInt(key, 0));
            } else if (type == long.class) {
                field.setLong(this, preferences.getLong(key, 0));
            } else if (type == boolean.class) {
                field.setBoolean(this, preferences.getBoolean(key, false));
            } else if (type == float.class) {
                field.setFloat(this, preferences.getFloat(key, 0));
            } else {
                field.set(this, preferences.getString(key, null));
            }
        }
    }

    /**
     * Sets the field named key in memory and writes it to storage.
     */
    public void updatePrefer(String key, Object value) throws Exception {
        // getDeclaredField finds only fields the subclass itself declares; any other name throws
        // NoSuchFieldException.
        Field field = getClass().getDeclaredField(key);
        field.setAccessible(true);
        field.set(this, value);
        SharedPreferences.Editor editor = preferences.edit();
        put(editor, field);
        editor.commit();
    }

    public void updatePreferAll() throws Exception {
        SharedPreferences.Editor editor = preferences.edit();
        for (Field field : fields()) {
            put(editor, field);
        }
        editor.commit();
    }

    /**
     * Empties storage and puts every field back to the value a new instance starts with.
     */
    public void clearPref() throws Exception {
        preferences.edit().clear().commit();
        // Needs an accessible no-argument constructor; the fresh instance supplies initializer
        // values, e.g. a field stored as 7 but declared as 3 goes back to 3.
        Object defaults = getClass().newInstance();
        for (Field field : fields()) {
            field.set(this, field.get(defaults));
        }
    }

    private void put(SharedPreferences.Editor editor, Field field) throws Exception {
        String key = field.getName();
        Object value = field.get(this);
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types are stored as their text, e.g. a double 1.5 becomes "1.5".
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
    }

    private List<Field> fields() {
        List<Field> fields = new ArrayList<>();
        // getDeclaredFields leaves out inherited fields, so only the concrete subclass's own
        // fields are kept.
        for (Field field : getClass().getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }
}
