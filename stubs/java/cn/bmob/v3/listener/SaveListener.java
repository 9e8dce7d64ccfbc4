// Stand-in for Bmob's SDK, a cloud table store that can't be reached here (see cn.bmob.v3.BmobObject).
package cn.bmob.v3.listener;

public abstract class SaveListener {
    public abstract void onSuccess();

    public abstract void onFailure(int code, String msg);
}
