/*
 * Groups a character code and index with normal, focused, pressed and disabled CharEntry values.
 */
package unnamed;

final class StyleSet {

	char code;
	int index;
	CharEntry normal;
	CharEntry focused;
	CharEntry pressed;
	CharEntry disabled;
}
