/*
 * Groups a character code and index with the isolated, initial, medial and final forms of the
 * character as CharEntry values.
 */
package unnamed;

final class StyleSet {

	char code;
	int index;
	CharEntry isolatedForm;
	CharEntry initialForm;
	CharEntry medialForm;
	CharEntry finalForm;
}
