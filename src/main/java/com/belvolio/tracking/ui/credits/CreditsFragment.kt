/*
 * Shows the app's credits, built from three parallel resource arrays. The view is inflated with
 * the app theme. The list is then wired to a single adapter, filled, and given a toolbar back
 * action. The binding exists only between onCreateView and onDestroyView, and reading it outside
 * that span fails through checkNotNull.
 */
package com.belvolio.tracking.ui.credits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvolio.tracking.R
import com.belvolio.tracking.binding.FragmentCreditsBinding
import com.belvolio.tracking.extensions.withTheme
import com.belvolio.tracking.models.CreditPerson

class CreditsFragment : Fragment() {
    private var _binding: FragmentCreditsBinding? = null
    private val binding get() = checkNotNull(_binding)

    /**
     * Created once per fragment and reattached whenever the view is rebuilt, where loadCredits
     * refills it.
     */
    private val adapter: CreditsAdapter by lazy { CreditsAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCreditsBinding.inflate(
            inflater.withTheme(R.style.Theme_TrackingApp),
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here lets the old view be released while the fragment itself lives
        // on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        loadCredits()
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerViewCredits.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@CreditsFragment.adapter
        }
    }

    /**
     * The names array sets the count: three names give three items at indexes 0 to 2, so positions
     * and images need at least as many entries. An images entry that is not a resource gives id 0.
     */
    private fun loadCredits() {
        val names = resources.getStringArray(R.array.names)
        val positions = resources.getStringArray(R.array.positions)

        val typedArray = resources.obtainTypedArray(R.array.images)

        // names, positions and images are parallel resource arrays
        val items = names.mapIndexed { index, name ->
            CreditPerson(name, positions[index], typedArray.getResourceId(index, 0))
        }
        adapter.setItems(items)

        // Recycled only after mapIndexed has eagerly read every id, since a recycled TypedArray
        // must not be read again.
        typedArray.recycle()
    }
}
