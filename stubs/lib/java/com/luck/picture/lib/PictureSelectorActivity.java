/* Stand-in for PictureSelector 2.2 (com.luck.picture.lib): media picker over the system document picker (and camera), handing the picked files back as LocalMedia; written from its callers in this project. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Headless step between the caller and the system picker: opens the document picker (offering
 * the camera too when asked), copies each picked item into the app's cache so it has a file
 * path, drops videos longer than the limit, and finishes with the LocalMedia list under
 * {@link PictureConfig#EXTRA_RESULT_SELECTION}. Needs an activity entry in the app's manifest.
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_CHOOSE_MODE = "extra_choose_mode";
    static final String EXTRA_THEME = "extra_theme";
    static final String EXTRA_SELECTION_MODE = "extra_selection_mode";
    static final String EXTRA_CAMERA = "extra_camera";
    static final String EXTRA_VIDEO_QUALITY = "extra_video_quality";
    static final String EXTRA_VIDEO_MAX_SECOND = "extra_video_max_second";
    static final String EXTRA_RECORD_VIDEO_SECOND = "extra_record_video_second";

    private static final String TAG = "PictureSelector";
    private static final int REQUEST_CODE_PICK = 1;

    private boolean video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        // The library's own PictureSelectorActivity lists media in a grid it draws itself, whereas
        // this stub shows no screen of its own and hands off to the system picker at once.
        video = getIntent().getIntExtra(EXTRA_CHOOSE_MODE, 0) == PictureMimeType.ofVideo();
        if (savedInstanceState == null) {
            startActivityForResult(buildPickerIntent(), REQUEST_CODE_PICK);
        }
    }

    private Intent buildPickerIntent() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(video ? "video/*" : "image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE,
                        getIntent().getIntExtra(EXTRA_SELECTION_MODE, PictureConfig.SINGLE) != PictureConfig.SINGLE);
        // The camera is offered for video, the one mode this app opens the gallery in.
        if (!video || !getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            return pick;
        }
        Intent camera = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_VIDEO_QUALITY, getIntent().getIntExtra(EXTRA_VIDEO_QUALITY, 1));
        int seconds = getIntent().getIntExtra(EXTRA_RECORD_VIDEO_SECOND, 0);
        if (seconds > 0) {
            camera.putExtra(MediaStore.EXTRA_DURATION_LIMIT, seconds);
        }
        Intent chooser = Intent.createChooser(pick, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        return chooser;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        final boolean single = getIntent().getIntExtra(EXTRA_SELECTION_MODE, PictureConfig.SINGLE) == PictureConfig.SINGLE;
        final long maxMillis = getIntent().getIntExtra(EXTRA_VIDEO_MAX_SECOND, 0) * 1000L;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final ArrayList<LocalMedia> result = new ArrayList<>();
            for (Uri uri : uris) {
                if (single && !result.isEmpty()) {
                    break;
                }
                // Unless the Uri is a file Uri, the path is a fresh copy in the cache, not the
                // media's own file as in the library.
                String path = toPath(uri);
                if (path == null) {
                    continue;
                }
                if (video && maxMillis > 0 && durationOf(path) > maxMillis) {
                    Log.w(TAG, "video longer than " + maxMillis + " ms left out: " + path);
                    continue;
                }
                result.add(new LocalMedia(path));
            }
            main.post(() -> {
                if (result.isEmpty()) {
                    setResult(RESULT_CANCELED);
                } else {
                    setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
                }
                finish();
            });
        }, "picture-selector-copy").start();
    }

    private static long durationOf(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing more to free
            }
        }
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
            name = System.currentTimeMillis() + (video ? ".mp4" : ".jpg");
        }
        File base = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File dir = new File(base, "picture_selector/" + System.nanoTime());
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
