/*
 * Stores and loads one object in a file with Java serialization. getSerializableFile gives the
 * file, and writeObject and readObject then use it.
 */
package com.valtetor.toys52.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps one Serializable object in a file (the splash advert).
 */
public class SerializableUtils {

    /** The file in the given folder, the folder made if missing. */
    public static File getSerializableFile(String dirPath, String fileName) throws IOException {
        File dir = new File(dirPath);
        // Throws IOException when the folder neither exists nor can be created, so callers never
        // get a file inside a missing folder.
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dirPath);
        return new File(dir, fileName);
    }

    /** The object stored in the file, or null when there is none. */
    public static Object readObject(File file) throws IOException {
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The object comes back typed as Object, and callers cast it to the type they wrote.
            return in.readObject();
        } catch (ClassNotFoundException e) {
            // A stored class that can no longer be found is reported as an IOException, so callers
            // handle a single exception type.
            throw new IOException(e);
        }
    }

    public static void writeObject(Object object, File file) throws IOException {
        // FileOutputStream truncates the file, so each write replaces the earlier object.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        }
    }
}
