/*
 * Supplies a List through its single get method, with the element type left raw.
 */
package top.brimetor.cf_base_log;

import java.util.List;

public interface LogListProvider {

    List get();
}
