/*
 * Event tagging a picture upload with an int that says which screen it belongs to.
 */
package com.valtetor.toys52.bean.local.rxbus;

public class RxBusUploadPicBean {

    /**
     * Public static and not final, so any code can reassign these tags at runtime.
     */
    public static int themeUploadId = 0x01;

    public static int communityUploadId = 0x02;



    /**
     * Accepts any int, not only the two tags above.
     */
    protected int ids;

    public int getIds() {
        return ids;
    }

    public RxBusUploadPicBean(int ids) {
        this.ids = ids;
    }

}
