/*
 * Runs an App Inventor screen that shows text read from five Firebase databases. $define binds the
 * screen and each event handler in the form environment, lists the 21 labels and five databases
 * with their setup thunks, and registers each event with EventDispatcher. It then evaluates the
 * one global and sets the title. Next it creates every component by reflection into its public
 * field, and only then runs the setup thunks that set label texts and database buckets. The static
 * captcha field is set inside $define before any thunk runs, and it is how the static lambdas
 * reach this instance. When Initialize fires, each database is asked for one tag, and its GotValue
 * writes the reply into the label paired with that tag.
 */
package io.zaldatec.kuletkulet88.graphx88;

import android.util.Log;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.FirebaseDB;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The captcha screen. Its procedures are reached through procs[selector], which captcha$frame
 * dispatches back to the methods here.
 */
public class captcha extends Form
{
  /** The running screen, set by $define; the static lambdas reach the components through it. */
  public static captcha captcha;

  // Procedure names by selector up to 21 (selector 5 is not used); the rest follow procName.
  static final String[] NAMES = ("- get-simple-name android-log-form add-to-form-environment lookup-in-form-environment -"
      + " is-bound-in-form-environment add-to-global-var-environment add-to-events add-to-components add-to-global-vars"
      + " add-to-form-do-after-creation send-error process-exception dispatchEvent dispatchGenericEvent lookup-handler"
      + " lambda2 $define lambda3 captcha$TitlebarBackButtonClicked captcha$Initialize").split(" ");

  /**
   * Indexed by selector, so procs[n].selector is n; slots 0 and 5 stay null, and 78 is the highest
   * selector filled.
   */
  public final ModuleMethod[] procs = new ModuleMethod[79];

  /**
   * These fields are public and named exactly as the component symbols, because $define finds each
   * field by name with getField and sets it; renaming a label or database on one side only makes
   * that lookup throw.
   */
  public Label Label1, Label2, Label3, Label4, Label5, Label6, Label7, Label8, Label9, Label10, Label11,
      Label12, Label13, Label14, Label15, Label16, Label17, Label18, Label19, Label20, Label21;
  /**
   * Each database is paired with one tag and one label: 1 with code and Label4, 3 with status and
   * Label6, 4 with message and Label8, 5 with version and Label10, and 6 with link and Label12.
   */
  public FirebaseDB Firebase_Database1, Firebase_Database3, Firebase_Database4, Firebase_Database5, Firebase_Database6;

  /**
   * Both maps are keyed by interned Symbol, so equal names always hit the same entry. The form
   * environment holds the screen, each component and each event handler; the global one holds
   * evaluated global values.
   */
  final HashMap<Symbol, Object> formEnvironment = new HashMap<>(), globalVarEnvironment = new HashMap<>();
  // What $define reads: (component, event), (container, type, name, init thunk), (variable, value thunk), thunks.
  final ArrayList<Object[]> events = new ArrayList<>(), components = new ArrayList<>(), globalVars = new ArrayList<>();
  /**
   * Each thunk runs once in $define, after the globals are evaluated and before any component
   * exists.
   */
  final ArrayList<Object> formDoAfterCreation = new ArrayList<>();

  public captcha()
  {
    captcha$frame frame = new captcha$frame();
    frame.$main = this;
    // Selector 5 gets no method, so procs[5] stays null; every other slot from 1 to 78 gets a
    // ModuleMethod named by procName.
    for (int n = 1; n <= 78; n++)
      if (n != 5) procs[n] = new ModuleMethod(frame, n, procName(n));
  }

  /**
   * Worked examples: 4 gives lookup-in-form-environment from the table; 65 gives lambda47; 70
   * gives k=1 and r=1, so lambda50; 72 gives k=2 and r=0, so Firebase_Database4$GotValue, with the
   * digit taken from "13456".
   */
  static String procName(int n)
  {
    if (n < NAMES.length) return NAMES[n];
    // Selectors 22 to 65 are lambda4 to lambda47: the label thunks, then the first database's
    // pair.
    if (n < 66) return "lambda" + (n - 18);
    // From 66 on, each database has its GotValue and then the two thunks of the next one.
    int k = (n - 66) / 3, r = (n - 66) % 3;
    return r == 0 ? "Firebase_Database" + "13456".charAt(k) + "$GotValue" : "lambda" + (47 + 2 * k + r);
  }

  public Object getSimpleName(Object object)
  {
    // Gives "captcha" for this screen and "FirebaseDB" for a database; dispatchGenericEvent builds
    // handler names from it.
    return object.getClass().getSimpleName();
  }

