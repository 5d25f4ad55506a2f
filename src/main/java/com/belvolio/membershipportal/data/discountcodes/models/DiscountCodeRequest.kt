/*
 * Describes the JSON body of a discount code submission. Gson writes each property under the key
 * given in its SerializedName annotation.
 */
package com.belvolio.membershipportal.data.discountcodes.models

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the keys actually sent; for example, team goes out as
 * Primary_Brand__c. Renaming a property leaves the JSON unchanged. The percentage is serialized as
 * a JSON number, and the dates as unchecked strings.
 */
data class DiscountCodeRequest(
    @SerializedName("Account_Number__c") val accountNumber: String,
    @SerializedName("Primary_Brand__c") val team: String,
    @SerializedName("Email_Address__c") val userEmail: String,
    @SerializedName("First_Name__c") val firstName: String,
    @SerializedName("Last_Name__c") val lastName: String,
    @SerializedName("Discount_Code_Start_Date__c") val discountCodeStartDate: String,
    @SerializedName("Discount_Code_End_Date__c") val discountCodeEndDate: String,
    @SerializedName("Discount_Code_Prefix__c") val discountCodePrefix: String,
    @SerializedName("Discount_Code_Title__c") val discountCodeTitle: String,
    @SerializedName("Discount_Code_Percentage__c") val discountCodePercentage: Int
)
