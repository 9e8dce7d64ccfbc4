package com.telvino.cili.bean;

import cn.bmob.v3.BmobObject;

// Bmob maps this class name to its table and the field name to its column
public class KPXJG extends BmobObject {
    /**
     * Renaming this field, even changing its case, targets a different column.
     */
    private String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public KPXJG() {

    }
}
