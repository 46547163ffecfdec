/*
 * Mutable pair of an integer imageUrl and a title string.
 */
package com.drataro.hei.models

class TabItem(var imageUrl: Int, var title:String) {
}
