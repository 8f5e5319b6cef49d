// Stand-in for App Inventor's EventDispatcher: hands a component's event to the forms that handle it.
package com.google.appinventor.components.runtime;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class EventDispatcher
{
  // Event name -> (form, component name) pairs registered for it.
  private static final Map<String, Set<Map.Entry<Form, String>>> registry = new HashMap<>();

  private static Set<Map.Entry<Form, String>> handlers(String eventName)
  {
    return registry.computeIfAbsent(eventName, e -> new LinkedHashSet<>());
  }

  public static void registerEventForDelegation(Form form, String componentName, String eventName)
  {
    handlers(eventName).add(new SimpleImmutableEntry<>(form, componentName));
  }

  public static void unregisterEventForDelegation(Form form, String componentName, String eventName)
  {
    handlers(eventName).remove(new SimpleImmutableEntry<>(form, componentName));
  }

  public static boolean dispatchEvent(Component component, String eventName, Object... args)
  {
    boolean handled = false;
    // Asks every registered form; App Inventor asks only the component's own dispatch delegate.
    for (Map.Entry<Form, String> handler : new ArrayList<>(handlers(eventName)))
      handled |= handler.getKey().dispatchEvent(component, handler.getValue(), eventName, args);
    component.getDispatchDelegate().dispatchGenericEvent(component, eventName, !handled, args);
    return handled;
  }

  public static String makeFullEventName(String componentName, String eventName)
  {
    return componentName + "$" + eventName;
  }
}
