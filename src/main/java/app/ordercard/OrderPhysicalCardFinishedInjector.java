/*
 * Component contract whose argument-free inject the card-finished Hilt base calls on attach.
 */
package app.ordercard;

  public interface OrderPhysicalCardFinishedInjector {
    abstract void inject();

}
