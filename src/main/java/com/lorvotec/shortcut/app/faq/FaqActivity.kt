/*
 * Shows a fixed FAQ screen: a back button finishes the activity, and a vertical RecyclerView lists
 * three question-answer pairs from string resources as alternating title and content items that
 * the adapter renders by class.
 */
package com.lorvotec.shortcut.app.faq

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.databinding.ActivityFaqBinding
import faqitem.FaqContentItem
import faqitem.FaqTitleItem
import widgetheme.icon.wallpaper.widgetsart.R

class FaqActivity : BaseActivity<ActivityFaqBinding>() {

    companion object

    private val faqAdapter by lazy { FaqAdapter() }

    override fun getViewBinding(): ActivityFaqBinding {
        return ActivityFaqBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.flBack.setOnClickListener {
            finish()
        }
        binding.rvFaq.layoutManager = LinearLayoutManager(this)
        binding.rvFaq.adapter = faqAdapter
        // Element type is Any because titles and answers share this list; each title sits right
        // before its answer, and that order is the display order.
        val list = mutableListOf<Any>()
        list.add(FaqTitleItem(getString(R.string.faq_q1_title)))
        list.add(FaqContentItem(getString(R.string.faq_q1_content)))
        list.add(FaqTitleItem(getString(R.string.faq_q2_title)))
        list.add(FaqContentItem(getString(R.string.faq_q2_content)))
        list.add(FaqTitleItem(getString(R.string.faq_q3_title)))
        list.add(FaqContentItem(getString(R.string.faq_q3_content)))
        faqAdapter.setList(list)
    }

    override fun initObserves() {
    }

}
