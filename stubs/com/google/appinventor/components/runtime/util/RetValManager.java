// Stand-in for App Inventor's RetValManager, which sends errors to the Companion. No Companion runs
// beside a built app, so the error goes to the Android log.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public final class RetValManager
{
  public static void sendError(String error)
  {
    Log.e("RetValManager", error);
  }
}
