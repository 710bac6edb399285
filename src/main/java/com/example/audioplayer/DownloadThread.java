/*
 * Downloads the update package over HTTP into the external cache directory and reports progress to
 * the checker's handler. Each chunk of up to 1024 bytes updates downloadProgress and posts message
 * 1. A read of zero or less posts message 2, which triggers installation. The loop also ends when
 * the checker's cancelled flag is set.
 */
package com.example.audioplayer;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

     class DownloadThread extends Thread{
    final UpdateChecker owner;

    DownloadThread(UpdateChecker owner){
        this.owner = owner;
    }

            @Override
            public void run() {
                try {
                    String cachePath = owner.context.getExternalCacheDir().getAbsolutePath();
                    // The full path is stored on the checker so that installApk later opens the
                    // same file.
                    owner.apkPath = cachePath + File.separator + owner.fileName;
                    Log.v("mUrl", owner.apkUrl);
                    URL url = new URL(owner.apkUrl);
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    conn.connect();
                    int length = conn.getContentLength();

                    InputStream is = conn.getInputStream();

                    File apkFile = new File(owner.apkPath);
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    int count = 0;
                    byte buf[] = new byte[1024];
                    int numRead;
                    do {
                        numRead = is.read(buf);
                        count += numRead;
                        // Percent is relative to the reported content length; for example, 5120 of
                        // 20480 bytes gives 25.
                        float percent = (float) count / length * 100;
                        //进度
                        owner.downloadProgress = (int) percent;

                        owner.updateHandler.sendEmptyMessage(1);
                        // End of stream is detected after the progress post, so the final message
                        // 2 follows one last message 1.
                        if (numRead <= 0) {
                            owner.updateHandler.sendEmptyMessage(2);
                            break;
                        }
                        fos.write(buf, 0, numRead);
                    } while (!owner.cancelled);
                    fos.flush();
                    fos.close();
                    is.close();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();

                }

                // Runs after a finished, cancelled or IOException-ended download, so the progress
                // dialog closes in each of those cases.
                owner.progressDialog.dismiss();
            }
        }
