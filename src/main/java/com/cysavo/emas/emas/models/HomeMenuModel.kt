/*
 * Pairs an Int image and a text label with a webUrl that defaults to empty.
 */
package com.cysavo.emas.emas.models

data class HomeMenuModel(val image:Int,  val text:String, val webUrl:String = "")
