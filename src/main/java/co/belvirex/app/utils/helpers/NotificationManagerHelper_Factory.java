/*
 * Supplies NotificationManagerHelper objects to Dagger; the factory needs no inputs, so create
 * returns one shared factory and get constructs a new helper each time.
 */
package co.belvirex.app.utils.helpers;

import dagger.internal.Factory;

public final class NotificationManagerHelper_Factory implements Factory<NotificationManagerHelper> {
  @Override
  public NotificationManagerHelper get() {
    return newInstance();
  }

  public static NotificationManagerHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationManagerHelper newInstance() {
    return new NotificationManagerHelper();
  }

  /**
   * The holder class defers creating the shared factory until create first touches it, relying on
   * Java's lazy class initialisation.
   */
  private static final class InstanceHolder {
    private static final NotificationManagerHelper_Factory INSTANCE = new NotificationManagerHelper_Factory();
  }
}
