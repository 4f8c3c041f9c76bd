/*
 * Converts between List and ArrayList of ActivityListModel: reading copies the list into a new
 * ArrayList, while writing returns the same instance.
 */
package com.cysavo.emas.emas.network

import com.cysavo.emas.emas.models.ActivityListModel

class MoshiAdapter {
    fun arrayListFromJson(list: List<ActivityListModel>): ArrayList<ActivityListModel> {
        return ArrayList(list)
    }

    fun arrayListToJson(list: ArrayList<ActivityListModel>): List<ActivityListModel> {
        return list
    }
}
