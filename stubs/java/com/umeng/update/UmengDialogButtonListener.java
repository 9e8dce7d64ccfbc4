// Stand-in for Umeng's update agent, an update service that can't be had here.
package com.umeng.update;

public interface UmengDialogButtonListener {
    void onClick(int which);
}
