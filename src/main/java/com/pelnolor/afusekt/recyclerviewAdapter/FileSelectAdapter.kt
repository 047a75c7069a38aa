/*
 * Shows one list of entries from a chosen storage source as rows with a name and an icon, and
 * turns a tap on a row into an action value handed to the caller. The sourceType given at
 * construction decides, in onBindViewHolder, which entry class each item is cast to and how a
 * folder, a video file and any other file are told apart. Folders are offered NEXT and REFRESH,
 * video files IMPORT and SELECT, and other files no actions. A tap opens showMenuSelect, which
 * turns those values into menu titles and, on a pick, calls actionCallback with the item, the
 * value, this adapter and the bound position. Items arrive only through addItems, which appends
 * and rebinds the whole list.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.AliYunDriveListItem
import com.pelnolor.afusekt.bean.Content
import com.pelnolor.afusekt.bean.drive115.Drive115FileData
import com.pelnolor.afusekt.bean.drive123.Drive123FileData
import com.pelnolor.afusekt.bean.drive123.Drive123OldFileListDataFile
import com.pelnolor.afusekt.bean.drive189.FileListAOFile
import com.pelnolor.afusekt.databinding.ItemFileBrowserForLookBinding
import com.pelnolor.afusekt.mainView.activity.VideoBrowser
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusektv.R
import java.net.URLDecoder

/**
 * sourceType has to be one of the strings matched in onBindViewHolder ("alist", "webdav",
 * "AliYun", "drive189", "SMB", "drive115", "drive123"). Any other value leaves every row unbound.
 * actionCallback receives the item, the action value such as "SELECT", this adapter and the
 * position.
 */
