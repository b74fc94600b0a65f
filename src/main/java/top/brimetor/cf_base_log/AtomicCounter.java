/*
 * Wraps one AtomicInteger, starting at zero and exposed directly to callers.
 */
package top.brimetor.cf_base_log;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicCounter{

    public final AtomicInteger counter;

    public AtomicCounter(){
        counter = new AtomicInteger(0);
    }
}
