/*
 * Empty class with no state; an instance conveys meaning only by its type.
 */
package com.braderia.teacher.entity;

public class SaveNoteEvent {
}
