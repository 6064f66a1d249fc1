/*
 * Empty marker interface with no members.
 */
package app.core.marker;

public interface Marker {
}
