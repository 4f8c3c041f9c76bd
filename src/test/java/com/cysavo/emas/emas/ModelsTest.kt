/*
 * Checks app wiring under Robolectric. The running application must be MainApplication, and its
 * preference helper must return a string it just committed. CarListModel must parse from JSON
 * through Moshi's reflective Kotlin adapter, and each parsed car must come back equal after a
 * Parcel round trip.
 */
package com.cysavo.emas.emas

import android.os.Parcel
import com.cysavo.emas.emas.models.CarListModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModelsTest {
    /**
     * The reflective Kotlin factory is what lets the model's JSON names apply, so registration_no
     * fills registrationNo, as the assertions below expect.
     */
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @Test
    fun applicationOpensItsPreferences() {
        assertTrue(RuntimeEnvironment.getApplication() is MainApplication)
        MainApplication.prefHelper.edit().putString("user_access_token", "t").commit()
        assertEquals("t", MainApplication.prefHelper.getString("user_access_token", null))
    }

    @Test
    fun carListParsesByJsonNamesAndSurvivesAParcel() {
        val json = """{"success":true,"results":[{"make":5,"model":"Civic","registration_no":"SGX1234A","colour":"Red"},
            {"model":"Vios","registration_no":"SBA1A"}]}"""
        val cars = moshi.adapter(CarListModel::class.java).fromJson(json)!!
        assertEquals(true, cars.success)
        assertEquals("SGX1234A", cars.results!![0].registrationNo)
        // The second car has no make key, so make stays null, and the parcel loop covers this
        // absent value as well as a present one.
        assertNull(cars.results!![1].make)
        for (car in cars.results!!) {
            val parcel = Parcel.obtain()
            car.writeToParcel(parcel, 0)
            // Writing leaves the parcel's position at the end, so it must be rewound before
            // createFromParcel can read the same data back.
            parcel.setDataPosition(0)
            assertEquals(car, CarListModel.Result.CREATOR.createFromParcel(parcel))
            parcel.recycle()
        }
    }
}
