/* Stand-in for Matisse 0.5 (com.zhihu.matisse): image picker over the system document picker (and camera), handing the picked files back as paths; written from its callers in this project. */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Headless step between the caller and the system picker: opens the document picker (offering
 * the camera too when a capture strategy is set), turns what comes back into file paths (copying
 * content the app cannot read as a file into its cache) and finishes with them under
 * {@link #EXTRA_RESULT_SELECTION_PATH}. Needs an activity entry in the app's manifest.
 */
public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    public static final String EXTRA_MIME_TYPES = "extra_mime_types";
    public static final String EXTRA_SINGLE_MEDIA_TYPE = "extra_single_media_type";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    public static final String EXTRA_ORIENTATION = "extra_orientation";
    public static final String EXTRA_CAPTURE_AUTHORITY = "extra_capture_authority";
    public static final String EXTRA_CAPTURE_PUBLIC = "extra_capture_public";

    private static final String TAG = "Matisse";
    private static final String STATE_CAPTURE_PATH = "state_capture_path";
    private static final int REQUEST_CODE_PICK = 1;

    private String capturePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int orientation = getIntent().getIntExtra(EXTRA_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(orientation);
        }
        if (savedInstanceState != null) {
            // The picker is already open; only the camera file has to be remembered.
            capturePath = savedInstanceState.getString(STATE_CAPTURE_PATH);
            return;
        }
        // Unlike Matisse, which draws its own album grid and preview, this stub hands the choice
        // to the system ACTION_GET_CONTENT picker, so the screen the user sees and its filtering
        // are the system's.
        startActivityForResult(buildPickerIntent(), REQUEST_CODE_PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CAPTURE_PATH, capturePath);
    }

    private Intent buildPickerIntent() {
        String[] mimeTypes = getIntent().getStringArrayExtra(EXTRA_MIME_TYPES);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeTypes != null && mimeTypes.length == 1) {
            pick.setType(mimeTypes[0]);
        } else {
            pick.setType(getIntent().getBooleanExtra(EXTRA_SINGLE_MEDIA_TYPE, false) ? "image/*" : "*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1) > 1);

        String authority = getIntent().getStringExtra(EXTRA_CAPTURE_AUTHORITY);
        if (authority == null) {
            return pick;
        }
        Intent capture = buildCaptureIntent(authority, getIntent().getBooleanExtra(EXTRA_CAPTURE_PUBLIC, false));
        if (capture == null) {
            return pick;
        }
        Intent chooser = Intent.createChooser(pick, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        return chooser;
    }

    private Intent buildCaptureIntent(String authority, boolean isPublic) {
        File dir = isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), "Pictures");
        }
        File file = new File(dir, "JPEG_" + System.currentTimeMillis() + ".jpg");
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            Uri uri = FileProvider.getUriForFile(this, authority, file);
            capturePath = file.getPath();
            return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (RuntimeException e) {
            // No FileProvider for this authority: the picker opens without the camera.
            Log.w(TAG, "capture unavailable", e);
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        final ArrayList<String> paths = new ArrayList<>();
        if (uris.isEmpty() && capturePath != null && new File(capturePath).length() > 0) {
            // The camera wrote straight into the file it was given.
            paths.add(capturePath);
            if (getIntent().getBooleanExtra(EXTRA_CAPTURE_PUBLIC, false)) {
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{capturePath}, null, null);
            }
            deliver(paths);
            return;
        }
        final int max = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            for (Uri uri : uris) {
                // The system picker does not cap the count, so picks beyond the maximum are
                // silently dropped here, while Matisse's own grid stops the user from selecting
                // more than maxSelectable.
                if (paths.size() >= max) {
                    break;
                }
                String path = toPath(uri);
                if (path != null) {
                    paths.add(path);
                }
            }
            main.post(() -> deliver(paths));
        }, "matisse-copy").start();
    }

    private void deliver(ArrayList<String> paths) {
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            // Only the path list is returned, whereas Matisse also returns the picked Uris
            // alongside it.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths));
        }
        finish();
    }

    /**
     * A file Uri gives its path; other content is copied into the app's cache under its display
     * name.
     */
    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "no name for " + uri, e);
        }
        if (name == null) {
            name = "IMG_" + System.currentTimeMillis() + ".jpg";
        }
        // Content Uris come back as paths to copies in the app's cache, not to the original files
        // that Matisse resolves through the media store.
        File base = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File dir = new File(base, "matisse/" + System.nanoTime());
        File out = new File(dir, name.replace('/', '_'));
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null || (!dir.exists() && !dir.mkdirs())) {
                return null;
            }
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            }
            return out.getPath();
        } catch (Exception e) {
            Log.w(TAG, "cannot read " + uri, e);
            return null;
        }
    }
}
