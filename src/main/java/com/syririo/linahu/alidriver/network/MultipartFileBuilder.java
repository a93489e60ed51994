package com.syririo.linahu.alidriver.network;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Turns picked files into the multipart parts of the upload calls, one "file" part per file, in
 * list order.
 */
public class MultipartFileBuilder {

    public static final String PART_NAME = "file";

    /**
     * @param mediaType the type of every part, or null to take each file's type from its name
     */
    public static List<MultipartBody.Part> createFileParts(List<File> files, MediaType mediaType) {
        // An empty list gives no parts; a null list throws here.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            MediaType type = mediaType;
            if (type == null) {
                // Guessed from the extension: "a.jpg" gives "image/jpeg", and an unknown extension
                // falls back to application/octet-stream.
                String guessed = URLConnection.guessContentTypeFromName(file.getName());
                type = MediaType.get(guessed != null ? guessed : "application/octet-stream");
            }
            // Every part has the same field name, so the server receives them as one repeated
            // field.
            parts.add(MultipartBody.Part.createFormData(PART_NAME, file.getName(), RequestBody.create(type, file)));
        }
        return parts;
    }
}
