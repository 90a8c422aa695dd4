/*
 * An Application subclass that adds nothing to the platform's Application.
 */
package com.lib.master.sdk;

import android.app.Application;

public class MasterApplication extends Application {
    
}
