/*
 * Shows the app's categories as a four-column grid of tiles. initData attaches the grid layout and
 * adapter, then setGridView starts getAllCategory in the fragment's lifecycle scope.
 * getAllCategory rebuilds categoryBeanList from CategoryDeal and gives each tile a random
 * background drawable. It then fills each empty icon with a stored movie backdrop, or failing that
 * a TV backdrop, and hands the list to categoryAdapter.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseFragment
import com.pelnolor.afusekt.bean.CategoryBean
import com.pelnolor.afusekt.databinding.FragmentCategoryBinding
import com.pelnolor.afusekt.mainView.MainActivity
import com.pelnolor.afusekt.recyclerviewAdapter.CategoryAdapter
import com.pelnolor.afusekt.tools.CategoryDeal
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoryFragment : BaseFragment<FragmentCategoryBinding>(FragmentCategoryBinding::inflate) {

    private val categoryAdapter=CategoryAdapter("category")
    private val categoryBeanList=ArrayList<CategoryBean>()

    /**
     * One of these is picked at random for each category on every load, so a tile's background can
     * change between loads.
     */
    private val categoryBack:List<Int> = listOf(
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


    companion object {

        @JvmStatic
        fun newInstance() =
            CategoryFragment().apply {
                arguments = Bundle()
            }
    }

    override fun initData() {
        // 配置 RecyclerView
        binding.categoryList.layoutManager = GridLayoutManager(requireActivity(),4)
        binding.categoryList.adapter = categoryAdapter
        setGridView()
    }

    override fun onPause() {
        super.onPause()
        MainActivity.activityRef?.get()?.let {
        }
    }
    override fun onResume() {
        super.onResume()
    }


    // True if one of the first four grid items currently holds focus
    private fun areFirstFourItemsFocused(): Boolean {
        val layoutManager = binding.categoryList.layoutManager as GridLayoutManager
        // childCount covers only attached child views; in a 4-column grid, adapter positions 0 to
        // 3 are the top row.
        for (i in 0 until layoutManager.childCount) {
            val child: View? = layoutManager.getChildAt(i)
            if (child != null && child.hasFocus()) {
                val position = binding.categoryList.getChildAdapterPosition(child);
                // getChildAdapterPosition gives a negative value for a view with no adapter
                // position, so the lower bound filters those out.
                if (position >= 0 && position < 4) {
                    return true;
                }
            }
        }
        return false;
    }

    fun setGridView() {
        // lifecycleScope runs on the main thread, so categoryBeanList and the adapter are only
        // touched there; the job is cancelled with the fragment's lifecycle.
        lifecycleScope.launch {
            getAllCategory()
        }
    }

    private suspend fun getAllCategory(){
        // The grid is emptied first, so old tiles disappear before the slower database lookups
        // finish.
        categoryBeanList.clear()
        categoryAdapter.updateCategories(categoryBeanList)
        // If the fragment is detached, the load stops here with the grid left empty.
        val context=activity?:return
        val categories=CategoryDeal.getCategories(context)
        categories.forEach {
            val random = categoryBack.random()
            // A null key or value from CategoryDeal throws here.
            val categoryBean=CategoryBean(it.key!!,it.value!!,"",back = random)
            categoryBeanList.add(categoryBean)
        }
        for(i in categoryBeanList){
            if(i.icon.isEmpty()){
                // Up to two queries per category run one after another on the IO dispatcher. A
                // category with no movie but a TV show gets the TV backdrop, and one with neither
                // keeps "".
                val movieData=withContext(Dispatchers.IO){
                    AppDatabase.getDatabase(context).getMovieDataDao().getByCategory(i.id.toString())
                }
                val movieBackdrop = movieData?.backdropPath
                if(movieBackdrop!=null){
                    i.icon=movieBackdrop
                }else{
                    val tvData = withContext(Dispatchers.IO) {
                        AppDatabase.getDatabase(context).getTvDataDao().getByCategory(i.id.toString())
                    }
                    if(tvData!=null){
                        i.icon=tvData.backdropPath
                    }else{
                        i.icon=""
                    }
                }
            }
        }
        val withIcon = ArrayList<CategoryBean>()
        for(i in 0 until categoryBeanList.size){
            val categoryBean = categoryBeanList[i]
            if (categoryBean.icon.isNotEmpty()) {
                withIcon.add(categoryBean)
            }
        }

        // Every category is shown, including those whose icon is still empty.
        categoryAdapter.updateCategories(categoryBeanList)
    }
}
