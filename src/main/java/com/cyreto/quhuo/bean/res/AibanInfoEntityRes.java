/*
 * Plain response bean holding one user's engagement figures: comment, click, follow, like and
 * share counts, plus weekly ranks for clicks, follows, likes and shares. It has no logic and,
 * unlike several other beans here, does not extend BaseZnzBean.
 */
package com.cyreto.quhuo.bean.res;

public class AibanInfoEntityRes {

    /**
     * Every field is a primitive int, so a figure that is never set reads as 0 and cannot be told
     * apart from a real zero.
     */
    private int comment_number;
    private int click_number;
    private int click_weekly_rank;
    private int follow_number;
    private int follow_weekly_rank;
    /**
     * like_weekly_rank pairs with point_like_number, so the like count and the like rank use
     * different name stems; keep both as written when matching fields to a data source.
     */
    private int like_weekly_rank;
    private int point_like_number;
    private int share_number;
    private int share_weekly_rank;
    /**
     * user_id identifies the user these figures belong to.
     */
    private int user_id;

    public int getComment_number() {
        return comment_number;
    }

    public void setComment_number(int comment_number) {
        this.comment_number = comment_number;
    }

    public int getClick_number() {
        return click_number;
    }

    public void setClick_number(int click_number) {
        this.click_number = click_number;
    }

    public int getClick_weekly_rank() {
        return click_weekly_rank;
    }

    public void setClick_weekly_rank(int click_weekly_rank) {
        this.click_weekly_rank = click_weekly_rank;
    }

    public int getFollow_number() {
        return follow_number;
    }

    public void setFollow_number(int follow_number) {
        this.follow_number = follow_number;
    }

    public int getFollow_weekly_rank() {
        return follow_weekly_rank;
    }

    public void setFollow_weekly_rank(int follow_weekly_rank) {
        this.follow_weekly_rank = follow_weekly_rank;
    }

    public int getLike_weekly_rank() {
        return like_weekly_rank;
    }

    public void setLike_weekly_rank(int like_weekly_rank) {
        this.like_weekly_rank = like_weekly_rank;
    }

    public int getPoint_like_number() {
        return point_like_number;
    }

    public void setPoint_like_number(int point_like_number) {
        this.point_like_number = point_like_number;
    }

    public int getShare_number() {
        return share_number;
    }

    public void setShare_number(int share_number) {
        this.share_number = share_number;
    }

    public int getShare_weekly_rank() {
        return share_weekly_rank;
    }

    public void setShare_weekly_rank(int share_weekly_rank) {
        this.share_weekly_rank = share_weekly_rank;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
