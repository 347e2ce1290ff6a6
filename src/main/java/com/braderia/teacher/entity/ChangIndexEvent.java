/*
 * Carries one int index, set at construction and only readable afterwards.
 */
package com.braderia.teacher.entity;

public class ChangIndexEvent {
    private int index;

    public ChangIndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
