/*
 * Checked exception, carrying no message, thrown when tree input is malformed.
 */
package JalriMex;

public class TreeFormatException extends Exception {
}
