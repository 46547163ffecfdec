/*
 * Holds a title, value and unit plus two key/value string pairs, all mutable; each secondary
 * constructor delegates to this() so the property initializers run before its assignments.
 */
package com.drataro.hei.models

class MedDetails() {

    companion object{}

    var mTitle: String = ""
    var mValue: String = ""
    var mUnit: String = ""
    var mKey0: String = ""
    var mValue0: String = ""
    var mKey1: String = ""
    var mValue1: String = ""

    constructor(
        title: String, value: String, unit: String, key0: String, value0: String, key1: String, value1: String
    ) : this() {
        mTitle = title
        mValue = value
        mUnit = unit
        mKey0 = key0
        mValue0 = value0
        mKey1 = key1
        mValue1 = value1
    }

    /**
     * Sets only title, value, unit and mValue0; mKey0, mKey1 and mValue1 keep their initial
     * values.
     */
    constructor(
        title: String, value: String, unit: String, value0: String
    ) : this() {
        mTitle = title
        mValue = value
        mUnit = unit
        mValue0 = value0
    }
}
