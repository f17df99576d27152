/*
 * Empty package-private class with no members, fields or behaviour of its own.
 */
package app.dialog;

class Placeholder {
}
