package com.syririo.linahu.alidriver.util;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * File sizes for the upload limits (videos over 5 MB are compressed first).
 */
public class FileUtils {

    public static final int SIZE_TYPE_B = 1;
    public static final int SIZE_TYPE_KB = 2;
    public static final int SIZE_TYPE_MB = 3;
    public static final int SIZE_TYPE_GB = 4;

    /**
     * Size of the file in bytes; throws when it does not exist, so callers never read a missing
     * file as an empty one.
     */
    public static long getFileSize(File file) throws FileNotFoundException {
        // isFile is false for a folder, so a folder throws as well.
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(file == null ? "null" : file.getPath());
        }
        return file.length();
    }

    /**
     * Bytes in the unit sizeType names: 1 B, 2 KB, 3 MB, 4 GB (any other value gives bytes).
     */
    public static double convertSize(long size, int sizeType) {
        switch (sizeType) {
            case SIZE_TYPE_KB:
                // Binary units, kept as a double: 1536 bytes give 1.5 KB, and 5 MB is 5242880
                // bytes.
                return size / 1024d;
            case SIZE_TYPE_MB:
                return size / (1024d * 1024);
            case SIZE_TYPE_GB:
                return size / (1024d * 1024 * 1024);
            default:
                return size;
        }
    }
}
