package com.taltator.luna.di;

/**
 * The modules every login object graph is built from.
 */
public final class LunaModules {

  /**
   * New module instances on every call, so each graph gets its own singletons.
   */
  public static Object[] getModules() {
    return new Object[] {
        new LunaModule()
    };
  }

  private LunaModules() {
    // No instances.
  }
}
