/*
 * Maps the home-tab feed response: one list of post entries, each with its text, category, counts,
 * author details and image URLs. Fields use the response's snake_case keys, so a JSON mapper that
 * binds by field name can fill them without extra annotations. The class only stores and returns
 * values and does no checks of its own.
 */
package com.valtetor.toys52.bean.responsebean;

import java.util.List;

/**
 * @Description :    首页列表bean
 */

public class TabHomeData {

    /**
     * Null until set, so an absent result key leaves getResult returning null rather than an empty
     * list.
     */
    private List<ResultEntity> result;

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<ResultEntity> getResult() {
        return result;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    /**
     * One post in the feed, combining the post's own data with a snapshot of its author and the
     * viewer's follow state.
     */
    public static class ResultEntity {
        private int id;
        private String text;
        private int category_id;
        private String category;
        /**
         * Stored as a plain int; its unit is whatever the response sends and nothing here converts
         * it.
         */
        private int created_time;
        /**
         * Primitive counts default to 0 when the response omits them, so a missing count and a
         * real zero look the same.
         */
        private int comment_count;
        private int like_count;
        private int user_id;
        private String user_nick;
        private String user_image;
        /**
         * These three flags default to false when absent, in the same way the counts default to 0.
         */
        private boolean user_role_daren;
        private boolean user_role_brand;
        private boolean user_follow;
        /**
         * Image URLs in response order; null when the key is missing.
         */
        private List<String> images;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public int getCreated_time() {
            return created_time;
        }

        public void setCreated_time(int created_time) {
            this.created_time = created_time;
        }

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_nick() {
            return user_nick;
        }

        public void setUser_nick(String user_nick) {
            this.user_nick = user_nick;
        }

        public String getUser_image() {
            return user_image;
        }

        public void setUser_image(String user_image) {
            this.user_image = user_image;
        }

        public boolean isUser_role_daren() {
            return user_role_daren;
        }

        public void setUser_role_daren(boolean user_role_daren) {
            this.user_role_daren = user_role_daren;
        }

        public boolean isUser_role_brand() {
            return user_role_brand;
        }

        public void setUser_role_brand(boolean user_role_brand) {
            this.user_role_brand = user_role_brand;
        }

        public boolean isUser_follow() {
            return user_follow;
        }

        public void setUser_follow(boolean user_follow) {
            this.user_follow = user_follow;
        }

        /**
         * Hands back the same list instance without copying, and it may be null.
         */
        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        /**
         * Lists every field, with the image list printed through its own toString.
         */
        @Override
        public String toString() {
            return "ResultEntity{" +
                    "id=" + id +
                    ", text='" + text + '\'' +
                    ", category_id=" + category_id +
                    ", category='" + category + '\'' +
                    ", created_time=" + created_time +
                    ", comment_count=" + comment_count +
                    ", like_count=" + like_count +
                    ", user_id=" + user_id +
                    ", user_nick='" + user_nick + '\'' +
                    ", user_image='" + user_image + '\'' +
                    ", user_role_daren=" + user_role_daren +
                    ", user_role_brand=" + user_role_brand +
                    ", user_follow=" + user_follow +
                    ", images=" + images +
                    '}';
        }
    }
}
