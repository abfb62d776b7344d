/*
 * Holds the detail payload for one video: descriptive text, scores, counters, user flags, and
 * nested lists of playable items and page tabs. Nested static beans model the parts, including
 * FormatExtraBean, whose per-resolution entries are bound to JSON keys through Gson's
 * @SerializedName. Only two methods do more than get or set: getDownloadBean copies the id, type
 * and cover link into a new VideoDownloadBean, and FormatExtraBean.getFormatExtra picks a
 * resolution entry by index. Every other accessor reads or writes its field directly with no
 * validation or copying, so the returned lists are the live objects.
 */
package com.mh.movie.core.mvp.model.entity.response;

import com.google.gson.annotations.SerializedName;
import com.mh.movie.core.mvp.model.entity.M3u8FormatBean;
import com.mh.movie.core.mvp.model.entity.TagDTOBean;

import java.util.List;

public class DetailResponse {

    /**
     * The four type codes run from 1 to 4. getDownloadBean passes the type field through
     * unchanged, and nothing in this class checks that the field holds one of these values.
     */
    public static final int VIDEO_TYPE_FILM = 1;//电影
    public static final int VIDEO_TYPE_TV = 2;//剧集
    public static final int VIDEO_TYPE_ANIME = 3;//动漫
    public static final int VIDEO_TYPE_VARIETY = 4;//综艺

    /**
     * This tagDTO belongs to the whole video. Each VideoListBean keeps its own separate tagDTO
     * field.
     */
    private TagDTOBean tagDTO;
    private String lastPeriod;
    private UserGoodsConfigBean userGoodsConfig;
    private VideoInfoConfigBean videoInfoConfig;
    private int id;
    private String title;
    /**
     * getDownloadBean copies this value unchanged into VideoDownloadBean.type.
     */
    private int type;
    private String director;
    private String staring;
    /**
     * The scores are doubles, so fractional values keep their precision. An absent score reads as
     * 0.0, which cannot be told apart from a real zero.
     */
    private double doubanScore;
    private double imdbScore;
    private String intro;
    /**
     * episodeState, episodeTotalCount and episodeUploadCount are stored exactly as given. Nothing
     * here checks that the upload count stays within the total.
     */
    private int episodeState;
    private int episodeTotalCount;
    private int episodeUploadCount;
    private int playCount;
    private String keywords;
    private int reviewNum;
    private int coverTime;
    /**
     * getDownloadBean copies coverUrl, not coverHUrl, into VideoDownloadBean.previewUrl.
     */
    private String coverUrl;
    private String coverHUrl;
    private String createUser;
    private String gmtCreateStr;
    private int playScore;
    private int downloadScore;
    private int isLike;
    /**
     * The explicit 0 matches the int default, so an absent count reads as 0 either way.
     */
    private int likeNum = 0;
    private int unlikeNum = 0;
    /**
     * The accessors for this field are named getUnLike and setUnLike. Gson by default keys on
     * field names, so the JSON key is still "unlike".
     */
    private int unlike;
    private int favorited;
    private String shareHtmlAddr;
    private int years;
    /**
     * vipFlag is an int, not a boolean, so callers decide what each number means.
     */
    private int vipFlag;
    /**
     * Because this is typed Object, its runtime class depends on how it was filled. Callers must
     * check the type before casting.
     */
    private Object videoShareConfig;
    private String tagSource;
    /**
     * The three list fields start null and stay null until set, so callers must guard against null
     * before iterating.
     */
    private List<String> classifyTypeList;
    private List<VideoListBean> videoList;
    private List<VideoPageListBean> videoPageList;

    public TagDTOBean getTagDTO() {
        return tagDTO;
    }

    public void setTagDTO(TagDTOBean tagDTO) {
        this.tagDTO = tagDTO;
    }

    public String getLastPeriod() {
        return lastPeriod;
    }

