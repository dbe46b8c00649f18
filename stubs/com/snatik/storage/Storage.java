/*
 * Stand-in for com.snatik.storage.Storage, which no registry here serves: the calls this app makes
 * (the app's files folder, create a file with its text, append to a file), done with java.io.
 */
package com.snatik.storage;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Storage {
    private final Context context;

    public Storage(Context context) {
        this.context = context;
    }

    public String getInternalFilesDirectory() {
        return context.getFilesDir().getAbsolutePath();
    }

    public boolean createFile(String path, String content) {
        return write(path, content, false);
    }

    public void appendFile(String path, String content) {
        write(path, content + "\n", true);
    }

    private static boolean write(String path, String content, boolean append) {
        try (FileWriter writer = new FileWriter(new File(path), append)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