  public void androidLogForm(Object message)
  {
    // Every message goes to the Android log at info level under the tag YAIL, and a null message
    // is logged as "null".
    Log.i("YAIL", String.valueOf(message));
  }

  public void addToFormEnvironment(Symbol name, Object object)
  {
    androidLogForm("Adding " + name + " to env form-environment with value " + object);
    // A second add under the same name replaces the earlier value, which is how a handler or
    // component gets rebound.
    formEnvironment.put(name, object);
  }

  public Object lookupInFormEnvironment(Symbol name)
  {
    // An unbound name gives Boolean.FALSE, not null.
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    // This checks containsKey rather than the value, so a name bound to null returns null instead
    // of the default.
    return formEnvironment.containsKey(name) ? formEnvironment.get(name) : defaultValue;
  }

  public boolean isBoundInFormEnvironment(Symbol name)
  {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object)
  {
    androidLogForm("Adding " + name + " to env global-var-environment with value " + object);
    globalVarEnvironment.put(name, object);
  }

  public void addToEvents(Object componentName, Object eventName)
  {
    // This only records the pair. $define registers each pair recorded up to that point with
    // EventDispatcher, so a pair added later is not registered.
    events.add(new Object[] { componentName, eventName });
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk)
  {
    // The init thunk runs only after every listed component has been created and bound.
    components.add(new Object[] { containerName, componentType, componentName, initThunk });
  }

  public void addToGlobalVars(Object var, Object valueThunk)
  {
    // The thunk is not run here; $define evaluates each one once and stores its result.
    globalVars.add(new Object[] { var, valueThunk });
  }

  public void addToFormDoAfterCreation(Object thunk)
  {
    formDoAfterCreation.add(thunk);
  }

  public void sendError(Object error)
  {
    // String.valueOf turns the error into text before it reaches RetValManager.
    RetValManager.sendError(String.valueOf(error));
  }

  public void processException(Object ex)
  {
    // The argument must be a Throwable; the alert shows only its message, under the title Runtime
    // Error.
    RuntimeErrorAlert.alert(this, ((Throwable) ex).getMessage(), "Runtime Error", "End Application");
  }

