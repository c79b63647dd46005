/*
 * Splash-screen ad record that is saved with Java serialization and read back through
 * getSplashLocal. It pairs the ad response with the local path of its saved asset.
 */
package com.valtetor.toys52.bean.responsebean;

import com.valtetor.toys52.common.utils.Constants;
import com.valtetor.toys52.common.utils.SerializableUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

/**
 * @Description :    启动页广告
 */

public class Splash implements Serializable {
    /**
     * A fixed id keeps previously saved splash files readable after compatible changes to this
     * class.
     */
    private static final long serialVersionUID = 7382351359868556980L;

    /**
     * Not set by the constructor, so it is 0 unless assigned.
     */
    public int id;

    public AdverResponseBean mDataBean;

    public String savePath;

    public Splash(AdverResponseBean mDataBean, String savePath) {
        this.mDataBean = mDataBean;
        this.savePath = savePath;
    }

    /**
     * Reads "splash.srr" from the splash directory in Constants and casts it to Splash. On an
     * IOException the trace is printed and null is returned, so callers must treat null as no
     * saved ad. A stored object of another type throws ClassCastException here.
     */
    public static Splash getSplashLocal() {
        Splash tempSplash = null;
        try {
            File file = SerializableUtils.getSerializableFile(Constants.INSTANCE.getSPLASH_PATH(), "splash.srr");
            tempSplash = (Splash) SerializableUtils.readObject(file);
            if (tempSplash == null) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tempSplash;
    }

    @Override
    public String toString() {
        return "Splash{" +
                "id=" + id +
                ", mDataBean=" + mDataBean +
                ", savePath='" + savePath + '\'' +
                '}';
    }
}
