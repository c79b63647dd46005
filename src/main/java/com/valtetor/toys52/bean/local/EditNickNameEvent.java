/*
 * Event object carrying one flag that says whether the nickname display should be refreshed.
 */
package com.valtetor.toys52.bean.local;

public class EditNickNameEvent {

    /**
     * Public and settable, so a receiver can read or change it directly as well as through the
     * accessors.
     */
    public boolean notifyNickName;


    /**
     * The ids argument becomes the notifyNickName flag.
     */
    public EditNickNameEvent(boolean ids) {
        this.notifyNickName = ids;
    }


    public boolean isNotifyNickName() {
        return notifyNickName;
    }

    public void setNotifyNickName(boolean notifyNickName) {
        this.notifyNickName = notifyNickName;
    }
}
