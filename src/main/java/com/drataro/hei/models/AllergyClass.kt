/*
 * Mutable holder for a name, an integer id and a selected flag.
 */
package com.drataro.hei.models

class AllergyClass(var name:String, var isSelected:Boolean, var id: Int) {
}
