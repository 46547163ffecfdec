/*
 * Mutable pair of a title string and a value string.
 */
package com.drataro.hei.models

class ProfileCardItem(var title:String, var value:String) {
}
