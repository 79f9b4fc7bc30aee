/*
 * Creates files afresh and deletes files or whole directory trees, reporting success as a boolean
 * instead of throwing.
 */
package com.syrirex.ro.utils;

import java.io.File;
import java.io.IOException;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean createFileByDeleteOldFile(File file) {
        if (file == null) {
            return false;
        }
        // An existing file must be deleted first; if that fails, nothing is created.
        if (file.exists() && !file.delete()) {
            return false;
        }
        File parent = file.getParentFile();
        // Creates missing parent directories.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean delete(String filePath) {
        // A null, empty or blank path returns false.
        if (StringUtils.isSpace(filePath)) {
            return false;
        }
        return delete(new File(filePath));
    }

    private static boolean delete(File file) {
        // A path that does not exist counts as deleted.
        if (!file.exists()) {
            return true;
        }
        // listFiles gives null for a plain file, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Stops at the first failure, so some children may already be gone.
                if (!delete(child)) {
                    return false;
                }
            }
        }
        return file.delete();
    }
}
