/*
 * Mutable holder for a name, an integer id and a selected flag.
 */
package com.drataro.hei.models

class BloodGroup(var name:String, var isSelected:Boolean, var id: Int) {
}
