package app.account;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.db.MultiTask;

/**
 * Key-value store kept in one file (path + name). Values live in memory and every change writes
 * the whole file again: on a background thread in writing mode 0, on the calling thread
 * otherwise. It is also its own SharedPreferences and Editor, so changes can be put directly.
 */
public final class KeyValueStore implements SharedPreferences, SharedPreferences.Editor {
    /**
     * Header of the store file; a file that does not start with it is ignored.
     */
    public static final byte[] KEY_BYTES = {'K', 'V', '0', '1'};

    private static final byte TYPE_BOOLEAN = 1;
    private static final byte TYPE_INT = 2;
    private static final byte TYPE_LONG = 3;
    private static final byte TYPE_FLOAT = 4;
    private static final byte TYPE_STRING = 5;
    private static final byte TYPE_STRING_SET = 6;

    public final String path;
    public final String name;
    public final int writingMode;
    private final File file;
    private final Map<String, Object> data = new ConcurrentHashMap<>();
    private final List<OnSharedPreferenceChangeListener> listeners = new ArrayList<>();
    private final ExecutorService writer = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "kv-writer");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public KeyValueStore(String path, String name, @Nullable Object[] encoders, int writingMode) {
        this.path = path;
        this.name = name;
        this.writingMode = writingMode;
        this.file = new File(path, name + ".kv");
        load();
    }

    private void load() {
        if (!file.exists()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] header = new byte[KEY_BYTES.length];
            in.readFully(header);
            if (!Arrays.equals(header, KEY_BYTES)) {
                return;
            }
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = in.readUTF();
                byte type = in.readByte();
                switch (type) {
                    case TYPE_BOOLEAN:
                        data.put(key, in.readBoolean());
                        break;
                    case TYPE_INT:
                        data.put(key, in.readInt());
                        break;
                    case TYPE_LONG:
                        data.put(key, in.readLong());
                        break;
                    case TYPE_FLOAT:
                        data.put(key, in.readFloat());
                        break;
                    case TYPE_STRING:
                        data.put(key, readLongUTF(in));
                        break;
                    default: {
                        int size = in.readInt();
                        Set<String> set = new HashSet<>();
                        for (int j = 0; j < size; j++) {
                            set.add(readLongUTF(in));
                        }
                        data.put(key, set);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String readLongUTF(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, "UTF-8");
    }

    private static void writeLongUTF(DataOutputStream out, String s) throws IOException {
        byte[] bytes = s.getBytes("UTF-8");
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private byte[] encode() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        Map<String, Object> snapshot = new HashMap<>(data);
        out.write(KEY_BYTES);
        out.writeInt(snapshot.size());
        for (Map.Entry<String, Object> entry : snapshot.entrySet()) {
            out.writeUTF(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                out.writeByte(TYPE_BOOLEAN);
                out.writeBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                out.writeByte(TYPE_INT);
                out.writeInt((Integer) value);
            } else if (value instanceof Long) {
                out.writeByte(TYPE_LONG);
                out.writeLong((Long) value);
            } else if (value instanceof Float) {
                out.writeByte(TYPE_FLOAT);
                out.writeFloat((Float) value);
            } else if (value instanceof String) {
                out.writeByte(TYPE_STRING);
                writeLongUTF(out, (String) value);
            } else {
                Set<?> set = (Set<?>) value;
                out.writeByte(TYPE_STRING_SET);
                out.writeInt(set.size());
                for (Object item : set) {
                    writeLongUTF(out, String.valueOf(item));
                }
            }
        }
        out.flush();
        return bytes.toByteArray();
    }

    private synchronized boolean save() {
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            File tmp = new File(file.getPath() + ".tmp");
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                out.write(encode());
                out.getFD().sync();
            }
            if (!tmp.renameTo(file)) {
                file.delete();
                if (!tmp.renameTo(file)) {
                    throw new IOException("Cannot rename " + tmp);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void changed(String key) {
        if (writingMode == 0) {
            writer.execute(this::save);
        } else {
            save();
        }
        List<OnSharedPreferenceChangeListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (OnSharedPreferenceChangeListener listener : copy) {
            mainHandler.post(new MultiTask(this, listener, key, 6));
        }
    }

    private void put(String key, Object value) {
        if (value == null) {
            remove(key);
            return;
        }
        Object old = data.put(key, value);
        if (!value.equals(old)) {
            changed(key);
        }
    }

    @Override
    public Map<String, ?> getAll() {
        return new HashMap<>(data);
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        Object value = data.get(key);
        return value instanceof String ? (String) value : defValue;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        Object value = data.get(key);
        return value instanceof Set ? new HashSet<>((Set<String>) value) : defValues;
    }

    @Override
    public int getInt(String key, int defValue) {
        Object value = data.get(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    @Override
    public long getLong(String key, long defValue) {
        Object value = data.get(key);
        return value instanceof Long ? (Long) value : defValue;
    }

    @Override
    public float getFloat(String key, float defValue) {
        Object value = data.get(key);
        return value instanceof Float ? (Float) value : defValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        Object value = data.get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    @Override
    public boolean contains(String key) {
        return data.containsKey(key);
    }

    @Override
    public Editor edit() {
        return this;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    @Override
    public KeyValueStore putString(String key, @Nullable String value) {
        put(key, value);
        return this;
    }

    @Override
    public KeyValueStore putStringSet(String key, @Nullable Set<String> values) {
        put(key, values == null ? null : new HashSet<>(values));
        return this;
    }

    @Override
    public KeyValueStore putInt(String key, int value) {
        put(key, value);
        return this;
    }

    @Override
    public KeyValueStore putLong(String key, long value) {
        put(key, value);
        return this;
    }

    @Override
    public KeyValueStore putFloat(String key, float value) {
        put(key, value);
        return this;
    }

    @Override
    public KeyValueStore putBoolean(String key, boolean value) {
        put(key, value);
        return this;
    }

    @Override
    public KeyValueStore remove(String key) {
        if (data.remove(key) != null) {
            changed(key);
        }
        return this;
    }

    @Override
    public KeyValueStore clear() {
        List<String> keys = new ArrayList<>(data.keySet());
        data.clear();
        for (String key : keys) {
            changed(key);
        }
        return this;
    }

    /**
     * Every put is already stored; this only waits for the file to be written.
     */
    @Override
    public boolean commit() {
        return save();
    }

    @Override
    public void apply() {
    }
}
