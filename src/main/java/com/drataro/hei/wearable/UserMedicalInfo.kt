/*
 * Mutable holder for a member's medical profile and emergency contact, with each field defaulting
 * to zero, false or null; height and weight are kept as strings.
 */
package com.drataro.hei.wearable

import androidx.annotation.Keep

/**
 * Keeps the class and its members through code shrinking.
 */
@Keep
class UserMedicalInfo {
    var memberId: Int = 0
    var isHyperTens: Boolean = false
    var isDiabetic: Boolean = false
    var isMajorSurgery: Boolean = false
    var medications : String? = null
    var bloodGroupId : String? = null
    var heightFeet : String? = null
    var heightInches : String? = null
    var weight : String? = null
    var emergencyName : String? = null
    var emergencyRelationShip : String? = null
    var emergencyPhone : String? = null
    var allergiesIds : String? = null
    var User_BMR : String? = null

}