class FileSelectAdapter (private val sourceType: String, list: ArrayList<Any>, val actionCallback: (Any, String, FileSelectAdapter, Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object{
        private val defaultViewType = 0

        /** Opens an entry's menu of action values (IMPORT, SELECT, NEXT, REFRESH) at view. */
        fun showMenu(adapter: FileSelectAdapter, context: Context, menuValues: List<Any>, item: Any, position: Int, view: View, callback: (Any, String, FileSelectAdapter, Int) -> Unit) =
            adapter.showMenuSelect(context, menuValues.map { it.toString() }, item, position, view, callback)
    }

    /**
     * Every position reports defaultViewType + 1, which is 1, and onCreateViewHolder ignores the
     * type, so all rows share one layout.
     */
    private val viewType = defaultViewType + 1
    private val items: ArrayList<Any> = arrayListOf()
    override fun getItemViewType(position: Int): Int {
        return viewType
    }
    /**
     * Appends to what is already shown rather than replacing it. The full notifyDataSetChanged
     * rebinds every row, which also renews the position that each click listener captures.
     */
    fun addItems(newList: List<Any>) {
        this.items.addAll(newList)
        notifyDataSetChanged()
    }

    inner class ViewHolderForLook(val binding: ItemFileBrowserForLookBinding) :
        RecyclerView.ViewHolder(binding.root)

    /** 弹出操作菜单，选中后把操作值回调出去 */
    internal fun showMenuSelect(context: Context, menuValues: List<String>, item: Any, position: Int, view: View, callback: (Any, String, FileSelectAdapter, Int) -> Unit) {
        /**
         * Pairs each shown title with its action value. The click handler looks a picked entry up
         * by its title, so titles must stay distinct for the right value to come back.
         */
        data class menuBean(val name: String, val value: String)

        val popupMenu = PopupMenu(context, view, 0, R.style.CustomPopupMenu, R.style.CustomPopupMenu)
        val menu = popupMenu.menu
        val menuBeans = arrayListOf<menuBean>()
        /**
         * Menu order follows menuValues. Values other than the four known strings are dropped, so
         * an empty or all-unknown list yields a menu with no items.
         */
        for (value in menuValues) {
            when (value) {
                "IMPORT" -> menuBeans.add(menuBean("导入", value))
                "SELECT" -> menuBeans.add(menuBean("播放", value))
                "NEXT" -> menuBeans.add(menuBean("进入", value))
                "REFRESH" -> menuBeans.add(menuBean("刷新", value))
                else -> {}
            }
        }
        for (bean in menuBeans) {
            // Only a title is added, with no item id, which is why the click handler has to match
            // on the title text.
            menu.add(bean.name)
        }
        popupMenu.setOnMenuItemClickListener { menuItem ->
            // 按菜单标题找到对应的操作值
            val selected = menuBeans.firstOrNull { it.name == menuItem.title.toString() }
            // When no title matches, nothing is called, but the listener still returns true and so
            // marks the click as handled.
            if (selected != null) {
                // The action value (for example "IMPORT"), not the shown title, reaches the
                // callback, together with the position captured when the row was bound.
                callback(item, selected.value, this, position)
            }
            true
        }
        popupMenu.show()
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder creates only ViewHolderForLook, so this check narrows the holder type
        // to reach its binding.
        if (holder !is ViewHolderForLook) return
        val item = items[position]
        val context = holder.itemView.context
        val binding = holder.binding
        // Most branches cast the item straight to that source's class, so an item of another class
        // throws ClassCastException. The AliYun and drive123 branches test the class first and
        // leave unknown items unbound.
        when(sourceType){
            "alist"->{
                val item =  item as Content
                binding.folderName.text = item.name
                val itemsMenu = arrayListOf<String>()
                // For alist the is_dir flag alone decides folder or file; a file counts as a video
                // only by its name's extension.
                if(!item.is_dir){
                    when(NameTools.isVideoType(NameTools.getFileExtension(item.name))){
                        true->{
                            binding.icon.setImageResource(R.drawable.movie_24px)
                            itemsMenu.add("IMPORT")
                            itemsMenu.add("SELECT")
                        }
                        false->{
                            binding.icon.setImageResource(R.drawable.file_icon)
                        }
                    }
                }else{
                    binding.icon.setImageResource(R.drawable.folder)
                    itemsMenu.add("NEXT")
                    itemsMenu.add("REFRESH")
                }
                // Non-video files get this listener too, so a tap on them opens a popup built from
                // an empty value list.
                binding.root.setOnClickListener {
                    showMenuSelect(context,itemsMenu,item,position,it,actionCallback)
                }
            }
            "webdav"->{
                val item = item as String
                // A trailing '/' marks a folder. item.last() throws on an empty string, so every
                // webdav entry must be a non-empty string.
                when(item.last()=='/'){
                    true->{
                        if(item.length>1){
                            try {
                                // 取最后两个 '/' 之间的目录名
                                val lastSlash = item.lastIndexOf('/')
                                // For "/a/b%20c/" lastSlash is 8, the previous '/' is at 2, so
                                // nameStart is 3 and the substring up to the final slash is
                                // "b%20c". For "abc/" no earlier '/' exists, lastIndexOf gives -1
                                // and nameStart is 0.
                                val nameStart = (if (lastSlash != -1) item.lastIndexOf('/', lastSlash - 1) else 0) + 1
                                // Decoding turns "b%20c" into "b c". A malformed escape such as
                                // "%zz" throws, and the catch below then shows the raw path.
                                binding.folderName.text = URLDecoder.decode( item.substring(nameStart, item.length-1).replace("/",""), "UTF-8")
                            } catch (e: Exception) {
                                e.printStackTrace()
                                binding.folderName.text = item
                            }
                        }else{
                            // A path of just "/" has no name between slashes, so it is shown
                            // unchanged.
                            binding.folderName.text = item
                        }
                    }
                    false -> {
                        try {
                            // For "/a/movie%20x.mkv" the text after the last '/' decodes to "movie
                            // x.mkv". A path with no '/' gives index -1 + 1 = 0, so the whole
                            // string is decoded.
                            binding.folderName.text = URLDecoder.decode( item.substring(item.lastIndexOf("/")+1, item.length), "UTF-8")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            binding.folderName.text = item
                        }
                    }
                }
                val itemsMenu = arrayListOf<String>()
                if(item.last()!='/'){
                    // The extension check runs on the full path, not on the decoded name.
                    when(NameTools.isVideoType(NameTools.getFileExtension(item))){
                        true->{
                            binding.icon.setImageResource(R.drawable.movie_24px)
                            itemsMenu.add("IMPORT")
                            itemsMenu.add("SELECT")
                        }
                        false->{
                            binding.icon.setImageResource(R.drawable.file_icon)
                        }
                    }
                }else{
                    binding.icon.setImageResource(R.drawable.folder)
                    itemsMenu.add("NEXT")
                    itemsMenu.add("REFRESH")
                }
                binding.root.setOnClickListener {
                    showMenuSelect(context,itemsMenu,item,position,it,actionCallback)
                }
            }
            "AliYun"->{
                 // Top-level drive entries skip the popup: a tap calls actionCallback with NEXT
                 // directly, and the return stops the list-item code below from running.
                 if(item is VideoBrowser.AliYunDrive){
                     val item = item as VideoBrowser.AliYunDrive
                     binding.folderName.text = item.name
                     binding.root.setOnClickListener {
                         actionCallback(item,"NEXT",this,position)
                     }
                     return
                 }
                // An item that is neither class gets no text, icon or listener.
                if(item is AliYunDriveListItem){
                    val item = item as AliYunDriveListItem
                    binding.folderName.text = item.name
                    val itemsMenu = arrayListOf<String>()
                    // Only type "file" counts as a file; any other type value is treated as a
                    // folder.
                    if(item.type == "file"){
                        when(NameTools.isVideoType(NameTools.getFileExtension(item.name))){
                            true->{
                                binding.icon.setImageResource(R.drawable.movie_24px)
                                itemsMenu.add("IMPORT")
                                itemsMenu.add("SELECT")
                            }
                            false->{
                                binding.icon.setImageResource(R.drawable.file_icon)
                            }
                        }
                    }else{
                        binding.icon.setImageResource(R.drawable.folder)
                        itemsMenu.add("NEXT")
                        itemsMenu.add("REFRESH")
                    }
                    binding.root.setOnClickListener {
                        showMenuSelect(context,itemsMenu,item,position,it,actionCallback)
                    }
                }
            }
            "drive189"->{
                val item = item as FileListAOFile
                binding.folderName.text = item.name
                binding.root.setOnClickListener {
                    actionCallback(item,"NEXT",this,position)
                }
                val itemsMenu = arrayListOf<String>()
                // A null fileCount marks a file; any non-null count, zero included, marks a
                // folder.
                if(item.fileCount==null){
                    when(NameTools.isVideoType(NameTools.getFileExtension(item.name))){
                        true->{
                            binding.icon.setImageResource(R.drawable.movie_24px)
                            itemsMenu.add("IMPORT")
                            itemsMenu.add("SELECT")
                        }
                        false->{
                            binding.icon.setImageResource(R.drawable.file_icon)
                        }
                    }
                }else{
                    binding.icon.setImageResource(R.drawable.folder)
                    itemsMenu.add("NEXT")
                    itemsMenu.add("REFRESH")
                }

                binding.root.setOnClickListener {
                    showMenuSelect(context,itemsMenu,item,position,it,actionCallback)
                }
            }
            "SMB"->{
                val item = item as String
                binding.folderName.text = item
                // Only one trailing slash is removed for display, so "media/" shows as "media" and
                // "a/b/" as "a/b".
                if(item.endsWith("/")){
                    binding.folderName.text = item.substring(0, item.length - 1)
                }
                val itemsMenu = arrayListOf<String>()
                // The unmodified item is tested, so the slash removed from the shown name still
                // decides that this entry is a folder.
                if(!item.endsWith("/")){
                    when(NameTools.isVideoType(NameTools.getFileExtension(item))){
                        true->{
                            binding.icon.setImageResource(R.drawable.movie_24px)
                            itemsMenu.add("IMPORT")
                            itemsMenu.add("SELECT")
                        }
                        false->{
                            binding.icon.setImageResource(R.drawable.file_icon)
                        }
                    }
                }else{
                    binding.icon.setImageResource(R.drawable.folder)
                    itemsMenu.add("NEXT")
                    itemsMenu.add("REFRESH")
                }
                binding.root.setOnClickListener {
                    showMenuSelect(context,itemsMenu,item,position,it,actionCallback)
                }
            }
            "drive115"->{
                val item = item as Drive115FileData
                binding.folderName.text = item.fn
                val itemsMenu = arrayListOf<String>()
                // Only fc equal to "1" counts as a file; any other value is treated as a folder.
                if(item.fc == "1"){
                    when(NameTools.isVideoType(NameTools.getFileExtension(item.fn))){
                        true->{
                            binding.icon.setImageResource(R.drawable.movie_24px)
                            itemsMenu.add("IMPORT")
                            itemsMenu.add("SELECT")
                        }
                        false->{
                            binding.icon.setImageResource(R.drawable.file_icon)
                        }
                    }
                }else{
                    binding.icon.setImageResource(R.drawable.folder)
                    itemsMenu.add("NEXT")
                    itemsMenu.add("REFRESH")
                }
                binding.root.setOnClickListener {
                    showMenuSelect(context,itemsMenu,item,position,it,actionCallback)
                }
            }
            "drive123"->{
                // Two entry classes are handled with the same rules; each check binds only items
                // of its own class.
                if(item is Drive123FileData){
                    val item = item as Drive123FileData
                    val itemsMenu = arrayListOf<String>()
                    binding.folderName.text = item.filename
                    // type 0 marks a file; any other number marks a folder.
                    if(item.type==0){
                        when(NameTools.isVideoType(NameTools.getFileExtension(item.filename))){
                            true->{
                                binding.icon.setImageResource(R.drawable.movie_24px)
                                itemsMenu.add("IMPORT")
                                itemsMenu.add("SELECT")
                            }
                            false->{
                                binding.icon.setImageResource(R.drawable.file_icon)
                            }
                        }
                    }else{
                        binding.icon.setImageResource(R.drawable.folder)
                        itemsMenu.add("NEXT")
                        itemsMenu.add("REFRESH")
                    }
                    binding.root.setOnClickListener {
                        showMenuSelect(context,itemsMenu,item,position,it,actionCallback)
                    }
                }
                if(item is Drive123OldFileListDataFile){
                    val item = item as Drive123OldFileListDataFile
                    val itemsMenu = arrayListOf<String>()
                    binding.folderName.text = item.filename
                    // Same rule as above for this class: type 0 is a file, any other number a
                    // folder.
                    if(item.type==0){
                        when(NameTools.isVideoType(NameTools.getFileExtension(item.filename))){
                            true->{
                                binding.icon.setImageResource(R.drawable.movie_24px)
                                itemsMenu.add("IMPORT")
                                itemsMenu.add("SELECT")
                            }
                            false->{
                                binding.icon.setImageResource(R.drawable.file_icon)
                            }
                        }
                    }else{
                        binding.icon.setImageResource(R.drawable.folder)
                        itemsMenu.add("NEXT")
                        itemsMenu.add("REFRESH")
                    }
                    binding.root.setOnClickListener {
                        showMenuSelect(context,itemsMenu,item,position,it,actionCallback)
                    }
                }
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = ItemFileBrowserForLookBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolderForLook(binding)
    }
    override fun getItemCount(): Int {
        return items.size
    }
}
