/*
 * Empty class bound by its annotation to the table named word.
 */
package app.entity;

import app.db.Table;

@Table("word")
public class HuntWord {
}
