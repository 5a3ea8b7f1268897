/*
 * Saves JSONObjects as encrypted files in the app's private storage and converts values between
 * JSON and Java types. readJson reads a whole file, decrypts it with CipherUtils and parses it,
 * and writeJson does the reverse, overwriting the file. putValue, putList, getValue and getList
 * move single values and lists in and out of a JSONObject. Objects that implement JsonStore handle
 * their own conversion through read and write. Every method catches its exceptions, so failures
 * show up as null, false or an unchanged object.
 */
package com.belrovio.util;

import android.content.Context;
import android.text.TextUtils;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.core.data.json.JsonStore;
import com.belrovio.callback2.Provider;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonFileStore {
    private static Provider objectFactory = ModuleRegistry.getInstance();

    public static JSONObject readJson(Context context, String fileName) {
        JSONObject json = null;

        if ((context != null) && !TextUtils.isEmpty(fileName)) {
            FileInputStream fis = null;

            try {
                fis = context.openFileInput(fileName);

                if (fis != null) {
                    // Reads in chunks of AndroidInfo.bufferSize bytes until read returns -1,
                    // collecting them so decryption sees the whole file at once.
                    byte[] buffer = new byte[AndroidInfo.bufferSize];
                    ByteArrayOutputStream content = new ByteArrayOutputStream();

                    while (true) {
                        int readBytes = fis.read(buffer);

                        if (readBytes == -1) {
                            break;
                        }

                        content.write(buffer, 0, readBytes);
                    }

                    fis.close();
                    content.close();

                    // Decryption needs the key string that writeJson used; a null result makes new
                    // String throw, which is caught and leaves json null.
                    byte[] data = CipherUtils.decrypt(content.toByteArray(), "YOUR_FILE_KEY");
                    String value = new String(data);
                    json = new JSONObject(value);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return json;
    }

    /**
     * A JsonStore value is stored as whatever its read() returns, and any other value goes in as
     * is; a null value throws on getClass and is caught, so nothing is stored.
     */
    public static void putValue(JSONObject json, String property, Object value) {
        if ((json != null) && !TextUtils.isEmpty(property)) {
            try {
                if (JsonStore.class.isAssignableFrom(value.getClass())) {
                    json.put(property, ((JsonStore) value).read());
                } else {
                    json.put(property, value);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds a fresh JSONArray, so an existing array under the property is replaced, not extended;
     * a null element throws and leaves the property unchanged.
     */
    public static void putList(JSONObject json, String property, List list) {
        if ((json != null) && !TextUtils.isEmpty(property) && (list != null)) {
            try {
                JSONArray jsonList = new JSONArray();

                for (Object obj : list) {
                    if (JsonStore.class.isAssignableFrom(obj.getClass())) {
                        jsonList.put(((JsonStore) obj).read());
                    } else {
                        jsonList.put(obj);
                    }
                }

                json.put(property, jsonList);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Clears list first and then fills it from the JSON array, converting each element by type, so
     * a missing property leaves the list empty.
     */
    @SuppressWarnings({"unchecked"})
    public static void getList(JSONObject json, String property, List list, Class<? extends Object> type) {
        if ((json != null) && !TextUtils.isEmpty(property) && (list != null) && (type != null)) {
            try {
                list.clear();

                JSONArray jsonList = json.getJSONArray(property);
                Object obj = null;

                for (int i = 0; i < jsonList.length(); i++) {
                    if (type == Integer.class) {
                        obj = jsonList.getInt(i);
                    } else if (type == Long.class) {
                        obj = jsonList.getLong(i);
                    } else if (type == Boolean.class) {
                        obj = jsonList.getBoolean(i);
                    } else if (type == Double.class) {
                        obj = jsonList.getDouble(i);
                    } else if (type == String.class) {
                        obj = jsonList.getString(i);
                    } else if (JsonStore.class.isAssignableFrom(type)) {
                        // type needs an accessible no-argument constructor, and each element gets
                        // a new instance filled by write.
                        obj = type.newInstance();
                        ((JsonStore) obj).write(jsonList.getJSONObject(i));
                    }

                    // For a type that matches no branch, obj stays null, so nothing is added and
                    // the list stays empty.
                    if (obj != null) {
                        list.add(obj);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns true only after the encrypted bytes are written, flushed and closed; MODE_PRIVATE
     * replaces earlier file content, and a null encryption result makes write throw, giving false.
     */
    public static boolean writeJson(Context context, String fileName, JSONObject json) {
        boolean success = false;

        if ((context != null) && !TextUtils.isEmpty(fileName) && (json != null)) {
            FileOutputStream fos = null;

            try {
                fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);

                byte[] data = CipherUtils.encrypt(json.toString().getBytes(), "YOUR_FILE_KEY");
                fos.write(data);
                fos.flush();
                fos.close();
                success = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return success;
    }

    /**
     * seedType picks the conversion by its runtime class: an Integer seed such as 0 returns
     * json.getInt(property). A JsonStore seed is filled in place and returned, and a seed of any
     * other class comes back unchanged. If the lookup throws, the seed itself is returned, not
     * null.
     */
    public static Object getValue(JSONObject json, String property, Object seedType) {
        Object value = null;

        if ((json != null) && !TextUtils.isEmpty(property) && (seedType != null)) {
            try {
                value = seedType;

                if (value.getClass() == Integer.class) {
                    value = json.getInt(property);
                } else if (value.getClass() == Long.class) {
                    value = json.getLong(property);
                } else if (value.getClass() == Boolean.class) {
                    value = json.getBoolean(property);
                } else if (value.getClass() == Double.class) {
                    value = json.getDouble(property);
                } else if (value.getClass() == String.class) {
                    value = json.getString(property);
                } else if (JsonStore.class.isAssignableFrom(value.getClass())) {
                    ((JsonStore) value).write(json.getJSONObject(property));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            value = null;
        }

        return value;
    }
}
