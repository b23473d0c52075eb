package com.cyreto.quhuo.bean;

import com.cyreto.compass.znzlibray.base.BaseZnzBean;

import java.util.List;

/**
 * Counts here are Strings and unset fields read as null, the same as BabyBean and unlike the int
 * counters in UserSumRes.
 */
public class FansBean extends BaseZnzBean {
	private List<String> my_like_name;  //我喜欢的
	private String follow_number;      //关注数量
	private String nick_name;         //昵称
	private String point_like_number;      //点赞数量
	private String child_id; //id
	private String head_img_path; //头像
	private String sex;//性别
	private String share_number;
	private String comment_number;      //评论数量
	/**
	 * Returns the stored list itself, so changes a caller makes to it change this bean. It is null
	 * until setMy_like_name runs.
	 */
	public List<String> getMy_like_name() {
		return my_like_name;
	}

	public String getChild_id() {
		return child_id;
	}

	public void setChild_id(String child_id) {
		this.child_id = child_id;
	}

	public void setMy_like_name(List<String> my_like_name) {
		this.my_like_name = my_like_name;
	}



	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getHead_img_path() {
		return head_img_path;
	}

	public void setHead_img_path(String head_img_path) {
		this.head_img_path = head_img_path;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getFollow_number() {
		return follow_number;
	}

	public void setFollow_number(String follow_number) {
		this.follow_number = follow_number;
	}

	public String getPoint_like_number() {
		return point_like_number;
	}

	public void setPoint_like_number(String point_like_number) {
		this.point_like_number = point_like_number;
	}

	public String getShare_number() {
		return share_number;
	}

	public void setShare_number(String share_number) {
		this.share_number = share_number;
	}

	public String getComment_number() {
		return comment_number;
	}

	public void setComment_number(String comment_number) {
		this.comment_number = comment_number;
	}
}
