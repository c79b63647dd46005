/*
 * Downloads one or more URLs into a directory on a background thread and hands the saved absolute
 * paths to a callback on the main thread. downLoad builds a DownLoadTask that holds the target
 * directory and the callback, then starts it. doInBackground fetches each URL in turn, and
 * onPostExecute passes the collected paths to DownLoadInterFace. A URL that fails or is skipped is
 * simply missing from the list, and no error is reported.
 */
package com.valtetor.toys52.common.utils;

import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class DownLoadUtils {


    /**
     * 下载（在 AsyncTask 中执行）
     * @param savePath
     * @param wait
     * @param url
     */

    public static void downLoad(String savePath, DownLoadInterFace wait, String... url){

        // A new task is created on each call, because an AsyncTask instance can be executed only
        // once.
        DownLoadTask downLoadTask = new DownLoadTask(savePath,wait);
        downLoadTask.execute(url);

    }

    /**
     * The type parameters are the URLs in, cumulative byte counts as progress, and the list of
     * saved file paths as the result.
     */
    private static class DownLoadTask extends AsyncTask<String, Integer, ArrayList<String> >{
        private String savePath;
        private DownLoadInterFace wait;

        @Override
        protected ArrayList<String>  doInBackground(String... url) {

            ArrayList<String> localPaths = new ArrayList<>();
            for (String u : url) {
                HttpURLConnection urlConnection = null;
                InputStream inputStream = null;
                FileOutputStream outputStream = null;

                // A null or empty entry is skipped and adds no path.
                if(TextUtils.isEmpty(u)){
                    continue;
                }

                // When external storage is not mounted, every URL is skipped, so the callback gets
                // an empty list.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    //得到连接对象
                    try {
                        HttpURLConnection url_Connection = (HttpURLConnection) new URL(u).openConnection();
                        url_Connection.setRequestMethod("GET");
                        url_Connection.connect();

                        boolean connResult = false;
                        // Only one redirect hop is followed. A 301 or 302 reopens the Location
                        // URL, and getResponseCode connects it implicitly. A second redirect, or
                        // any other status, leaves connResult false.
                        if(url_Connection.getResponseCode() != HttpURLConnection.HTTP_OK){
                            if(url_Connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM
                                    || url_Connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP){
                                String locationUrl = url_Connection.getHeaderField("Location");
                                url_Connection = (HttpURLConnection) new URL(locationUrl).openConnection();
                                url_Connection.setRequestMethod("GET");
                                if(url_Connection.getResponseCode() == HttpURLConnection.HTTP_OK){
                                    connResult = true;
                                }
                            }
                        }else{
                            connResult = true;
                        }

                        if(!connResult){
                            // The exception is caught below, which logs it and moves on to the
                            // next URL.
                            throw new Exception("urlConnection Connect Not Success !");
                        }

                        urlConnection = url_Connection;
                        inputStream = urlConnection.getInputStream();

                        File path = new File(savePath);
                        if (!path.exists()) {
                            path.mkdirs();
                        }
                        String[] split = u.split("/");
                        String filename = split[split.length - 1];

                        File file = new File(savePath, filename);
                        outputStream = new FileOutputStream(file, false);

                        byte buffer[] = new byte[1024];
                        int len = 0;
                        int totalLen = 0;
                        while ((len = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, len);
                            totalLen += len;
                            // totalLen is declared per URL, so the progress count restarts at zero
                            // for each file.
                            publishProgress(totalLen);
                        }
                        outputStream.flush();
                        // The path is recorded only after the whole stream has been written and
                        // flushed.
                        localPaths.add(file.getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (outputStream != null) {
                                outputStream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            return localPaths;
        }

        @Override
        protected void onPostExecute(ArrayList<String> s) {
            super.onPostExecute(s);

            if (wait != null){
                wait.afterDownLoad(s);

            }

        }

        private DownLoadTask(String savePath,DownLoadInterFace wait){

            this.savePath = savePath;
            this.wait = wait;

        }

    }

    /**
     * The callback receives the saved paths, in the same order as the URLs that succeeded.
     */
    public interface DownLoadInterFace{

        void afterDownLoad(ArrayList<String> resultPaths);

    }

    private void writeFileByInputStream() {

    }
}
