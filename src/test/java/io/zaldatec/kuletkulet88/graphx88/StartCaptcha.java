package io.zaldatec.kuletkulet88.graphx88;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the screen as Android would and prints its title and each label's text, one a line. */
@RunWith(RobolectricTestRunner.class)
public class StartCaptcha
{
  @Test
  public void start()
  {
    captcha screen = Robolectric.setupActivity(captcha.class);
    System.out.println(screen.getTitle());
    // The content's first child is the form's layout; each of its views is a label's TextView,
    // since databases add none.
    ViewGroup content = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    for (int i = 0; i < content.getChildCount(); i++)
      System.out.println(((TextView) content.getChildAt(i)).getText());
  }
}
