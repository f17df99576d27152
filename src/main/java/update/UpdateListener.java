/*
 * Empty interface in the update package; it declares no methods.
 */
package update;

public interface UpdateListener {
}
