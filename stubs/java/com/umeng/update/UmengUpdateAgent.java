// Stand-in for Umeng's update agent, an update service that can't be had here: it finds no update,
// so it never shows its dialog nor calls the dialog listener.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    private static UmengDialogButtonListener dialogListener;

    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    public static void update(Context context) {
    }
}
