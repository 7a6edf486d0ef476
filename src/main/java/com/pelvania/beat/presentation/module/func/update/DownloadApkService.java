/*
 * Downloads an APK from the URL in the "apk_download_url" extra on the IntentService worker
 * thread, shows percentage progress in one notification, and then opens the package installer on
 * the saved file. onHandleIntent creates the notification manager and builder that showProgress
 * and cancelNotification use, so those two methods work only after a request has started. If any
 * step fails, the notification is removed and an error tip is shown. Both streams are closed in
 * the finally block on success and on failure.
 */
package com.pelvania.beat.presentation.module.func.update;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.pelvania.beat.R;
import com.pelvania.beat.design.widget.TipToast;
import com.pelvania.toolkit.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadApkService extends IntentService {
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    public DownloadApkService() {
        super("DownloadService");
    }

    /**
     * Sets the text and a determinate bar with a maximum of 100, then posts under the same fixed
     * id used by the cancel calls, so each update replaces the previous notification instead of
     * adding a new one.
     */
    private void showProgress(int progress) {
        notificationBuilder.setContentText(getString(R.string.auto_update_download_progress, progress))
                .setProgress(100, progress, false);

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationBuilder.setContentIntent(contentIntent);

        notificationManager.notify(8264, notificationBuilder.build());
    }

    /**
     * Mode 644 gives the owner read-write access and everyone else read access, so the package
     * installer, which is another app, can read the file. If the chmod process fails to start, the
     * error is ignored and the install intent is still sent.
     */
    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            String[] command = {"chmod", "644", file.toString()};
            new ProcessBuilder(command).start();
        } catch (IOException ignored) {
        }
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK is needed because startActivity is called from a Service context rather than
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void cancelNotification() {
        notificationManager.cancel(8264);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        InputStream in = null;
        FileOutputStream out = null;
        // Created again for each request; showProgress and cancelNotification read these fields.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        String appName = getString(R.string.app_name);
        notificationBuilder.setContentTitle(appName).setSmallIcon(R.drawable.notification);

        final String downloadUrl = intent.getStringExtra("apk_download_url");
        try {
            // A missing extra leaves downloadUrl null, and the URL constructor then throws, which
            // ends in the catch block.
            URL url = new URL(downloadUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            // The same 10-second limit applies to connecting and to each read.
            int connectTimeout = 10000;
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(connectTimeout);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            // Asking for the identity encoding keeps the body uncompressed, so the bytes read can
            // be compared with the content length.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.connect();

            long totalSize = connection.getContentLength();
            long downLoadSize = 0L;
            in = connection.getInputStream();
            File file = StorageUtil.getDownloadDir(DownloadApkService.this);
            // The file name is the text after the last slash; for example, ".../files/app.apk"
            // saves as "app.apk" in the download directory.
            String apkName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
            File apkFile = new File(file, apkName);
            out = new FileOutputStream(apkFile);
            byte[] buffer = new byte[10240];
            int count;
            int progress = 0;
            while ((count = in.read(buffer)) != -1) {
                downLoadSize += count;
                out.write(buffer, 0, count);
                // The multiplication is done in long. Example: 1250000 of 5000000 bytes gives
                // 125000000 / 5000000 = 25.
                int currentProgress = totalSize > 0 ? (int) (downLoadSize * 100 / totalSize) : 0;
                // Posting only when the percentage changes limits the download to about 101
                // notification updates, instead of one for every 10 KB buffer.
                if (currentProgress != progress) {
                    showProgress(currentProgress);
                }
                progress = currentProgress;
            }
            installApk(apkFile);
            notificationManager.cancel(8264);
        } catch (Exception e) {
            cancelNotification();
            TipToast.showTip(getApplicationContext(), getString(R.string.download_error));
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
