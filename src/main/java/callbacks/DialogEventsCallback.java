/*
 * Declares no methods, so implementing it adds no calls or duties.
 */
package callbacks;

public interface DialogEventsCallback {
}
