/*
 * Gives fragments a ViewBinding-based skeleton. onCreateView inflates the binding through
 * getViewBinding and returns its root; onViewCreated then calls initView before initObserves.
 * onDestroyView clears _binding, but binding keeps the old instance until the next onCreateView
 * reassigns it.
 */
package com.lorvotec.shortcut.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<Bind : ViewBinding> : Fragment() {

    private var _binding: Bind? = null
    lateinit var binding: Bind

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): Bind

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initObserves()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = getViewBinding(inflater, container)
        binding = _binding as Bind
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initObserves()
    }

}