  /**
   * Returns true only when the name is bound, is bound to this very component, and its handler
   * returns without throwing. A throwing handler is logged and shown through processException, and
   * the result is false.
   */
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args)
  {
    Symbol name = Symbol.valueOf(componentName);
    if (!isBoundInFormEnvironment(name))
    {
      // An unbound name is dropped from this form's registration, so later dispatches skip it
      // until it is registered again, even if it becomes bound meanwhile.
      EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
      return false;
    }
    // The registry is shared, so another screen's component, or a different object under the same
    // name, reaches this check and is declined without running anything.
    if (lookupInFormEnvironment(name) != component) return false;
    try
    {
      ((ModuleMethod) lookupHandler(componentName, eventName)).applyN(args);
      return true;
    }
    catch (Throwable ex)
    {
      androidLogForm(ex);
      processException(ex);
      return false;
    }
  }

  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args)
  {
    // A FirebaseDB raising GotValue looks up any$FirebaseDB$GotValue; when nothing is bound under
    // that name, the event is ignored.
    Symbol name = Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName);
    if (!isBoundInFormEnvironment(name)) return;
    // The handler gets the component, then the flag, then the event's own arguments: (database,
    // false, "code", "D4") for a two-argument GotValue.
    Object[] handlerArgs = new Object[args.length + 2];
    handlerArgs[0] = component;
    handlerArgs[1] = notAlreadyHandled;
    System.arraycopy(args, 0, handlerArgs, 2, args.length);
    try
    {
      ((ModuleMethod) lookupInFormEnvironment(name)).applyN(handlerArgs);
    }
    catch (Throwable ex)
    {
      androidLogForm(ex);
      processException(ex);
    }
  }

  public Object lookupHandler(Object componentName, Object eventName)
  {
    // For ("Firebase_Database1", "GotValue") this looks up Firebase_Database1$GotValue, which
    // $define binds to procs[66].
    return lookupInFormEnvironment(Symbol.valueOf(EventDispatcher.makeFullEventName(componentName.toString(), eventName.toString())));
  }

  // An event handler into the form environment and the events list.
  private void addEvent(String componentName, String eventName, int selector)
  {
    // The handler is found by its full component$event name at dispatch time, while the separate
    // component and event symbols are kept for registration.
    addToFormEnvironment(Symbol.valueOf(EventDispatcher.makeFullEventName(componentName, eventName)), procs[selector]);
    addToEvents(Symbol.valueOf(componentName), Symbol.valueOf(eventName));
  }

  public void $define()
  {
    // The screen's own symbol serves as each component's container and as the component name for
    // the screen's events.
    Symbol screen = Symbol.valueOf("captcha");
    // procs[19] is lambda3, which sets the title; it runs after the globals and before any
    // component exists.
    addToFormDoAfterCreation(procs[19]);
    addEvent("captcha", "TitlebarBackButtonClicked", 20);
    addEvent("captcha", "Initialize", 21);
    // Label k is set up by its second thunk, lambda(2k+3).
    for (int k = 1; k <= 21; k++)
      addToComponents(screen, Label.class, Symbol.valueOf("Label" + k), procs[2 * k + 21]);
    for (int i = 0; i < 5; i++)
    {
      String name = "Firebase_Database" + "13456".charAt(i);
      // procs[65 + 3i] is each database's second setup thunk (lambda47 to lambda55 in steps of
      // two), which sets its bucket; procs[66 + 3i] is its GotValue.
      addToComponents(screen, FirebaseDB.class, Symbol.valueOf(name), procs[65 + 3 * i]);
      addEvent(name, "GotValue", 66 + 3 * i);
    }
    // This must come before any thunk runs, since every static lambda reads its components through
    // this field.
    captcha = this;
    // Binding the screen lets the components find their container through the captcha symbol, and
    // lets dispatchEvent accept the screen's own Initialize and back-button events.
    addToFormEnvironment(screen, this);
    for (Object[] event : events)
      EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
    // The only global is *the-null-value*, whose thunk lambda2 yields null.
    addToGlobalVars(Symbol.valueOf("*the-null-value*"), procs[17]);
    try
    {
      // Each global thunk runs exactly once here, and its value is stored even when it is null.
      for (Object[] var : globalVars)
        addToGlobalVarEnvironment((Symbol) var[0], ((ModuleMethod) var[1]).apply0());
      for (Object thunk : formDoAfterCreation)
        ((ModuleMethod) thunk).apply0();
      for (Object[] c : components)
      {
        // Components are built in list order, the 21 labels and then the five databases, each
        // given the form bound to its container symbol.
        Object component = ((Class<?>) c[1]).getConstructor(Form.class).newInstance(lookupInFormEnvironment((Symbol) c[0]));
        getClass().getField(c[2].toString()).set(this, component);
        addToFormEnvironment((Symbol) c[2], component);
      }
      // A second pass, so every field and binding exists before any setup thunk runs.
      for (Object[] c : components)
        ((ModuleMethod) c[3]).apply0();
    }
    catch (Throwable ex)
    {
      // Any failure in the steps above, such as a class without a Form constructor or a name with
      // no public field, skips every later step and shows the runtime error alert.
      androidLogForm(ex);
      processException(ex);
    }
  }

  static Object lambda2()
  {
    // The value stored for *the-null-value*.
    return null;
  }

  static Object lambda3()
  {
    // This reads the static field, so it works only after $define has set it; the same holds for
    // every lambda below.
    captcha.Title("captcha");
    return Values.empty;
  }

  // Each component's setup, compiled twice: the first for the Companion's REPL, the second for the app.
  static Object lambda4() { return lambda5(); }
  static Object lambda5() { captcha.Label1.Text("Captcha"); return Values.empty; }
  static Object lambda6() { return lambda7(); }
  static Object lambda7() { captcha.Label2.Text("Verify that you are human"); return Values.empty; }
  static Object lambda8() { return lambda9(); }
  static Object lambda9() { captcha.Label3.Text("Code"); return Values.empty; }
  static Object lambda10() { return lambda11(); }
  /**
   * Label4, 6, 8, 10 and 12 start with an ellipsis, which their database's GotValue replaces.
   */
  static Object lambda11() { captcha.Label4.Text("…"); return Values.empty; }
  static Object lambda12() { return lambda13(); }
  static Object lambda13() { captcha.Label5.Text("Status"); return Values.empty; }
  static Object lambda14() { return lambda15(); }
  static Object lambda15() { captcha.Label6.Text("…"); return Values.empty; }
  static Object lambda16() { return lambda17(); }
  static Object lambda17() { captcha.Label7.Text("Message"); return Values.empty; }
  static Object lambda18() { return lambda19(); }
  static Object lambda19() { captcha.Label8.Text("…"); return Values.empty; }
  static Object lambda20() { return lambda21(); }
  static Object lambda21() { captcha.Label9.Text("Version"); return Values.empty; }
  static Object lambda22() { return lambda23(); }
  static Object lambda23() { captcha.Label10.Text("…"); return Values.empty; }
  static Object lambda24() { return lambda25(); }
  static Object lambda25() { captcha.Label11.Text("Link"); return Values.empty; }
  static Object lambda26() { return lambda27(); }
  static Object lambda27() { captcha.Label12.Text("…"); return Values.empty; }
  static Object lambda28() { return lambda29(); }
  static Object lambda29() { captcha.Label13.Text("Type the code"); return Values.empty; }
  static Object lambda30() { return lambda31(); }
  static Object lambda31() { captcha.Label14.Text("Wait for the status"); return Values.empty; }
  static Object lambda32() { return lambda33(); }
  static Object lambda33() { captcha.Label15.Text("Read the message"); return Values.empty; }
  static Object lambda34() { return lambda35(); }
  static Object lambda35() { captcha.Label16.Text("Check the version"); return Values.empty; }
  static Object lambda36() { return lambda37(); }
  static Object lambda37() { captcha.Label17.Text("Open the link"); return Values.empty; }
  static Object lambda38() { return lambda39(); }
  static Object lambda39() { captcha.Label18.Text("Keep this screen open"); return Values.empty; }
  static Object lambda40() { return lambda41(); }
  static Object lambda41() { captcha.Label19.Text("Do not share the code"); return Values.empty; }
  static Object lambda42() { return lambda43(); }
  static Object lambda43() { captcha.Label20.Text("Press back to leave"); return Values.empty; }
  static Object lambda44() { return lambda45(); }
  static Object lambda45() { captcha.Label21.Text("Thank you"); return Values.empty; }
  static Object lambda46() { return lambda47(); }
  /**
   * All five databases use the same bucket, so their tags are read from one place. These thunks
   * run in $define, ahead of the GetValue calls in Initialize.
   */
  static Object lambda47() { captcha.Firebase_Database1.ProjectBucket("captcha"); return Values.empty; }
  static Object lambda48() { return lambda49(); }
  static Object lambda49() { captcha.Firebase_Database3.ProjectBucket("captcha"); return Values.empty; }
  static Object lambda50() { return lambda51(); }
  static Object lambda51() { captcha.Firebase_Database4.ProjectBucket("captcha"); return Values.empty; }
  static Object lambda52() { return lambda53(); }
  static Object lambda53() { captcha.Firebase_Database5.ProjectBucket("captcha"); return Values.empty; }
  static Object lambda54() { return lambda55(); }
  static Object lambda55() { captcha.Firebase_Database6.ProjectBucket("captcha"); return Values.empty; }

  public Object captcha$TitlebarBackButtonClicked()
  {
    // finish() ends this activity, and that is all the titlebar back button does here.
    finish();
    return Values.empty;
  }

  public Object captcha$Initialize()
  {
    // The second argument is the value reported when the tag is missing, so an absent tag shows as
    // "-" in its label.
    Firebase_Database1.GetValue("code", "-");
    Firebase_Database3.GetValue("status", "-");
    Firebase_Database4.GetValue("message", "-");
    Firebase_Database5.GetValue("version", "-");
    Firebase_Database6.GetValue("link", "-");
    return Values.empty;
  }

  // A database's GotValue shows the value in its label when the tag is the database's own.
  private static Object showOwnTag(Object tag, Object value, String ownTag, Label label)
  {
    // Calling equals on the expected tag means a null tag never matches, and String.valueOf shows
    // a null value as "null". Database5 receiving tag "link" leaves Label10 unchanged.
    if (ownTag.equals(tag)) label.Text(String.valueOf(value));
    return Values.empty;
  }

  public Object Firebase_Database1$GotValue(Object tag, Object value)
  {
    return showOwnTag(tag, value, "code", Label4);
  }

  public Object Firebase_Database3$GotValue(Object tag, Object value)
  {
    return showOwnTag(tag, value, "status", Label6);
  }

  public Object Firebase_Database4$GotValue(Object tag, Object value)
  {
    return showOwnTag(tag, value, "message", Label8);
  }

  public Object Firebase_Database5$GotValue(Object tag, Object value)
  {
    return showOwnTag(tag, value, "version", Label10);
  }

  public Object Firebase_Database6$GotValue(Object tag, Object value)
  {
    return showOwnTag(tag, value, "link", Label12);
  }
}
