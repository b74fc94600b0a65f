/*
 * Empty interface with no methods, usable as a type tag.
 */
package top.brimetor.cf_base_log;

public interface LogMarker {

}
