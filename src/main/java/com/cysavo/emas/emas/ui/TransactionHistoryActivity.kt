/*
 * Lists the member's transactions in a RecyclerView. onCreate inflates the layout by hand, wraps
 * its views in a SwitchBinding and attaches a TransactionListAdapter. It then observes
 * viewModel.transactionList with the stored member token through a ResultObserver. showEmptyState
 * is public and replaces the list area with the no-transaction texts.
 */
package com.cysavo.emas.emas.ui

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.TransactionListAdapter
import app.ui.binding.EmptyViewBinding
import app.ui.binding.SwitchBinding
import app.ui.binding.ToolbarSigninBinding
import app.ui.click.ScreenActionClickListener
import app.ui.observers.ResultObserver
import app.viewmodel.coroutines.SigninViewModel
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication

/** The member's billing history, newest as the server sends them. */
class TransactionHistoryActivity : AppCompatActivity() {

    lateinit var binding: SwitchBinding
    lateinit var transactionListAdapter: TransactionListAdapter
    private val viewModel by viewModels<SigninViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_transaction_history, null, false)
        val toolbar = ToolbarSigninBinding.bind(view.findViewById(R.id.toolbar_signin))
        // SwitchBinding takes its views by position, so reordering these arguments binds the wrong
        // views. The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        binding = SwitchBinding(
            view as ConstraintLayout, view.findViewById(R.id.constraint_transaction), view.findViewById(R.id.progressbar),
            view.findViewById(R.id.rv_transaction_list), toolbar, view.findViewById(R.id.txt_past_transaction)
        )
        setContentView(binding.root)
        toolbar.content.setOnClickListener(ScreenActionClickListener(this, 10))
        toolbar.titleText.setText(R.string.transaction_history)
        transactionListAdapter = TransactionListAdapter()
        // The cast throws if the view under R.id.rv_transaction_list is not a RecyclerView.
        val list = binding.listView as RecyclerView
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = transactionListAdapter
        val token = MainApplication.getPreferences().getString("user_member_token", "").toString()
        // Any observer type outside 5..12 is the transaction-history branch.
        viewModel.transactionList(token).observe(this, ResultObserver(0, this))
    }

    /**
     * The progress bar, list and title are hidden rather than removed, so the empty view added to
     * the root takes their place.
     */
    fun showEmptyState() {
        binding.progressBar.isVisible = false
        binding.listView.isVisible = false
        binding.titleText.isVisible = false
        val empty = EmptyViewBinding.inflate(layoutInflater, binding.root)
        (empty.titleText as TextView).setText(R.string.no_transaction_title)
        empty.detailText.setText(R.string.no_transaction_detail)
        // With its button hidden, the empty state shows only the two texts.
        empty.buttonText.isVisible = false
    }
}
