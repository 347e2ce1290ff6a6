/*
 * Deletes the file at a path, returning false when it is absent or deletion fails.
 */
package com.braderia.teacher.util;

import java.io.File;

public class FileUtils {

    public static boolean delFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
