package app.ui.observers

import androidx.lifecycle.Observer
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import com.cysavo.emas.emas.models.GetMemberCategoryListModel
import com.cysavo.emas.emas.ui.PersonelInfoActivity

/**
 * The membership-category list for the personal-info screen (kind 3): shows the name of the
 * member's category, the key equal to the e-card's category code as text.
 */
class ValueObserver(val kind: Int, val activity: PersonelInfoActivity, val category: Int?) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val response = value as ApiResponse<*>
        if (response.status == ResourceStatus.SUCCESS) {
            val categories = (response.data as GetMemberCategoryListModel?)?.data?.membership_category
            categories?.get(category.toString())?.let { activity.binding.membershipCategory.text = it }
        }
    }
}
