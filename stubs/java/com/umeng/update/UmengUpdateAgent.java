// Stand-in for Umeng's update agent, an update service that can't be had here. update() asks the app's update host
// for the newest version on a background thread and, when it is newer than the app's own versionName, offers it in
// a dialog whose choice goes to the dialog listener: 5 for update, 6 for not now.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UmengUpdateAgent {
    private static final String VERSIONS_URL = "http://appserver.example/app.versions";
    private static UmengDialogButtonListener dialogListener;

    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    public static void update(Context context) {
        final String current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        new Thread(() -> {
            String newest = newestVersion();
            if (newest == null || !isNewer(newest, current)) return;
            new Handler(Looper.getMainLooper()).post(() -> showDialog(context, newest));
        }).start();
    }

    // The version text of the update host, or null when it gives none
    private static String newestVersion() {
        Request request = new Request.Builder().url(VERSIONS_URL).get().build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String version = response.body().string().trim();
            return response.isSuccessful() && version.matches("\\d+(\\.\\d+)*") ? version : null;
        } catch (IOException e) {
            return null;
        }
    }

    // Compared number by number, a missing number counting as 0
    private static boolean isNewer(String version, String current) {
        String[] a = version.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? Long.parseLong(a[i]) : 0;
            long y = i < b.length ? Long.parseLong(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private static void showDialog(Context context, String version) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("新版本 " + version + " 已经可以更新")
                .setPositiveButton("立即更新", (dialog, which) -> choose(5))
                .setNegativeButton("以后再说", (dialog, which) -> choose(6))
                .show();
    }

    private static void choose(int which) {
        if (dialogListener != null) dialogListener.onClick(which);
    }
}
