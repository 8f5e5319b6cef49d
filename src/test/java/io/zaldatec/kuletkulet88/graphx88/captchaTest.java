/*
 * Drives the captcha screen under Robolectric and checks what $define builds, how events are
 * dispatched, the form procedures reached by selector, the runtime error dialog and how the frame
 * matches calls. Each test gets a new instance and so a newly started screen. The call helper
 * invokes procs[selector] with a given argument list. The dispatcher registry, the static captcha
 * field and the stored database values outlive a screen, so earlier screens' registrations still
 * receive events and decline them through dispatchEvent's identity check.
 */
package io.zaldatec.kuletkulet88.graphx88;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.util.Log;

import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.FirebaseDB;

import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class captchaTest
{
  /**
   * JUnit builds a new instance per test, so onCreate, $define and Initialize have run before
   * every test method.
   */
  final captcha screen = Robolectric.setupActivity(captcha.class);

  Object call(int selector, Object... args) throws Throwable
  {
    // The argument count picks apply0, apply1, apply2 or apply4; an Object[] passed among other
    // arguments stays a single argument.
    return screen.procs[selector].applyN(args);
  }

  static boolean logged(String tag, String message)
  {
    // True when any entry for the tag has exactly this message.
    return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
  }

  @Test
  public void startDefinesTheScreenAndInitializeAsksTheDatabases()
  {
    // Stores code in bucket captcha before the screen starts, so Initialize's GetValue for code
    // finds X7K2, while the other four tags fall back to "-".
    FirebaseDB server = new FirebaseDB(null);
    server.ProjectBucket("captcha");
    server.StoreValue("code", "X7K2");
    captcha started = Robolectric.setupActivity(captcha.class);
    // The field's screen ran $define first, so the static now points to the screen defined most
    // recently.
    assertSame(started, captcha.captcha);
    assertEquals("captcha", started.getTitle().toString());
    assertEquals("Verify that you are human", started.Label2.Text());
    assertEquals("Thank you", started.Label21.Text());
    assertEquals("X7K2", started.Label4.Text());
    for (String valueLabel : new String[] { started.Label6.Text(), started.Label8.Text(), started.Label10.Text(), started.Label12.Text() })
      assertEquals("-", valueLabel);
    assertSame(started, started.lookupInFormEnvironment(Symbol.valueOf("captcha")));
    assertSame(started.Firebase_Database6, started.lookupInFormEnvironment(Symbol.valueOf("Firebase_Database6")));
    Symbol nullValue = Symbol.valueOf("*the-null-value*");
    // containsKey is needed because the stored value is null.
    assertTrue(started.globalVarEnvironment.containsKey(nullValue));
    assertNull(started.globalVarEnvironment.get(nullValue));
  }

  @Test
  public void gotValueShowsOnlyItsOwnTag()
  {
    EventDispatcher.dispatchEvent(screen.Firebase_Database5, "GotValue", "version", "2.1");
    assertEquals("2.1", screen.Label10.Text());
    // Tag link is not Database5's own tag, so Label10 keeps 2.1.
    EventDispatcher.dispatchEvent(screen.Firebase_Database5, "GotValue", "link", "http://x");
    assertEquals("2.1", screen.Label10.Text());
  }

  @Test
  public void backButtonClosesTheScreen()
  {
    // Form routes the home item to TitlebarBackButtonClicked, whose handler calls finish.
    assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
    assertTrue(screen.isFinishing());
  }

  @Test
  public void eventDispatch() throws Throwable
  {
    FirebaseDB database = screen.Firebase_Database1;
    // Selector 16 is lookup-handler, and selector 66 is Firebase_Database1$GotValue.
    assertSame(screen.procs[66], call(16, "Firebase_Database1", "GotValue"));
    // Selector 14 is dispatchEvent; the name is bound to this very database, so the handler runs
    // and the result is true.
    assertEquals(true, call(14, database, "Firebase_Database1", "GotValue", new Object[] { "code", "A1" }));
    assertEquals("A1", screen.Label4.Text());
    // Same name but a different database object, so the event is declined and the label is
    // untouched.
    assertEquals(false, call(14, screen.Firebase_Database3, "Firebase_Database1", "GotValue", new Object[] { "code", "B2" }));
    assertEquals("A1", screen.Label4.Text());

    // A name that is not bound is unregistered: once bound, it gets the event only when registered again.
    EventDispatcher.registerEventForDelegation(screen, "Ghost", "GotValue");
    // Ghost is not bound yet, so the screen unregisters it during this dispatch.
    EventDispatcher.dispatchEvent(database, "GotValue", "code", "C3");
    call(3, Symbol.valueOf("Ghost"), database);
    // Ghost's handler is add-to-events, so each call leaves its arguments behind as a new events
    // entry the test can see.
    call(3, Symbol.valueOf("Ghost$GotValue"), screen.procs[8]);
    int events = screen.events.size();
    EventDispatcher.dispatchEvent(database, "GotValue", "code", "C3");
    // No new entry: Ghost stayed unregistered even though it is now bound.
    assertEquals(events, screen.events.size());
    EventDispatcher.registerEventForDelegation(screen, "Ghost", "GotValue");
    EventDispatcher.dispatchEvent(database, "GotValue", "code", "C3");
    // After Ghost is registered again, its handler received ("code", "C3").
    assertArrayEquals(new Object[] { "code", "C3" }, screen.events.get(events));

    // Binds the generic GotValue handler for every FirebaseDB to add-to-components, which takes
    // four arguments.
    call(3, Symbol.valueOf("any$FirebaseDB$GotValue"), screen.procs[9]);
    // Selector 15 is dispatchGenericEvent; the handler gets (component, flag, tag, value).
    call(15, database, "GotValue", false, new Object[] { "code", "D4" });
    assertArrayEquals(new Object[] { database, false, "code", "D4" }, screen.components.get(screen.components.size() - 1));
  }

  @Test
  public void formProcedures() throws Throwable
  {
    Symbol name = Symbol.valueOf("answer");
    // Selector 6 is is-bound and selector 4 is lookup; an unbound name gives false for both, or
    // the given default for lookup.
    assertEquals(false, call(6, name));
    assertEquals(false, call(4, name));
    assertEquals("none", call(4, name, "none"));
    // Selector 3 binds the name in the form environment, while selector 7 writes the global
    // environment instead.
    call(3, name, 42);
    assertEquals(true, call(6, name));
    assertEquals(42, call(4, name, "none"));
    call(7, name, 7);
    assertEquals(7, screen.globalVarEnvironment.get(name));
    // Selector 1 on the screen gives its simple class name.
    assertEquals("captcha", call(1, screen));
    call(2, "hello");
    assertTrue(logged("YAIL", "hello"));
    // Selectors 8 to 11 only append to the lists that $define reads, without running or
    // registering anything.
    call(8, "c", "e");
    call(9, "a", "b", "c", "d");
    call(10, "v", "t");
    call(11, "f");
    assertArrayEquals(new Object[] { "c", "e" }, screen.events.get(screen.events.size() - 1));
    assertArrayEquals(new Object[] { "a", "b", "c", "d" }, screen.components.get(screen.components.size() - 1));
    assertArrayEquals(new Object[] { "v", "t" }, screen.globalVars.get(screen.globalVars.size() - 1));
    assertEquals("f", screen.formDoAfterCreation.get(screen.formDoAfterCreation.size() - 1));
  }

  @Test
  public void aFailingHandlerShowsTheRuntimeErrorAndSendErrorReachesRetValManager() throws Throwable
  {
    // lookup-in-form-environment as a GotValue handler gets a String where it needs a Symbol.
    call(3, Symbol.valueOf("Firebase_Database1$GotValue"), screen.procs[4]);
    // The only handler throws, so the dispatch reports false and the screen shows its runtime
    // error alert.
    assertFalse(EventDispatcher.dispatchEvent(screen.Firebase_Database1, "GotValue", "code", "E5"));
    ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    assertEquals("Runtime Error", dialog.getTitle());
    // The message comes from WrongType and gives the argument number, the value and the procedure
    // name.
    assertEquals("Argument #1 (code) to 'lookup-in-form-environment' has wrong type", dialog.getMessage());
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    // Runs pending main-looper work before isFinishing is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.isFinishing());

    // Selector 12 is send-error, and RetValManager writes the error to the log under its own tag.
    call(12, "lost");
    assertTrue(logged("RetValManager", "lost"));
  }

  @Test
  public void frameCallProtocol() throws Throwable
  {
    ModuleMethod lookup = screen.procs[4];
    CallContext context = new CallContext();
    // Two arguments of the right types match with 0, and the procedure and the number 2 are left
    // in the context.
    assertEquals(0, lookup.module.match2(lookup, Symbol.valueOf("x"), "y", context));
    assertSame(lookup, context.proc);
    assertEquals(2, context.pc);
    // A String where a Symbol is needed, and wrong arguments to dispatchEvent, give nonzero
    // rejection codes; the test pins their exact values.
    assertEquals(-786431, lookup.module.match1(lookup, "x", context));
    assertEquals(-786429, lookup.module.match4(screen.procs[14], screen, screen, 1, "", context));
    // lookup-in-form-environment has no zero-argument form.
    assertNotEquals(0, lookup.module.match0(lookup, context));
    try
    {
      // A single argument that is not a Symbol raises WrongType rather than a ClassCastException.
      call(4, "x");
      fail();
    }
    catch (WrongType e)
    {
      assertEquals("Argument #1 (x) to 'lookup-in-form-environment' has wrong type", e.getMessage());
    }
    try
    {
      // With no arguments, the call is refused with an IllegalArgumentException that names the
      // procedure.
      call(4);
      fail();
    }
    catch (IllegalArgumentException e)
    {
      assertTrue(e.getMessage().contains("'lookup-in-form-environment'"));
    }
  }
}
