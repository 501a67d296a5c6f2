/*
 * Keeps a view binding for the lifetime of the fragment's view. Subclasses supply the inflation,
 * and the binding is dropped when the view is destroyed.
 */
package com.zenmebex.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.zenmebex.android.Fragment

abstract class ViewBindingFragment<T : ViewBinding> : Fragment() {

    private var _binding: T? = null
    /**
     * This throws if read before onCreateView or after onDestroyView.
     */
    val binding: T get() = _binding!!

    abstract fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createViewBinding(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops it from holding the old view tree after that view is
        // destroyed.
        _binding = null
    }
}
