// Stand-in that hands commons-lang3 TimedSemaphore's package-private endOfPeriod() (its timer's period end) on to project code outside its package.
package org.apache.commons.lang3.concurrent;

public final class TimedSemaphoreAccess {
    public static void endOfPeriod(TimedSemaphore semaphore) {
        semaphore.endOfPeriod();
    }
}
