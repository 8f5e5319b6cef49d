// Stand-in for App Inventor's FirebaseDB, and for the Firebase Realtime Database server behind it:
// the values live in memory, one map for the process, keyed by bucket and tag. No network.
package com.google.appinventor.components.runtime;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseDB implements Component
{
  private static final Map<String, Object> server = new ConcurrentHashMap<>();
  private final Form form;
  private String bucket = "";

  public FirebaseDB(Form container)
  {
    form = container;
  }

  public Form getDispatchDelegate()
  {
    return form;
  }

  public void ProjectBucket(String bucket)
  {
    this.bucket = bucket;
  }

  public void StoreValue(String tag, Object value)
  {
    server.put(bucket + "/" + tag, value);
  }

  // Raises GotValue(tag, value), with valueIfTagNotThere when the bucket has no such tag.
  public void GetValue(String tag, Object valueIfTagNotThere)
  {
    // Raised before returning here; App Inventor's comes asynchronously.
    EventDispatcher.dispatchEvent(this, "GotValue", tag, server.getOrDefault(bucket + "/" + tag, valueIfTagNotThere));
  }
}
