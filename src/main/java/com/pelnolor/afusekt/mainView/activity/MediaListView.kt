package com.pelnolor.afusekt.mainView.activity

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.tools.NameTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The files of the show that the row "newDataId" belongs to, one line each (episode title and
 * file), as the detail screen's collection button opens it.
 */
class MediaListView : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this)
        setContentView(list)
        val id = intent.getIntExtra("newDataId", -1)
        lifecycleScope.launch {
            val rows = withContext(Dispatchers.IO) {
                val dao = AppDatabase.getDatabase(applicationContext).getTvDataDao()
                val tv = dao.findById(id) ?: return@withContext emptyList()
                if (tv.tvID.isEmpty()) dao.findListByFileName(tv.fileName) else dao.findListByTvId(tv.tvID)
            }
            list.adapter = ArrayAdapter(this@MediaListView, android.R.layout.simple_list_item_1,
                rows.map { NameTools.formatEpisodeTitle(it) + "\n" + it.sourceFiles })
        }
    }
}
