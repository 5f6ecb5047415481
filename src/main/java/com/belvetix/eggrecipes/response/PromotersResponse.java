/*
 * Plain data holder for a response that carries an error value, a message and one nested set of ad
 * settings. The Ads object holds ad-unit ids and a status, all kept as strings with no checks.
 * Getters and setters pass values through unchanged. The outer toString includes the Ads text, so
 * one log line shows both levels.
 */
package com.belvetix.eggrecipes.response;

public class PromotersResponse {
    /**
     * Kept as text rather than a boolean; nothing here interprets it.
     */
    private String error;

    private Ads ads;

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public Ads getAds() {
        return ads;
    }

    public void setAds(Ads ads) {
        this.ads = ads;
    }

    /**
     * Any unset field, including ads, prints as "null".
     */
    @Override
    public String toString() {
        return "ClassPojo [message = " + message + ", error = " + error + ", ads = " + ads + "]";
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing instance, as in
     * response.new Ads().
     */
    public class Ads {
        private String startapp_ad_id;

        private String id;

        private String admob_native_ad_id;

        private String myapps_id;

        /**
         * Stored as given; nothing in this class compares it against known values.
         */
        private String status;

        private String admob_full_ad_id;

        private String admob_banner_ad_id;

        private String admob_video_ad_id;


        public String getStartapp_ad_id() {
            return startapp_ad_id;
        }

        public void setStartapp_ad_id(String startapp_ad_id) {
            this.startapp_ad_id = startapp_ad_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAdmob_native_ad_id() {
            return admob_native_ad_id;
        }

        public void setAdmob_native_ad_id(String admob_native_ad_id) {
            this.admob_native_ad_id = admob_native_ad_id;
        }

        public String getMyapps_id() {
            return myapps_id;
        }

        public void setMyapps_id(String myapps_id) {
            this.myapps_id = myapps_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAdmob_full_ad_id() {
            return admob_full_ad_id;
        }

        public void setAdmob_full_ad_id(String admob_full_ad_id) {
            this.admob_full_ad_id = admob_full_ad_id;
        }

        public String getAdmob_banner_ad_id() {
            return admob_banner_ad_id;
        }

        public void setAdmob_banner_ad_id(String admob_banner_ad_id) {
            this.admob_banner_ad_id = admob_banner_ad_id;
        }

        public String getAdmob_video_ad_id() {
            return admob_video_ad_id;
        }
        public void setAdmob_video_ad_id(String admob_video_ad_id) {
            this.admob_video_ad_id = admob_video_ad_id;
        }

        /**
         * Lists all eight fields in declaration order and, like the outer class, labels the text
         * ClassPojo.
         */
        @Override
        public String toString() {
            return "ClassPojo [startapp_ad_id = " + startapp_ad_id
                    + ", id = " + id + ", admob_native_ad_id = "
                    + admob_native_ad_id + ", myapps_id = " + myapps_id
                    + ", status = " + status + ", admob_full_ad_id = "
                    + admob_full_ad_id + ", admob_banner_ad_id = "
                    + admob_banner_ad_id + ", admob_video_ad_id = "
                    + admob_video_ad_id + "]";
        }
    }
}
