/*
 * Holds fixed build and application identifiers and builds a resource key from the app's language
 * string and version name.
 */
package com.talrirex.tatajia.configs;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.utils.AppVersion;
import com.talrirex.tatajia.utils.Logger;

public class ResourceInfo {


    public static final boolean ENABLED = false;


    public static final long BUILD_TIMESTAMP = 1606222349L;


    public static final long APP_ID = 100010000;


    public static final long APP_ID_BETA = 100010003;


    public static final long PUSH_ID = 900090009;

    /**
     * Joins R.string.language, "_android_" and the version name; with language "en" and version
     * "1.2.0" it gives "en_android_1.2.0". Needs TApplication.onCreate to have set the app context
     * first.
     */
    public static String getResourceKey() {
        String resourceKey = TApplication.getStringById(R.string.language) + "_android_" + AppVersion.getVersionName(TApplication.getAppContext());
        Logger.logVerbose("Resource=" + resourceKey);
        return resourceKey;
    }

}
