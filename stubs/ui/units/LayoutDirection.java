// Stand-in for Compose's LayoutDirection under the name the lowered Layout calls use (the real one is an enum, so nothing can extend it): a value that its one caller only hands on, so no members.
package ui.units;

public interface LayoutDirection {
}
