/*
 * Mirrors a user profile JSON object as public fields, with nested types for the user's latest
 * status and its visibility, comment settings and annotations, and an insecurity flag. Field names
 * use the JSON's snake_case keys as they stand, so Gson binds almost all of them by name without
 * annotations, and only the key class needs remapping. Nested objects and strings that are never
 * set stay null, and primitives keep the Java defaults of 0 or false.
 */
package com.lanlevio.readbook.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SinaUserBean {

    /**
     * id is a long, wide enough for identifiers beyond the int range. idstr is a separate string
     * field, and nothing here keeps the two in step.
     */
    public long id;
    public String idstr;
    /**
     * class is a Java keyword, so the field is named classX, and this annotation makes Gson read
     * and write it under the JSON key class.
     */
    @SerializedName("class")
    public int classX;
    public String screen_name;
    public String name;
    public String province;
    public String city;
    public String location;
    public String description;
    public String url;
    public String profile_image_url;
    public String cover_image_phone;
    public String profile_url;
    public String domain;
    public String weihao;
    public String gender;
    public int followers_count;
    public int friends_count;
    public int pagefriends_count;
    public int statuses_count;
    public int video_status_count;
    public int favourites_count;
    public String created_at;
    public boolean following;
    public boolean allow_all_act_msg;
    public boolean geo_enabled;
    public boolean verified;
    public int verified_type;
    public String remark;
    /**
     * status is a single nested object, not a list, and it is null when nothing sets it.
     */
    public StatusBean status;
    public boolean allow_all_comment;
    public String avatar_large;
    public String avatar_hd;
    public boolean follow_me;
    public int online_status;
    public int bi_followers_count;
    public String lang;
    public int ptype;
    public int credit_score;
    public int vclub_member;
    public int user_ability;
    public int urank;
    public int mbrank;
    public int mbtype;
    public int story_read_state;
    public int block_word;
    public int block_app;
    public int star;
    public InsecurityBean insecurity;
    public boolean like;
    public boolean like_me;
    public String verified_source;
    public String verified_trade;
    public String verified_reason;
    public String verified_reason_url;
    public String verified_source_url;

    /**
     * StatusBean describes one post. Its counters are ints, it has its own long id beside the
     * string mid and idstr, and it nests visibility and comment-management objects.
     */
    public static class StatusBean {

        public String created_at;
        public long id;
        public String mid;
        public String idstr;
        public boolean can_edit;
        public int show_additional_indication;
        public String text;
        public int textLength;
        public int source_allowclick;
        public int source_type;
        public String source;
        public boolean favorited;
        public boolean is_paid;
        public int mblog_vip_type;
        public int reposts_count;
        public int comments_count;
        public int attitudes_count;
        public int pending_approval_count;
        public boolean isLongText;
        public String rid;
        public int content_auth;
        public String gif_ids;
        public int reward_exhibition_type;
        public int hide_flag;
        public int mlevel;
        public VisibleBean visible;
        public int mblogtype;
        /**
         * geo is typed Object, so Gson fills it with whatever generic structure the JSON holds,
         * such as a map for a JSON object, or null.
         */
        public Object geo;
        public int is_show_bulletin;
        public int more_info_type;
        public int hasActionTypeCard;
        public int userType;
        public int positive_recom_flag;
        public CommentManageInfoBean comment_manage_info;
        public boolean truncated;
        public String biz_feature;
        public String in_reply_to_screen_name;
        public String in_reply_to_status_id;
        public String in_reply_to_user_id;

        public static class VisibleBean {

            public int type;
            public int list_id;
        }

        public static class CommentManageInfoBean {

            public int comment_permission_type;
            public int approval_comment_type;
        }
        public List<AnnotationsBean> annotations;
        /**
         * These lists use a wildcard element type, so Gson fills them with generic values such as
         * maps, strings or numbers, and callers must cast each element before use.
         */
        public List<?> darwin_tags;
        public List<?> pic_urls;
        public List<?> hot_weibo_tags;
        public List<?> text_tag_tips;

        public static class AnnotationsBean {
            public String client_mblogid;
            public int shooting;
            public boolean mapi_request;
        }

    }

    /**
     * InsecurityBean holds a single boolean, which is false whenever the key is missing.
     */
    public static class InsecurityBean {

        public boolean sexual_content;
    }
}
