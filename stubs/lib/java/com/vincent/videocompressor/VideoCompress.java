/* Stand-in for VideoCompressor 1.1 (com.vincent.videocompressor): re-encodes a video to H.264 at a lower bit rate with the platform MediaCodec and MediaMuxer, keeping its audio; written from its callers in this project. */
package com.vincent.videocompressor;

import android.os.AsyncTask;

public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        /** @param percent 0 to 100 */
        void onProgress(float percent);
    }

    /**
     * Compresses srcPath into destPath in the background; the listener is called on the main
     * thread.
     */
    public static VideoCompressTask compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        VideoCompressTask task = new VideoCompressTask(listener, VideoController.COMPRESS_QUALITY_LOW);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, srcPath, destPath);
        return task;
    }

    public static class VideoCompressTask extends AsyncTask<String, Float, Boolean> {

        private final CompressListener listener;
        private final int quality;

        VideoCompressTask(CompressListener listener, int quality) {
            this.listener = listener;
            this.quality = quality;
        }

        @Override
        protected void onPreExecute() {
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        protected Boolean doInBackground(String... paths) {
            return VideoController.getInstance().convertVideo(paths[0], paths[1], quality,
                    percent -> publishProgress(percent));
        }

        @Override
        protected void onProgressUpdate(Float... percent) {
            if (listener != null) {
                listener.onProgress(percent[0]);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (listener == null) {
                return;
            }
            if (result) {
                listener.onSuccess();
            } else {
                listener.onFail();
            }
        }
    }
}
