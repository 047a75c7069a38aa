package com.pelnolor.afusekt.liveData

import androidx.room.Entity
import androidx.room.PrimaryKey

//视频信息
@Entity
data class TvData(
    @PrimaryKey
    val id: Int,
    var sourceFiles: String, //文件上传的位置
    /**视频文件名*/
    var fileName: String,
    var sourceType: String, //源类型
    var sourceId: String,  //源id
    /**视频年份*/
    val videoYear: String, //视频年份
    /**电视剧id*/
    var tvID: String,
    /**电视剧名*/
    var tvName: String,
    /**电视剧季*/
    var tvSeason: Int,
    /**电视剧集*/
    var tvEpisode: Int,
    /**类型*/
    var genreIds: String,
    /**电视剧海报*/
    var posterPath: String,
    /**背景图*/
    var backdropPath: String,
    /**电视剧简介*/
    var overview: String,
    /**电视剧首播时间*/
    var firstAirDate: String,
    /**电视剧评分*/
    var voteAverage: Double,
    /**本季海报*/
    var tvSeasonPosterPath: String = "",
    /**电视剧剧集名称*/
    var tvEpisodeName: String,
    /**电视剧本集海报*/
    var tvEpisodePosterPath: String = "",
    /**电视剧本集简介*/
    var tvEpisodeOverview: String = "",
    /**电视剧时长*/
    var runtime: String = "",
    /**imdbId*/
    var imdbId: String = "",
    /**主演*/
    var actor: String = "",
    /**视频路径*/
    var path: String,
    /**视频更新时间*/
    val date: Long?,
    /**视频字幕路径*/
    var subtitlePath: String = "",
    /**展示在首页*/
    val show: Boolean,
    /**是否观看*/
    var see: Boolean,
    /**是否收藏*/
    var collection: Boolean,
    /**logo*/
    var logo: String = "",
    /**观看进度*/
    var progress:Long = 0,
    /**总毫秒*/
    var progressTotal:Long = 0,
    /**是否看完*/
    var finish:Boolean = false,
    /**traktId*/
    val traktId: String = "",
    /**分级*/
    var certification: String = "",
    /**电影制作公司*/
    var productionCompanies: String = "",
    /**外部链接*/
    var externalUrls: String = "",
    val size: Long = 0, //文件大小
    /**经典台词*/
    var tagline: String = "",
    var seasonTotalNumber: Int = 0,
    var unplayedItemCount: Int = 0,
    var pickCode: String = "",
    var parentId: String = "",
    val lastParentPath: String = "",
    val tmdbid: String = ""
)
