/*
 * Builds a two-column grid of release-year categories from every movie and TV row in the local
 * database. getData clears the adapter, reads both tables off the main thread and takes the year
 * from each date. It then keeps one entry per year with a random decorative background before
 * handing the list to the adapter. initData wires the grid and triggers the first load.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseFragment
import com.pelnolor.afusekt.bean.CategoryBean
import com.pelnolor.afusekt.databinding.FragmentYearCategoryBinding
import com.pelnolor.afusekt.recyclerviewAdapter.CategoryAdapter
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class YearCategoryFragment: BaseFragment<FragmentYearCategoryBinding>(FragmentYearCategoryBinding::inflate) {
    private val categoryAdapter = CategoryAdapter("year")
    /**
     * Reused across loads and cleared at the start of getData, so repeated loads don't accumulate.
     */
    private val categoryBeanList: ArrayList<CategoryBean> = ArrayList()
    /**
     * Pool for the random per-year background, so several years may get the same one.
     */
    private val categoryBack = listOf(
        R.drawable.category_background_1,
        R.drawable.category_background_2,
        R.drawable.category_background_3,
        R.drawable.category_background_4,
        R.drawable.category_background_5,
        R.drawable.category_background_6,
        R.drawable.category_background_7,
        R.drawable.category_background_8,
        R.drawable.category_background_9,
        R.drawable.category_background_10,
        R.drawable.category_background_11
    )
    data class Year(val year: String, val back: String) {
        // Compared by year only, so each year appears once after toSet()
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Year) return false
            return year == other.year
        }

        override fun hashCode(): Int = year.hashCode()
    }
    fun getData(){
        // Returns without loading when the fragment has no activity.
        val context = activity ?: return
        categoryBeanList.clear()
        // Pushes the emptied list first, so the grid shows nothing while the queries run.
        categoryAdapter.updateCategories(categoryBeanList)
        val yearList: MutableList<Year> = mutableListOf()
        lifecycleScope.launch {
            val movieDataList = withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(context).getMovieDataDao().getAll()
            }
            val tvDataList = withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(context).getTvDataDao().getAll()
            }
            movieDataList.forEach {
                // split always yields at least one element, so the year is the text before the
                // first '-', or the whole date when there is none.
                if (it.releaseDate.split("-").isNotEmpty()) {
                    yearList.add(Year(it.releaseDate.split("-")[0],it.backdropPath))
                }
            }
            tvDataList.forEach {
                if (it.firstAirDate.split("-").isNotEmpty()) {
                    yearList.add(Year(it.firstAirDate.split("-")[0],it.backdropPath))
                }
            }
            // toSet keeps insertion order and the first Year seen per year, so movies come before
            // TV shows and each year keeps the backdrop of its first row. Dates 2020-05-01,
            // 2019-01-02 and 2020-08-09 give 2020 and 2019 with ids 0 and 1.
            val year = yearList.toSet().toTypedArray()
            year.forEach {
                val back = categoryBack.random()
                // indexOf compares by year, so the id is the year's position in the array.
                val categoryBean: CategoryBean = CategoryBean(year.indexOf(it), it.year, it.back, back)
                categoryBeanList.add(categoryBean)
            }
            categoryAdapter.updateCategories(categoryBeanList)
        }
    }
    companion object {
        @JvmStatic
        fun newInstance() =
            YearCategoryFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }
    override fun initData() {
        binding.categoryList.layoutManager = GridLayoutManager(requireActivity(), 2)
        binding.categoryList.adapter = categoryAdapter
        getData()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onResume() {
        super.onResume()
    }
}
