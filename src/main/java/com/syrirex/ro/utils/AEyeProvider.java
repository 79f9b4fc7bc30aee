/*
 * A FileProvider whose creation passes its context to Utils.init and reports success.
 */
package com.syrirex.ro.utils;

import androidx.core.content.FileProvider;

public class AEyeProvider extends FileProvider {
    @Override
    public boolean onCreate() {
        Utils.init(getContext());
        return true;
    }
}