    public void setLastPeriod(String lastPeriod) {
        this.lastPeriod = lastPeriod;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getStaring() {
        return staring;
    }

    public void setStaring(String staring) {
        this.staring = staring;
    }

    public double getDoubanScore() {
        return doubanScore;
    }

    public void setDoubanScore(double doubanScore) {
        this.doubanScore = doubanScore;
    }

    public double getImdbScore() {
        return imdbScore;
    }

    public void setImdbScore(double imdbScore) {
        this.imdbScore = imdbScore;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getEpisodeState() {
        return episodeState;
    }

    public void setEpisodeState(int episodeState) {
        this.episodeState = episodeState;
    }

    public int getEpisodeTotalCount() {
        return episodeTotalCount;
    }

    public void setEpisodeTotalCount(int episodeTotalCount) {
        this.episodeTotalCount = episodeTotalCount;
    }

    public int getEpisodeUploadCount() {
        return episodeUploadCount;
    }

    public void setEpisodeUploadCount(int episodeUploadCount) {
        this.episodeUploadCount = episodeUploadCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getCoverTime() {
        return coverTime;
    }

    public void setCoverTime(int coverTime) {
        this.coverTime = coverTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverHUrl() {
        return coverHUrl;
    }

    public void setCoverHUrl(String coverHUrl) {
        this.coverHUrl = coverHUrl;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getGmtCreateStr() {
        return gmtCreateStr;
    }

    public void setGmtCreateStr(String gmtCreateStr) {
        this.gmtCreateStr = gmtCreateStr;
    }

    public int getPlayScore() {
        return playScore;
    }

    public void setPlayScore(int playScore) {
        this.playScore = playScore;
    }

    public int getDownloadScore() {
        return downloadScore;
    }

    public void setDownloadScore(int downloadScore) {
        this.downloadScore = downloadScore;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }


    public int getUnLike() {
        return unlike;
    }

    public void setUnLike(int unlike) {
        this.unlike = unlike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getUnlikeNum() {
        return unlikeNum;
    }

    public void setUnlikeNum(int unlikeNum) {
        this.unlikeNum = unlikeNum;
    }

    public int getFavorited() {
        return favorited;
    }

    public void setFavorited(int favorited) {
        this.favorited = favorited;
    }

    public String getShareHtmlAddr() {
        return shareHtmlAddr;
    }

    public void setShareHtmlAddr(String shareHtmlAddr) {
        this.shareHtmlAddr = shareHtmlAddr;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }


    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }

    public Object getVideoShareConfig() {
        return videoShareConfig;
    }

    public void setVideoShareConfig(Object videoShareConfig) {
        this.videoShareConfig = videoShareConfig;
    }

    public String getTagSource() {
        return tagSource;
    }

    public void setTagSource(String tagSource) {
        this.tagSource = tagSource;
    }

    public VideoInfoConfigBean getVideoInfoConfig() {
        return videoInfoConfig;
    }

    public void setVideoInfoConfig(VideoInfoConfigBean videoInfoConfig) {
        this.videoInfoConfig = videoInfoConfig;
    }

    public UserGoodsConfigBean getUserGoodsConfig() {
        return userGoodsConfig;
    }

    public void setUserGoodsConfig(UserGoodsConfigBean userGoodsConfig) {
        this.userGoodsConfig = userGoodsConfig;
    }

    public List<String> getClassifyTypeList() {
        return classifyTypeList;
    }

    public void setClassifyTypeList(List<String> classifyTypeList) {
        this.classifyTypeList = classifyTypeList;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    public List<VideoPageListBean> getVideoPageList() {
        return videoPageList;
    }

    public void setVideoPageList(List<VideoPageListBean> videoPageList) {
        this.videoPageList = videoPageList;
    }

    /**
     * Builds a fresh VideoDownloadBean on each call. It can assign that class's private fields
     * directly because Java gives an enclosing class access to the private members of its nested
     * classes. For example, id 42, type 2 and coverUrl "a.jpg" give videoInfoId 42, type 2 and
     * previewUrl "a.jpg". The ints are copied and Strings cannot change, so later setter calls on
     * this response do not alter a bean that was already built.
     */
    public VideoDownloadBean getDownloadBean() {

        VideoDownloadBean bean = new VideoDownloadBean();
        bean.videoInfoId = getId();
        bean.type = getType();
        bean.previewUrl = getCoverUrl();
        return bean;
    }


    /**
     * One tab of a paged listing, with its name, current page, page size and an int show flag.
     * These are plain values, and no paging arithmetic happens here.
     */
    public static class VideoPageListBean {

        private String tabName;
        private int currentPage;
        private int pageSize;
        private int isShow;

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }
    }


    /**
     * A small record of the id, type and preview link, normally produced by getDownloadBean. It
     * also has public setters, so callers can build or change one directly.
     */
    public static class VideoDownloadBean {
        private int videoInfoId;
        private int type;
        private String previewUrl;

        public int getVideoInfoId() {
            return videoInfoId;
        }

        public void setVideoInfoId(int videoInfoId) {
            this.videoInfoId = videoInfoId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }

        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }
    }


    /**
     * getVideoInfoConfig returns null when this wrapper was never set, so check for null before
     * calling isVideoCanDown.
     */
    public static class VideoInfoConfigBean {
        private boolean videoCanDown;

        public boolean isVideoCanDown() {
            return videoCanDown;
        }

        public void setVideoCanDown(boolean videoCanDown) {
            this.videoCanDown = videoCanDown;
        }
    }

    /**
     * getUserGoodsConfig returns null when this wrapper was never set, so check for null before
     * reading the flag.
     */
    public static class UserGoodsConfigBean {

        private boolean hotVideoCanPlay;

        public boolean isHotVideoCanPlay() {
            return hotVideoCanPlay;
        }

        public void setHotVideoCanPlay(boolean hotVideoCanPlay) {
            this.hotVideoCanPlay = hotVideoCanPlay;
        }
    }

    /**
     * One playable entry in videoList, holding its m3u8 link, title and period, resolution extras,
     * and state such as lastPlayTime and isWatch.
     */
    public static class VideoListBean {

        private int id;
        private String m3u8PlayUrl;
        private String period;
        private boolean freeShow;
        private String title;
        private int duration;
        /**
         * formatExtra is null when it was never set, so callers must null-check it before calling
         * getFormatExtra on it.
         */
        private M3u8FormatBean m3u8Format;
        private FormatExtraBean formatExtra;
        private int sortNum;
        private int videoState;
        /**
         * The field is named isWatch while its accessors are isWatch and setWatch. Gson by default
         * keys on field names, so the JSON key is "isWatch".
         */
        private boolean isWatch;
        private int isHighlight;
        private StatEndTimeP statEndTimeP;
        private TagDTOBean tagDTO;
        private int lastPlayTime;
        /**
         * This is typed Object, like videoShareConfig, so its runtime type must be checked before
         * it is used.
         */
        private Object isFavorite;
        private int playType;

        public TagDTOBean getTagDTO() {
            return tagDTO;
        }

        public void setTagDTO(TagDTOBean tagDTO) {
            this.tagDTO = tagDTO;
        }

        /**
         * Four distinct codes from 0 to 3, declared static so callers can compare against them
         * without an instance.
         */
        public static final int NORMAL = 0;
        public static final int DOWNLOADING = 1;
        public static final int DOWNLOADED = 2;
        public static final int SELECT = 3;

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public boolean isWatch() {
            return isWatch;
        }

        public void setWatch(boolean watch) {
            isWatch = watch;
        }

        public int getVideoState() {
            return videoState;
        }

        public void setVideoState(int videoState) {
            this.videoState = videoState;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(Object isFavorite) {
            this.isFavorite = isFavorite;
        }

        public int getIsHighlight() {
            return isHighlight;
        }

        public void setIsHighlight(int isHighlight) {
            this.isHighlight = isHighlight;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSortNum() {
            return sortNum;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        public String getM3u8PlayUrl() {
            return m3u8PlayUrl;
        }

        public void setM3u8PlayUrl(String m3u8PlayUrl) {
            this.m3u8PlayUrl = m3u8PlayUrl;
        }

        public M3u8FormatBean getM3u8Format() {
            return m3u8Format;
        }

        public void setM3u8Format(M3u8FormatBean m3u8Format) {
            this.m3u8Format = m3u8Format;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getLastPlayTime() {
            return lastPlayTime;
        }

        public void setLastPlayTime(int lastPlayTime) {
            this.lastPlayTime = lastPlayTime;
        }

        public boolean isFreeShow() {
            return freeShow;
        }

        public void setFreeShow(boolean freeShow) {
            this.freeShow = freeShow;
        }

        public FormatExtraBean getFormatExtra() {
            return formatExtra;
        }

        public void setFormatExtra(FormatExtraBean formatExtra) {
            this.formatExtra = formatExtra;
        }

        public StatEndTimeP getStatEndTimeP() {
            return statEndTimeP;
        }

        public void setStatEndTimeP(StatEndTimeP statEndTimeP) {
            this.statEndTimeP = statEndTimeP;
        }

        public int getPlayType() {
            return playType;
        }

        public void setPlayType(int playType) {
            this.playType = playType;
        }

        public static class FormatExtraBean {

            @SerializedName("1080P")
            private ExtraBean _$1080P;
            @SerializedName("720P")
            private ExtraBean _$720P;
            @SerializedName("480P")
            private ExtraBean _$480P;
            @SerializedName("360P")
            private ExtraBean _$360P;
            private ExtraBean free;


            // 按清晰度序号选择对应的extra：0-3 对应 360P-1080P，-1 为免费
            public ExtraBean getFormatExtra(int seq) {
                // Indexes 0 to 3 map upward from 360P to 1080P, and -1 maps to free. Each branch
                // returns only its own entry and never tries another resolution when that entry is
                // missing. For example, seq 2 with no 720P entry falls through to the final return
                // and yields null, and so does any index outside -1 to 3, such as 4.
                if (seq == 0) {
                    if (get_$360P() != null) {
                        return get_$360P();
                    }
                } else if (seq == 1) {
                    if (get_$480P() != null) {
                        return get_$480P();
                    }
                } else if (seq == 2) {
                    if (get_$720P() != null) {
                        return get_$720P();
                    }
                } else if (seq == 3) {
                    if (get_$1080P() != null) {
                        return get_$1080P();
                    }
                } else if (seq == -1) {
                    if (getFree() != null) {
                        return getFree();
                    }
                }
                // This line is reached for an unknown index or when the chosen entry is null, so
                // callers must handle a null result.
                return null;
            }

            public ExtraBean get_$1080P() {
                return _$1080P;
            }

            public void set_$1080P(ExtraBean _$1080P) {
                this._$1080P = _$1080P;
            }

            public ExtraBean get_$720P() {
                return _$720P;
            }

            public void set_$720P(ExtraBean _$720P) {
                this._$720P = _$720P;
            }

            public ExtraBean get_$480P() {
                return _$480P;
            }

            public void set_$480P(ExtraBean _$480P) {
                this._$480P = _$480P;
            }

            public ExtraBean get_$360P() {
                return _$360P;
            }

            public void set_$360P(ExtraBean _$360P) {
                this._$360P = _$360P;
            }

            public ExtraBean getFree() {
                return free;
            }

            public void setFree(ExtraBean free) {
                this.free = free;
            }

            /**
             * duration and size are ints stored as given, and both read as 0 when they were never
             * set.
             */
            public static class ExtraBean {

                private int duration;
                private int size;

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public int getSize() {
                    return size;
                }

                public void setSize(int size) {
                    this.size = size;
                }
            }
        }


        public static class StatEndTimeP {
            private int s;
            private int e;

            public int getS() {
                return s;
            }

            public void setS(int s) {
                this.s = s;
            }

            public int getE() {
                return e;
            }

            public void setE(int e) {
                this.e = e;
            }
        }
    }
}
