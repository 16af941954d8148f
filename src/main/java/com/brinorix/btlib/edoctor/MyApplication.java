/*
 * Application subclass that stores itself in a static field, initializes BtSDK and xUtils, and
 * creates a directory named after the package on external storage when that storage is mounted.
 */
package com.brinorix.btlib.edoctor;

import android.app.Application;
import android.os.Environment;

import java.io.File;

public class MyApplication extends Application {
    private static MyApplication instance;

    private static String packageName = "";
    private static String storageDir = "";

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        // BtService's first start makes BtManager, which reads this context.
        BtSDK.init(this);
        // xUtils (the app's view injection and DensityUtil) needs the application first.
        org.xutils.x.Ext.init(this);

        packageName = getPackageName();

        // When storage is not mounted, storageDir stays the empty string and no directory is
        // created.
        if (isExternalStorageMounted()) {
            storageDir = Environment.getExternalStorageDirectory().getPath()
                    + "/" + packageName + "/";
            File dir = new File(storageDir);
            if (!dir.exists()) {
                // mkdirs() also creates missing parent directories, and its result is not checked.
                dir.mkdirs();
            }
        }
    }

    /**
     * 判断外存储是否存在
     */
    public boolean isExternalStorageMounted() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

}
