/*
 * Holds the detail data for one entry: lists of banner links, text fields and image fields, with
 * explor_type as the only number. The leading fields are read-only, while the last seven
 * (explorTit_person through mapTitle) are var and can be reassigned after construction. As a data
 * class, its equals, hashCode, copy and componentN functions cover every constructor parameter,
 * and only toString is written by hand.
 */
package com.telbelix.model.entity

/**
 * Every parameter is required and non-null, so a caller building this from parsed data must pass a
 * value for each one, even if it is an empty list or string; the three banner parameters are
 * string lists and the rest are single values.
 */
data class DetailContentLoadData(val banner_vr: List<String>,
                                 //vr链接
                                 val banner_video: List<String>,
                                 //视频banner
                                 val explor_banner: List<String>,
                                 // 图片banner
                                 val explor_city: String,
                                 //城市
                                 val explor_con: String,
                                 //资源介绍
                                 val explor_country: String,
                                 //国家
                                 val explor_level: String,
                                 //等级
                                 val explor_logo: String,
                                 //封面图片
                                 val explor_name: String,
                                 //标题名称
                                 val explor_person: String,
                                 //人员
                                 val explor_time: String,
                                 //时间
                                 val seal_pic: String
                                 //印章图片
        , val explor_flag: String
                                 //是否需要调用物联信息标识
                                 ,
                                 val title_name: String,
                                 val explor_type: Int
                                 // 景区类型
                                 ,
                                 val map_img: String,
    //地图
                                 var  explorTit_person: String,
                                 var  explorTit_time:String,
                                 var eyeTit_score:String,
                                 var traderTit_info:String,
                                 var bannerName_video:String,
                                 var bannerName_pic:String,
                                 var mapTitle:String) {
    /**
     * The text lists fields in declaration order but leaves out banner_vr and title_name, so two
     * instances that print the same can still be unequal under the generated equals.
     */
    override fun toString(): String {
        // String values are wrapped in single quotes up to explor_flag, while explor_type, map_img
        // and the var fields print without quotes.
        return "DetailContentLoadData(banner_video=$banner_video, "+
                "explor_banner=$explor_banner, "+
                "explor_city='$explor_city', "+
                "explor_con='$explor_con', "+
                "explor_country='$explor_country', "+
                "explor_level='$explor_level', "+
                "explor_logo='$explor_logo', "+
                "explor_name='$explor_name', "+
                "explor_person='$explor_person', "+
                "explor_time='$explor_time', "+
                "seal_pic='$seal_pic', "+
                "explor_flag='$explor_flag', "+
                "explor_type=$explor_type,"+
                "map_img=$map_img,"+
                "explorTit_person=$explorTit_person" +
                "                    "+
                ",explorTit_time=$explorTit_time,"+
                "eyeTit_score=$eyeTit_score," +
                "             "+
                "traderTit_info=$traderTit_info,"+
                "bannerName_video=$bannerName_video," +
                "         "+
                "bannerName_pic=$bannerName_pic,"+
                "mapTitle=$mapTitle"+
                ")"

    }
}
