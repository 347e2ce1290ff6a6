/*
 * Holds a single Int that is set once in the constructor and read back through getChangeIcon.
 */
package com.braderia.teacher.entity

class ChangeEvent {
    private val changeIcon: Int

    constructor(changeIcon: Int) {
        this.changeIcon = changeIcon
    }

    fun getChangeIcon(): Int {
        return changeIcon
    }


}
