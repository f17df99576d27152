/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package update;

public interface UpdateMarker {
}
