// Stand-in for App Inventor's Form: the Activity that a screen runs in.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

public abstract class Form extends Activity implements Component
{
  // The screen's views, top to bottom; components add theirs.
  LinearLayout layout;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    $define();
    // Raised synchronously right after $define here; App Inventor's Form posts Initialize to run
    // once the layout has a size.
    EventDispatcher.dispatchEvent(this, "Initialize");
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() != android.R.id.home)
      return super.onOptionsItemSelected(item);
    EventDispatcher.dispatchEvent(this, "TitlebarBackButtonClicked");
    return true;
  }

  public Form getDispatchDelegate()
  {
    return this;
  }

  public void Title(String title)
  {
    setTitle(title);
  }

  public abstract void $define();

  public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

  public abstract void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);
}
