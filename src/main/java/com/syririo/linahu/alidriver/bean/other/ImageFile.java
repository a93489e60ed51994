/*
 * Immutable pair of a name string and a File; the File is stored as given, not opened or checked
 * to exist.
 */
package com.syririo.linahu.alidriver.bean.other;

import java.io.File;

public class ImageFile {
    private String name;
    private File file;

    public ImageFile(String name, File file) {
        this.name = name;
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }
}
