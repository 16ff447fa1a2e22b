/*
 * Stand-in for Compose foundation's text-classifier widget kind: which widget a text
 * classification session is opened for.
 */
package unnamed;

public enum WidgetType {
    EDIT_TEXT,
    TEXT_VIEW
}
