/*
 * Holds the home screen data as five independent lists: three of MenuData entries (top functions,
 * hot items and business items), one of guidance entries and one of carousel pictures. The two
 * nested static classes hold only strings for the guidance and carousel entries. Nothing links the
 * lists to each other. Each list stays null until its setter runs or the field is assigned
 * directly, so readers should check for null before iterating.
 */
package cn.melreza.app.neimenggu.model;

import java.util.List;

/**
 * The fields have no access modifier, so code in this package can read and replace them without
 * the accessors. Each getter returns the stored list itself, so a change made through a returned
 * list is seen by every holder of this model.
 */
public class HomeModel {
    /**
     * The three MenuData lists share one element type, so an entry can move from one group to
     * another without conversion.
     */
    List<MenuData>               topFunction;
    List<GuidanceContentBean>    guidanceContent;
    List<MenuData>               hotManage;    // 热门办理
    /**
     * Carousel entries stay in list order; nothing in this class sorts them by their srt value.
     */
    List<CarouselPictureBean>    carouselPicture;
    List<MenuData>                businessManage; // 业务管理

    public List<MenuData> getTopFunction() {
        return topFunction;
    }

    public void setTopFunction(List<MenuData> topFunction) {
        this.topFunction = topFunction;
    }

    public List<GuidanceContentBean> getGuidanceContent() {
        return guidanceContent;
    }

    public void setGuidanceContent(List<GuidanceContentBean> guidanceContent) {
        this.guidanceContent = guidanceContent;
    }

    public List<MenuData> getHotManage() {
        return hotManage;
    }

    public void setHotManage(List<MenuData> hotManage) {
        this.hotManage = hotManage;
    }

    public List<CarouselPictureBean> getCarouselPicture() {
        return carouselPicture;
    }

    public void setCarouselPicture(List<CarouselPictureBean> carouselPicture) {
        this.carouselPicture = carouselPicture;
    }

    public List<MenuData> getBusinessManage() {
        return businessManage;
    }

    public void setBusinessManage(List<MenuData> businessManage) {
        this.businessManage = businessManage;
    }

    /**
     * Every field, including sortNum and hasDisplay, is a String. Ordering by sortNum therefore
     * compares text, so "10" sorts before "9" unless the caller parses the numbers first.
     * hasDisplay has to be matched as text rather than tested as a boolean.
     */
    public static class GuidanceContentBean {
        /**
         * All twelve fields start out null, and a getter returns null for any value that was never
         * set.
         */
        private String crteTime;
        private String crterName;
        private String dataStas;
        private String description;
        /**
         * The class defines no equals or hashCode, so two entries with the same guideId are still
         * distinct objects in a set or as map keys.
         */
        private String guideId;
        private String hasDisplay;
        private String icon;
        private String optTime;
        private String opterName;
        private String sortNum;
        private String title;
        private String updtTime;

        public String getCrterName() {
            return crterName;
        }

        public void setCrterName(String crterName) {
            this.crterName = crterName;
        }

        public String getCrteTime() {
            return crteTime;
        }

        public void setCrteTime(String crteTime) {
            this.crteTime = crteTime;
        }

        public String getOpterName() {
            return opterName;
        }

        public void setOpterName(String opterName) {
            this.opterName = opterName;
        }

        public String getOptTime() {
            return optTime;
        }

        public void setOptTime(String optTime) {
            this.optTime = optTime;
        }

        public String getUpdtTime() {
            return updtTime;
        }

        public void setUpdtTime(String updtTime) {
            this.updtTime = updtTime;
        }

        public String getGuideId() {
            return guideId;
        }

        public void setGuideId(String guideId) {
            this.guideId = guideId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSortNum() {
            return sortNum;
        }

        public void setSortNum(String sortNum) {
            this.sortNum = sortNum;
        }

        public String getHasDisplay() {
            return hasDisplay;
        }

        public void setHasDisplay(String hasDisplay) {
            this.hasDisplay = hasDisplay;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDataStas() {
            return dataStas;
        }

        public void setDataStas(String dataStas) {
            this.dataStas = dataStas;
        }
    }

    /**
     * Holds twenty string fields for one carousel slide. imgUrl and jumpUrl are separate fields
     * and nothing here ties one to the other, so either can be null while the other is set.
     */
    public static class CarouselPictureBean {
        private String checkStas;
        private String crteOptins;
        private String crteTime;
        private String crter;
        private String crterName;
        private String dataStas;
        /**
         * endTime is stored as text, so any comparison against the current time needs the caller
         * to parse it in whatever format arrives.
         */
        private String endTime;
        private String id;
        private String imgName;
        private String imgUrl;
        private String jumpUrl;
        private String optTime;
        private String opter;
        private String opterName;
        private String optins;
        private String poolArea;
        private String rId;
        /**
         * srt is a String here while MenuData keeps its srt as an int, so sorting carousel slides
         * by srt compares text and places "10" before "2".
         */
        private String srt;
        private String updtTime;
        private String userPhone;

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getCrterName() {
            return crterName;
        }

        public void setCrterName(String crterName) {
            this.crterName = crterName;
        }

        public String getUpdtTime() {
            return updtTime;
        }

        public void setUpdtTime(String updtTime) {
            this.updtTime = updtTime;
        }

        public String getOpterName() {
            return opterName;
        }

        public void setOpterName(String opterName) {
            this.opterName = opterName;
        }

        /**
         * The accessor pair is spelled getrId and setrId, with a lowercase r after get and set, so
         * code that looks accessors up by name must use that exact spelling.
         */
        public String getrId() {
            return rId;
        }

        public void setrId(String rId) {
            this.rId = rId;
        }

        public String getCrteTime() {
            return crteTime;
        }

        public void setCrteTime(String crteTime) {
            this.crteTime = crteTime;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getOpter() {
            return opter;
        }

        public void setOpter(String opter) {
            this.opter = opter;
        }

        public String getImgName() {
            return imgName;
        }

        public void setImgName(String imgName) {
            this.imgName = imgName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getOptins() {
            return optins;
        }

        public void setOptins(String optins) {
            this.optins = optins;
        }

        public String getSrt() {
            return srt;
        }

        public void setSrt(String srt) {
            this.srt = srt;
        }

        public String getCrteOptins() {
            return crteOptins;
        }

        public void setCrteOptins(String crteOptins) {
            this.crteOptins = crteOptins;
        }

        public String getCrter() {
            return crter;
        }

        public void setCrter(String crter) {
            this.crter = crter;
        }

        public String getCheckStas() {
            return checkStas;
        }

        public void setCheckStas(String checkStas) {
            this.checkStas = checkStas;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getPoolArea() {
            return poolArea;
        }

        public void setPoolArea(String poolArea) {
            this.poolArea = poolArea;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOptTime() {
            return optTime;
        }

        public void setOptTime(String optTime) {
            this.optTime = optTime;
        }

        public String getDataStas() {
            return dataStas;
        }

        public void setDataStas(String dataStas) {
            this.dataStas = dataStas;
        }
    }
}
