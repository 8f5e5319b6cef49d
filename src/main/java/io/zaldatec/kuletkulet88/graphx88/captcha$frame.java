/*
 * Routes calls on the captcha form's numbered procedure objects to their Java bodies, using Kawa's
 * two-step call protocol. A matchN method checks the argument count and types for a selector,
 * stores the arguments in the CallContext and returns 0. The matching applyN method then runs the
 * body. Each ModuleMethod carries an integer selector that picks one switch case, and selectors
 * with no case here go to the ModuleBody base methods. Instance handlers, environment helpers and
 * Firebase GotValue events run on the captcha held in $main, while most zero-argument selectors
 * call static captcha lambdas. Failed argument casts raise gnu WrongType naming the procedure and
 * argument position, and apply methods pass every throwable out unchanged through rethrow.
 */
package io.zaldatec.kuletkulet88.graphx88;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class captcha$frame extends ModuleBody
{
  /**
   * Form instance that instance-bound selectors run against. It must be assigned before any such
   * selector is applied, since the apply methods dereference it with no null check.
   */
  captcha $main;

  /**
   * Accepts a zero-argument call for each listed selector by recording the procedure and setting
   * pc to 0, which matches the number of stored arguments; returning 0 signals a match. Selectors
   * 66, 69, 72, 75 and 78 are absent here because they take two arguments and are matched in
   * match2.
   */
  public int match0(ModuleMethod vmo, CallContext vmc)
  {
    switch (vmo.selector)
    {
    case 17: 
      // Storing the ModuleMethod in proc is what lets the later apply step see the same selector.
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 18: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 19: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 20: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 21: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 22: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 23: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 24: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 25: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 26: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 27: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 28: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 29: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 30: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 31: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 32: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 33: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 34: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 35: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 36: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 37: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 38: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 39: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 40: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 41: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 42: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 43: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 44: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 45: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 46: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 47: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 48: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 49: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 50: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 51: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 52: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 53: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 54: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 55: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 56: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 57: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 58: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 59: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 60: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 61: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 62: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 63: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 64: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 65: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 67: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 68: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 70: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 71: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 73: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 74: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 76: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    case 77: 
      vmc.proc = vmo; vmc.pc = 0; return 0;
    }
    // Selectors not listed, such as the one-, two- and four-argument ones, are handed to the base
    // class unchanged.
    return super.match0(vmo, vmc);
  }

  /**
   * Runs the body for a zero-argument selector and must agree case for case with match0, so a new
   * selector needs an entry in both switches. Selectors 17, 19 and 22 onward call static captcha
   * lambdas and never touch $main, while 18, 20 and 21 need it.
   */
  public Object apply0(ModuleMethod vmo)
    throws Throwable
  {
    switch (vmo.selector)
    {
    case 17: 
      return captcha.lambda2();
    case 18: 
      // $define yields no value, so Values.empty is returned to give the caller an empty result
      // rather than null.
      this.$main.$define();return Values.empty;
    case 19: 
      return captcha.lambda3();
    case 20: 
      return this.$main.captcha$TitlebarBackButtonClicked();
    case 21: 
      return this.$main.captcha$Initialize();
    case 22: 
      return captcha.lambda4();
    case 23: 
      return captcha.lambda5();
    case 24: 
      return captcha.lambda6();
    case 25: 
      return captcha.lambda7();
    case 26: 
      return captcha.lambda8();
    case 27: 
      return captcha.lambda9();
    case 28: 
      return captcha.lambda10();
    case 29: 
      return captcha.lambda11();
    case 30: 
      return captcha.lambda12();
    case 31: 
      return captcha.lambda13();
    case 32: 
      return captcha.lambda14();
    case 33: 
      return captcha.lambda15();
    case 34: 
      return captcha.lambda16();
    case 35: 
      return captcha.lambda17();
    case 36: 
      return captcha.lambda18();
    case 37: 
      return captcha.lambda19();
    case 38: 
      return captcha.lambda20();
    case 39: 
      return captcha.lambda21();
    case 40: 
      return captcha.lambda22();
    case 41: 
      return captcha.lambda23();
    case 42: 
      return captcha.lambda24();
    case 43: 
      return captcha.lambda25();
    case 44: 
      return captcha.lambda26();
    case 45: 
      return captcha.lambda27();
    case 46: 
      return captcha.lambda28();
    case 47: 
      return captcha.lambda29();
    case 48: 
      return captcha.lambda30();
    case 49: 
      return captcha.lambda31();
    case 50: 
      return captcha.lambda32();
    case 51: 
      return captcha.lambda33();
    case 52: 
      return captcha.lambda34();
    case 53: 
      return captcha.lambda35();
    case 54: 
      return captcha.lambda36();
    case 55: 
      return captcha.lambda37();
    case 56: 
      return captcha.lambda38();
    case 57: 
      return captcha.lambda39();
    case 58: 
      return captcha.lambda40();
    case 59: 
      return captcha.lambda41();
    case 60: 
      return captcha.lambda42();
    case 61: 
      return captcha.lambda43();
    case 62: 
      return captcha.lambda44();
    case 63: 
      return captcha.lambda45();
    case 64: 
      return captcha.lambda46();
    case 65: 
      return captcha.lambda47();
    case 67: 
      return captcha.lambda48();
    case 68: 
      return captcha.lambda49();
    case 70: 
      return captcha.lambda50();
    case 71: 
      return captcha.lambda51();
    case 73: 
      return captcha.lambda52();
    case 74: 
      return captcha.lambda53();
    case 76: 
      return captcha.lambda54();
    case 77: 
      return captcha.lambda55();
    }
    return super.apply0(vmo);
  }

  /**
   * Checks one-argument calls. Selectors 4 and 6 require a Symbol and 13 requires a captcha; any
   * other argument returns -786431 before the context is touched, so the context changes only on a
   * match. The remaining selectors accept any object, storing it in value1 with pc set to 1.
   */
  public int match1(ModuleMethod vmo, Object obj, CallContext vmc)
  {
    switch (vmo.selector)
    {
    case 1: 
      vmc.value1 = obj;vmc.proc = vmo;vmc.pc = 1;return 0;
    case 2: 
      vmc.value1 = obj;vmc.proc = vmo;vmc.pc = 1;return 0;
    // Selector 4 also appears in match2, so lookup-in-form-environment takes one or two arguments,
    // and apply1 and apply2 call the matching overload.
    case 4: 
      if ((obj instanceof Symbol))
      {
        vmc.value1 = obj;vmc.proc = vmo;vmc.pc = 1;return 0;
      }
      return -786431;
    case 6: 
      if ((obj instanceof Symbol))
      {
        vmc.value1 = obj;vmc.proc = vmo;vmc.pc = 1;return 0;
      }
      return -786431;
    case 11: 
      vmc.value1 = obj;vmc.proc = vmo;vmc.pc = 1;return 0;
    case 12: 
      vmc.value1 = obj;vmc.proc = vmo;vmc.pc = 1;return 0;
    case 13: 
      if ((obj instanceof captcha))
      {
        vmc.value1 = obj;vmc.proc = vmo;vmc.pc = 1;return 0;
      }
      return -786431;
    }
    return super.match1(vmo, obj, vmc);
  }

  /**
   * Same protocol for two arguments, filling value1 and value2 and setting pc to 2. Selectors 3, 4
   * and 7 test only the first argument for Symbol; the second is always accepted, as are both
   * arguments of the other selectors, including the Firebase GotValue ones from 66 to 78.
   */
  public int match2(ModuleMethod vmo, Object obj, Object obj2, CallContext vmc)
  {
    switch (vmo.selector)
    {
    case 3: 
      if ((obj instanceof Symbol))
      {
        vmc.value1 = obj;vmc.value2 = obj2;vmc.proc = vmo;vmc.pc = 2;return 0;
      }
      return -786431;
    case 4: 
      if ((obj instanceof Symbol))
      {
        vmc.value1 = obj;vmc.value2 = obj2;vmc.proc = vmo;vmc.pc = 2;return 0;
      }
      return -786431;
    case 7: 
      if ((obj instanceof Symbol))
      {
        vmc.value1 = obj;vmc.value2 = obj2;vmc.proc = vmo;vmc.pc = 2;return 0;
      }
      return -786431;
    case 8: 
      vmc.value1 = obj;vmc.value2 = obj2;vmc.proc = vmo;vmc.pc = 2;return 0;
    case 10: 
      vmc.value1 = obj;vmc.value2 = obj2;vmc.proc = vmo;vmc.pc = 2;return 0;
    case 16: 
      vmc.value1 = obj;vmc.value2 = obj2;vmc.proc = vmo;vmc.pc = 2;return 0;
    case 66: 
      vmc.value1 = obj;vmc.value2 = obj2;vmc.proc = vmo;vmc.pc = 2;return 0;
    case 69: 
      vmc.value1 = obj;vmc.value2 = obj2;vmc.proc = vmo;vmc.pc = 2;return 0;
    case 72: 
      vmc.value1 = obj;vmc.value2 = obj2;vmc.proc = vmo;vmc.pc = 2;return 0;
    case 75: 
      vmc.value1 = obj;vmc.value2 = obj2;vmc.proc = vmo;vmc.pc = 2;return 0;
    case 78: 
      vmc.value1 = obj;vmc.value2 = obj2;vmc.proc = vmo;vmc.pc = 2;return 0;
    }
    return super.match2(vmo, obj, obj2, vmc);
  }

  /**
   * Runs one-argument bodies. Void methods answer Values.empty, and the boolean from
   * isBoundInFormEnvironment is boxed to Boolean.TRUE or Boolean.FALSE so the caller receives an
   * object.
   */
  public Object apply1(ModuleMethod vmo, Object obj)
  {
    try
    {
      switch (vmo.selector)
      {
      case 1: 
        return this.$main.getSimpleName(obj);
      case 2: 
        this.$main.androidLogForm(obj); return Values.empty;
      case 4: 
      {
        Symbol symbol;
        try
        {
          // The cast repeats the Symbol test made in match1. If apply1 is reached without that
          // match, a non-Symbol becomes a WrongType naming the procedure and argument position 1.
          symbol = (Symbol)obj;
        }
        catch (ClassCastException ex)
        {
          throw new WrongType(ex, "lookup-in-form-environment", 1, obj);
        }
        return this.$main.lookupInFormEnvironment(symbol);
      }
      case 6: 
      {
        Symbol symbol;
        try
        {
          symbol = (Symbol)obj;
        }
        catch (ClassCastException ex)
        {
          throw new WrongType(ex, "is-bound-in-form-environment", 1, obj);
        }
        return this.$main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
      }
      case 11: 
        this.$main.addToFormDoAfterCreation(obj); return Values.empty;
      case 12: 
        this.$main.sendError(obj); return Values.empty;
      case 13: 
        this.$main.processException(obj); return Values.empty;
      }
      // Unlisted selectors defer to the base class, and anything it throws goes through the same
      // catch below.
      return super.apply1(vmo, obj);
    }
    catch (Throwable thrown)
    {
      // The caught Throwable includes the WrongType raised above and any checked exception from
      // the form. rethrow lets it leave this method, which declares no throws clause, without
      // wrapping.
      throw rethrow(thrown);
    }
  }

  /**
   * Runs two-argument bodies. Selectors 66, 69, 72, 75 and 78 each pass both arguments to the
   * GotValue handler of a different Firebase_Database component on $main and return its result as
   * is. Selectors 8, 10 and 16 take untyped pairs.
   */
  public Object apply2(ModuleMethod vmo, Object obj, Object obj2)
  {
    try
    {
      switch (vmo.selector)
      {
      case 3: 
      {
        Symbol symbol;
        try
        {
          symbol = (Symbol)obj;
        }
        catch (ClassCastException ex)
        {
          throw new WrongType(ex, "add-to-form-environment", 1, obj);
        }
        this.$main.addToFormEnvironment(symbol, obj2); return Values.empty;
      }
      case 4: 
      {
        Symbol symbol;
        try
        {
          symbol = (Symbol)obj;
        }
        catch (ClassCastException ex)
        {
          throw new WrongType(ex, "lookup-in-form-environment", 1, obj);
        }
        // Two-argument form of the same lookup: the symbol and the second value both go to the
        // two-parameter overload.
        return this.$main.lookupInFormEnvironment(symbol, obj2);
      }
      case 7: 
      {
        Symbol symbol;
        try
        {
          symbol = (Symbol)obj;
        }
        catch (ClassCastException ex)
        {
          throw new WrongType(ex, "add-to-global-var-environment", 1, obj);
        }
        this.$main.addToGlobalVarEnvironment(symbol, obj2); return Values.empty;
      }
      case 8: 
        this.$main.addToEvents(obj, obj2); return Values.empty;
      case 10: 
        this.$main.addToGlobalVars(obj, obj2); return Values.empty;
      case 16: 
        return this.$main.lookupHandler(obj, obj2);
      case 66: 
        return this.$main.Firebase_Database1$GotValue(obj, obj2);
      case 69: 
        return this.$main.Firebase_Database3$GotValue(obj, obj2);
      case 72: 
        return this.$main.Firebase_Database4$GotValue(obj, obj2);
      case 75: 
        return this.$main.Firebase_Database5$GotValue(obj, obj2);
      case 78: 
        return this.$main.Firebase_Database6$GotValue(obj, obj2);
      }
      return super.apply2(vmo, obj, obj2);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  /**
   * Matches four-argument calls, testing arguments in order and stopping at the first that fails.
   * The returned code rises by one per position: -786431 for the first, -786430 for the second,
   * -786429 for the third and -786428 for the fourth. For example, selector 14 called with a
   * captcha, a Component, an Integer and a String returns -786429. Each value is stored as soon as
   * its test passes, so a failed match can leave earlier values in the context.
   */
  public int match4(ModuleMethod vmo, Object obj, Object obj2, Object obj3, Object obj4, CallContext vmc)
  {
    switch (vmo.selector)
    {
    // Selector 9, which reaches addToComponents, accepts any four values without checks.
    case 9: 
      vmc.value1 = obj;vmc.value2 = obj2;vmc.value3 = obj3;vmc.value4 = obj4;vmc.proc = vmo;vmc.pc = 4;return 0;
    case 14: 
      if ((obj instanceof captcha))
      {
        vmc.value1 = obj;
        if ((obj2 instanceof Component))
        {
          vmc.value2 = obj2;
          if ((obj3 instanceof String))
          {
            vmc.value3 = obj3;
            if ((obj4 instanceof String))
            {
              vmc.value4 = obj4;vmc.proc = vmo;vmc.pc = 4;return 0;
            }
            return -786428;
          }
          return -786429;
        }
        return -786430;
      }
      return -786431;
    case 15: 
      if ((obj instanceof captcha))
      {
        vmc.value1 = obj;
        if ((obj2 instanceof Component))
        {
          vmc.value2 = obj2;
          if ((obj3 instanceof String))
          {
            vmc.value3 = obj3;
            // any value is accepted as the fourth argument
            vmc.value4 = obj4;vmc.proc = vmo;vmc.pc = 4;return 0;
          }
          return -786429;
        }
        return -786430;
      }
      return -786431;
    }
    return super.match4(vmo, obj, obj2, obj3, obj4, vmc);
  }

  /**
   * Runs four-argument bodies. For selectors 14 and 15, each argument is cast in its own try block
   * so a failure reports which position, 1 to 4, was wrong. dispatchEvent's boolean is boxed,
   * while dispatchGenericEvent returns Values.empty.
   */
  public Object apply4(ModuleMethod vmo, Object obj, Object obj2, Object obj3, Object obj4)
  {
    try
    {
      switch (vmo.selector)
      {
      case 9: 
        this.$main.addToComponents(obj, obj2, obj3, obj4); return Values.empty;
      case 14: 
      {
        Component component;
        try
        {
          component = (Component)obj;
        }
        catch (ClassCastException ex)
        {
          throw new WrongType(ex, "dispatchEvent", 1, obj);
        }
        String componentName;
        try
        {
          componentName = (String)obj2;
        }
        catch (ClassCastException ex)
        {
          throw new WrongType(ex, "dispatchEvent", 2, obj2);
        }
        String eventName;
        try
        {
          eventName = (String)obj3;
        }
        catch (ClassCastException ex)
        {
          throw new WrongType(ex, "dispatchEvent", 3, obj3);
        }
        Object[] args;
        try
        {
          args = (Object[])obj4;
        }
        catch (ClassCastException ex)
        {
          throw new WrongType(ex, "dispatchEvent", 4, obj4);
        }
        return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
      }
      case 15: 
      {
        Component component;
        try
        {
          component = (Component)obj;
        }
        catch (ClassCastException ex)
        {
          throw new WrongType(ex, "dispatchGenericEvent", 1, obj);
        }
        String eventName;
        try
        {
          eventName = (String)obj2;
        }
        catch (ClassCastException ex)
        {
          throw new WrongType(ex, "dispatchGenericEvent", 2, obj2);
        }
        // The comparison is by reference, so only the Boolean.FALSE instance gives false. Anything
        // else gives true: for example, Boolean.TRUE, null and the string "no" all yield true.
        boolean notAlreadyHandled = obj3 != Boolean.FALSE;
        Object[] args;
        try
        {
          // match4 lets any fourth value through for selector 15, so this cast is where a
          // non-array fourth argument is rejected, as a WrongType at position 4.
          args = (Object[])obj4;
        }
        catch (ClassCastException ex)
        {
          throw new WrongType(ex, "dispatchGenericEvent", 4, obj4);
        }
        this.$main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args); return Values.empty;
      }
      }
      return super.apply4(vmo, obj, obj2, obj3, obj4);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    // The cast to T is unchecked and erased at run time, so the original throwable is thrown as
    // is. The RuntimeException return type only lets callers write throw rethrow(...) so the
    // compiler treats that branch as ending.
    throw (T)thrown;
  }
}
